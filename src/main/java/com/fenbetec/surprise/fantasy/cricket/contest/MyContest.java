/*
 * Shows the header of the stored fixture and the user's contests for it. onCreate binds the views,
 * fills the team codes and logos from SaveData.getInfo, and starts a once-per-second countdown
 * into timeLeft. onStart then calls load, which fetches the contest list with the "my" filter for
 * the signed-in Firebase user and hands it to ConstestAdapter. The countdown is the only state
 * kept across these calls, and onDestroy cancels it. A failed request and a null body both end in
 * the same toast.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.fenbetec.surprise.common.CustomProgress;
import com.fenbetec.surprise.common.TimeLeft;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.adapter.ConstestAdapter;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.ContestModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyContest extends AppCompatActivity {

    /**
     * Builds a fresh FantasyApi from RetrofitClient on every call, so each load gets its own
     * service instance.
     */
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy.example/api-v2/").create(FantasyApi.class);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.team_a_logo)
    CircleImageView teamALogo;
    @BindView(R.id.team_a_name)
    TextView teamAName;
    @BindView(R.id.team_a)
    RelativeLayout teamA;
    @BindView(R.id.time_left)
    TextView timeLeft;
    @BindView(R.id.team_b_name)
    TextView teamBName;
    @BindView(R.id.team_b_logo)
    CircleImageView teamBLogo;
    @BindView(R.id.team_b)
    RelativeLayout teamB;
    @BindView(R.id.fixture_main)
    CardView fixtureMain;
    @BindView(R.id.contest)
    RecyclerView contest;
    @BindView(R.id.create_team_text)
    TextView createTeamText;
    @BindView(R.id.create_team)
    CardView createTeam;
    @BindView(R.id.my_contest_list)
    TextView myContestList;
    @BindView(R.id.my_contest)
    LinearLayout myContest;
    CustomProgress progressDialog;
    /**
     * Created and started in onCreate and cancelled in onDestroy. It is never restarted, so a
     * return through onStart does not reset the time.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contest);
        // Must follow setContentView. The generated MyContest_ViewBinding looks up each field's
        // view in the window and throws if one is missing, and the code below uses teamAName,
        // teamALogo and timeLeft.
        ButterKnife.bind(this);

        setSupportActionBar(findViewById(R.id.toolbar));
        // The Up arrow enabled here is handled by onSupportNavigateUp, which sends it to
        // onBackPressed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Contest");

        teamAName.setText(SaveData.getInfo(this).getTeamACode());
        teamBName.setText(SaveData.getInfo(this).getTeamBCode());

        // A stored logo of "default" skips Picasso, so the view keeps its layout image. Otherwise
        // the placeholder shows while the image loads, and fit().centerCrop() scales it to fill
        // the circle's bounds.
        if (!SaveData.getInfo(this).getTeamALogo().equals("default")) {
            Picasso.get().load(SaveData.getInfo(this).getTeamALogo())
                    .placeholder(R.drawable.default_image)
                    .fit().centerCrop().into(teamALogo);
        }

        if (!SaveData.getInfo(this).getTeamBLogo().equals("default")) {
            Picasso.get().load(SaveData.getInfo(this).getTeamBLogo())
                    .placeholder(R.drawable.default_image)
                    .fit().centerCrop().into(teamBLogo);
        }

        // The stored start time is used as a countdown length in milliseconds. For example,
        // "90000" ticks from 90 seconds down to zero, once per second. Text that is not a number
        // throws NumberFormatException here. onDestroy cancels the countdown.
        long startTime = Long.parseLong(SaveData.getInfo(this).getStartTime());
        countDownTimer = new CountDownTimer(startTime, 1000) {
            public void onTick(long millisUntilFinished) {
                // Each tick replaces the text with TimeLeft.timeAllCount of the remaining
                // milliseconds.
                timeLeft.setText(TimeLeft.timeAllCount(millisUntilFinished));
            }

            public void onFinish() {

            }

        }.start();

    }

    /**
     * Sends the stored fixture key, the Firebase uid and the filter "my". The result arrives in
     * one of the two callbacks below.
     */
    private void load() {
        getApi().contestList(SaveData.getInfo(MyContest.this).getServerKey(), FirebaseAuth.getInstance().getUid(), "my").enqueue(new Callback<List<ContestModel>>() {
            @Override
            public void onResponse(Call<List<ContestModel>> call, Response<List<ContestModel>> response) {
                // Retrofit leaves the body null for an unsuccessful HTTP status. That case shows
                // the toast and keeps whatever list was already there.
                if (response.body() == null) {
                    Toast.makeText(MyContest.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A new layout manager and adapter are set on each call, so each load replaces the
                // whole list.
                contest.setLayoutManager(new LinearLayoutManager(MyContest.this));
                ConstestAdapter adapter = new ConstestAdapter(response.body(), MyContest.this);
                contest.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<ContestModel>> call, Throwable t) {
                Toast.makeText(MyContest.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and again whenever the activity comes back into view, so the
        // contest list is fetched each time.
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update timeLeft after the activity is gone.
        countDownTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as Back. Returning true tells the framework the navigation was handled.
        onBackPressed();
        return true;
    }
}
