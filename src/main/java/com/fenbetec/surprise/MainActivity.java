/*
 * Hosts two tabs, home and leader board, in one container behind the bottom navigation, and opens
 * the refer screen as a separate activity.
 */
package com.fenbetec.surprise;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenbetec.surprise.home.Home;
import com.fenbetec.surprise.leaderBoard.LeaderBoard;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen after sign-in: hosts the app's tab fragments behind a bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        // Returning false for the refer item leaves the previous tab marked as selected, because
        // that item starts an activity instead of showing a tab.
        navigation.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_refer) {
                startActivity(new Intent(this, ReferCode.class));
                return false;
            }
            // Any item other than refer and home shows the leader board. Each selection builds a
            // new fragment, so a tab's state is not kept when switching.
            showTab(item.getItemId() == R.id.navigation_home ? Home.newInstance() : new LeaderBoard());
            return true;
        });
        // After recreation the fragment manager restores the shown fragment itself, so adding Home
        // again would replace it.
        if (savedInstanceState == null) {
            showTab(Home.newInstance());
        }
    }

    private void showTab(Fragment fragment) {
        // replace removes whatever fragment is in main_container before adding the new one. No
        // back stack entry is added, so Back leaves the activity rather than returning to the
        // previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
