/*
 * A fragment that lists the batsmen saved for the team under construction. The list is built once
 * when the view is inflated and rebuilt from SaveData whenever a local "team" broadcast arrives.
 * That keeps this tab in step with selections made on other tabs. The broadcast listener is
 * registered when the view is created and removed when it is destroyed.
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

public class SelectBatsman extends Fragment {

  RecyclerView playerList;
  /**
   * Ignores the intent's contents; receiving the "team" action is enough to re-read the saved
   * batsmen.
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
   * Kept public and empty so the system can re-instantiate the fragment when it restores state.
   */
  public SelectBatsman(){

  }

  public static SelectBatsman newInstance(){
    return new SelectBatsman();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_select_batsman, container, false);
    // Must be assigned before load runs, because load dereferences playerList.
    playerList = view.findViewById(R.id.player_list);
    load();
    // Registered after the first load, so the list already has content before any broadcast
    // arrives.
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, new IntentFilter("team"));
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Uses the same receiver instance that was registered, which is what LocalBroadcastManager
    // matches on.
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
  }


  /**
   * Builds a new adapter each time, so the list always shows SaveData's current state rather than
   * a patched copy.
   */
  private void load() {
    playerList.setLayoutManager(new LinearLayoutManager(getContext()));
    playerList.setNestedScrollingEnabled(false);

    // The string "batsman" is both the storage key and the role label passed to the adapter.
    SelectPlayerAdapter selectPlayerAdapter = new SelectPlayerAdapter(SaveData.getCurrentTeam(getContext(), "batsman"), getContext(), "batsman");
    playerList.setAdapter(selectPlayerAdapter);

  }
}
