/*
 * Runs the tournament details screen. On creation it wires the tab pager and both buttons, then
 * asks the server whether the signed-in user has already joined the tournament whose id Common
 * holds. A "done" answer, either from that check or from a purchase, leads to joined, which locks
 * the join button and then requests the result. The result section appears only for a result that
 * is not playTime. Join and collect requests go through send, which wraps them in the progress
 * dialog and shows any other reply as a toast.
 */
package com.fenbetec.surprise.tournament;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.model.BattleResult;
import com.fenbetec.surprise.tournament.tool.TournamentApi;
import com.fenbetec.surprise.tournament.tool.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the Winning and Leaderboard tabs of the tournament stored in Common, the join button and,
 * once a joined tournament is finished, its result with the collect button.
 */
public class TournamentDetails extends AppCompatActivity {

    /**
     * Lets another component reload its data after a successful purchase; only one listener is
     * kept, and a later setFragmentRefreshListener call replaces the earlier one.
     */
    public interface FragmentRefreshListener {
        void onRefresh();
    }

    private FragmentRefreshListener fragmentRefreshListener;
    private CardView join;
    private TextView joinText, resultMessage;
    private LinearLayout resultSection;
    private ProgressDialog progressDialog;

    /**
     * Builds a TournamentApi on every call from the client for the tournament base URL, so every
     * request on this screen goes to that host and not to the app's default one.
     */
    private static TournamentApi getApi() {
        return RetrofitClient.getClient("https://tournament.example/api-v2/").create(TournamentApi.class);
    }

    public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_details);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);

        join = findViewById(R.id.join);
        joinText = findViewById(R.id.join_text);
        resultSection = findViewById(R.id.result_section);
        resultMessage = findViewById(R.id.result_message);
        progressDialog = Common.progress(this);

        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyTournament();
            }
        });
        findViewById(R.id.collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectCash();
            }
        });
        // Runs last, so the views that its callbacks touch have already been found.
        checkJoin();
    }

    private void checkJoin() {
        getApi().checkTournament(FirebaseAuth.getInstance().getUid(), Common.getTournamentId(this))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Comparing the constant against the body makes a null body, as from an
                        // error response, count as not joined.
                        if ("done".equals(response.body())) {
                            joined();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
    }

    /**
     * Shared by the startup check and a successful purchase, so both paths disable joining and
     * then look for a result.
     */
    private void joined() {
        joinText.setText("Joined");
        join.setEnabled(false);
        checkResult();
    }

    private void buyTournament() {
        send(getApi().buyTournament(FirebaseAuth.getInstance().getUid(), Common.getTournamentId(this)),
                new Runnable() {
                    @Override
                    public void run() {
                        joined();
                        // The listener is optional; without one, only this screen updates.
                        if (fragmentRefreshListener != null) {
                            fragmentRefreshListener.onRefresh();
                        }
                    }
                });
    }

    /**
     * Fetches the user's result for this tournament; in this class it is reached only through
     * joined, after joining is confirmed.
     */
    private void checkResult() {
        getApi().checkResult(FirebaseAuth.getInstance().getUid(), Common.getTournamentId(this))
                .enqueue(new Callback<BattleResult>() {
                    @Override
                    public void onResponse(Call<BattleResult> call, Response<BattleResult> response) {
                        // A running tournament has no result yet.
                        if (response.body() == null || response.body().getStatus().equals("playTime")) {
                            return;
                        }
                        // Example: position 3 with the message "Well played" shows "Position 3:
                        // Well played", and the hidden result section is then revealed.
                        resultMessage.setText("Position " + response.body().getPosition() + ": "
                                + response.body().getMessage());
                        resultSection.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<BattleResult> call, Throwable t) {

                    }
                });
    }

    /**
     * Asks the server to pay out this tournament's prize to the user; only a "done" reply brings
     * the confirmation toast, and any other reply is shown as sent.
     */
    private void collectCash() {
        send(getApi().collectTournamentCash(FirebaseAuth.getInstance().getUid(), Common.getTournamentId(this)),
                new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TournamentDetails.this, "Prize collected", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends a join or collect request behind the progress dialog. The answer "done" runs onDone;
     * any other answer is the server's refusal and is shown as a toast.
     */
    private void send(Call<String> call, final Runnable onDone) {
        // Shown before enqueueing and dismissed first in both callbacks, so it never stays up
        // after a reply or a network failure.
        progressDialog.show();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                if ("done".equals(response.body())) {
                    onDone.run();
                } else {
                    // Shows the reply text unchanged, so the wording of a refusal comes entirely
                    // from the server.
                    Toast.makeText(TournamentDetails.this, response.body(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
