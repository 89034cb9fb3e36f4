/*
 * A fragment that shows the bowlers saved for the team being assembled. onCreateView inflates the
 * layout, loads the list, and subscribes to local "team" broadcasts. Every broadcast repeats the
 * load against SaveData, so the list reflects the latest stored selections. The subscription ends
 * in onDestroyView, matching the lifetime of the list view.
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

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.fantasy.FantasyApi;
import com.fenbetec.surprise.fantasy.adapter.SelectPlayerAdapter;
import com.fenbetec.surprise.fantasy.cricket.createTeam.tool.SaveData;

public class SelectBowler extends Fragment {

  RecyclerView playerList;
  /**
   * Any "team" broadcast, whatever its extras, triggers a full reload.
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
   * The system needs this public no-argument form so it can recreate the fragment from saved
   * state.
   */
  public SelectBowler(){

  }

  public static SelectBowler newInstance(){
    return new SelectBowler();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_select_bowler, container, false);
    // Assigned before load, which reads this field straight away.
    playerList = view.findViewById(R.id.player_list);
    load();
    // From this point every "team" broadcast calls load, which needs playerList to still exist.
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, new IntentFilter("team"));
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removes the exact receiver registered in onCreateView, so no callback reaches a destroyed
    // view.
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
  }


  /**
   * Rebuilds the layout manager and adapter from scratch; each reload therefore starts scrolled to
   * the top.
   */
  private void load() {
    playerList.setLayoutManager(new LinearLayoutManager(getContext()));
    playerList.setNestedScrollingEnabled(false);

    // "bowler" selects which saved players SaveData returns and which role the adapter renders.
    SelectPlayerAdapter selectPlayerAdapter = new SelectPlayerAdapter(SaveData.getCurrentTeam(getContext(), "bowler"), getContext(), "bowler");
    playerList.setAdapter(selectPlayerAdapter);

  }
}
