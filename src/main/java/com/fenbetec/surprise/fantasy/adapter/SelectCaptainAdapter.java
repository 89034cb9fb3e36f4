/*
 * Shows one row per player so the user can pick a captain and a vice-captain, and keeps that
 * choice in SaveData's temp captain record rather than in the adapter. A tap on either toggle
 * reads the saved record, writes a new TempCaptainModel with one slot changed, then calls
 * notifyDataSetChanged. Each bind reads the saved record again and highlights a row whose server
 * key matches a slot, so the player who held a role before loses the highlight on the same
 * refresh. The adapter keeps no selection state of its own, so what it shows follows the last
 * save.
 */
package com.fenbetec.surprise.fantasy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.fenbetec.surprise.fantasy.model.TempCaptainModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectCaptainAdapter extends RecyclerView.Adapter<SelectCaptainAdapter.ContactHolder> {

    /**
     * Rows come from this list in order; a null list shows no rows.
     */
    List<PlayerModel> playerList;
    private Context mContext;
    private String method;


    /**
     * Holds the views of one inflated single_player_captain_layout row, looked up once when the
     * holder is built so binding does no view searches.
     */
    public class ContactHolder extends RecyclerView.ViewHolder
    {
        private TextView name, captainText, viceCaptainText, percentage;

        private RelativeLayout captain, viceCaptain;

        private ImageView image;

        public ContactHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            captainText = view.findViewById(R.id.captain_text);
            viceCaptainText = view.findViewById(R.id.vice_captain_test);
            percentage = view.findViewById(R.id.percentage);

            image = view.findViewById(R.id.player_image);

            captain = view.findViewById(R.id.captain_layout);
            viceCaptain = view.findViewById(R.id.vice_captain_layout);

        }
    }


    public SelectCaptainAdapter(List<PlayerModel> playerList, Context mContext, String method) {
        this.playerList = playerList;
        this.mContext = mContext;
        this.method = method;
    }


    @Override
    public SelectCaptainAdapter.ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_player_captain_layout, parent, false);


        return new SelectCaptainAdapter.ContactHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the row position, so they identify a slot in the list, not a player.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return playerList == null ? 0 : playerList.size();
    }


    @Override
    public void onBindViewHolder(final SelectCaptainAdapter.ContactHolder holder, final int position) {

        final PlayerModel player = playerList.get(position);


        // getImage is compared with equals, so it must not be null. The value "default" picks the
        // bundled avatar; any other value is handed to Picasso as the image to load, with that
        // avatar shown until it arrives.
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
        holder.percentage.setText( player.getPercentage());

        holder.captain.setBackgroundResource(R.drawable.border_for_round);
        holder.viceCaptain.setBackgroundResource(R.drawable.border_for_round);



        // The listener captures this row's player, so a tap acts on the player bound to this
        // holder last.
        holder.captain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One player can't hold both roles. Making the current vice-captain the captain
                // clears the vice-captain slot to "no". Otherwise the existing vice-captain is kept.
                if(!SaveData.getTempCaptain(mContext).getViceCaptainKey().equals(player.getServerKey())) {
                    // Example: saved record (A, B); tapping captain on C writes (C, B), and
                    // tapping captain on B writes (B, "no").
                    TempCaptainModel tempCaptainModel = new TempCaptainModel(player.getServerKey(), SaveData.getTempCaptain(mContext).getViceCaptainKey());
                    SaveData.saveTempCaptain(mContext, tempCaptainModel);
                }
                else
                {
                    TempCaptainModel tempCaptainModel = new TempCaptainModel(player.getServerKey(), "no");
                    SaveData.saveTempCaptain(mContext, tempCaptainModel);
                }

                // Rebinds every row, not just this one, because the player who held the role
                // before may sit in any other row.
                notifyDataSetChanged();

            }
        });


        holder.viceCaptain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors the captain tap: a cleared captain slot is written as "no" too.
                if(!SaveData.getTempCaptain(mContext).getCaptainKey().equals(player.getServerKey())) {
                    // Example: saved record (A, B); tapping vice-captain on C writes (A, C), and
                    // tapping it on A writes ("no", A).
                    TempCaptainModel tempCaptainModel = new TempCaptainModel(SaveData.getTempCaptain(mContext).getCaptainKey(), player.getServerKey());
                    SaveData.saveTempCaptain(mContext, tempCaptainModel);
                }
                else
                {
                    TempCaptainModel tempCaptainModel = new TempCaptainModel("no", player.getServerKey());
                    SaveData.saveTempCaptain(mContext, tempCaptainModel);
                }

                notifyDataSetChanged();
            }
        });



        // Both toggles of every row are set on every bind, in either branch, so a rebound row
        // never keeps an old highlight. A captain match shows "2x" on the dark border, otherwise
        // the plain "C".
        if(player.getServerKey().equals( SaveData.getTempCaptain(mContext).getCaptainKey() ))
        {
            holder.captain.setBackgroundResource(R.drawable.border_for_round_dark);
            holder.captainText.setTextColor(Color.parseColor("#ffffff"));
            holder.captainText.setText("2x");

        }
        else
        {
            holder.captain.setBackgroundResource(R.drawable.border_for_round);
            holder.captainText.setTextColor(Color.parseColor("#666666"));
            holder.captainText.setText("C");
        }

        // Tested apart from the captain check. A match shows "1.5x" on the dark border, otherwise
        // "VC". The tap handlers put "no" in the other slot when a player takes a role already
        // held by the same key, so one row does not normally show both highlights.
        if(player.getServerKey().equals( SaveData.getTempCaptain(mContext).getViceCaptainKey() ))
        {
            holder.viceCaptain.setBackgroundResource(R.drawable.border_for_round_dark);
            holder.viceCaptainText.setTextColor(Color.parseColor("#ffffff"));
            holder.viceCaptainText.setText("1.5x");

        }
        else
        {
            holder.viceCaptain.setBackgroundResource(R.drawable.border_for_round);
            holder.viceCaptainText.setTextColor(Color.parseColor("#666666"));
            holder.viceCaptainText.setText("VC");
        }




    }
}
