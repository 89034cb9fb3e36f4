/*
 * Lets the user name the team stored under the current team key, choose captain and vice-captain,
 * and submit it to the fantasy API. onCreate binds the views, lists the team's players through
 * SelectCaptainAdapter, and prefills the name when an existing team is being edited. Captain
 * choices are read from SaveData's temporary captain record when save is pressed, not from the
 * adapter. A successful save resets draft data for a new team and closes both this screen and the
 * CreateTeam screen.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.adapter.SelectCaptainAdapter;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.fenbetec.surprise.fantasy.model.TempCaptainModel;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCaptain extends AppCompatActivity {

    @BindView(R.id.captain_list)
    RecyclerView captainList;
    @BindView(R.id.team_name)
    EditText teamName;
    @BindView(R.id.save_team)
    CardView saveTeam;
    /**
     * Used by the click handler and both network callbacks. Every path that shows it also
     * dismisses it.
     */
    ProgressDialog progressDialog;

    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy.example/api-v2/").create(FantasyApi.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_captain);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        // setSupportActionBar has to run first so the toolbar backs the action bar. requireNonNull
        // turns a missing action bar into an immediate exception.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Select Captain");
        progressDialog = Common.progress(this);
        captainList.setLayoutManager(new LinearLayoutManager(this));
        captainList.setNestedScrollingEnabled(false);
        SelectCaptainAdapter adapter = new SelectCaptainAdapter(SaveData.getTeam(this,
                SaveData.getCurrentTeamKey(this)), this, "all_rounder");
        captainList.setAdapter(adapter);
        // When editing an existing team, its stored name is prefilled. A new team starts with an
        // empty name.
        if (!SaveData.getNewTeam(this)) {
            teamName.setText(SaveData.getTempTeamName(this));
        }
        saveTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                // An empty action marks an update of an existing team; only a new team sends
                // "create". The current team key is sent in both cases.
                String action = "";
                if (SaveData.getNewTeam(SelectCaptain.this)) {
                    action = "create";
                }
                // The checks run in order: name, then captain, then vice-captain. The first one
                // that fails dismisses the dialog, shows a message and sends nothing. A key of
                // "no" means nothing has been chosen yet; it is the same value written back after
                // a new team is saved.
                if (!teamName.getText().toString().equals("")) {
                    if (!SaveData.getTempCaptain(SelectCaptain.this).getCaptainKey().equals("no")) {
                        if (!SaveData.getTempCaptain(SelectCaptain.this).getViceCaptainKey().equals("no")) {

                            List<PlayerModel> players = SaveData.getTeam(SelectCaptain.this, SaveData.getCurrentTeamKey(SelectCaptain.this));

                            // createTeam takes its arguments by position: user id, captain key,
                            // vice-captain key, team name, the server key from SaveData.getInfo,
                            // team key, action, and the player list.
                            Call<String> call = getApi().createTeam(
                                    FirebaseAuth.getInstance().getUid(),
                                    SaveData.getTempCaptain(SelectCaptain.this).getCaptainKey(),
                                    SaveData.getTempCaptain(SelectCaptain.this).getViceCaptainKey(),
                                    teamName.getText().toString(),
                                    SaveData.getInfo(SelectCaptain.this).getServerKey(),
                                    SaveData.getCurrentTeamKey(SelectCaptain.this),
                                    action,
                                    players);
                            call.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    progressDialog.dismiss();
                                    // Retrofit leaves the body null for a non-success response, so
                                    // this check runs first. Without it, the equals call below
                                    // would throw a NullPointerException.
                                    if (response.body() == null) {
                                        Toast.makeText(SelectCaptain.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Only the exact body "error" counts as a server-side failure.
                                    // Any other body is treated as success.
                                    if (response.body().equals("error")) {
                                        Toast.makeText(SelectCaptain.this, "Something wrong. Please try again." + response.body(), Toast.LENGTH_SHORT).show();
                                    } else {

                                        // Only a new team resets its drafts. Captain choices go
                                        // back to "no" and data under the current key is removed,
                                        // so the next team starts empty. An edited team keeps its
                                        // saved data.
                                        if (SaveData.getNewTeam(SelectCaptain.this)) {
                                            TempCaptainModel captainModel = new TempCaptainModel("no", "no");
                                            SaveData.saveTempCaptain(SelectCaptain.this, captainModel);
                                            SaveData.removeAll(SelectCaptain.this, SaveData.getCurrentTeamKey(SelectCaptain.this));
                                        }

                                        // Finishing CreateTeam through its static reference keeps
                                        // back navigation from returning to the team builder after
                                        // a save.
                                        if (CreateTeam.createTeamActivity != null) {
                                            CreateTeam.createTeamActivity.finish();
                                        }

                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    // A network failure only hides the dialog. The user stays here
                                    // and can press save again.
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(SelectCaptain.this, "Please select Vice-Captain.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(SelectCaptain.this, "Please select Captain.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(SelectCaptain.this, "Please select Team name.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
