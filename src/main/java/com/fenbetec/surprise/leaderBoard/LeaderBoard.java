/*
 * Shows a daily or weekly leaderboard fetched over Retrofit. The top three players go into fixed
 * podium views and everyone else into a RecyclerView through LeaderAdapter. onCreateView binds the
 * views with ButterKnife, adds the Today and Weekly tabs and requests the daily board; choosing a
 * tab repeats the request for that tab. loadList resets the podium and the list, then fills them
 * in the async callback, which also dismisses the progress dialog that each caller shows first.
 */
package com.fenbetec.surprise.leaderBoard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.model.UserModel;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoard extends Fragment {


    /**
     * Filled by ButterKnife.bind in onCreateView through LeaderBoard_ViewBinding, which assigns
     * these fields directly, so they cannot be private.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.second_place_image)
    CircleImageView secondPlaceImage;
    @BindView(R.id.second_place_name)
    TextView secondPlaceName;
    @BindView(R.id.second_place_score)
    TextView secondPlaceScore;
    @BindView(R.id.first_place_image)
    CircleImageView firstPlaceImage;
    @BindView(R.id.first_place_name)
    TextView firstPlaceName;
    @BindView(R.id.first_place_score)
    TextView firstPlaceScore;
    @BindView(R.id.third_place_image)
    CircleImageView thirdPlaceImage;
    @BindView(R.id.third_place_name)
    TextView thirdPlaceName;
    @BindView(R.id.third_place_score)
    TextView thirdPlaceScore;
    @BindView(R.id.top_recycle_list)
    RecyclerView topList;
    /**
     * One dialog is reused for every request. Callers show it before loadList, and both Retrofit
     * callbacks dismiss it.
     */
    ProgressDialog progressDialog;

    public static LeaderBoard newInstance() {
        return new LeaderBoard();
    }

    /**
     * Builds an Api proxy on each call from the client RetrofitClient returns for the leaderboard
     * base address.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://leaderboard.example/api/").create(Api.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_board, container, false);
        ButterKnife.bind(this, view);
        progressDialog = Common.progress(getContext());
        // Tab order sets the filter. Position 0 is Today and maps to "daily" in loadList; any
        // other position maps to "weekly".
        tabLayout.addTab(tabLayout.newTab().setText("Today"));
        tabLayout.addTab(tabLayout.newTab().setText("Weekly"));


        // Only a change of tab triggers a load. Tapping the tab that is already selected does
        // nothing, since onTabReselected is empty.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                progressDialog.show();
                // The position is passed as a string. For example, tab 1 becomes "1", which
                // loadList turns into "weekly".
                loadList(tab.getPosition() + "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout selects the first added tab before this listener exists, so onTabSelected
        // never fires for it and the first daily load is started by hand.
        progressDialog.show();
        loadList("0");
        return view;
    }

    /**
     * Requests one board and redraws the podium and the list from the reply. Any value other than
     * "0" is treated as weekly.
     */
    private void loadList(String position) {
        String filter = position.equals("0") ? "daily" : "weekly";
        // The slots and the list are cleared first, so no board shows the previous tab's players.
        firstPlaceName.setText("");
        firstPlaceScore.setText("");
        Picasso.get().load(R.drawable.default_avater).into(firstPlaceImage);
        secondPlaceName.setText("");
        secondPlaceScore.setText("");
        Picasso.get().load(R.drawable.default_avater).into(secondPlaceImage);
        thirdPlaceName.setText("");
        thirdPlaceScore.setText("");
        Picasso.get().load(R.drawable.default_avater).into(thirdPlaceImage);
        // Removing the adapter empties the RecyclerView until a reply with more than three players
        // sets a new one.
        topList.setAdapter(null);
        // The call runs asynchronously. On Android, Retrofit delivers these callbacks on the main
        // thread, so they can update views directly.
        getApi().leaderBoardList(filter).enqueue(new Callback<List<UserModel>>() {
            @Override
            public void onResponse(Call<List<UserModel>> call, Response<List<UserModel>> response) {
                progressDialog.dismiss();
                // A null body, as on an unsuccessful HTTP status, leads to the error toast. An
                // empty list instead leaves the cleared board as it is, with no message.
                if (response.body() != null) {
                    List<UserModel> list = response.body();
                    // Each slot is filled only when its entry exists. Slots past the list size
                    // stay empty.
                    if (list != null && list.size() > 0) {
                        firstPlaceName.setText(response.body().get(0).getName());
                        firstPlaceScore.setText(response.body().get(0).getScore());
                        // Same "default" rule as LeaderAdapter: that value means no picture, so
                        // the bundled avatar is shown.
                        if (!response.body().get(0).getImage().equals("default")) {
                            Picasso.get().load(response.body().get(0).getImage()).into(firstPlaceImage);
                        } else {
                            Picasso.get().load(R.drawable.default_avater).into(firstPlaceImage);
                        }

                        if (list.size() > 1) {
                            secondPlaceName.setText(response.body().get(1).getName());
                            secondPlaceScore.setText(response.body().get(1).getScore());
                            if (!response.body().get(1).getImage().equals("default")) {
                                Picasso.get().load(response.body().get(1).getImage()).into(secondPlaceImage);
                            } else {
                                Picasso.get().load(R.drawable.default_avater).into(secondPlaceImage);
                            }
                        }


                        if (list.size() > 2) {
                            thirdPlaceName.setText(response.body().get(2).getName());
                            thirdPlaceScore.setText(response.body().get(2).getScore());
                            if (!response.body().get(2).getImage().equals("default")) {
                                Picasso.get().load(response.body().get(2).getImage()).into(thirdPlaceImage);
                            } else {
                                Picasso.get().load(R.drawable.default_avater).into(thirdPlaceImage);
                            }
                        }


                        // Order matters here. The slots above read indices 0-2 before these
                        // removals shift the list. With three entries or fewer, the list stays empty.
                        if (list.size() > 3) {
                            // the top three are shown above, the rest goes into the list
                            list.remove(0);
                            list.remove(0);
                            list.remove(0);
                            // The layout manager is set again on each load that reaches here. The
                            // list now holds the players from fourth place on; for example, a
                            // reply of 10 leaves 7, which LeaderAdapter numbers 4 to 10.
                            topList.setLayoutManager(new LinearLayoutManager(getContext()));
                            LeaderAdapter adapter = new LeaderAdapter(list, getContext());
                            topList.setAdapter(adapter);
                        }
                    }
                } else {
                    // Shown only for a reply with no body.
                    Toast.makeText(getContext(), "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<UserModel>> call, Throwable t) {
                // Network and parsing failures end here. The dialog is dismissed, and the board
                // stays as cleared at the start of loadList.
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
