/*
 * Binds ContestModel items to contest cards in a RecyclerView and handles the two taps on each
 * card. Binding fills the title, prize, spots and entry fee from the model's string fields,
 * parsing the spot counts as integers. A tap on the entry button runs the join check: an already
 * joined contest is refused locally; otherwise checkTime is queried and, if it allows, the contest
 * id is stored through SaveData and SelectTeam opens. A tap on the card body stores the contest id
 * and opens ContestDetails, so both screens read the chosen contest from SaveData rather than from
 * the Intent.
 */
package com.fenbetec.surprise.fantasy.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.cricket.contest.ContestDetails;
import com.fenbetec.surprise.fantasy.cricket.contest.SelectTeam;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.ContestModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConstestAdapter extends RecyclerView.Adapter<ConstestAdapter.ContestHolder> {
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://backend.example/api-v2/").create(FantasyApi.class);
    }

    /**
     * May be null, in which case getItemCount reports zero and no row is bound.
     */
    List<ContestModel> contestList;
    private Context mContext;
    ProgressDialog progressDialog;

    public ConstestAdapter(List<ContestModel> contestList, Context context) {
        this.contestList = contestList;
        this.mContext = context;
    }

    @Override
    public ContestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_fantasy_tournament_layout, parent, false);
        return new ContestHolder(view);
    }

    @Override
    public int getItemCount() {
        return contestList == null ? 0 : contestList.size();
    }

    public class ContestHolder extends RecyclerView.ViewHolder {
        private TextView name, prize, spotsLeft, totalSpots, entryFee, percentage, firstPrize,
                status, subTitle;
        private CardView click, entry;
        private LinearProgressIndicator spotProgress;
        private ProgressBar progressBar;
        private LinearLayout spotsLayout;

        public ContestHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.join_progress);
            spotsLayout = itemView.findViewById(R.id.spot_layout);
            status = itemView.findViewById(R.id.time_status);
            subTitle = itemView.findViewById(R.id.sub_title);
            click = itemView.findViewById(R.id.tournament_section);
            firstPrize = itemView.findViewById(R.id.first_prize);
            percentage = itemView.findViewById(R.id.winning_per);
            name = itemView.findViewById(R.id.title);
            prize = itemView.findViewById(R.id.tournament_prize);
            spotsLeft = itemView.findViewById(R.id.spots_left);
            totalSpots = itemView.findViewById(R.id.total_spot);
            spotProgress = itemView.findViewById(R.id.tournament_progress);
            entry = itemView.findViewById(R.id.tournament_entry);
            entryFee = itemView.findViewById(R.id.entry_fee);
        }
    }

    @Override
    public void onBindViewHolder(final ContestHolder holder, int position) {
        final ContestModel contest = contestList.get(position);

        holder.name.setText(contest.getTitle());
        holder.subTitle.setText(contest.getSubTitle());

        // getJoinStatus must be non-null because equals is called on it. Only the exact string
        // "joined" counts as joined; any other value shows the entry fee.
        if (contest.getJoinStatus().equals("joined")) {
            holder.entryFee.setText("Joined");
            holder.entryFee.setAlpha(0.7F);
        } else {
            holder.entryFee.setText(contest.getEntry());

        }

        holder.totalSpots.setText(contest.getTotalSpots() + " spots");
        // Spots left is total minus joined: totalSpots "100" and totalJoin "40" show "60 spots
        // left". Both must be decimal integer strings, or parseInt throws NumberFormatException
        // during binding.
        holder.spotsLeft.setText((Integer.parseInt(contest.getTotalSpots()) - Integer.parseInt(contest.getTotalJoin())) + " spots left");

        // Only the exact string "0" hides the spots block; any other total shows it again, because
        // a reused row may have been hidden before.
        if (contest.getTotalSpots().equals("0")) {
            holder.spotsLayout.setVisibility(View.GONE);
        } else {
            holder.spotsLayout.setVisibility(View.VISIBLE);
        }

        // The bar's maximum is the total and its progress is the joined count, so 40 of 100 fills
        // it to 40 percent.
        holder.spotProgress.setMax(Integer.parseInt(contest.getTotalSpots()));
        holder.spotProgress.setProgress(Integer.parseInt(contest.getTotalJoin()));
        holder.prize.setText(contest.getTotalPrize());
        // Reset on every bind because holders are reused; otherwise a row recycled mid-request
        // would keep the spinner visible and the entry button hidden.
        holder.progressBar.setVisibility(View.GONE);
        holder.entry.setVisibility(View.VISIBLE);

        holder.entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is swapped for the spinner before the check, so it cannot be tapped
                // again until the request ends.
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.entry.setVisibility(View.GONE);

                // The joined case needs no network call, so the button and spinner are restored at
                // once.
                if (contest.getJoinStatus().equals("joined")) {
                    holder.entry.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(mContext, "You already join this contest.", Toast.LENGTH_SHORT).show();
                } else {

                    // On Android, Retrofit delivers enqueue results on the main thread, so the
                    // callback can touch the views and Toast directly.
                    getApi().checkTime(SaveData.getInfo(mContext).getServerKey()).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            holder.entry.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);

                            // A null body covers both an error response and an empty one. Both
                            // show the generic message and leave the card as it was.
                            if (response.body() == null) {
                                Toast.makeText(mContext, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (response.body().equals("0")) {
                                Toast.makeText(mContext, "Match already started. You can't join this contest.", Toast.LENGTH_SHORT).show();
                            } else {
                                // Sets the chosen contest and clears any joined id and team
                                // choice, so SelectTeam begins a fresh join instead of reading
                                // values left in SaveData by an earlier contest.
                                SaveData.setContestId(mContext, contest.getId());
                                SaveData.setContestJoinedId(mContext, "");
                                SaveData.setSelectTeam(mContext, "");
                                mContext.startActivity(new Intent(mContext, SelectTeam.class));
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // A failed request restores the button just as a reply does, so the
                            // card can be tapped again.
                            holder.entry.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                            Toast.makeText(mContext, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the contest id is stored; ContestDetails must read it back from SaveData
                // because the Intent carries no extras.
                SaveData.setContestId(mContext, contest.getId());
                Intent intent = new Intent(mContext, ContestDetails.class);
                mContext.startActivity(intent);
            }
        });

        holder.percentage.setText(contest.getPrizePercentage());
        holder.firstPrize.setText(contest.getFirstPrize());
    }
}
