/*
 * Runs a tournament game inside a WebView. It keeps the screen on and shows a progress dialog
 * until the page loads. It also asks the tournament API for the game's URL and orientation, then
 * loads that URL with the user's uid appended. The page calls back through the object registered
 * as "Android": its showToast method submits the score, and the server's reply closes the
 * activity.
 */
package com.fenbetec.surprise.tournament;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.model.GameModel;
import com.fenbetec.surprise.tournament.tool.TournamentApi;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays the game of the tournament stored in Common in a WebView. The page reports its final score
 * through the "Android" interface, and the score is sent to the tournament.
 */
public class TournamentGamePlay extends AppCompatActivity {

    WebView webview;
    ProgressDialog progressDialog;

    private static TournamentApi getApi() {
        return RetrofitClient.getClient("https://tournament.example/api-v2/").create(TournamentApi.class);
    }

    /**
     * The suppression covers registering WebAppInterfaces; only its methods marked
     * JavascriptInterface can be called from the page.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tournament_game_play);
        webview = findViewById(R.id.webview);

        progressDialog = Common.progress(this);
        // Shown before any request, so the user waits through both the game-info call and the page
        // load; onPageFinished dismisses it.
        progressDialog.show();

        // Clearing the cache makes each launch fetch the game page again.
        webview.clearCache(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.addJavascriptInterface(new WebAppInterfaces(this), "Android");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }
        });

        getApi().tournamentGameInfo(Common.getTournamentId(this)).enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                GameModel game = response.body();
                // Any orientation value other than "landscape" falls back to portrait.
                if (game.getOrientation().equals("landscape")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // The uid goes in as a query parameter; for example, a game URL ending in /play
                // becomes /play?uid= followed by the user's uid.
                webview.loadUrl(game.getUrl() + "?uid=" + FirebaseAuth.getInstance().getUid());
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {

            }
        });
    }

    public class WebAppInterfaces {
        private Activity context;

        public WebAppInterfaces(Activity context) {
            this.context = context;
        }

        /**
         * A page call to showToast submits the given score; a toast appears only after the server
         * replies.
         */
        @JavascriptInterface
        public void showToast(String score) {
            sendScore(score, context);
        }

        @JavascriptInterface
        public void updateScore(String score) {

        }
    }

    /**
     * Posts the score for this tournament and user. A "done" reply shows the score back, any other
     * reply shows the server's text, and the activity finishes in both cases.
     */
    private void sendScore(final String score, final Activity context) {
        getApi().tournamentScore(Common.getTournamentId(context), FirebaseAuth.getInstance().getUid(), score)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Dismissing here also covers a dialog still showing if the page reports a
                        // score before onPageFinished.
                        progressDialog.dismiss();
                        Toast.makeText(context, "done".equals(response.body()) ? "Your score: " + score
                                : response.body(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
    }
}
