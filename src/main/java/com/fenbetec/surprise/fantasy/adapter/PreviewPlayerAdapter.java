/*
 * Renders the players of a team preview as tiles with a shortened name, a credit label, a side
 * colour and captain or vice-captain badges. The side comes from comparing each player's team id
 * with match team A's key in SaveData. The badges come from comparing the player's server key with
 * the temporary captain pair that SaveData holds.
 */
package com.fenbetec.surprise.fantasy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PreviewPlayerAdapter extends RecyclerView.Adapter<PreviewPlayerAdapter.ContactHolderRR> {

    private String method;
    /**
     * Backing rows; a null list is reported as zero items.
     */
    List<PlayerModel> playerList;
    private Context mContext;

    public PreviewPlayerAdapter(List<PlayerModel> playerList, Context mContext) {
        this.playerList = playerList;
        this.mContext = mContext;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is reused only at the position it
        // was built for. Views that a bind leaves untouched, such as the image when the photo is
        // "default", therefore cannot show another player's picture.
        return position;
    }

    @NonNull
    @Override
    public ContactHolderRR onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_preview_player, parent, false);
        return new ContactHolderRR(view);
    }

    @Override
    public int getItemCount() {
        return (playerList == null) ? 0 : playerList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactHolderRR holder, int position) {
        PlayerModel player = playerList.get(position);

        // With "default" no load happens, and the image keeps whatever drawable the layout gives
        // it. Otherwise the avatar is shown as a placeholder while the photo loads.
        if (!player.getImage().equals("default")) {
            Picasso.get().load(player.getImage()).placeholder(R.drawable.default_avater).fit().into(holder.image);
        }

        // Same shortening as the team cards: "Rohit Sharma" becomes "R. Sharma", and a single word
        // stays whole.
        String[] name = player.getName().split(" ");

        if (name.length > 1) {
            String n = name[0].charAt(0) + ". ";
            holder.name.setText(n + name[1]);
        } else {
            holder.name.setText(name[0]);
        }

        // A credit of "9.5" is shown as "9.5 Cr".
        holder.credit.setText(player.getCredit() + " Cr");

        // Team A players get a red name background, and every other player gets purple.
        if (player.getTeamId().equals(SaveData.getInfo(mContext).getTeamAKey())) {
            holder.name.setBackgroundColor(Color.parseColor("#e50000"));
        } else {
            holder.name.setBackgroundColor(Color.parseColor("#5B0C80"));
        }

        // Each badge is decided on its own, so a key equal to both saved keys would show both
        // badges.
        if (player.getServerKey().equals(SaveData.getTempCaptain(mContext).getCaptainKey())) {
            holder.captainLayout.setVisibility(View.VISIBLE);
        } else {
            holder.captainLayout.setVisibility(View.GONE);
        }
        if (player.getServerKey().equals(SaveData.getTempCaptain(mContext).getViceCaptainKey())) {
            holder.viceLayout.setVisibility(View.VISIBLE);
        } else {
            holder.viceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Caches one tile's views; captainLayout and viceLayout are the badge cards that the bind
     * shows or hides.
     */
    public class ContactHolderRR extends RecyclerView.ViewHolder {

        private LinearLayout bg;
        private TextView name, credit;
        private ImageView image;
        private CardView captainLayout, viceLayout;

        public ContactHolderRR(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            credit = itemView.findViewById(R.id.credit);
            image = itemView.findViewById(R.id.image);
            captainLayout = itemView.findViewById(R.id.captain_layout);
            viceLayout = itemView.findViewById(R.id.vice_captain_layout);
        }
    }
}
