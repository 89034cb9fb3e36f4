/*
 * Assigns and clears the fragment's view fields. LeaderBoardCriContest.onCreateView calls
 * ButterKnife.bind with the inflated view, which constructs this class with that view as the root.
 * Each field is looked up by id under that root, and unbind sets the same fields back to null.
 * Unlike the activity's binding there is only the two-argument constructor, because a fragment has
 * no window of its own to search.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderBoardCriContest_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value marks the bindings as cleared.
     */
    private LeaderBoardCriContest target;

    /**
     * source is the view inflated in onCreateView, so only the fragment's own layout is searched.
     */
    public LeaderBoardCriContest_ViewBinding(LeaderBoardCriContest target, View source) {
        this.target = target;

        // Throws IllegalStateException if an id is missing or has another type, so a layout
        // without one of these views fails at binding.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.ownScoreLayout = Utils.findRequiredViewAsType(source, R.id.own_score_layout, "field 'ownScoreLayout'", CardView.class);
        target.leaderList = Utils.findRequiredViewAsType(source, R.id.leader_list, "field 'leaderList'", RecyclerView.class);
        target.leaderMainSection = Utils.findRequiredViewAsType(source, R.id.leader_main_section, "field 'leaderMainSection'", NestedScrollView.class);
        target.leaderUnlockSection = Utils.findRequiredViewAsType(source, R.id.leader_unlock_section, "field 'leaderUnlockSection'", RelativeLayout.class);
        target.mainSection = Utils.findRequiredViewAsType(source, R.id.main_section, "field 'mainSection'", LinearLayout.class);
        // The field and the id have different names; the message quotes the field.
        target.pointsTitle = Utils.findRequiredViewAsType(source, R.id.scorettt, "field 'pointsTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        LeaderBoardCriContest target = this.target;
        // A second call to unbind ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any repeat call is caught by the check above.
        this.target = null;

        // Drops each view reference once the fragment's view is released.
        target.title = null;
        target.position = null;
        target.image = null;
        target.name = null;
        target.score = null;
        target.ownScoreLayout = null;
        target.leaderList = null;
        target.leaderMainSection = null;
        target.leaderUnlockSection = null;
        target.mainSection = null;
        target.pointsTitle = null;
    }
}
