/*
 * Reuses the two-player game screen and swaps only two server calls, the result list and the
 * player status, for their three-player versions on the battle API base URL. The static
 * gameViewActivity points at the running instance from onCreate until onStop, so other code can
 * reach it. At other times it is null.
 */
package com.fenbetec.surprise.gamePlay;

import android.app.Activity;
import android.os.Bundle;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.model.BattleResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import retrofit2.Call;

/**
 * The game screen of a three-player battle: the two-player game screen on the three-player calls.
 */
public class GameView extends TwoPlayerGameView {

    /**
     * Set in onCreate and cleared in onStop, not onDestroy, so a screen that is only hidden
     * already reads as null here.
     */
    public static Activity gameViewActivity;

    /**
     * Builds a new Api from RetrofitClient on each call, on the battle base URL rather than the
     * one the payment screens use.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://battle-api.example/v2/").create(Api.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameViewActivity = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameViewActivity = null;
    }

    @Override
    protected Call<List<BattleResult>> resultList() {
        return getApi().battleThreePlayersResultList(FirebaseAuth.getInstance().getUid());
    }

    @Override
    protected Call<String> playerStatus(String status, String score) {
        return getApi().playerThreePlayersStatus(FirebaseAuth.getInstance().getUid(), status, score);
    }
}
