/*
 * Runs a timed multiplayer web game in a full-screen WebView and keeps up to four players' scores
 * on screen. onCreate reads the game's url, id, name and play time from Common. It loads the page
 * with the signed-in user's uid and starts the countdown only once the page finishes loading. A
 * Handler polls the result list every two seconds and spreads the entries over the image and score
 * slots. The game ends either when the page calls showToast through the Android bridge or when the
 * countdown runs out; both paths go through checkGameOver, which reports the player as dead and
 * closes the screen five seconds later. Leaving by stop or back reports the status left with score
 * 0.
 */
package com.fenbetec.surprise.gamePlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.model.BattleResult;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoPlayerGameView extends AppCompatActivity {

    String gameId = "";
    String gameName = "";
    String gameUrl = "";
    /**
     * The game length in milliseconds, parsed from the play time text; it stays 0 when that text
     * is null.
     */
    long playTime = 0L;
    /**
     * Points to the live instance. It is set in onCreate and cleared in onStop and onBackPressed.
     */
    public static Activity twoGameViewActivity;
    /**
     * Drives the on-screen clock. It is started from onPageFinished and cancelled by showToast, by
     * a successful left report and by onDestroy.
     */
    CountDownTimer countDownTimer;
    Handler handler;

    /**
     * The loading dialog shown in onCreate and dismissed when a page finishes loading.
     */
    ProgressDialog dialog;
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.first_player_image)
    CircleImageView firstPlayerImage;
    @BindView(R.id.first_player_score)
    TextView firstPlayerScore;
    @BindView(R.id.second_player_image)
    CircleImageView secondPlayerImage;
    @BindView(R.id.second_player_score)
    TextView secondPlayerScore;
    @BindView(R.id.third_player_image)
    CircleImageView thirdPlayerImage;
    @BindView(R.id.third_player_score)
    TextView thirdPlayerScore;
    @BindView(R.id.fourth_player_image)
    CircleImageView fourthPlayerImage;
    @BindView(R.id.fourth_player_score)
    TextView fourthPlayerScore;
    @BindView(R.id.mainView_gameplay)
    RelativeLayout mainViewGameplay;
    @BindView(R.id.time_game_play)
    TextView timeGamePlay;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;


    /**
     * Builds a new Retrofit service on each call; every request made by this screen goes through
     * it.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://games.example/api-v2/").create(Api.class);
    }

    /**
     * Fetches the battle results for the signed-in user. The list order decides which slot each
     * player takes in loadScore.
     */
    protected Call<List<BattleResult>> resultList() {
        return getApi().battleTwoPlayersResultList(FirebaseAuth.getInstance().getUid());
    }

    /**
     * Posts a status and score for the signed-in user. This screen sends "left" with "0", and
     * "dead" with a final score.
     */
    protected Call<String> playerStatus(String status, String score) {
        return getApi().playerTwoPlayersStatus(FirebaseAuth.getInstance().getUid(), status, score);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The orientation is fixed before the layout is set; any value other than "landscape"
        // gives portrait.
        if (Common.getInfo(TwoPlayerGameView.this).getOrientation().equals("landscape")) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.activity_two_player_game_view);
        // Binding must follow setContentView, because the views are looked up in the window.
        ButterKnife.bind(this);
        twoGameViewActivity = this;
        Common.setTwoPlayerGameView(TwoPlayerGameView.this, true);

        gameUrl = Common.getInfo(TwoPlayerGameView.this).getUrl();
        gameId = Common.getInfo(TwoPlayerGameView.this).getId();
        gameName = Common.getInfo(TwoPlayerGameView.this).getName();
        dialog = Common.progress(TwoPlayerGameView.this);
        dialog.show();

        // A play time of "0" means no time limit: the clock row is hidden here and onPageFinished
        // never starts the countdown.
        if (Common.getInfo(TwoPlayerGameView.this).getPlayTime().equals("0")) {
            timeLayout.setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
        }

        // Minutes and seconds are each reduced modulo 60, and hours are dropped. For example,
        // 125000 ms shows 02 : 05, and 3725000 ms also shows 02 : 05.
        if (Common.getInfo(TwoPlayerGameView.this).getPlayTime() != null) {
            playTime = Long.parseLong(Common.getInfo(TwoPlayerGameView.this).getPlayTime());

            String hms = String.format(Locale.getDefault(), "%02d : %02d"
                    , TimeUnit.MILLISECONDS.toMinutes(playTime) % 60
                    , TimeUnit.MILLISECONDS.toSeconds(playTime) % 60);
            timeGamePlay.setText(hms);
        }
        // Ticks once a second, using the same format as the initial clock text above.
        countDownTimer = new CountDownTimer(playTime, 1000) {

            public void onTick(long millisUntilFinished) {
                String hms = String.format(Locale.getDefault(), "%02d : %02d"
                        , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                        , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                timeGamePlay.setText(hms);
            }

            public void onFinish() {
                // When time runs out, the latest results are fetched and the first entry's score
                // is reported as final. An empty list or a failed call leaves the screen open and
                // sends no report.
                resultList().enqueue(new Callback<List<BattleResult>>() {
                    @Override
                    public void onResponse(Call<List<BattleResult>> call, Response<List<BattleResult>> response) {
                        if (response.body() == null || response.body().isEmpty()) {
                            return;
                        }
                        checkGameOver(response.body().get(0).getScore(), TwoPlayerGameView.this);
                    }

                    @Override
                    public void onFailure(Call<List<BattleResult>> call, Throwable t) {

                    }
                });

            }
        };
        // Later in this method this client is replaced by the one below, so only the later
        // client's callbacks apply.
        webview.setWebViewClient(new WebViewClient());
        webview.clearCache(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        // Exposes WebAppInterfaces to page scripts under the name Android, so the page can call
        // showToast and updateScore.
        webview.addJavascriptInterface(new WebAppInterfaces(TwoPlayerGameView.this), "Android");
        // The page learns the player from the uid query parameter, which is appended to gameUrl
        // exactly as stored.
        webview.loadUrl(gameUrl + "?uid=" + FirebaseAuth.getInstance().getUid());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error swaps the page for an empty document.
                loadErrorPage(view);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Every page finish dismisses the dialog, including the blank page loaded after an
                // error. When the game is timed, it also starts the countdown again from the full
                // play time.
                dialog.dismiss();
                if (!Common.getInfo(TwoPlayerGameView.this).getPlayTime().equals("0")) {
                    countDownTimer.start();
                }
            }
        });

        // Poll the scores of all players every two seconds, until onDestroy
        handler = new Handler();
        // run reposts itself after sending each request, not after the reply arrives, so replies
        // from consecutive polls can overlap.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadScore();
                handler.postDelayed(this, 2000);
            }
        });
    }

    /**
     * Replaces the content with an empty HTML document; a null view is ignored.
     */
    public void loadErrorPage(WebView webView) {
        if (webView != null) {
            webView.loadUrl("about:blank");// Blank
            webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
            webView.invalidate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every stop, including a move to the background, reports the player as left with score 0.
        leftUpdate();
        twoGameViewActivity = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling loop and the clock so that neither one runs after destruction.
        handler.removeCallbacksAndMessages(null);
        countDownTimer.cancel();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the immersive flags each time the window regains focus, because the system
        // bars can reappear while focus is away.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Only a successful response cancels the countdown; a failed call is ignored.
     */
    private void leftUpdate() {
        playerStatus("left", "0").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                countDownTimer.cancel();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reports left here, and the onStop that follows reports it again.
        super.onBackPressed();
        twoGameViewActivity = null;
        leftUpdate();
        finish();
    }

    /**
     * The bridge object for page scripts. Calls from JavaScript arrive on a WebView background
     * thread, not the UI thread.
     */
    public class WebAppInterfaces {
        private Activity context;

        /**
         * The activity used for the dialogs and toasts in checkGameOver.
         */
        public WebAppInterfaces(Activity context) {
            this.context = context;
        }


        /**
         * This ends the game: the page passes its final score, the clock stops and the score is
         * reported with status dead.
         */
        @JavascriptInterface
        public void showToast(String score) {
            countDownTimer.cancel();
            checkGameOver(score, context);


        }

        /**
         * Accepts a score from the page but does nothing with it; the on-screen scores come only
         * from polling.
         */
        @JavascriptInterface
        public void updateScore(String score) {

        }
    }


    /**
     * Entry 0 fills the first player's views, entry 1 the second, and so on. Slots beyond the
     * list's length keep their old contents.
     */
    public void loadScore() {
        resultList().enqueue(new Callback<List<BattleResult>>() {
            @Override
            public void onResponse(Call<List<BattleResult>> call, Response<List<BattleResult>> response) {
                // A null body skips the update for this poll.
                if (response.body() == null) {
                    return;
                }
                for (int i = 0; i < response.body().size(); i++) {
                    scoreLoad(response.body().get(i), i + 1);
                }
            }

            @Override
            public void onFailure(Call<List<BattleResult>> call, Throwable t) {

            }
        });
    }

    /**
     * position is one-based. Values outside 1 to 4 match no case, so a fifth entry or later is
     * dropped.
     */
    private void scoreLoad(BattleResult battleResult, int position) {
        switch (position) {
            case 1:
                setUserData(battleResult, firstPlayerImage, firstPlayerScore);
                break;
            case 2:
                setUserData(battleResult, secondPlayerImage, secondPlayerScore);
                break;

            case 3:
                setUserData(battleResult, thirdPlayerImage, thirdPlayerScore);
                break;

            case 4:
                setUserData(battleResult, fourthPlayerImage, fourthPlayerScore);
                break;
        }
    }

    private void setUserData(BattleResult user, CircleImageView image, TextView score) {
        // The value "default" selects the bundled avatar; Picasso loads any other value as the
        // image source.
        if (!user.getImage().equals("default")) {
            Picasso.get()
                    .load(user.getImage())
                    .into(image);
        } else {
            Picasso.get().load(R.drawable.default_avater).into(image);
        }
        // An empty score is shown as 0.
        if (!user.getScore().equals("")) {
            score.setText(user.getScore());
        } else {
            score.setText("0");
        }
    }

    /**
     * Shows a progress dialog while the dead status and score are posted. On a non-null reply it
     * shows a dialog that cannot be cancelled, with the score and a five-second close timer.
     */
    private void checkGameOver(String score, Activity context) {
        ProgressDialog dialog = Common.progress(context);
        dialog.show();
        playerStatus("dead", score).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dialog.dismiss();
                // A null body shows a toast and leaves the screen open.
                if (response.body() == null) {
                    Toast.makeText(context, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = getLayoutInflater().inflate(R.layout.custom_dailog, null);
                builder.setCancelable(false);
                // These ids are resolved in the inflated dialog view, so aaa here is the dialog's
                // card.
                CardView cardView = dialogView.findViewById(R.id.aaa);
                TextView textView = dialogView.findViewById(R.id.score);
                TextView timer = dialogView.findViewById(R.id.timer);
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                textView.setText(score);

                // millisUntilFinished / 1000 truncates, so 4999 ms left shows Cancel ( 4 ).
                // onFinish closes the activity whether or not the dialog was dismissed.
                CountDownTimer closeTimer = new CountDownTimer(5000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        timer.setText("Cancel ( " + millisUntilFinished / 1000 + " ) ");
                    }

                    public void onFinish() {
                        finish();
                    }

                };
                closeTimer.start();
                // Tapping the card only dismisses the dialog; the close timer keeps running.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed call shows a toast and leaves the screen open.
                dialog.dismiss();
                Toast.makeText(context, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
