/*
 * Lists the user's teams for the stored fixture and lets them start a new one. onCreate binds the
 * views and shows the progress dialog. onStart calls load, which fetches the teams, dismisses the
 * dialog and fills the list through MyTeamAdapter in "list" mode. load also sets the create
 * button's listener, which asks checkTime whether the match has started and, if not, puts SaveData
 * in new-team mode before opening CreateTeam. The progress dialog is the state shared by both
 * requests.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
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
import com.fenbetec.surprise.fantasy.adapter.MyTeamAdapter;
import com.fenbetec.surprise.fantasy.cricket.CreateTeam;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.MyTeamModel;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeam extends AppCompatActivity {

    /**
     * A new FantasyApi is built on each call, both for the team list and for every time check.
     */
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy.example/api-v2/").create(FantasyApi.class);
    }

    @BindView(R.id.my_team_list)
    RecyclerView myTeamList;
    @BindView(R.id.create_team_text)
    TextView createTeamText;
    @BindView(R.id.create_team)
    CardView createTeam;
    /**
     * Shown in onCreate and on each create click, and dismissed in every callback of both
     * requests.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);

        // The dialog is shown at the end of onCreate and dismissed in load's callbacks.
        progressDialog = Common.progress(this);

        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Teams");

        progressDialog.show();

    }

    @Override
    protected void onStart() {
        super.onStart();

        load();
    }

    private void load() {
        // Asks for the teams of the signed-in Firebase user under the stored fixture key.
        getApi().myTeamList(SaveData.getInfo(this).getServerKey(), FirebaseAuth.getInstance().getUid()).enqueue(new Callback<List<MyTeamModel>>() {
            @Override
            public void onResponse(Call<List<MyTeamModel>> call, Response<List<MyTeamModel>> response) {

                // Dismissed before the body check, so the dialog also goes away on the error path.
                progressDialog.dismiss();
                if (response.body() == null) {
                    Toast.makeText(MyTeam.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }

                myTeamList.setLayoutManager(new LinearLayoutManager(MyTeam.this));
                // Each load replaces the list with a new adapter. "list" is the mode string here,
                // where SelectTeam passes "select".
                MyTeamAdapter adapter = new MyTeamAdapter(response.body(), MyTeam.this, "list");
                myTeamList.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<MyTeamModel>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(MyTeam.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

        // Set inside load, so each onStart sets the listener again. A view keeps only the latest
        // listener, so a click still runs once.
        createTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                progressDialog.show();
                getApi().checkTime(SaveData.getInfo(MyTeam.this).getServerKey())
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                progressDialog.dismiss();
                                if (response.body() == null) {
                                    Toast.makeText(MyTeam.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // A body of "0" stops the flow with a toast. Any other non-null
                                // body, for example "1", goes on to CreateTeam.
                                if (response.body().equals("0")) {
                                    Toast.makeText(MyTeam.this, "Match already started. You can't create new team.", Toast.LENGTH_SHORT).show();
                                } else {
                                    // New-team mode, and the fixture key as the current team key,
                                    // are stored before CreateTeam starts.
                                    SaveData.setNewTeam(MyTeam.this, true);
                                    SaveData.setCurrentTeamKey(MyTeam.this, SaveData.getInfo(MyTeam.this).getServerKey());
                                    startActivity(new Intent(MyTeam.this, CreateTeam.class));
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                progressDialog.dismiss();
                                Toast.makeText(MyTeam.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as Back and finishes this screen.
        onBackPressed();
        return true;
    }
}
