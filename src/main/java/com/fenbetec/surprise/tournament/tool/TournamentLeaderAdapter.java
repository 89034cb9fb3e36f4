/*
 * Shows a tournament leaderboard, one row per UserModel with rank, name, score and avatar. A row's
 * rank comes from its list position, so the order of the list decides the ranks. Avatars are
 * loaded with Picasso, either from the user's image address or from a bundled default picture.
 */
package com.fenbetec.surprise.tournament.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.model.UserModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TournamentLeaderAdapter extends
        RecyclerView.Adapter<TournamentLeaderAdapter.LeaderHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    List<UserModel> playerList;
    private Context mContext;

    public TournamentLeaderAdapter(List<UserModel> playerList, Context mContext) {
        this.playerList = playerList;
        this.mContext = mContext;
    }

    @Override
    public LeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_leaderboard_layout, parent, false);

        return new LeaderHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return (playerList == null) ? 0 : playerList.size();
    }

    @Override
    public void onBindViewHolder(final LeaderHolder holder, int position) {

        final UserModel player = playerList.get(position);
        holder.name.setText(player.getName());
        // Positions start at zero, so the first row shows "1"; appending the empty string turns
        // the number into text for setText.
        holder.position.setText((position+1) + "");
        holder.score.setText(player.getScore());
        // The value "default" means the user has no picture of their own. Any other value is
        // loaded as an image address and cropped to fill the view once its size is known.
        if (!player.getImage().equals("default")) {
            Picasso.get().load(player.getImage()).centerCrop().fit().into(holder.image);
        } else {
            Picasso.get().load(R.drawable.default_avater).into(holder.image);
        }
    }


    public class LeaderHolder extends RecyclerView.ViewHolder {

        private TextView position, score, name;
        private CircleImageView image;

        public LeaderHolder(View itemView) {
            super(itemView);
            position = itemView.findViewById(R.id.position);
            score = itemView.findViewById(R.id.score);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
        }
    }

}
