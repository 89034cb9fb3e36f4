/*
 * A fragment that lists the stored all-rounder picks for the team being built. onCreateView
 * inflates the layout, fills the list once, and then listens for local "team" broadcasts. Each
 * broadcast rebuilds the list from SaveData, so picks changed on another screen show up here. The
 * receiver is registered in onCreateView and removed in onDestroyView, so it lives exactly as long
 * as the view that load writes into.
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

public class SelectAllRounder extends Fragment {

  RecyclerView playerList;
  /**
   * Any intent with the "team" action causes a full reload; extras are ignored.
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
   * The framework needs a public no-argument constructor so it can recreate the fragment, for
   * example after a configuration change.
   */
  public SelectAllRounder(){

  }

  public static SelectAllRounder newInstance(){
    return new SelectAllRounder();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_select_all_rounder, container, false);
    playerList = view.findViewById(R.id.player_list);
    // Must come after playerList is assigned, because load uses it.
    load();
    // LocalBroadcastManager delivers only within this app's process.
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, new IntentFilter("team"));
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the registration in onCreateView; without it a later broadcast would call load
    // against a view that no longer exists.
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
  }


  /**
   * Replaces both the layout manager and the adapter on every call instead of updating the old
   * ones, so each broadcast resets the scroll position.
   */
  private void load() {
    playerList.setLayoutManager(new LinearLayoutManager(getContext()));
    // With nested scrolling off, the list does not scroll separately from a scrolling parent.
    playerList.setNestedScrollingEnabled(false);

    // The "all_rounder" key both selects the saved players and tells the adapter which role it is
    // showing.
    SelectPlayerAdapter selectPlayerAdapter = new SelectPlayerAdapter(SaveData.getCurrentTeam(getContext(), "all_rounder"), getContext(), "all_rounder");
    playerList.setAdapter(selectPlayerAdapter);

  }
}
