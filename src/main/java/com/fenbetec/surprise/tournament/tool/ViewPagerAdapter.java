/*
 * Supplies a two-page pager. Position 0 builds a PrizeList fragment titled "Winning", and position
 * 1 builds a LeaderBoard fragment titled "Leaderboard". getItem and getPageTitle use the same
 * position numbering.
 */
package com.fenbetec.surprise.tournament.tool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.surprise.tournament.LeaderBoard;
import com.fenbetec.surprise.tournament.PrizeList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return PrizeList.newInstance();
        }else if(position == 1){
            return LeaderBoard.newInstance();
        }else {
            return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem and getPageTitle. A larger count would give
        // the pager a null fragment and a null title for the extra page.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0){
            return "Winning";
        }else if(position == 1){
            return "Leaderboard";
        }else {
            return null;
        }
    }
}
