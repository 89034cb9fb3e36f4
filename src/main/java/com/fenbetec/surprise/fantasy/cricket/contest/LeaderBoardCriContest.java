/*
 * Shows a contest's leaderboard and the signed-in user's own entry. Both requests use the contest
 * id kept in SaveData. onStart sends two requests that do not depend on each other: scoreList
 * fills the list, and ownScore decides whether the main section or the unlock section is shown.
 * The replies can arrive in either order because they touch different views. Each start sends both
 * again.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.adapter.ScoreLeaderAdapter;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.model.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardCriContest extends Fragment {

    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.own_score_layout)
    CardView ownScoreLayout;
    @BindView(R.id.leader_list)
    RecyclerView leaderList;
    @BindView(R.id.leader_main_section)
    NestedScrollView leaderMainSection;
    @BindView(R.id.leader_unlock_section)
    RelativeLayout leaderUnlockSection;
    @BindView(R.id.main_section)
    LinearLayout mainSection;
    @BindView(R.id.scorettt)
    TextView pointsTitle;

    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy-api.example/api-v2/").create(FantasyApi.class);
    }

    /**
     * Takes no arguments; the contest comes from SaveData, not from a bundle.
     */
    public static LeaderBoardCriContest newInstance() {
        return new LeaderBoardCriContest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_board_cri_contest, container, false);
        // Fills the @BindView fields from the inflated view, so the callbacks started in onStart
        // find them set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment's view exists by onStart, so both callbacks can write to the bound views.
        loadLeaderBoard();
        ownScore();
    }

    private void ownScore() {
        // Fetches the entry of the current Firebase user in the current contest.
        getApi().ownScore(SaveData.getContestId(getContext()), FirebaseAuth.getInstance().getUid()).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                // A null body hides the main section and the own-score card and shows the unlock
                // section.
                if (response.body() == null) {
                    mainSection.setVisibility(View.GONE);
                    leaderUnlockSection.setVisibility(View.VISIBLE);
                    ownScoreLayout.setVisibility(View.GONE);
                } else {
                    // A reply with a body does not touch ownScoreLayout, so the card keeps its
                    // layout visibility, or stays GONE if an earlier null reply hid it.
                    mainSection.setVisibility(View.VISIBLE);
                    leaderUnlockSection.setVisibility(View.GONE);
                    name.setText("You");
                    // "default" means no picture, so the bundled avatar is loaded instead.
                    if (!response.body().getImage().equals("default")) {
                        Picasso.get().load(response.body().getImage()).into(image);
                    } else {
                        Picasso.get().load(R.drawable.default_avater).into(image);
                    }
                    score.setText(response.body().getScore());
                    position.setText(response.body().getPosition());
                }
            }

            // On failure the sections keep whatever visibility they had.
            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {

            }
        });
    }

    private void loadLeaderBoard() {
        // Fetches every score for the contest by its id alone. Each reply replaces the adapter, so
        // the list is built again on every start.
        getApi().scoreList(SaveData.getContestId(getContext())).enqueue(new Callback<List<UserModel>>() {
            @Override
            public void onResponse(Call<List<UserModel>> call, Response<List<UserModel>> response) {
                leaderList.setLayoutManager(new LinearLayoutManager(getContext()));
                ScoreLeaderAdapter adapter = new ScoreLeaderAdapter(response.body(), getContext());
                leaderList.setAdapter(adapter);
            }

            // On failure the list keeps what it showed before.
            @Override
            public void onFailure(Call<List<UserModel>> call, Throwable t) {

            }
        });
    }
}
