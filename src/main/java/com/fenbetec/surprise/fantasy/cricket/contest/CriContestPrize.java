/*
 * Prize-pool tab of the contest screen. When its view is created, it requests the prize list for
 * the contest id stored in SaveData and shows the returned ranks in a vertical RecyclerView
 * through RankAdapter. ButterKnife binds prizeList before the request is sent, and a failed
 * request leaves the list without an adapter.
 */
package com.fenbetec.surprise.fantasy.cricket.contest;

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
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;
import com.fenbetec.surprise.tournament.model.RankModel;
import com.fenbetec.surprise.tournament.tool.RankAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CriContestPrize extends Fragment {


    /**
     * Builds a FantasyApi service on each call, from the client RetrofitClient returns for the
     * fantasy API base URL.
     */
    private static FantasyApi getApi() {
        return RetrofitClient.getClient("https://fantasy.example/api-v2/").create(FantasyApi.class);
    }

    @BindView(R.id.prize_list)
    RecyclerView prizeList;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public CriContestPrize() {
        // Required empty public constructor
    }

    public static CriContestPrize newInstance() {
        return new CriContestPrize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cri_contest_prize, container, false);
        ButterKnife.bind(this, view);


        // Each new view sends a new request; nothing is cached between views.
        getApi().prizeList(SaveData.getContestId(getContext())).enqueue(new Callback<List<RankModel>>() {
            @Override
            public void onResponse(Call<List<RankModel>> call, Response<List<RankModel>> response) {
                // The layout manager is attached only once a response arrives. A null body, as
                // with an error response, is passed to RankAdapter as is.
                prizeList.setLayoutManager(new LinearLayoutManager(getContext()));
                RankAdapter adapter = new RankAdapter(response.body(), getContext());
                prizeList.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<RankModel>> call, Throwable t) {

            }
        });


        return view;

    }

}
