/*
 * A fragment that lists the wicket-keepers stored for the team being built, with its views
 * injected by ButterKnife rather than found by hand. onCreateView inflates the layout, binds the
 * annotated fields, loads the list once, and registers for local "team" broadcasts. Each broadcast
 * reloads the list from SaveData. The receiver is removed in onDestroyView.
 */
package com.fenbetec.surprise.fantasy.cricket.createTeam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.adapter.SelectPlayerAdapter;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;

public class SelectKeeper extends Fragment {

  @BindView(R.id.aaaaaaa)
  CardView hintCard;
  @BindView(R.id.player_list)
  RecyclerView playerList;
  @BindView(R.id.text)
  TextView text;


  /**
   * Reacts only to the "team" action; the intent's contents are not read.
   */
  private BroadcastReceiver mReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      load();
    }
  };

  private static FantasyApi getApi() {
    return RetrofitClient.getClient("https://fantasy.example/api-v2/").create(FantasyApi.class);
  }

  /**
   * A public no-argument constructor lets the framework recreate the fragment after process or
   * configuration changes.
   */
  public SelectKeeper() {

  }

  public static SelectKeeper newInstance() {
    return new SelectKeeper();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_select_keeper, container, false);
    // Must come before load, which uses playerList. The returned Unbinder is not stored, so the
    // fields stay set.
    ButterKnife.bind(this, view);
    load();
    // Registered after the initial load, so a broadcast can only replace a list that is already
    // populated.
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, new IntentFilter("team"));
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Undoes the registration above, so broadcasts stop reaching load once the view is gone.
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
  }


  /**
   * Creates a new layout manager and adapter on each call, which resets scroll position and shows
   * SaveData's current keepers.
   */
  private void load() {
    playerList.setLayoutManager(new LinearLayoutManager(getContext()));
    playerList.setNestedScrollingEnabled(false);

    // The key "keeper" picks the stored players and also tells the adapter which role it is
    // displaying.
    SelectPlayerAdapter selectPlayerAdapter = new SelectPlayerAdapter(SaveData.getCurrentTeam(getContext(), "keeper"), getContext(), "keeper");
    playerList.setAdapter(selectPlayerAdapter);

  }
}
