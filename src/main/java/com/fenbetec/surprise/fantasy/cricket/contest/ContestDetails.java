/*
 * Shows one cricket contest: its entry fee, prize pool, winner count and spot counts from the
 * contest-details API, a live score panel fed by a Firestore document, and two tabs for prizes and
 * teams. onCreate binds the views, builds the tabs, calls loadDetails and registers a snapshot
 * listener that onDestroy removes. onStart calls loadDetails again, so it runs twice when the
 * activity first opens. The checkTime answer decides between the live panel and the join or team
 * sections, and whether join or change-team may open SelectTeam. Match and contest ids are read
 * from SaveData.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.adapter.TeamPageAdapter;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.ContestModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContestDetails extends AppCompatActivity {

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.prize_pool)
    TextView prizePool;
    @BindView(R.id.total_winnner)
    TextView totalWinnner;
    @BindView(R.id.entry)
    TextView entry;
    @BindView(R.id.team_name)
    TextView teamName;
    @BindView(R.id.change_team)
    CardView changeTeam;
    @BindView(R.id.team_section)
    LinearLayout teamSection;
    @BindView(R.id.contest_progress)
    LinearProgressIndicator contestProgress;
    @BindView(R.id.spots_left)
    TextView spotsLeft;
    @BindView(R.id.total_spot)
    TextView totalSpot;
    @BindView(R.id.joined)
    CardView joined;
    @BindView(R.id.entry_section)
    LinearLayout entrySection;
    @BindView(R.id.info_section)
    LinearLayout infoSection;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    ProgressDialog progressDialog;
    /**
     * Kept so that onDestroy can detach the Firestore listener; without remove() it would keep
     * firing against views of a finished activity.
     */
    ListenerRegistration liveScoreListener;

    @BindView(R.id.team_a_logo)
    ImageView teamALogo;
    @BindView(R.id.team_a_name)
    TextView teamAName;
    @BindView(R.id.team_a_score)
    TextView teamAScore;
    @BindView(R.id.team_a_over)
    TextView teamAOver;
    @BindView(R.id.team_b_name)
    TextView teamBName;
    @BindView(R.id.team_b_logo)
    ImageView teamBLogo;
    @BindView(R.id.team_b_over)
    TextView teamBOver;
    @BindView(R.id.team_b_score)
    TextView teamBScore;
    @BindView(R.id.live_score_sec)
    RelativeLayout liveScoreSec;

    /**
     * Creates a FantasyApi service on every call, from the client that RetrofitClient returns for
     * the fantasy API base URL.
     */
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy.example/api-v2/").create(FantasyApi.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contest_details);

        // Must come after setContentView, because the bound views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Throws if the theme supplies no action bar; the lines after it rely on this check and
        // call getSupportActionBar without one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Builds the title from the two team codes in the stored match info, so codes "A" and "B"
        // give "A vs B".
        getSupportActionBar().setTitle(SaveData.getInfo(ContestDetails.this).getTeamACode()+" vs "+SaveData.getInfo(ContestDetails.this).getTeamBCode());

        // One dialog is shared by loadDetails and both click handlers. Each shows it before its
        // request and dismisses it when a response arrives or the request fails.
        progressDialog = Common.progress(ContestDetails.this);

        // setupWithViewPager builds its tabs from the page titles of the adapter, and
        // setupViewPager installs that adapter first.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // Keeps the tab indicator in step when the user swipes pages; the tab listener below
        // handles the other direction, moving the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        });

        loadDetails();

        // Joining re-checks the match start time on each click, because the earlier answer may be
        // stale. It clears the stored joined id and selected team before opening SelectTeam; the
        // change-team path differs by storing the contest's team id instead.
        joined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                // "0" means the match has already started
                getApi().checkTime(SaveData.getInfo(ContestDetails.this).getServerKey()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        progressDialog.dismiss();
                        // Retrofit gives a null body for unsuccessful HTTP responses, so this
                        // covers server errors as well as an empty reply.
                        if (response.body() == null) {
                            Toast.makeText(ContestDetails.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().equals("0")){
                            Toast.makeText(ContestDetails.this, "Match already started. You can't join this contest.", Toast.LENGTH_SHORT).show();

                        }else {

                            SaveData.setContestJoinedId(ContestDetails.this, "");
                            SaveData.setSelectTeam(ContestDetails.this, "");
                            startActivity(new Intent(ContestDetails.this,SelectTeam.class));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(ContestDetails.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

        // One document per match, keyed by the server key; the listener is called once with the
        // current data and again on each change.
        DocumentReference docRef = FirebaseFirestore.getInstance().collection("criketLiveScore").document(SaveData.getInfo(ContestDetails.this).getServerKey());
        liveScoreListener = docRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {

                // Firestore passes a null snapshot when the error is set; the error is otherwise
                // ignored.
                if (value == null) {
                    return;
                }

                // A document without "firstbat" hides the live panel. loadDetails makes it visible
                // again whenever checkTime returns "0".
                if (value.get("firstbat")!=null) {

                    String firstbat = value.get("firstbat").toString();
                    // Both branches below overwrite this text with a team code.
                    teamAName.setText(firstbat);

                    // the team batting first is always shown on the left
                    if (firstbat.equals("a")){


                            teamAName.setText(SaveData.getInfo(ContestDetails.this).getTeamACode());
                            teamBName.setText(SaveData.getInfo(ContestDetails.this).getTeamBCode());


                        // The logo value "default" stands for no image, so the bundled avatar is
                        // shown; fit() scales a loaded image to the view.
                        if (!SaveData.getInfo(ContestDetails.this).getTeamALogo().equals("default")) {
                            Picasso.get().load(SaveData.getInfo(ContestDetails.this).getTeamALogo()).fit().into(teamALogo);
                        } else Picasso.get().load(R.drawable.default_avater).into(teamALogo);

                        if (!SaveData.getInfo(ContestDetails.this).getTeamBLogo().equals("default")) {
                            Picasso.get().load(SaveData.getInfo(ContestDetails.this).getTeamBLogo()).fit().into(teamBLogo);
                        } else
                            Picasso.get().load(R.drawable.default_avater).into(teamBLogo);

                        // Score fields belong to side a or side b of the stored match, not to a
                        // screen position, and a side's run text is read only when its over field
                        // exists.
                        if (value.get("a_over") != null) {

                            teamAScore.setText(value.get("a_runwk").toString());
                            teamAOver.setText("( " + value.get("a_over").toString() + " )");
                        } else {
                            teamAScore.setText("0");
                            teamAOver.setText("( 0.0 )");
                        }
                        if (value.get("b_over") != null) {
                            teamBScore.setText(value.get("b_runwk").toString());
                            teamBOver.setText("( " + value.get("b_over").toString() + " )");
                        } else {
                            teamBScore.setText("0");
                            teamBOver.setText("( 0.0 )");
                        }



                    }else {

                        // Any "firstbat" other than "a" puts team B on the left, so team A's logo
                        // goes into teamBLogo and the b_* fields fill the left views.
                        teamAName.setText(SaveData.getInfo(ContestDetails.this).getTeamBCode());
                        teamBName.setText(SaveData.getInfo(ContestDetails.this).getTeamACode());


                        if (!SaveData.getInfo(ContestDetails.this).getTeamALogo().equals("default")) {
                            Picasso.get().load(SaveData.getInfo(ContestDetails.this).getTeamALogo()).fit().into(teamBLogo);
                        } else Picasso.get().load(R.drawable.default_avater).into(teamBLogo);

                        if (!SaveData.getInfo(ContestDetails.this).getTeamBLogo().equals("default")) {
                            Picasso.get().load(SaveData.getInfo(ContestDetails.this).getTeamBLogo()).fit().into(teamALogo);
                        } else
                            Picasso.get().load(R.drawable.default_avater).into(teamALogo);

                        // Example: with firstbat "b", b_runwk "120/3" and b_over "15.2", the left
                        // side shows "120/3" and "( 15.2 )".
                        if (value.get("b_over") != null) {

                            teamAScore.setText(value.get("b_runwk").toString());
                            teamAOver.setText("( " + value.get("b_over").toString() + " )");
                        } else {
                            teamAScore.setText("0");
                            teamAOver.setText("0.0");
                        }
                        if (value.get("a_over") != null) {
                            teamBScore.setText(value.get("a_runwk").toString());
                            teamBOver.setText("( " + value.get("a_over").toString() + " )");
                        } else {
                            teamBScore.setText("0");
                            teamBOver.setText("( 0.0 )");
                        }

                    }

                }else liveScoreSec.setVisibility(View.GONE);


            }
        });


    }

    /**
     * Runs each time the activity becomes visible, including on return from SelectTeam, so join
     * status and team name are fetched fresh.
     */
    @Override
    protected void onStart() {
        super.onStart();

        loadDetails();


    }

    /**
     * Fetches the contest for the stored contest id and the current user, fills the counts, then
     * lets a nested checkTime call choose which sections show. It also replaces the change-team
     * click handler on each load.
     */
    private void loadDetails() {
        progressDialog.show();
        // getUid returns null when no user is signed in, and that null is passed to the request as
        // is.
        getApi().contestDetails(SaveData.getContestId(ContestDetails.this), FirebaseAuth.getInstance().getUid()).enqueue(new Callback<ContestModel>() {
            @Override
            public void onResponse(Call<ContestModel> call, Response<ContestModel> response) {
                progressDialog.dismiss();
                if (response.body() == null) {
                    Toast.makeText(ContestDetails.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }



                // The shared dialog is already dismissed here, so this second request runs without
                // a spinner. Its answer only switches section visibility.
                getApi().checkTime(SaveData.getInfo(ContestDetails.this).getServerKey()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call1, Response<String> response1) {

                        if (response1.body() == null) {
                            Toast.makeText(ContestDetails.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response1.body().equals("0")){
                            liveScoreSec.setVisibility(View.VISIBLE);

                            teamSection.setVisibility(View.GONE);
                            entrySection.setVisibility(View.GONE);

                        }else {
                            liveScoreSec.setVisibility(View.GONE);



                            // Reads the contest response captured from the outer callback:
                            // "joined" shows the user's team section, and any other status shows
                            // the entry section.
                            if (response.body().getJoinStatus().equals("joined")){
                                teamSection.setVisibility(View.VISIBLE);
                                entrySection.setVisibility(View.GONE);
                            }else {
                                teamSection.setVisibility(View.GONE);
                                entrySection.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Toast.makeText(ContestDetails.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

                // These setters run right after checkTime is enqueued, so the text fills in before
                // the visibility of the sections is decided.
                entry.setText(response.body().getEntry());
                prizePool.setText("BDT " + response.body().getTotalPrize());
                totalWinnner.setText(response.body().getTotalWinner());
                totalSpot.setText(response.body().getTotalSpots() + " spots");
                // Example: totalSpots "100" and totalJoin "37" give "63 spots left" and a bar at
                // 37 of 100. parseInt throws NumberFormatException on non-numeric text, which ends
                // this callback.
                spotsLeft.setText(Integer.parseInt(response.body().getTotalSpots()) - Integer.parseInt(response.body().getTotalJoin()) + " spots left");
                contestProgress.setMax(Integer.parseInt(response.body().getTotalSpots()));
                contestProgress.setProgress(Integer.parseInt(response.body().getTotalJoin()));
                teamName.setText(response.body().getTeamName());

                // setOnClickListener replaces the previous handler, so the click always uses the
                // response from the latest load.
                changeTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog.show();
                        getApi().checkTime(SaveData.getInfo(ContestDetails.this).getServerKey()).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call1, Response<String> response1) {
                                progressDialog.dismiss();
                                if (response1.body() == null) {
                                    Toast.makeText(ContestDetails.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (response1.body().equals("0")){
                                    Toast.makeText(ContestDetails.this, "Match already started. You can't change your team.", Toast.LENGTH_SHORT).show();

                                }else {
                                    SaveData.setSelectTeam(ContestDetails.this, "");
                                    // Stores the team id of the user's existing entry, so
                                    // SelectTeam receives it for this contest.
                                    SaveData.setContestJoinedId(ContestDetails.this, response.body().getContestTeamId());
                                    startActivity(new Intent(ContestDetails.this, SelectTeam.class));
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                progressDialog.dismiss();
                                Toast.makeText(ContestDetails.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        });



                    }
                });

            }

            @Override
            public void onFailure(Call<ContestModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ContestDetails.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }




    /**
     * Tab positions follow the order of addFragment: position 0 is the prize pool and position 1
     * is the teams list.
     */
    private void setupViewPager(ViewPager viewPager) {
        TeamPageAdapter adapter = new TeamPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new CriContestPrize(), "Prize pool");
        adapter.addFragment(new LeaderBoardCriContest(), "Teams");

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // liveScoreListener is assigned in onCreate, so it is set by the time this runs.
        liveScoreListener.remove();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Sends the toolbar Up arrow through the same path as the system back button.
        onBackPressed();
        return true;
    }

}
