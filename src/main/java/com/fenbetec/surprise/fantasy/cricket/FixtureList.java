/*
 * Shows two fixture lists for fantasy cricket: the signed-in user's fixtures as swipeable pages
 * with a tab indicator, and the full fixture list in a scrolling list below. onCreate binds the
 * views, sets up the toolbar and asks the fantasy API once for the user's fixtures, then fills the
 * pager when the reply arrives. onStart asks for the full list each time the screen becomes
 * visible and puts a new adapter on the list. Two tappable views open the match history and score
 * screens, and onDestroy detaches both adapters.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.adapter.FixtureAdapter;
import com.fenbetec.surprise.fantasy.adapter.MyFixtureAdapter;
import com.fenbetec.surprise.fantasy.cricket.contest.history.HistoryHome;
import com.fenbetec.surprise.fantasy.model.FixtureModel;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FixtureList extends AppCompatActivity {

    @BindView(R.id.game_list)
    RecyclerView gameList;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    TabLayout indicator;
    @BindView(R.id.my_fix)
    LinearLayout myFix;
    @BindView(R.id.point)
    ImageView point;
    @BindView(R.id.match_history)
    TextView matchHistory;
    /**
     * Set only inside the onCreate callback, so it stays null until the user's fixtures arrive.
     */
    MyFixtureAdapter adapter;

    /**
     * Builds a fresh service proxy on each call; onCreate and onStart both go through it.
     */
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy-api.example/api16247-v2/").create(FantasyApi.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixture_list);
        ButterKnife.bind(this);
        // Linked before the pager has an adapter, so the tabs follow the pages once the
        // asynchronous reply installs one.
        indicator.setupWithViewPager(viewPager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Throws NullPointerException if the layout's toolbar gave no action bar; the next two
        // lines rely on this check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Fantasy Cricket");
        // The same Firebase uid is sent as both arguments; getUid returns null when nobody is
        // signed in.
        getApi().fixtureList(FirebaseAuth.getInstance().getUid(), FirebaseAuth.getInstance().getUid()).enqueue(new Callback<List<FixtureModel>>() {
            @Override
            public void onResponse(Call<List<FixtureModel>> call, Response<List<FixtureModel>> response) {
                // Retrofit gives a null body for non-success replies, so this toast covers server
                // errors as well as empty payloads.
                if (response.body() == null) {
                    Toast.makeText(FixtureList.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                 adapter = new MyFixtureAdapter(response.body(), FixtureList.this);
                // An empty list hides the "my fixtures" section, but the pager still receives an
                // adapter with zero pages.
                if (response.body().size() == 0) {
                    myFix.setVisibility(View.GONE);
                } else {
                    myFix.setVisibility(View.VISIBLE);

                }

                // 20 pixels of gap between neighbouring pages.
                viewPager.setPageMargin(20);
                viewPager.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<FixtureModel>> call, Throwable t) {

            }
        });


        matchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FixtureList.this, HistoryHome.class));
            }
        });

        point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FixtureList.this, CriketFantacyScore.class));
            }
        });

    }


    /**
     * Recycling the rows and destroying the pages stops their countdowns.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameList.setAdapter(null);
        viewPager.setAdapter(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen fetches the list again and replaces
        // the adapter.
        getApi().fixtureList("all", "admin").enqueue(new Callback<List<FixtureModel>>() {
            @Override
            public void onResponse(Call<List<FixtureModel>> call, Response<List<FixtureModel>> response) {
                gameList.setLayoutManager(new LinearLayoutManager(FixtureList.this));
                // This local adapter hides the field of the same name, so the pager's adapter
                // field is left untouched.
                FixtureAdapter adapter = new FixtureAdapter(response.body(), FixtureList.this, "all");
                gameList.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<FixtureModel>> call, Throwable t) {
            }
        });


    }
}
