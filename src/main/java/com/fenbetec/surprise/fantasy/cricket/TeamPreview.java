/*
 * Shows the current team in four role sections (keeper, batsmen, all-rounders and bowlers). Each
 * section is a RecyclerView fed by PreviewPlayerAdapter with the players SaveData returns for that
 * role key. Keepers and all-rounders sit in a grid with one column per saved player of that role,
 * so they line up in a single row. Batsmen and bowlers use a centred flexbox that wraps onto at
 * most two lines.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.adapter.PreviewPlayerAdapter;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

public class TeamPreview extends AppCompatActivity {

    @BindView(R.id.keeper)
    RecyclerView keeper;
    @BindView(R.id.batsmen)
    RecyclerView batsmen;
    @BindView(R.id.all_rounder)
    RecyclerView allRounder;
    @BindView(R.id.bowler)
    RecyclerView bowler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_preview);
        ButterKnife.bind(this);
        // One grid column per keeper, at least one
        int span = 1;
        // GridLayoutManager rejects a span below 1, so a count of zero falls back to one column.
        // With 2 keepers the span is 2, and both appear side by side.
        if (SaveData.getTeamCount(this).getWicketKeeper() != 0) {
            span = SaveData.getTeamCount(this).getWicketKeeper();
        }
        keeper.setLayoutManager(new GridLayoutManager(this, span));
        keeper.setNestedScrollingEnabled(false);
        PreviewPlayerAdapter adapter = new PreviewPlayerAdapter(SaveData.getPreviewTeam(this, "keeper"), this);
        keeper.setAdapter(adapter);
        FlexboxLayoutManager flex = new FlexboxLayoutManager(this);
        flex.setFlexDirection(FlexDirection.ROW);
        flex.setJustifyContent(JustifyContent.CENTER);
        flex.setAlignItems(AlignItems.CENTER);
        // Batsmen wrap across at most two centred lines. Nested scrolling is off so this list does
        // not scroll on its own inside its parent.
        flex.setMaxLine(2);
        batsmen.setLayoutManager(flex);
        batsmen.setNestedScrollingEnabled(false);
        PreviewPlayerAdapter batAdapter = new PreviewPlayerAdapter(SaveData.getPreviewTeam(this, "batsman"), this);
        batsmen.setAdapter(batAdapter);
        // Bowlers get the same flex settings through a separate manager, because a layout manager
        // can be attached to only one RecyclerView.
        FlexboxLayoutManager flexBowl = new FlexboxLayoutManager(this);
        flexBowl.setFlexDirection(FlexDirection.ROW);
        flexBowl.setJustifyContent(JustifyContent.CENTER);
        flexBowl.setAlignItems(AlignItems.CENTER);
        flexBowl.setMaxLine(2);
        bowler.setLayoutManager(flexBowl);
        bowler.setNestedScrollingEnabled(false);
        PreviewPlayerAdapter bowlAdapter = new PreviewPlayerAdapter(SaveData.getPreviewTeam(this, "bowler"), this);
        bowler.setAdapter(bowlAdapter);
        // One grid column per all-rounder, at least one
        span = 1;
        if (SaveData.getTeamCount(this).getAllRounder() != 0) {
            span = SaveData.getTeamCount(this).getAllRounder();
        }
        allRounder.setLayoutManager(new GridLayoutManager(this, span));
        allRounder.setNestedScrollingEnabled(false);
        PreviewPlayerAdapter allRounderAdapter = new PreviewPlayerAdapter(SaveData.getPreviewTeam(this, "all_rounder"), this);
        allRounder.setAdapter(allRounderAdapter);
    }

}
