/*
 * Binds prizeList of CriContestPrize to the prize_list view in the given view, and unbind clears
 * it; a second unbind throws IllegalStateException because the target is already null.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetec.surprise.R;

public class CriContestPrize_ViewBinding implements Unbinder {
    private CriContestPrize target;

    /**
     * source is the view passed to ButterKnife.bind(this, view) in onCreateView.
     */
    public CriContestPrize_ViewBinding(CriContestPrize target, View source) {
        this.target = target;

        target.prizeList = Utils.findRequiredViewAsType(source, R.id.prize_list, "field 'prizeList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CriContestPrize target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prizeList = null;
    }
}
