/*
 * Lists players with name, credit, type and photo, marks the captain and vice-captain, and opens
 * PlayerDetails for the tapped player. Rows are recycled, so each bind hides all four captain
 * markers before showing the ones the player's captain field calls for.
 */
package com.fenbetec.surprise.fantasy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.PlayerDetails;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PlayerScoreAdapter extends RecyclerView.Adapter<PlayerScoreAdapter.LeaderHolder> {

    /**
     * Backing rows; a null list is reported as zero items.
     */
    List<PlayerModel> playerList;
    private Context mContext;

    public PlayerScoreAdapter(List<PlayerModel> playerList, Context mContext) {
        this.playerList = playerList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public LeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_player_point_layout, parent, false);
        return new LeaderHolder(view);
    }

    @Override
    public int getItemCount() {
        return (playerList == null) ? 0 : playerList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderHolder holder, int position) {
        PlayerModel player = playerList.get(position);
        holder.name.setText(player.getName());
        // The view named score, found by the id credit, is given the player's credit.
        holder.score.setText(player.getCredit());
        holder.type.setText(player.getType());
        // Hiding every marker first keeps a recycled row that last showed a captain from keeping
        // that badge for a non-captain.
        holder.cap.setVisibility(View.GONE);
        holder.vCap.setVisibility(View.GONE);
        holder.c_image.setVisibility(View.GONE);
        holder.v_image.setVisibility(View.GONE);
        // Only the exact values "cap" and "vcap" show a badge; any other value leaves all four
        // markers hidden. The field must be non-null.
        if (player.getCaptain().equals("cap")) {
            holder.cap.setVisibility(View.VISIBLE);
            holder.c_image.setVisibility(View.VISIBLE);
        }
        if (player.getCaptain().equals("vcap")) {
            holder.vCap.setVisibility(View.VISIBLE);
            holder.v_image.setVisibility(View.VISIBLE);
        }
        // "default" means the player has no photo, so the bundled avatar is loaded instead.
        if (!player.getImage().equals("default")) {
            Picasso.get().load(player.getImage()).into(holder.image);
        } else {
            Picasso.get().load(R.drawable.default_avater).into(holder.image);
        }
        holder.main_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlayerDetails.class);
                // The player's server key is passed under the "playerId" extra.
                intent.putExtra("playerId", player.getServerKey());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Caches one row's views. player_bg takes the tap, c_image and v_image are card markers, and
     * the type text goes into the view with id percentage.
     */
    public class LeaderHolder extends RecyclerView.ViewHolder {

        private CardView main_content, c_image, v_image;
        private TextView name, score, type, cap, vCap;
        private ImageView image;


        public LeaderHolder(@NonNull View itemView) {
            super(itemView);

            main_content = itemView.findViewById(R.id.player_bg);
            c_image = itemView.findViewById(R.id.c_image);
            v_image = itemView.findViewById(R.id.v_image);
            vCap = itemView.findViewById(R.id.v_cap_count);
            cap = itemView.findViewById(R.id.cap_count);
            type = itemView.findViewById(R.id.percentage);
            score = itemView.findViewById(R.id.credit);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.player_image);

        }
    }
}
