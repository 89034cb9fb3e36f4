/*
 * Shows the signed-in user's completed fixtures. onCreate binds the views, makes the toolbar an
 * up-enabled action bar, and then makes one asynchronous request for fixtures in the "complete"
 * state, keyed by the Firebase user id. When the callback runs, a non-null body goes to a
 * FixtureAdapter in a vertical list. A null body or a network failure only shows a toast and
 * leaves the list blank. Tapping the up arrow behaves like pressing back.
 */
package com.fenbetec.surprise.fantasy.cricket.contest.history;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.adapter.FixtureAdapter;
import com.fenbetec.surprise.fantasy.model.FixtureModel;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryHome extends AppCompatActivity {

    ProgressDialog progressDialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.game_list)
    RecyclerView gameList;

    /**
     * Creates a FantasyApi proxy from the shared client factory; onCreate calls it once.
     */
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy.example/api-v2/").create(FantasyApi.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_home);
        // Must follow setContentView so that the toolbar and game_list ids already exist in the
        // window.
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        // requireNonNull fails here at once if there is no action bar, which lets the next line
        // call it directly.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressDialog = Common.progress(HistoryHome.this);
        FantasyApi api = getApi();
        // The same "complete" string is passed to the adapter below, so the query and the row
        // rendering use the same mode.
        Call<List<FixtureModel>> fixtureList = api.fixtureList("complete", FirebaseAuth.getInstance().getCurrentUser().getUid());
        fixtureList.enqueue(new Callback<List<FixtureModel>>() {
            @Override
            public void onResponse(Call<List<FixtureModel>> call, Response<List<FixtureModel>> response) {
                // Retrofit returns a null body for non-2xx responses, so server errors also end up
                // here: no adapter is set and the list stays empty.
                if (response.body() == null) {
                    Toast.makeText(HistoryHome.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The layout manager is set only on success, so until then the RecyclerView has
                // none and draws no rows.
                gameList.setLayoutManager(new LinearLayoutManager(HistoryHome.this));
                FixtureAdapter fixtureAdapter = new FixtureAdapter(response.body(), HistoryHome.this, "complete");
                gameList.setAdapter(fixtureAdapter);
            }

            @Override
            public void onFailure(Call<List<FixtureModel>> call, Throwable t) {
                Toast.makeText(HistoryHome.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Sends the toolbar's up arrow through the back path, which finishes the activity by default,
     * and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
