/*
 * Sets up the rules screen. After the layout is inflated, ButterKnife binds the toolbar and app
 * bar, the toolbar becomes the action bar, and its up arrow acts like the back button.
 */
package com.fenbetec.surprise.tournament;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

/**
 * Shows the tournament rules text under a toolbar with an up arrow.
 */
public class TournamentRules extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_rules);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.tournament_rules_title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true marks the up press as handled.
        return true;
    }
}
