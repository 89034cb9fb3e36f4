/*
 * Shows leaderboard rows with a rank taken from list order, the team name, the score and an
 * avatar. Tapping a row asks the server's checkTime for the current match. When a response
 * arrives, the tapped entry is stored through SaveData.setTempPointInfo and MyBottomSheetFragment
 * is opened over the hosting activity.
 */
package com.fenbetec.surprise.fantasy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.cricket.contest.MyBottomSheetFragment;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.model.UserModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreLeaderAdapter extends RecyclerView.Adapter<ScoreLeaderAdapter.LeaderHolder> {

    /**
     * List order sets the displayed rank, so the caller must pass the entries already sorted.
     */
    List<UserModel> playerList;
    private Context mContext;

    /**
     * Creates a FantasyApi service from RetrofitClient's client for a fixed base URL each time it
     * is called.
     */
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy.example/api-v2/").create(FantasyApi.class);
    }


    public ScoreLeaderAdapter(List<UserModel> playerList, Context mContext) {
        this.playerList = playerList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public LeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_leaderboard_layout, parent, false);
        return new LeaderHolder(view);
    }

    @Override
    public int getItemCount() {
        return (playerList == null) ? 0 : playerList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderHolder holder, @SuppressLint("RecyclerView") int position) {
        UserModel entry = playerList.get(position);
        holder.name.setText(entry.getTeamName());
        // Rank is the index plus one, so the first entry shows "1". The rank is built as a String
        // because setText with an int would look up a resource.
        holder.position.setText("" + (position + 1));
        holder.score.setText(entry.getScore());
        if (!entry.getImage().equals("default")) {
            Picasso.get().load(entry.getImage()).fit().centerCrop().into(holder.image);
        } else {
            Picasso.get().load(R.drawable.default_avater).into(holder.image);
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApi().checkTime(SaveData.getInfo(mContext).getServerKey()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        // Stores the tapped entry in SaveData before the sheet is created.
                        SaveData.setTempPointInfo(mContext, entry);
                        MyBottomSheetFragment bottomSheetFragment = new MyBottomSheetFragment(mContext);
                        // The cast needs the adapter's context to be a FragmentActivity; any other
                        // context type throws ClassCastException when the response arrives.
                        bottomSheetFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "TAG");
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });


            }
        });

    }

    /**
     * Caches one row's views; total_section takes the tap that opens the sheet.
     */
    public class LeaderHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private TextView position, score, name;
        private CircleImageView image;


        public LeaderHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.total_section);
            position = itemView.findViewById(R.id.position);
            score = itemView.findViewById(R.id.score);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);


        }
    }
}
