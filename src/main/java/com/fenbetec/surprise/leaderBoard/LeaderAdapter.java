/*
 * Renders leaderboard players from fourth place down, one row each, in a RecyclerView. LeaderBoard
 * hands it the list left after the top three are removed. onCreateViewHolder inflates a row,
 * ContactHolder looks up its four views once, and onBindViewHolder fills them from the player at
 * the given index.
 */
package com.fenbetec.surprise.leaderBoard;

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

public class LeaderAdapter extends RecyclerView.Adapter<LeaderAdapter.ContactHolder> {
    /**
     * Held by reference as passed in, so the adapter shows whatever that list contains at bind
     * time.
     */
    List<UserModel> playerList;
    private Context mContext;

    public LeaderAdapter(List<UserModel> playerList, Context context) {
        this.playerList = playerList;
        mContext = context;
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        private TextView name, position, score;
        private CircleImageView image;

        public ContactHolder(View itemView) {
            super(itemView);
            position = itemView.findViewById(R.id.position);
            score = itemView.findViewById(R.id.score);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
        }

    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_leaderboard_layout, parent, false);
        return new ContactHolder(mView);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty board instead of an exception.
        return playerList == null ? 0 : playerList.size();
    }


    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        UserModel model = playerList.get(position);
        holder.name.setText(model.getName());
        // ranks 1-3 are shown separately above the list
        holder.position.setText((position + 4) + "");
        holder.score.setText(model.getScore());
        // The literal "default" marks a player with no picture, and UserModel starts image at this
        // value. Such players get the bundled avatar instead of a network load.
        if (!model.getImage().equals("default")) {
            Picasso.get().load(model.getImage()).into(holder.image);
        } else {
            Picasso.get().load(R.drawable.default_avater).into(holder.image);
        }
    }
}
