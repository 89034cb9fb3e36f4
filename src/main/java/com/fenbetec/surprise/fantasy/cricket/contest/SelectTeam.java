/*
 * Lets the user pick one of their teams for the stored contest and join with it, or switch the
 * team of an entry already joined. onStart calls load, which fetches the user's teams, shows them
 * through MyTeamAdapter in "select" mode, and switches between the list and the create-team
 * section depending on whether any teams exist. The join button chains requests: checkTime runs
 * first. Then, if the match has not started and a team is selected in SaveData, either joinContest
 * or updateContestTeam runs, chosen by whether SaveData holds a joined id. The progress dialog
 * spans the whole chain, and each callback that ends it dismisses it.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.adapter.MyTeamAdapter;
import com.fenbetec.surprise.fantasy.cricket.CreateTeam;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.MyTeamModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectTeam extends AppCompatActivity {

    /**
     * Builds a fresh FantasyApi on each call; load and every step of the join chain use it.
     */
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy.example/api-v2/").create(FantasyApi.class);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Holds the team list; load hides it when the user has no teams.
     */
    @BindView(R.id.team_load_sec)
    NestedScrollView teamLoadSec;
    @BindView(R.id.my_team_list)
    RecyclerView myTeamList;
    @BindView(R.id.create_team_text)
    TextView createTeamText;
    @BindView(R.id.create_new_team)
    CardView createNewTeam;
    /**
     * load disables and dims it when there are no teams.
     */
    @BindView(R.id.join_contest)
    CardView joinContest;
    /**
     * Shown instead of the list only when the list comes back empty.
     */
    @BindView(R.id.create_new_section)
    LinearLayout createNewSection;
    /**
     * Link to make one more team, shown only when at least one team exists.
     */
    @BindView(R.id.another_team)
    TextView anotherTeam;
    /**
     * Shown only on a join click; load runs without it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_team);
        ButterKnife.bind(this);

        progressDialog = Common.progress(this);

        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Select Team");

        // Set once in onCreate, so it stays in place across onStart reloads.
        joinContest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog stays up across checkTime and the following join or update call. Only
                // the branch that ends the chain dismisses it.
                progressDialog.show();
                getApi().checkTime(SaveData.getInfo(SelectTeam.this).getServerKey())
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // A null body, as for an unsuccessful HTTP status, dismisses the
                                // dialog and ends the chain.
                                if (response.body() == null) {
                                    progressDialog.dismiss();
                                    Toast.makeText(SelectTeam.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // A body of "0" is treated as the match having started and ends
                                // the chain. Any other body continues.
                                if (response.body().equals("0")) {
                                    progressDialog.dismiss();
                                    Toast.makeText(SelectTeam.this, "Match already started.", Toast.LENGTH_SHORT).show();
                                } else {
                                    // An empty selected team stops the chain with a prompt. The
                                    // selection is read from SaveData, not from the adapter.
                                    if (SaveData.getSelectTeam(SelectTeam.this).equals("")) {
                                        progressDialog.dismiss();
                                        Toast.makeText(SelectTeam.this, "Please select team.", Toast.LENGTH_SHORT).show();
                                    } else {

                                        // With no stored joined id, a new entry is requested with
                                        // the uid, contest id, selected team and fixture key. With
                                        // a joined id, only that entry's team is changed.
                                        if (SaveData.getContestJoinedId(SelectTeam.this).equals("")) {
                                            getApi().joinContest(FirebaseAuth.getInstance().getUid(), SaveData.getContestId(SelectTeam.this), SaveData.getSelectTeam(SelectTeam.this), SaveData.getInfo(SelectTeam.this).getServerKey()).enqueue(new Callback<String>() {
                                                @Override
                                                public void onResponse(Call<String> call, Response<String> response) {
                                                    progressDialog.dismiss();
                                                    // A null body here shows the generic toast and keeps
                                                    // the screen open, so the user can tap join again.
                                                    if (response.body() == null) {
                                                        Toast.makeText(SelectTeam.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }

                                                    // Only the exact body "done" counts as joined. It
                                                    // closes this screen and returns to the one that
                                                    // opened it.
                                                    if (response.body().equals("done")) {
                                                        Toast.makeText(SelectTeam.this, "Join contest successfully.", Toast.LENGTH_SHORT).show();
                                                        finish();
                                                    } else {
                                                        // Any other body is shown as text first, followed by
                                                        // the generic message, as two queued toasts.
                                                        Toast.makeText(SelectTeam.this, response.body(), Toast.LENGTH_SHORT).show();
                                                        Toast.makeText(SelectTeam.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<String> call, Throwable t) {
                                                    progressDialog.dismiss();
                                                    Toast.makeText(SelectTeam.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } else {

                                            // updateContestTeam takes the joined id instead of the
                                            // contest id, and no fixture key.
                                            getApi().updateContestTeam(FirebaseAuth.getInstance().getUid(), SaveData.getContestJoinedId(SelectTeam.this), SaveData.getSelectTeam(SelectTeam.this)).enqueue(new Callback<String>() {
                                                @Override
                                                public void onResponse(Call<String> call, Response<String> response) {
                                                    progressDialog.dismiss();

                                                    // Calling equals on the literal sends a null body to
                                                    // the failure toast without a separate null check.
                                                    if ("done".equals(response.body())) {
                                                        Toast.makeText(SelectTeam.this, "Change team successfully.", Toast.LENGTH_SHORT).show();
                                                        finish();
                                                    } else {
                                                        Toast.makeText(SelectTeam.this, "Something wrong. Please try again. 1", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<String> call, Throwable t) {
                                                    progressDialog.dismiss();
                                                    Toast.makeText(SelectTeam.this, "Something wrong. Please try again. 1", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                progressDialog.dismiss();
                                Toast.makeText(SelectTeam.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        // Both create buttons put SaveData in new-team mode on the fixture's team key before
        // opening CreateTeam, as MyTeam does. This one sits in the section shown when the user has
        // no teams.
        createNewTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveData.setNewTeam(SelectTeam.this, true);
                SaveData.setCurrentTeamKey(SelectTeam.this, SaveData.getInfo(SelectTeam.this).getServerKey());
                startActivity(new Intent(SelectTeam.this, CreateTeam.class));
            }
        });

        anotherTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveData.setNewTeam(SelectTeam.this, true);
                SaveData.setCurrentTeamKey(SelectTeam.this, SaveData.getInfo(SelectTeam.this).getServerKey());
                startActivity(new Intent(SelectTeam.this, CreateTeam.class));
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on first show and again each time the screen returns, for example from CreateTeam.
        // This refreshes the list and the section visibility.
        load();
    }

    private void load() {
        // Same team request as MyTeam: the stored fixture key and the signed-in Firebase uid.
        getApi().myTeamList(SaveData.getInfo(this).getServerKey(), FirebaseAuth.getInstance().getUid()).enqueue(new Callback<List<MyTeamModel>>() {
            @Override
            public void onResponse(Call<List<MyTeamModel>> call, Response<List<MyTeamModel>> response) {
                // On a null body, the visibility from the previous load is left as it is; on the
                // first load, that is the layout's visibility.
                if (response.body() == null) {
                    Toast.makeText(SelectTeam.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // With no teams, the create section replaces the list and join is disabled at half
                // opacity. With teams, join is enabled again.
                if (response.body().size() == 0) {
                    createNewSection.setVisibility(View.VISIBLE);
                    teamLoadSec.setVisibility(View.GONE);
                    joinContest.setAlpha(0.5f);
                    joinContest.setEnabled(false);
                    anotherTeam.setVisibility(View.GONE);
                } else {
                    createNewSection.setVisibility(View.GONE);
                    teamLoadSec.setVisibility(View.VISIBLE);
                    anotherTeam.setVisibility(View.VISIBLE);
                    joinContest.setAlpha(1);
                    joinContest.setEnabled(true);
                }

                // The adapter is set even for an empty list, so any list from an earlier load is
                // replaced.
                myTeamList.setLayoutManager(new LinearLayoutManager(SelectTeam.this));
                MyTeamAdapter adapter = new MyTeamAdapter(response.body(), SelectTeam.this, "select");
                myTeamList.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<MyTeamModel>> call, Throwable t) {
                // Failure shows only a toast, since no dialog is open during load.
                Toast.makeText(SelectTeam.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as Back. Returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
