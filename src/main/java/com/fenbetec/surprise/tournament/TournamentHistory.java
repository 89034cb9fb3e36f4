/*
 * Shows the signed-in user's past tournaments in a vertical list. When the view is created, the
 * layout is inflated, the RecyclerView field is filled through ButterKnife, and a form POST asks
 * the tournament server for the "history" list. The request carries the current Firebase uid and
 * the game id held by Common. The reply arrives on a callback, which installs a layout manager and
 * a TournamentAdapter over the returned list; the failure callback does nothing, so the list then
 * stays empty.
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

public class TournamentHistory extends Fragment {

    /**
     * Assigned by TournamentHistory_ViewBinding when ButterKnife.bind runs, and null again after
     * unbinding.
     */
    @BindView(R.id.my_tournament_list)
    RecyclerView myTournamentList;

    public TournamentHistory() {
        // Required empty public constructor
    }

    /**
     * Builds a new TournamentApi proxy on every call, from the client for the shared tournament
     * base address.
     */
    private static TournamentApi getApi() {
        return RetrofitClient.getClient("https://tournament-server.example/api-v2/").create(TournamentApi.class);
    }

    public static TournamentHistory newInstance() {
        return new TournamentHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_history, container, false);
        // Binding has to come before the load, because the response callback writes into
        // myTournamentList.
        ButterKnife.bind(this, view);
        loadTournamentHistory();
        return view;
    }

    private void loadTournamentHistory() {
        // The "history" method value selects which tournaments the server returns; the other
        // tournament screens call the same endpoint with other values.
        getApi().tournamentList(FirebaseAuth.getInstance().getUid(), "history",
                Common.getInfo(getContext()).getId()).enqueue(new Callback<List<TournamentModel>>() {
            @Override
            public void onResponse(Call<List<TournamentModel>> call,
                                   Response<List<TournamentModel>> response) {
                // The layout manager and adapter are set only once the reply is in, so the list
                // shows nothing until then.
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
