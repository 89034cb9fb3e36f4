/*
 * Shows the fantasy points rules on four tabs, each page a plain TextView. TITLES and POINTS are
 * parallel arrays of string resources: position i uses TITLES[i] for the tab and POINTS[i] for the
 * page. The pager adapter builds page views on demand and removes them when the pager drops them.
 * setupWithViewPager then fills the tabs from getPageTitle.
 */
package com.fenbetec.surprise.fantasy.cricket;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * The fantasy points system: one tab per group of the stats a player scores points for.
 */
public class CriketFantacyScore extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * getCount uses TITLES.length, so both arrays must keep the same length and order. A shorter
     * POINTS fails when its missing page is built.
     */
    private static final int[] TITLES = {R.string.fantasy_batting, R.string.fantasy_bowling, R.string.fantasy_fielding, R.string.fantasy_others};
    private static final int[] POINTS = {R.string.fantasy_batting_points, R.string.fantasy_bowling_points, R.string.fantasy_fielding_points, R.string.fantasy_others_points};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_criket_fantacy_score);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.fantasy_points_system);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(CriketFantacyScore.this);
                // Padding is in pixels, not dp, so it looks smaller on denser screens.
                page.setPadding(48, 48, 48, 48);
                // A multiplier of 1.5 with no extra pixels gives each line half its height again
                // in spacing.
                page.setLineSpacing(0, 1.5f);
                page.setText(POINTS[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pairs with instantiateItem. Dropped pages are removed from the container and
                // rebuilt from POINTS when the pager needs them again.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        // Runs after setAdapter, so the tabs take their count and titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like Back and finishes the screen.
        onBackPressed();
        return true;
    }
}
