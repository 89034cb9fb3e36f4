/*
 * Shows one tournament's prize ranks and its details card. onCreateView binds the views and sends
 * two independent requests for the tournament id stored in Common. The rank reply fills a
 * RecyclerView. The details reply hides the shimmer placeholder, fills the card and starts a
 * one-second countdown. The remaining time is formatted as hh:mm:ss by the two private helpers at
 * the end.
 */
package com.fenbetec.surprise.tournament;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.tournament.model.RankModel;
import com.fenbetec.surprise.tournament.model.TournamentModel;
import com.fenbetec.surprise.tournament.tool.RankAdapter;
import com.fenbetec.surprise.tournament.tool.TournamentApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrizeList extends Fragment {


    @BindView(R.id.tournament_loading)
    ShimmerFrameLayout tournamentLoading;
    @BindView(R.id.tournament_name)
    TextView tournamentName;
    @BindView(R.id.tournament_prize)
    TextView tournamentPrize;
    @BindView(R.id.tournament_player)
    TextView tournamentPlayer;
    @BindView(R.id.tournament_prize_count)
    TextView tournamentPrizeCount;
    @BindView(R.id.tournament_time)
    TextView tournamentTime;
    @BindView(R.id.entry_fee)
    TextView entryFee;
    @BindView(R.id.tournament_view)
    CardView tournamentView;

    @BindView(R.id.time_status)
    TextView timeStatus;

    @BindView(R.id.prize_list)
    RecyclerView prizeList;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;






    /**
     * Builds a Retrofit service for the fixed base URL each time a request is made.
     */
    private static TournamentApi getApi() {
        return RetrofitClient.getClient("https://tournament.example/api-v2/").create(TournamentApi.class);
    }

    /**
     * A public no-argument constructor is needed so the framework can recreate the fragment.
     */
    public PrizeList(){
        // Required empty public constructor
    }

    public static PrizeList newInstance() {
        return new PrizeList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prize_list, container, false);
        // Views must be bound before the requests start, since their callbacks write straight into
        // these fields.
        ButterKnife.bind(this, view);

        // The two requests run in parallel, and either reply may arrive first, because each one
        // touches different views.
        loadRank();
        getDetails();


        return view;
    }


    private void loadRank(){

        getApi().tournamentRank(Common.getTournamentId(getContext())).enqueue(new Callback<List<RankModel>>() {
            @Override
            public void onResponse(Call<List<RankModel>> call, Response<List<RankModel>> response) {

                // Each reply installs a fresh layout manager and adapter for the rank list.
                prizeList.setLayoutManager(new LinearLayoutManager(getContext()));
                RankAdapter adapter = new RankAdapter(response.body(), getContext());
                prizeList.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<RankModel>> call, Throwable t) {

            }
        });

    }




    private void getDetails() {
        getApi().tournamentDetails(Common.getTournamentId(getContext())).enqueue(new Callback<TournamentModel>() {
            @Override
            public void onResponse(Call<TournamentModel> call, Response<TournamentModel> response) {
                // The placeholder is swapped for the card before the body is checked, so a failed
                // body still ends the loading state.
                tournamentView.setVisibility(View.VISIBLE);
                tournamentLoading.stopShimmerAnimation();
                tournamentLoading.setVisibility(View.GONE);

                TournamentModel tournamentModel = response.body();
                // The card's context stays when the user has left before the reply.
                if (tournamentModel == null) {
                    Toast.makeText(tournamentView.getContext(), "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the exact status "playTime" counts as running; any other status shows the
                // finished label and zero time.
                if (tournamentModel.getStatus().equals("playTime")) {
                    timeStatus.setText("Left to finish");
                } else {
                    timeStatus.setText("Tournament Finished");
                    tournamentTime.setText("00:00:00");
                }

                // The end time is read as a number of milliseconds and used directly as the
                // countdown length. A non-numeric value throws NumberFormatException.
                long endTime = Long.parseLong(tournamentModel.getEndTime());
                // The timer ticks every 1000 ms and rewrites the time text. Each details reply
                // starts its own timer.
                new CountDownTimer(endTime, 1000) {
                    public void onTick(long millisUntilFinished) {
                        tournamentTime.setText(formatMilliSecondsToTime(millisUntilFinished));
                    }

                    public void onFinish() {
                    }

                }.start();

                tournamentName.setText(tournamentModel.getName());
                tournamentPrize.setText(tournamentModel.getTotalPrize());
                // Shows joined players against total spots, for example "12/50".
                tournamentPlayer.setText(tournamentModel.getTotalJoin() + "/" + tournamentModel.getTotalSpots());
                tournamentPrizeCount.setText(tournamentModel.getTotalPrizeCount());
                entryFee.setText(tournamentModel.getEntry());
            }

            @Override
            public void onFailure(Call<TournamentModel> call, Throwable t) {

            }
        });
    }
    /**
     * Drops whole days and keeps the rest as hh:mm:ss. For example, 3,725,000 ms is 3725 s, which
     * gives seconds 5, minutes 62 % 60 = 2 and hours 1, so "01:02:05". In the same way, 90,000,000
     * ms is 25 hours, and 25 % 24 gives "01:00:00".
     */
    private String formatMilliSecondsToTime(long milliseconds) {

        int seconds = (int) (milliseconds / 1000) % 60;
        int minutes = (int) ((milliseconds / (1000 * 60)) % 60);
        int hours = (int) ((milliseconds / (1000 * 60 * 60)) % 24);

        return twoDigitString(hours) + ":" + twoDigitString(minutes) + ":" + twoDigitString(seconds);
    }

    /**
     * Pads single digits with a leading zero: 7 becomes "07", 42 stays "42", and zero is returned
     * directly as "00".
     */
    private String twoDigitString(long number) {

        if (number == 0) {
            return "00";
        }

        if (number / 10 == 0) {
            return "0" + number;
        }

        return String.valueOf(number);
    }
}
