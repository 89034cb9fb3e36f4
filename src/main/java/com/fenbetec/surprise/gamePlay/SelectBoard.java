/*
 * Activity that only shows the activity_select_board layout when created; it binds no views and
 * keeps no state.
 */
package com.fenbetec.surprise.gamePlay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbetec.surprise.R;

public class SelectBoard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_board);
    }
}
