/*
 * Hosts a game's contest screen: a toolbar with an up arrow, the game's image and name, a rules
 * link, and a bottom navigation bar that switches the fragment shown in the frame. onCreate binds
 * the views, sets up the toolbar and listeners, opens the home section on a first start, and loads
 * the game info from Common. Each navigation choice replaces the frame's fragment without adding
 * it to the back stack. As a result, back and up both close the activity rather than stepping
 * through earlier sections.
 */
package com.fenbetec.surprise.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.tournament.tool.TournamentApi;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class GameContestHome extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.game_image)
    ImageView gameImage;
    @BindView(R.id.game_name)
    TextView gameName;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.rule)
    TextView rule;

    private static TournamentApi getApi() {
        return RetrofitClient.getClient("https://tournament.example/api-v2/").create(TournamentApi.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_contest_home);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);

        setSupportActionBar(findViewById(R.id.toolbar));
        // requireNonNull fails right away if the theme supplied no action bar, rather than failing
        // later on a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title text is cleared because the game name is shown in its own view below.
        getSupportActionBar().setTitle(null);

        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GameContestHome.this, TournamentRules.class));
            }
        });

        // The listener field is set when the instance is created, before onCreate runs, so it is
        // not null here.
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        // The home section is shown first. Navigation selections replace it later; after a
        // recreation the restored section stays, matching the restored navigation selection.
        if (savedInstanceState == null) {
            openFragment(TournamentHome.newInstance());
        }

        // The image is cropped to fill the view's bounds, so fit() needs the view to have a
        // measured size before it loads.
        Picasso.get().load(Common.getInfo(GameContestHome.this).getImage()).centerCrop().fit().into(gameImage);
        gameName.setText(Common.getInfo(GameContestHome.this).getName());

    }
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Returning true marks the tapped item as selected. "account" is also marked
                    // selected but leaves the current fragment in place, and an id that is not
                    // listed returns false so the selection does not change.
                    switch (item.getItemId()) {
                        case R.id.home:
                            openFragment(TournamentHome.newInstance());
                            return true;

                        case R.id.my_contest:
                            openFragment(TournamentJoined.newInstance());
                            return true;

                        case R.id.history:
                            openFragment(TournamentHistory.newInstance());
                            return true;
                        case R.id.account:
                            return true;
                    }
                    return false;
                }
            };


    /**
     * replace removes whatever fragment is in the frame. The transaction is committed without
     * being added to the back stack.
     */
    public void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act the same as the back key, and returns true to report
        // the event as handled.
        onBackPressed();
        return true;
    }

}
