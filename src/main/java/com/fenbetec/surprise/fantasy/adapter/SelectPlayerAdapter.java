/*
 * Lists players of one role for team building, each with add and remove buttons, and applies
 * selection limits while binding. The picked team lives in SaveData under the current team key.
 * Add and remove rewrite that stored team, send a local broadcast with action "team", and rebind
 * every row. Each bind resets the row to an enabled, unselected look, then applies rules in order:
 * membership, remaining credit, the role limit from miniCheck, then the seven-per-side limit for
 * each side. Later rules hide, disable or dim a row, and the per-side rules can also mark a
 * selected player again, so their order decides the final look.
 */
package com.fenbetec.surprise.fantasy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectPlayerAdapter extends RecyclerView.Adapter<SelectPlayerAdapter.ContactHolder> {

    /**
     * Rows in display order; a null list shows no rows.
     */
    List<PlayerModel> playerList;
    private Context mContext;
    /**
     * Picks which role limit applies when binding: "keeper", "batsman", "all_rounder" or "bowler".
     * Any other non-null value applies no role limit; a null value throws at the first equals.
     */
    private String method;


    /**
     * Caches the views of one single_player_layout row. bg is the whole row, tinted when selected
     * and dimmed when blocked.
     */
    public class ContactHolder extends RecyclerView.ViewHolder
    {
        private TextView name, credit, announced, percentage;

        private ImageView image, addPlayer, removePlayer;

        private LinearLayout bg;

        public ContactHolder(View view) {
            super(view);

            bg = view.findViewById(R.id.player_bg);

            name = view.findViewById(R.id.name);
            credit = view.findViewById(R.id.credit);
            announced = view.findViewById(R.id.annoucment);
            percentage = view.findViewById(R.id.percentage);



            image = view.findViewById(R.id.player_image);

            addPlayer = view.findViewById(R.id.add);

            removePlayer = view.findViewById(R.id.remove);

        }
    }


    public SelectPlayerAdapter(List<PlayerModel> playerList, Context mContext, String method) {
        this.playerList = playerList;
        this.mContext = mContext;
        this.method = method;
    }


    @Override
    public SelectPlayerAdapter.ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_player_layout, parent, false);


        return new SelectPlayerAdapter.ContactHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the row position, not the player.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return playerList == null ? 0 : playerList.size();
    }


    @Override
    public void onBindViewHolder(final SelectPlayerAdapter.ContactHolder holder, final int position) {

        final PlayerModel player = playerList.get(position);

        // Resets the row first because the rules below only hide add, disable it or lower alpha.
        // Without this, a row rebound after a removal would keep its old blocked or selected look.
        holder.removePlayer.setVisibility(View.GONE);
        holder.addPlayer.setVisibility(View.VISIBLE);
        holder.addPlayer.setEnabled(true);
        holder.bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.bg.setAlpha(1);

        if(!player.getImage().equals("default")) {
            Picasso.get()
                    .load(player.getImage())
                    .placeholder(R.drawable.default_avater)
                    .fit()
                    .centerCrop()
                    .into(holder.image);
        }
        else
        {
            Picasso.get()
                    .load(R.drawable.default_avater)
                    .fit()
                    .centerCrop()
                    .into(holder.image);
        }

        holder.name.setText( player.getName());
        // Playing XI text, credit and percentage are shown as the model gives them.
        holder.announced.setText( player.getPlayingXi());
        holder.credit.setText( player.getCredit());
        holder.percentage.setText( player.getPercentage());


        holder.addPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Appends this player to the stored team for the current key. The broadcast lets
                // any receiver registered for "team" refresh, and notifyDataSetChanged reapplies
                // the limits to all rows, since one pick changes credit and counts for the others.
                SaveData.saveTeam(mContext, player, SaveData.getCurrentTeamKey(mContext));

                Intent intent = new Intent("team");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                notifyDataSetChanged();

            }
        });

        holder.removePlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This local list holds the stored team and shadows the adapter's field of the
                // same name.
                List<PlayerModel> playerList = SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext));

                // With exactly one stored player, the stored team is cleared outright instead of
                // filtered.
                if(playerList.size() == 1)
                {
                    SaveData.removeAll(mContext, SaveData.getCurrentTeamKey(mContext));

                }
                else {
                    // Drops entries whose server key matches this row's player.
                    for (int i = 0; i < playerList.size(); i++) {
                        if (playerList.get(i).getServerKey().equals(player.getServerKey())) {
                            playerList.remove(i);
                        }
                    }


                    // Clearing the stored team and then saving the rest one at a time rewrites it
                    // without the removed player, in the same order. Example: stored A, B, C;
                    // removing B saves A, then C.
                    SaveData.removeAll(mContext, SaveData.getCurrentTeamKey(mContext));

                    for (PlayerModel p : playerList) {
                        SaveData.saveTeam(mContext, p, SaveData.getCurrentTeamKey(mContext));
                    }
                }

                Intent intent = new Intent("team");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                notifyDataSetChanged();


            }
        });


        // getTeam can return null here, so membership is checked only when a stored team exists. A
        // member row shows remove instead of add, on a tinted background.
        if( SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext)) != null)
        {
            for(PlayerModel p : SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext)))
            {
                // Selection matches server keys exactly, as containsServerKey does.
                if( p.getServerKey().equals(player.getServerKey()))
                {
                    holder.removePlayer.setVisibility(View.VISIBLE);
                    holder.addPlayer.setVisibility(View.GONE);
                    holder.bg.setBackgroundColor(Color.parseColor("#ffecd9"));
                }
            }
        }



        // Add is disabled when the credit from getTeamCount is below this player's credit, e.g. 8.5
        // against a 9.0 player. Players already in the team stay active so they can still be
        // removed. getCredit must parse as a float, or parseFloat throws.
        if((SaveData.getTeamCount(mContext).getCredit() ) < Float.parseFloat(player.getCredit()) && !containsServerKey( SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext)), player.getServerKey()) )
        {
            // Only add is disabled and the row dimmed; for non-members remove is already hidden.
            holder.addPlayer.setEnabled(false);
            holder.bg.setAlpha(0.3f);

        }


        // The same rule repeats for each role: when miniCheck reports no room for this role, each
        // row not in the stored team is disabled and dimmed. The check sits in a loop over the
        // stored team, so it acts only when that team has at least one player, and getTeam must
        // not return null here.
        if(method.equals("keeper"))
        {
            if(!SaveData.miniCheck(mContext).isKeeper())
            {

                for (PlayerModel p : SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext))) {
                    if (!containsServerKey(SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext)), player.getServerKey()))
                    {
                        holder.addPlayer.setEnabled(false);
                        holder.bg.setAlpha(0.3f);
                    }
                }
            }
        }


        // Batsman limit, same shape as the keeper rule, driven by isBatsman.
        if(method.equals("batsman"))
        {
            if(!SaveData.miniCheck(mContext).isBatsman())
            {

                for (PlayerModel p : SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext))) {
                    if (!containsServerKey(SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext)), player.getServerKey()))
                    {
                        holder.addPlayer.setEnabled(false);
                        holder.bg.setAlpha(0.3f);
                    }
                }
            }
        }


        // All-rounder limit, driven by isAllRounder.
        if(method.equals("all_rounder"))
        {
            if(!SaveData.miniCheck(mContext).isAllRounder())
            {

                for (PlayerModel p : SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext))) {
                    if (!containsServerKey(SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext)), player.getServerKey()))
                    {
                        holder.addPlayer.setEnabled(false);
                        holder.bg.setAlpha(0.3f);
                    }
                }
            }
        }


        // Bowler limit, driven by isBowler.
        if(method.equals("bowler"))
        {
            if(!SaveData.miniCheck(mContext).isBowler())
            {

                for (PlayerModel p : SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext))) {
                    if (!containsServerKey(SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext)), player.getServerKey()))
                    {
                        holder.addPlayer.setEnabled(false);
                        holder.bg.setAlpha(0.3f);
                    }
                }
            }
        }



        // With 7 players already taken from one side, only that side's selected players stay removable
        if(SaveData.getTeamCount(mContext).getTeamA() >= 7)
        {
            // A player is on side A when getTeamAKey equals getTeamId. Example: with side A at 7,
            // a selected side-A row keeps remove and its tint, an unselected side-A row is
            // disabled and dimmed, and side-B rows pass through unchanged.
            if( containsServerKey(SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext)), player.getServerKey()))
            {
                if(SaveData.getInfo(mContext).getTeamAKey().equals(player.getTeamId()))
                {
                    holder.removePlayer.setVisibility(View.VISIBLE);
                    holder.addPlayer.setVisibility(View.GONE);
                    holder.bg.setBackgroundColor(Color.parseColor("#ffecd9"));
                }

            }
            else
            {
                if(SaveData.getInfo(mContext).getTeamAKey().equals(player.getTeamId()))
                {
                    holder.removePlayer.setVisibility(View.GONE);
                    // Add stays visible but disabled, as in the credit and role rules.
                    holder.addPlayer.setEnabled(false);
                    holder.bg.setAlpha(0.3f);

                }

            }


        }


        // Same rule for side B, keyed by getTeamBKey and the side-B count.
        if(SaveData.getTeamCount(mContext).getTeamB() >= 7)
        {
            if( containsServerKey(SaveData.getTeam(mContext, SaveData.getCurrentTeamKey(mContext)), player.getServerKey()))
            {
                if(SaveData.getInfo(mContext).getTeamBKey().equals(player.getTeamId()))
                {
                    holder.removePlayer.setVisibility(View.VISIBLE);
                    holder.addPlayer.setVisibility(View.GONE);
                    holder.bg.setBackgroundColor(Color.parseColor("#ffecd9"));
                }

            }
            else
            {
                if(SaveData.getInfo(mContext).getTeamBKey().equals(player.getTeamId()))
                {
                    holder.removePlayer.setVisibility(View.GONE);
                    holder.addPlayer.setEnabled(false);
                    holder.bg.setAlpha(0.3f);

                }

            }


        }


    }

    /**
     * Matches the server key exactly. The list must not be null.
     */
    public boolean containsServerKey(final List<PlayerModel> list, final String serverKey){
        // Stops at the first match and returns false for an empty list. The bound reference
        // serverKey::equals throws if serverKey is null.
        return list.stream().map(PlayerModel::getServerKey).filter(serverKey::equals).findFirst().isPresent();
    }
}
