/*
 * Shows one match's contest screen: the two team codes and logos read from SaveData.getInfo, a
 * countdown, a create-team card and a list of contests. onCreate fills the header and starts the
 * timer. It then sends two requests that do not depend on each other: one stores both teams'
 * players through SaveData.saveCurrentTeam, and the other sets the card's label and where a tap on
 * it leads. load fetches the contest list and runs from onStart, so the list is fetched again each
 * time the screen is shown, while the card is set up only once in onCreate. onDestroy stops the
 * timer.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.TimeLeft;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.adapter.ConstestAdapter;
import com.fenbetec.surprise.fantasy.cricket.CreateTeam;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.ContestModel;
import com.fenbetec.surprise.fantasy.model.MyTeamModel;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CriketContest extends AppCompatActivity {

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.team_a_logo)
    CircleImageView teamALogo;
    @BindView(R.id.team_a_name)
    TextView teamAName;
    @BindView(R.id.team_a)
    RelativeLayout teamA;
    @BindView(R.id.team_b_name)
    TextView teamBName;
    @BindView(R.id.team_b_logo)
    CircleImageView teamBLogo;
    @BindView(R.id.team_b)
    RelativeLayout teamB;
    @BindView(R.id.time_left)
    TextView timeLeft;
    @BindView(R.id.create_team_text)
    TextView createTeamText;
    @BindView(R.id.create_team)
    CardView createTeam;
    @BindView(R.id.my_contest_list)
    TextView myContestList;
    @BindView(R.id.my_contest)
    LinearLayout myContest;
    @BindView(R.id.contest)
    RecyclerView contest;
    ProgressDialog progressDialog;
    @BindView(R.id.fixture_main)
    CardView fixtureMain;
    /**
     * Kept in a field so onDestroy can cancel the timer that onCreate starts.
     */
    CountDownTimer countDownTimer;

    /**
     * Builds a new FantasyApi proxy from RetrofitClient with a fixed base address on each call,
     * and every request on this screen goes through it.
     */
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy-api.example/api-v2/").create(FantasyApi.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_criket_contest);
        // Must come after setContentView, because binding looks up the @BindView ids in the layout
        // that call inflated; fields used before it would still be null.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if there is no action bar; the setSupportActionBar call just above
        // provides one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Contest");

        teamAName.setText(SaveData.getInfo(this).getTeamACode());
        teamBName.setText(SaveData.getInfo(this).getTeamBCode());

        // The value "default" means no logo, so the layout's own image stays. Otherwise Picasso
        // shows default_image while the real one loads.
        if (!SaveData.getInfo(this).getTeamALogo().equals("default")) {
            Picasso.get().load(SaveData.getInfo(this).getTeamALogo()).placeholder(R.drawable.default_image).fit().centerCrop().into(teamALogo);
        }
        if (!SaveData.getInfo(this).getTeamBLogo().equals("default")) {
            Picasso.get().load(SaveData.getInfo(this).getTeamBLogo()).placeholder(R.drawable.default_image).fit().centerCrop().into(teamBLogo);
        }

        // Long.parseLong throws NumberFormatException on text that is not a whole number, and
        // onCreate then fails.
        long startTime = Long.parseLong(SaveData.getInfo(this).getStartTime());

        // The value is used as a duration, not a clock time. For example, 90000 counts down 90
        // seconds in 1000 ms ticks. onFinish does nothing, so the last tick's text stays on
        // screen. onDestroy cancels it.
        countDownTimer = new CountDownTimer(startTime, 1000) {
            public void onTick(long millisUntilFinished) {
                timeLeft.setText(TimeLeft.timeAllCount(millisUntilFinished));
            }

            public void onFinish() {
            }
        }.start();

        // Asks for both teams' players with the "all" filter and stores the body through
        // SaveData.saveCurrentTeam. On an error status the body is null and is passed on as it is.
        // On failure nothing is stored.
        getApi().createTeamPlayerList(SaveData.getInfo(this).getTeamAId(), SaveData.getInfo(this).getTeamBId(),
                "all", SaveData.getInfo(this).getServerKey()).enqueue(new Callback<List<PlayerModel>>() {
            @Override
            public void onResponse(Call<List<PlayerModel>> call, Response<List<PlayerModel>> response) {
                SaveData.saveCurrentTeam(CriketContest.this, response.body());
            }

            @Override
            public void onFailure(Call<List<PlayerModel>> call, Throwable t) {

            }
        });

        // Fetches the teams this Firebase user has for the match. The reply decides the card's
        // label and where a tap on it goes.
        getApi().myTeamList(SaveData.getInfo(this).getServerKey(), FirebaseAuth.getInstance().getUid()).
                enqueue(new Callback<List<MyTeamModel>>() {
                    @Override
                    public void onResponse(Call<List<MyTeamModel>> call, Response<List<MyTeamModel>> response) {
                        // With no body the card gets no click listener, so tapping it does
                        // nothing.
                        if (response.body() == null) {
                            Toast.makeText(CriketContest.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // For example, three teams give the label "Teams ( 3 )".
                        if (response.body().size() == 0) {
                            createTeamText.setText("Create New Team");
                        } else {
                            createTeamText.setText("Teams ( " + response.body().size() + " )");
                        }
                        // The listener exists only after this reply arrives. Until then the card
                        // does nothing.
                        createTeam.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This reads the count from the reply captured here, so it does
                                // not change when teams are added later. A count of 0 opens
                                // CreateTeam; any other count opens MyTeam.
                                if (response.body().size() == 0) {
                                    // The flag is saved before startActivity, so it is already
                                    // stored when CreateTeam opens.
                                    SaveData.setNewTeam(CriketContest.this, true);
                                    startActivity(new Intent(CriketContest.this, CreateTeam.class));
                                } else {
                                    startActivity(new Intent(CriketContest.this, MyTeam.class));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<List<MyTeamModel>> call, Throwable t) {
                        Toast.makeText(CriketContest.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Fetches the contests for this user with the "all" filter. Each successful reply builds a new
     * layout manager and adapter, which replace the list shown before.
     */
    private void load() {
        getApi().contestList(SaveData.getInfo(this).getServerKey(), FirebaseAuth.getInstance().getUid(), "all").enqueue(new Callback<List<ContestModel>>() {
            @Override
            public void onResponse(Call<List<ContestModel>> call, Response<List<ContestModel>> response) {
                if (response.body() == null) {
                    Toast.makeText(CriketContest.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                contest.setLayoutManager(new LinearLayoutManager(CriketContest.this));
                ConstestAdapter adapter = new ConstestAdapter(response.body(), CriketContest.this);
                contest.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<ContestModel>> call, Throwable t) {
                Toast.makeText(CriketContest.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on first display and again on return from CreateTeam or MyTeam, so the
        // contest list is fetched again each time.
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks that would otherwise keep writing to timeLeft after the activity is
        // gone.
        countDownTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as back. Returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
