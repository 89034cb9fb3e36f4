/*
 * Hosts a lone SelectAllRounder fragment in R.id.frame of activity_test, so that fragment can be
 * shown by itself.
 */
package com.fenbetec.surprise.fantasy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.cricket.createTeam.SelectAllRounder;

public class Test extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SelectAllRounder fragment = SelectAllRounder.newInstance();
        // replace removes whatever fragment the frame already holds, so a restored fragment is
        // swapped for this new instance when onCreate runs again.
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }
}
