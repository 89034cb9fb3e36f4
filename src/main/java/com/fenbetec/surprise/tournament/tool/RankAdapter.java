/*
 * Shows a tournament's prize table, one row per RankModel with its rank range and prize amount.
 * RankHolder looks up the row's two text views and its background once. onBindViewHolder fills
 * them from the list entry at the given position and shades even rows.
 */
package com.fenbetec.surprise.tournament.tool;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.tournament.model.RankModel;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is not reached with a
     * null list.
     */
    List<RankModel> rankList;
    private Context mContext;

    private static Api getApi() {
        return RetrofitClient.getClient("https://tournament-server.example/api-v2/").create(Api.class);
    }

    public RankAdapter(List<RankModel> rankList, Context mContext) {
        this.rankList = rankList;
        this.mContext = mContext;
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_rank_layout, parent, false);

        return new RankHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return (rankList == null) ? 0 : rankList.size();
    }

    @Override
    public void onBindViewHolder(final RankHolder holder, int position) {

        final RankModel rank = rankList.get(position);
        // Positions 0, 2, 4 and so on, which are the first, third and fifth rows, get a light grey
        // background so that rows alternate in shade.
        if (position % 2 == 0) {
            holder.background.setBackgroundColor(Color.parseColor("#f9f9f9"));
        }
        holder.range.setText(rank.getRange());
        holder.money.setText(rank.getAmount());

    }


    /**
     * Caches the views of single_rank_layout, so binding a row does not search the layout again.
     */
    public class RankHolder extends RecyclerView.ViewHolder {

        private TextView range, money;
        private LinearLayout background;

        public RankHolder(View itemView) {
            super(itemView);
            range = itemView.findViewById(R.id.prize_range);
            money = itemView.findViewById(R.id.prize_money);
            background = itemView.findViewById(R.id.background);
        }
    }

}
