/*
 * Binds FixtureModel items to fixture cards in a RecyclerView, showing team codes, logos, a title
 * and a start countdown. The data string given at construction decides the time field: "complete"
 * shows a fixed label, and any other value starts a per-row CountDownTimer from the fixture's
 * start time. Each holder owns at most one timer. That timer is cancelled before a new one starts
 * on rebinding and again when the row is recycled, so a reused row stops the previous fixture's
 * countdown. A tap on a card stores the whole fixture through SaveData and opens CriketContest.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.TimeLeft;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.cricket.contest.CriketContest;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.fantasy.model.FixtureModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FixtureAdapter extends RecyclerView.Adapter<FixtureAdapter.ContactHolder> {
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://backend.example/api-v2/").create(FantasyApi.class);
    }

    /**
     * Must be non-null, since equals is called on it at every bind; it holds one value for the
     * whole adapter, so all rows take the same branch.
     */
    private String data;
    List<FixtureModel> fixtureList;
    private Context mContext;

    public FixtureAdapter(List<FixtureModel> fixtureList, Context context, String data) {
        this.fixtureList = fixtureList;
        this.mContext = context;
        this.data = data;
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        private CardView click;
        private CircleImageView teamALogo, teamBLogo;
        private TextView title, time, teamAName, teamBName;
        /**
         * The countdown currently writing this row's time text, or null if none has been started.
         */
        CountDownTimer timer;

        public ContactHolder(View itemView) {
            super(itemView);

            click = itemView.findViewById(R.id.fixture_main);
            title = itemView.findViewById(R.id.fixture_title);
            time = itemView.findViewById(R.id.start_time);
            teamALogo = itemView.findViewById(R.id.team_a_logo);
            teamBLogo = itemView.findViewById(R.id.team_b_logo);
            teamAName = itemView.findViewById(R.id.team_a_name);
            teamBName = itemView.findViewById(R.id.team_b_name);
        }
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_fixture_layout, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public int getItemCount() {
        return fixtureList == null ? 0 : fixtureList.size();
    }

    @Override
    public void onBindViewHolder(final ContactHolder holder, int position) {
        final FixtureModel fixtures = fixtureList.get(position);

        if (data.equals("complete")) {
            holder.time.setText("Complete");
        } else {
            // The start time is read as milliseconds still to go, because CountDownTimer counts
            // down from that length; for example, "90000" ticks about once a second from ninety
            // seconds down. It must parse as a long.
            long time = Long.parseLong(fixtures.getStartTime());

            // Cancelling first stops the timer of the fixture this holder showed before, whose
            // ticks would otherwise keep overwriting the text.
            if (holder.timer != null){
                holder.timer.cancel();
            }

            holder.timer =  new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long l) {
                    holder.time.setText(TimeLeft.timeAllCount(l));
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }

        // The literal "default" selects the bundled avatar. Picasso loads any other value as an
        // image location, and fit() sizes the image to the view.
        if (!fixtures.getTeamALogo().equals("default")) {
            Picasso.get().load(fixtures.getTeamALogo()).fit().into(holder.teamALogo);
        } else {
            Picasso.get().load(R.drawable.default_avater).into(holder.teamALogo);
        }

        if (!fixtures.getTeamBLogo().equals("default")) {
            Picasso.get().load(fixtures.getTeamBLogo()).fit().into(holder.teamBLogo);
        } else {
            Picasso.get().load(R.drawable.default_avater).into(holder.teamBLogo);
        }

        holder.teamAName.setText(fixtures.getTeamACode());
        holder.teamBName.setText(fixtures.getTeamBCode());
        holder.title.setText(fixtures.getShortName() + " - " + fixtures.getFormat());

        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole fixture is stored rather than put in the Intent, so CriketContest has
                // to read it from SaveData.
                SaveData.saveInfo(mContext, fixtures);
                mContext.startActivity(new Intent(mContext, CriketContest.class));
            }
        });
    }

    @Override
    public void onViewRecycled(ContactHolder holder) {
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }
}
