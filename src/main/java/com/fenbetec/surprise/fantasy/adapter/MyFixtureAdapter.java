/*
 * Supplies fixture cards as ViewPager pages. Each page uses the same layout as a FixtureAdapter
 * row but is built fresh rather than recycled. instantiateItem inflates the page, starts its
 * countdown, wires the tap and returns the page view itself as the page key. destroyItem then
 * cancels that countdown and removes the view. A tap on a page stores its fixture through SaveData
 * and opens MyContest.
 */
package com.fenbetec.surprise.fantasy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.TimeLeft;
import com.fenbetec.surprise.fantasy.cricket.contest.MyContest;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.FixtureModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFixtureAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<FixtureModel> models;

    public MyFixtureAdapter(List<FixtureModel> fixtureList, Context context) {
        this.models = fixtureList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // models must be non-null, as size is called on it directly.
        return models.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a view matches a key only when they
        // are the same object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.single_fixture_layout, container, false);
        CardView click = view.findViewById(R.id.fixture_main);
        TextView title = view.findViewById(R.id.fixture_title);
        TextView time = view.findViewById(R.id.start_time);
        CircleImageView teamALogo = view.findViewById(R.id.team_a_logo);
        CircleImageView teamBLogo = view.findViewById(R.id.team_b_logo);
        TextView teamAName = view.findViewById(R.id.team_a_name);
        TextView teamBName = view.findViewById(R.id.team_b_name);

        // Read as milliseconds still to go and counted down in one-second ticks; it must parse as
        // a long.
        long milli = Long.parseLong(models.get(position).getStartTime());

        // The timer is kept as the page's tag, so destroyItem cancels it with the page.
        view.setTag(new CountDownTimer(milli, 1000) {
            @Override
            public void onTick(long l) {
                time.setText(TimeLeft.timeAllCount(l));
            }

            @Override
            public void onFinish() {

            }
        }.start());

        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured for each page, so the tap stores the fixture that page was
                // built for.
                SaveData.saveInfo(context, models.get(position));
                context.startActivity(new Intent(context, MyContest.class));
            }
        });

        if (!models.get(position).getTeamALogo().equals("default")) {
            Picasso.get().load(models.get(position).getTeamALogo()).fit().into(teamALogo);
        } else {
            Picasso.get().load(R.drawable.default_avater).into(teamALogo);
        }

        if (!models.get(position).getTeamBLogo().equals("default")) {
            Picasso.get().load(models.get(position).getTeamBLogo()).fit().into(teamBLogo);
        } else {
            Picasso.get().load(R.drawable.default_avater).into(teamBLogo);
        }

        teamAName.setText(models.get(position).getTeamACode());
        teamBName.setText(models.get(position).getTeamBCode());
        // Shows only the short name, without the format suffix that FixtureAdapter appends.
        title.setText(models.get(position).getShortName());

        // PagerAdapter requires instantiateItem to attach the page to the container itself before
        // returning its key.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((CountDownTimer) ((View) object).getTag()).cancel();
        // Cancelling before removal stops ticks on a page that is no longer shown; the cast holds
        // because instantiateItem gives every page a timer tag.
        container.removeView((View) object);
    }
}
