/*
 * Lists all tournaments open to the user and fetches them again each time the screen starts.
 * onCreateView inflates and binds the layout and creates the progress dialog. onStart shows that
 * dialog and sends a form POST with method "allList", the current Firebase uid and the game id
 * from Common. Both callbacks dismiss the dialog, and a failed call shows a short toast. A reply
 * is put into a TournamentAdapter on the bound RecyclerView.
 */
package com.fenbetec.surprise.tournament;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

public class TournamentHome extends Fragment {

    /**
     * Filled by TournamentHome_ViewBinding during ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.tournament_list)
    RecyclerView tournamentList;
    /**
     * Created in onCreateView and reused for every load; onStart relies on onCreateView having run
     * first, so the dialog exists when it is shown.
     */
    ProgressDialog progressDialog;

    public TournamentHome() {
        // Required empty public constructor
    }

    private static TournamentApi getApi() {
        return RetrofitClient.getClient("https://tournament-server.example/api-v2/").create(TournamentApi.class);
    }

    public static TournamentHome newInstance() {
        return new TournamentHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_home, container, false);
        ButterKnife.bind(this, view);
        progressDialog = Common.progress(getContext());
        return view;
    }

    /**
     * onStart runs again whenever the fragment becomes visible, for instance after returning from
     * another activity. Each return therefore sends a new request and rebuilds the adapter.
     */
    @Override
    public void onStart() {
        super.onStart();
        progressDialog.show();
        loadTournament();
    }

    private void loadTournament() {
        getApi().tournamentList(FirebaseAuth.getInstance().getUid(),
                "allList", Common.getInfo(getContext()).getId())
                .enqueue(new Callback<List<TournamentModel>>() {
                    @Override
                    public void onResponse(Call<List<TournamentModel>> call,
                                           Response<List<TournamentModel>> response) {
                        // The dialog is closed before the list is filled. A null body from a
                        // non-2xx reply gives an empty list in the adapter and a message.
                        progressDialog.dismiss();
                        if (response.body() == null) {
                            Toast.makeText(getContext(), "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                        tournamentList.setLayoutManager(new LinearLayoutManager(getContext()));
                        TournamentAdapter tournamentAdapter =
                                new TournamentAdapter(response.body(), getContext());
                        tournamentList.setAdapter(tournamentAdapter);
                    }

                    // Network errors and replies that cannot be converted end up here; the dialog
                    // is closed so it does not stay on screen.
                    @Override
                    public void onFailure(Call<List<TournamentModel>> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
