/*
 * Turns a list of TournamentModel entries into tournament cards, each with a name, an entry fee or
 * a Joined label, a player count, prize figures and a running countdown. Each holder owns one
 * CountDownTimer. Binding cancels the holder's old timer before starting a new one, and
 * onViewRecycled cancels it when the row leaves use, so a reused card is not updated by an earlier
 * tournament's timer. Tapping the entry card stores the tournament id through Common and opens
 * either the game play screen or the details screen; tapping the rest of the card opens details.
 */
package com.fenbetec.surprise.tournament.tool;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.tournament.TournamentDetails;
import com.fenbetec.surprise.tournament.TournamentGamePlay;
import com.fenbetec.surprise.tournament.model.TournamentModel;

import java.util.List;

public class TournamentAdapter extends RecyclerView.Adapter<TournamentAdapter.TournamentHolder> {

    /**
     * May be null, as when a reply has no body; getItemCount then returns zero.
     */
    List<TournamentModel> tournamentList;
    private Context mContext;

    private static Api getApi() {
        return RetrofitClient.getClient("https://tournament-server.example/api-v2/").create(Api.class);
    }

    public TournamentAdapter(List<TournamentModel> tournamentList, Context mContext) {
        this.tournamentList = tournamentList;
        this.mContext = mContext;
    }

    @Override
    public TournamentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_tournament_layout, parent, false);

        return new TournamentHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return (tournamentList == null) ? 0 : tournamentList.size();
    }

    @Override
    public void onBindViewHolder(final TournamentHolder holder, int position) {

        final TournamentModel tournament = tournamentList.get(position);
        holder.name.setText(tournament.getName());

        // A join status of "join" marks a tournament the user is already in; the fee is then
        // replaced by the word Joined.
        if (tournament.getJoinStatus().equals("join")) {
            holder.entryFee.setText("Joined");
        } else {
            holder.entryFee.setText(tournament.getEntry());
        }
        // Shown as joined over total spots; for example, 12 and 50 give "12/50".
        holder.player.setText(tournament.getTotalJoin() + "/" + tournament.getTotalSpots());
        holder.prizeCount.setText(tournament.getTotalPrizeCount());
        holder.entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TournamentDetails.class));
            }
        });
        // The end time is treated as the remaining duration in milliseconds, not as a clock time.
        // A non-numeric value throws NumberFormatException. The countdown ticks once per second;
        // the timer of the holder's previous tournament is cancelled first.
        long milliseconds = Long.parseLong(tournament.getEndTime());
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        // For example, an end time of 3725000 shows about 01:02:05 on the first tick and then
        // counts down every 1000 ms. onFinish is empty, so the last ticked value stays on screen.
        holder.timer = new CountDownTimer(milliseconds, 1000) {
            public void onTick(long millisUntilFinished) {
                holder.time.setText(formatMilliSecondsToTime(millisUntilFinished));
            }

            public void onFinish() {

            }
        }.start();
        holder.prize.setText(tournament.getTotalPrize());
        // This replaces the listener set on entry above, because a view holds only one click
        // listener. The tournament id is stored before the activity starts, so the opened screen
        // can read it through Common.
        holder.entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a joined tournament whose status is "playTime" opens game play; every other
                // case opens the details screen.
                if (tournament.getJoinStatus().equals("join")) {
                    if (tournament.getStatus().equals("playTime")) {
                        Common.setTournamentId(mContext, tournament.getId());
                        mContext.startActivity(new Intent(mContext, TournamentGamePlay.class));
                    } else {
                        Common.setTournamentId(mContext, tournament.getId());
                        mContext.startActivity(new Intent(mContext, TournamentDetails.class));
                    }
                } else {
                    Common.setTournamentId(mContext, tournament.getId());
                    mContext.startActivity(new Intent(mContext, TournamentDetails.class));
                }
            }
        });
        // The rest of the card leads to details whatever the join status is.
        holder.section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.setTournamentId(mContext, tournament.getId());
                mContext.startActivity(new Intent(mContext, TournamentDetails.class));
            }
        });
    }

    /**
     * Stops the countdown of a row that is leaving use, so its timer no longer writes into a view
     * that may soon show another tournament.
     */
    @Override
    public void onViewRecycled(TournamentHolder holder) {
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }


    public class TournamentHolder extends RecyclerView.ViewHolder {

        private TextView player, prizeCount, name, time, entryFee, prize;
        private CardView entry, section;
        /**
         * Set and replaced in onBindViewHolder and cancelled in onViewRecycled; null until the
         * first bind.
         */
        private CountDownTimer timer;

        public TournamentHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.player);
            prizeCount = itemView.findViewById(R.id.prize);
            section = itemView.findViewById(R.id.tournament_section);
            name = itemView.findViewById(R.id.tournament_name);
            time = itemView.findViewById(R.id.tournament_time);
            prize = itemView.findViewById(R.id.tournament_prize);
            entry = itemView.findViewById(R.id.tournament_entry);
            entryFee = itemView.findViewById(R.id.entry_fee);
        }
    }

    /**
     * Worked example: 3725000 ms is 3725 s, so seconds are 3725 % 60 = 5, minutes are 62 % 60 = 2
     * and hours are 1, giving "01:02:05". Hours are taken modulo 24, so 90000000 ms (25 hours)
     * shows as "01:00:00".
     */
    private String formatMilliSecondsToTime(long milliseconds) {

        // Convert total duration into time
        int seconds = (int) (milliseconds / 1000) % 60;
        int minutes = (int) ((milliseconds / (1000 * 60)) % 60);
        int hours = (int) ((milliseconds / (1000 * 60 * 60)) % 24);

        // Format as HH:MM:SS
        return twoDigitString(hours) + ":" + twoDigitString(minutes) + ":" + twoDigitString(seconds);

    }

    /**
     * Pads to two digits: 0 gives "00", 7 gives "07" and 42 gives "42". The caller passes values
     * below 60, so three digits do not arise here.
     */
    private String twoDigitString(long number) {

        if (number == 0) {
            return "00";
        } else if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);
    }

}
