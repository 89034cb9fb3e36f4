/*
 * Connects the view fields of ContestDetails to its layout and clears them again. The one-argument
 * constructor searches the window's decor view of the activity. The two-argument one looks up each
 * id in the given view with Utils.findRequiredViewAsType and assigns the cast result to the
 * matching field of the target. unbind nulls the same fields and forgets the target, so a second
 * call throws IllegalStateException.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public class ContestDetails_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private ContestDetails target;

    public ContestDetails_ViewBinding(ContestDetails target) {
        // The decor view holds the content set by setContentView, so the ids resolve only after
        // that call.
        this(target, target.getWindow().getDecorView());
    }

    public ContestDetails_ViewBinding(ContestDetails target, View source) {
        this.target = target;

        // Each lookup requires the id to exist with the stated type; the quoted string names the
        // field in the error raised when the view is missing.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.prizePool = Utils.findRequiredViewAsType(source, R.id.prize_pool, "field 'prizePool'", TextView.class);
        target.totalWinnner = Utils.findRequiredViewAsType(source, R.id.total_winnner, "field 'totalWinnner'", TextView.class);
        target.entry = Utils.findRequiredViewAsType(source, R.id.entry, "field 'entry'", TextView.class);
        target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
        target.changeTeam = Utils.findRequiredViewAsType(source, R.id.change_team, "field 'changeTeam'", CardView.class);
        target.teamSection = Utils.findRequiredViewAsType(source, R.id.team_section, "field 'teamSection'", LinearLayout.class);
        target.contestProgress = Utils.findRequiredViewAsType(source, R.id.contest_progress, "field 'contestProgress'", LinearProgressIndicator.class);
        target.spotsLeft = Utils.findRequiredViewAsType(source, R.id.spots_left, "field 'spotsLeft'", TextView.class);
        target.totalSpot = Utils.findRequiredViewAsType(source, R.id.total_spot, "field 'totalSpot'", TextView.class);
        target.joined = Utils.findRequiredViewAsType(source, R.id.joined, "field 'joined'", CardView.class);
        target.entrySection = Utils.findRequiredViewAsType(source, R.id.entry_section, "field 'entrySection'", LinearLayout.class);
        target.infoSection = Utils.findRequiredViewAsType(source, R.id.info_section, "field 'infoSection'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.teamALogo = Utils.findRequiredViewAsType(source, R.id.team_a_logo, "field 'teamALogo'", ImageView.class);
        target.teamAName = Utils.findRequiredViewAsType(source, R.id.team_a_name, "field 'teamAName'", TextView.class);
        target.teamAScore = Utils.findRequiredViewAsType(source, R.id.team_a_score, "field 'teamAScore'", TextView.class);
        target.teamAOver = Utils.findRequiredViewAsType(source, R.id.team_a_over, "field 'teamAOver'", TextView.class);
        target.teamBName = Utils.findRequiredViewAsType(source, R.id.team_b_name, "field 'teamBName'", TextView.class);
        target.teamBLogo = Utils.findRequiredViewAsType(source, R.id.team_b_logo, "field 'teamBLogo'", ImageView.class);
        target.teamBOver = Utils.findRequiredViewAsType(source, R.id.team_b_over, "field 'teamBOver'", TextView.class);
        target.teamBScore = Utils.findRequiredViewAsType(source, R.id.team_b_score, "field 'teamBScore'", TextView.class);
        target.liveScoreSec = Utils.findRequiredViewAsType(source, R.id.live_score_sec, "field 'liveScoreSec'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null.
        ContestDetails target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same fields the constructor assigned, so a new binding must be added in both
        // places.
        target.appbar = null;
        target.prizePool = null;
        target.totalWinnner = null;
        target.entry = null;
        target.teamName = null;
        target.changeTeam = null;
        target.teamSection = null;
        target.contestProgress = null;
        target.spotsLeft = null;
        target.totalSpot = null;
        target.joined = null;
        target.entrySection = null;
        target.infoSection = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.teamALogo = null;
        target.teamAName = null;
        target.teamAScore = null;
        target.teamAOver = null;
        target.teamBName = null;
        target.teamBLogo = null;
        target.teamBOver = null;
        target.teamBScore = null;
        target.liveScoreSec = null;
    }
}
