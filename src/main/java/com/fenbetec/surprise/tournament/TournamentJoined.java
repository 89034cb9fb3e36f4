/*
 * Shows the tournaments the signed-in user has joined. After the layout is inflated and the
 * RecyclerView is bound by TournamentJoined_ViewBinding, onCreateView sends a form POST with
 * method "my", the Firebase uid and Common's game id. The callback sets a linear layout manager
 * and a TournamentAdapter over the returned list. The failure callback does nothing, so the list
 * then stays empty.
 */
package com.fenbetec.surprise.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.tournament.model.TournamentModel;
import com.fenbetec.surprise.tournament.tool.TournamentAdapter;
import com.fenbetec.surprise.tournament.tool.TournamentApi;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TournamentJoined extends Fragment {


    /**
     * Assigned during ButterKnife.bind in onCreateView; the response callback uses it, so binding
     * has to come first.
     */
    @BindView(R.id.my_tournament_list)
    RecyclerView myTournamentList;

    public TournamentJoined() {
        // Required empty public constructor
    }

    private static TournamentApi getApi() {
        return RetrofitClient.getClient("https://tournament-server.example/api-v2/").create(TournamentApi.class);
    }

    public static TournamentJoined newInstance() {
        return new TournamentJoined();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_joined, container, false);
        ButterKnife.bind(this, view);
        // The request starts on every view creation, so recreating the view, as when the fragment
        // returns from the back stack, fetches the list again.
        loadMyTournament();
        return view;
    }

    private void loadMyTournament() {
        // Same endpoint as the other tournament screens; only the method value "my" differs.
        getApi().tournamentList(FirebaseAuth.getInstance().getUid(), "my",
                Common.getInfo(getContext()).getId()).enqueue(new Callback<List<TournamentModel>>() {
            @Override
            public void onResponse(Call<List<TournamentModel>> call,
                                   Response<List<TournamentModel>> response) {
                myTournamentList.setLayoutManager(new LinearLayoutManager(getContext()));
                TournamentAdapter tournamentAdapter =
                        new TournamentAdapter(response.body(), getContext());
                myTournamentList.setAdapter(tournamentAdapter);
            }

            @Override
            public void onFailure(Call<List<TournamentModel>> call, Throwable t) {

            }
        });
    }
}
