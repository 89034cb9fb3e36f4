/*
 * Runs the team-building screen for a fantasy cricket match. It reads match info, per-side and
 * per-role counts and the current team from SaveData, shows them in the header, tab titles and a
 * segmented progress bar, and counts down to the match start. Four selection pages (keeper,
 * batsman, all-rounder, bowler) sit in a view pager driven by the tabs. When a local broadcast
 * with action "team" arrives, the receiver re-reads SaveData and refreshes those same views, so
 * changes to the saved team appear here only after such a broadcast. Continue opens captain
 * selection only for an 11-player team.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.TimeLeft;
import com.fenbetec.surprise.fantasy.adapter.NonSwipeableViewPager;
import com.fenbetec.surprise.fantasy.adapter.TeamPageAdapter;
import com.fenbetec.surprise.fantasy.cricket.createTeam.SelectAllRounder;
import com.fenbetec.surprise.fantasy.cricket.createTeam.SelectBatsman;
import com.fenbetec.surprise.fantasy.cricket.createTeam.SelectBowler;
import com.fenbetec.surprise.fantasy.cricket.createTeam.SelectKeeper;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.CountModel;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreateTeam extends AppCompatActivity {

    /**
     * Static handle to the instance that most recently ran onCreate; nothing in this class clears
     * it.
     */
    public static CreateTeam createTeamActivity;

    @BindView(R.id.segmented_pb_1)
    CustomProgress segmentedPb1;
    @BindView(R.id.aaa)
    LinearLayout header;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.team_a_logo)
    CircleImageView teamALogo;
    @BindView(R.id.team_a_name)
    TextView teamAName;
    @BindView(R.id.team_a_count)
    TextView teamACount;
    @BindView(R.id.team_b_name)
    TextView teamBName;
    @BindView(R.id.team_b_count)
    TextView teamBCount;
    @BindView(R.id.team_b_logo)
    CircleImageView teamBLogo;
    @BindView(R.id.total_credit_left)
    TextView totalCreditLeft;
    @BindView(R.id.team_preview)
    CardView teamPreview;
    @BindView(R.id.team_continue)
    CardView teamContinue;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    int progress;
    @BindView(R.id.left_time)
    TextView leftTime;

    /**
     * Same view as segmentedPb1, looked up again in onCreate; every progress update in this class
     * goes through this field.
     */
    CustomProgress mSegmentedProgressBar;
    TeamPageAdapter teamPageAdapter;
    /**
     * Holds indices 0..n-1 for the n players in the current saved team; the receiver replaces the
     * list rather than changing it in place.
     */
    ArrayList<Integer> enabledDivisions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        // Fills every @BindView field from the layout. It must follow setContentView so the views
        // exist, and precede any use of those fields below.
        ButterKnife.bind(this);
        createTeamActivity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws NullPointerException if no action bar exists after
        // setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(" ");


        // The start time is parsed as milliseconds to count down from. A non-numeric value throws
        // NumberFormatException, and a zero or negative value makes the timer finish at once
        // without a tick.
        long timeLeft = Long.parseLong(SaveData.getInfo(this).getStartTime());
        // Ticks once a second, writing the remaining time as formatted by TimeLeft.timeAllCount;
        // onFinish leaves the last text as it is.
        CountDownTimer timer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                leftTime.setText(TimeLeft.timeAllCount(millisUntilFinished));
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();


        mSegmentedProgressBar = findViewById(R.id.segmented_pb_1);
        // Counts per side, per role and the remaining credit all come from this one model, which
        // also feeds the tab titles below.
        CountModel countModel = SaveData.getTeamCount(this);
        teamACount.setText("" + countModel.getTeamA());
        teamBCount.setText("" + countModel.getTeamB());
        totalCreditLeft.setText("" + countModel.getCredit());


        teamAName.setText(SaveData.getInfo(this).getTeamACode());
        teamBName.setText(SaveData.getInfo(this).getTeamBCode());

        // A logo value of "default" skips loading and keeps the view's layout image; any other
        // value is loaded by Picasso, which shows the placeholder until the load completes.
        if (!SaveData.getInfo(this).getTeamALogo().equals("default")) {

            Picasso.get()
                    .load(SaveData.getInfo(this).getTeamALogo())
                    .placeholder(R.drawable.default_image)
                    .fit()
                    .centerCrop()
                    .into(teamALogo);
        }

        if (!SaveData.getInfo(this).getTeamBLogo().equals("default")) {

            Picasso.get()
                    .load(SaveData.getInfo(this).getTeamBLogo())
                    .placeholder(R.drawable.default_image)
                    .fit()
                    .centerCrop()
                    .into(teamBLogo);
        }

        // With 5 saved players the list becomes [0, 1, 2, 3, 4], the progress bar gets those
        // indices and the total shows 5. With no saved team the list stays empty and the total
        // shows 0.
        if (SaveData.getTeam(this, SaveData.getCurrentTeamKey(this)) != null) {
            List<PlayerModel> players = SaveData.getTeam(this, SaveData.getCurrentTeamKey(this));

            for (int i = 0; i < players.size(); i++) {
                enabledDivisions.add(i);
            }
        }

        mSegmentedProgressBar.setEnabledDivisions(enabledDivisions);

        totalCount.setText("" + enabledDivisions.size());


        // The adapter must be set before setupWithViewPager, which builds one tab per page from
        // the adapter titles. That is why getTabAt(0) to getTabAt(3) below return tabs.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Selecting a tab moves the pager to the same index, and the page-change listener above
        // moves the tab when the page changes, so the two stay in step.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                viewPager.setCurrentItem(pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Replaces the placeholder titles given to the adapter with live counts, for example "BAT
        // (3)". The indices follow the order in which setupViewPager adds the pages.
        tabLayout.getTabAt(0).setText("WK (" + countModel.getWicketKeeper() + ")");
        tabLayout.getTabAt(1).setText("BAT (" + countModel.getBatsman() + ")");
        tabLayout.getTabAt(2).setText("AR (" + countModel.getAllRounder() + ")");
        tabLayout.getTabAt(3).setText("BOWL (" + countModel.getBowler() + ")");

        teamContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If a team exists but does not have exactly 11 players, a toast is shown; if no
                // team is saved, the tap does nothing.
                if (SaveData.getTeam(CreateTeam.this, SaveData.getCurrentTeamKey(CreateTeam.this)) != null) {
                    if (SaveData.getTeam(CreateTeam.this, SaveData.getCurrentTeamKey(CreateTeam.this)).size() == 11) {
                        startActivity(new Intent(CreateTeam.this, SelectCaptain.class));
                    } else {
                        Toast.makeText(CreateTeam.this, "Select 11 players.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        teamPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CreateTeam.this, TeamPreview.class));
            }
        });

        // Listens for local broadcasts with action "team". This is paired with the unregister in
        // onDestroy so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
                new IntentFilter("team"));

    }

    /**
     * On each "team" broadcast, refreshes every count, the progress bar and the tab titles from
     * SaveData, mirroring the setup in onCreate. The field is initialised when the instance is
     * constructed, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (SaveData.getTeam(CreateTeam.this, SaveData.getCurrentTeamKey(CreateTeam.this)) != null) {

                List<PlayerModel> players = SaveData.getTeam(CreateTeam.this, SaveData.getCurrentTeamKey(CreateTeam.this));
                enabledDivisions = new ArrayList<>();
                if (players.size() > 0) {

                    for (int i = 0; i < players.size(); i++) {
                        enabledDivisions.add(i);
                    }

                } else {
                    enabledDivisions.clear();
                }

                mSegmentedProgressBar.setEnabledDivisions(enabledDivisions);

                CountModel countModel = SaveData.getTeamCount(CreateTeam.this);
                teamACount.setText("" + countModel.getTeamA());
                teamBCount.setText("" + countModel.getTeamB());
                totalCount.setText("" + enabledDivisions.size());
                totalCreditLeft.setText("" + countModel.getCredit());


                tabLayout.getTabAt(0).setText("WK (" + countModel.getWicketKeeper() + ")");
                tabLayout.getTabAt(1).setText("BAT (" + countModel.getBatsman() + ")");
                tabLayout.getTabAt(2).setText("AR (" + countModel.getAllRounder() + ")");
                tabLayout.getTabAt(3).setText("BOWL (" + countModel.getBowler() + ")");
            } else {

                // No saved team: all counters reset to zero and the credit shows 100, without
                // reading SaveData.getTeamCount.
                enabledDivisions = new ArrayList<>();
                mSegmentedProgressBar.setEnabledDivisions(enabledDivisions);

                teamACount.setText("0");
                teamBCount.setText("0");
                totalCount.setText("0");
                totalCreditLeft.setText("100");

                tabLayout.getTabAt(0).setText("WK (0)");
                tabLayout.getTabAt(1).setText("BAT (0)");
                tabLayout.getTabAt(2).setText("AR (0)");
                tabLayout.getTabAt(3).setText("BOWL (0)");

            }
        }
    };


    /**
     * Builds the four selection pages in tab order (keeper, batsman, all-rounder, bowler) and
     * links page changes to tab selection.
     */
    private void setupViewPager(ViewPager viewPager) {
        TeamPageAdapter adapter = new TeamPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new SelectKeeper(), "WK (0)");
        adapter.addFragment(new SelectBatsman(), "BAT (0)");
        adapter.addFragment(new SelectAllRounder(), "AR (0)");
        adapter.addFragment(new SelectBowler(), "BOWL (0)");
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        onTabSelectedListener(viewPager);
    }

    /**
     * Returns a listener that moves the given pager to the selected tab's index; unselect and
     * reselect do nothing.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener(final ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; after this, "team" broadcasts no longer touch this
        // activity's views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button and closes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
