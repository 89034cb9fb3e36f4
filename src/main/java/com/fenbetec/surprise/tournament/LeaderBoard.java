/*
 * Shows a tournament leaderboard inside a TournamentDetails activity. onCreateView binds the
 * views, asks the server whether the current user has unlocked the board, loads the ranking list,
 * and registers a refresh listener that repeats both steps. onStart reloads the list and fetches
 * the user's own score row. All requests use the tournament id stored in Common and the Firebase
 * user id, and their replies arrive asynchronously in Retrofit callbacks that change the bound
 * views. Request failures change nothing on screen.
 */
package com.fenbetec.surprise.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.model.UserModel;
import com.fenbetec.surprise.tournament.tool.TournamentApi;
import com.fenbetec.surprise.tournament.tool.TournamentLeaderAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoard extends Fragment {


    @BindView(R.id.leader_list)
    RecyclerView leaderList;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.own_score_layout)
    RelativeLayout ownScoreLayout;
    @BindView(R.id.leader_main_section)
    ScrollView leaderMainSection;
    @BindView(R.id.leader_unlock_section)
    RelativeLayout leaderUnlockSection;

    /**
     * Builds a Retrofit service for the fixed base URL on every call, so each request goes through
     * this method.
     */
    private static TournamentApi getApi() {
        return RetrofitClient.getClient("https://tournament.example/api-v2/").create(TournamentApi.class);
    }

    public static LeaderBoard newInstance() {
        return new LeaderBoard();
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment after a
     * configuration change.
     */
    public LeaderBoard(){
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_board2, container, false);
        ButterKnife.bind(this, view);
        // The host activity must be a TournamentDetails; any other host makes the cast below
        // throw.
        checkTournament(Common.getTournamentId(getContext()));
        ((TournamentDetails)getActivity()).setFragmentRefreshListener(new TournamentDetails.FragmentRefreshListener() {
            // A refresh from the activity runs the unlock check and the list load again, but not
            // the own-score request.
            @Override
            public void onRefresh() {
                checkTournament(Common.getTournamentId(getContext()));
                loadLeaderBoard();
            }
        });
        // On first display the list is requested here and again in onStart, so two requests may
        // run, and the later reply sets the adapter.
        loadLeaderBoard();
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        loadLeaderBoard();
        // The own score is fetched only from onStart, so it is refreshed each time the fragment
        // becomes visible again.
        ownScore();
    }



    private void ownScore(){
        getApi().ownScore(Common.getTournamentId(getContext()), FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<UserModel>() {
                    @Override
                    public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                            // Retrofit gives a null body for an unsuccessful reply as well as for
                            // an empty one, and either case hides the own-score row.
                            if (response.body() == null){
                                ownScoreLayout.setVisibility(View.GONE);}
                            else {
                                name.setText("You");
                                // The value "default" marks a user with no picture of their own,
                                // so the bundled avatar is shown instead.
                                if (!response.body().getImage().equals("default")){
                                    Picasso.get().load(response.body().getImage()).centerCrop().fit().into(image);
                                } else { Picasso.get().load(R.drawable.default_avater).into(image);}
                                score.setText(response.body().getScore());
                                position.setText(response.body().getPosition());
                            }
                    }

                    @Override
                    public void onFailure(Call<UserModel> call, Throwable t) {

                    }
                });
    }
    private void checkTournament(String id){
        getApi().checkTournament(FirebaseAuth.getInstance().getUid(), id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Putting the constant first keeps a null body safe. Any reply other than "done",
                // including an error, shows the locked section and hides the board.
                if ("done".equals(response.body())){
                    leaderUnlockSection.setVisibility(View.GONE);
                    leaderMainSection.setVisibility(View.VISIBLE);
                }else {
                    leaderUnlockSection.setVisibility(View.VISIBLE);
                    leaderMainSection.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    private void loadLeaderBoard(){
        getApi().tournamentScore(Common.getTournamentId(getContext()))
                .enqueue(new Callback<List<UserModel>>() {
                    @Override
                    public void onResponse(Call<List<UserModel>> call, Response<List<UserModel>> response) {
                        // Each reply installs a new layout manager and adapter, so the whole list
                        // is rebuilt rather than updated.
                        leaderList.setLayoutManager(new LinearLayoutManager(getContext()));
                        TournamentLeaderAdapter adapter = new TournamentLeaderAdapter(response.body(), getContext());
                        leaderList.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<List<UserModel>> call, Throwable t) {

                    }
                });
    }
}
