/*
 * Runs the three-player battle screen, driven by the current user's Firestore document: each
 * snapshot calls loadMain, which asks the battle server for a state string and switches the screen
 * on it. A matching countdown calls callBot when it ends, and a gameView state checks the device
 * and then counts down ten seconds before opening GameView. The play and done states call
 * scoreLayout, which fetches the result list and fills the three player cards through playerUpdate
 * and playerStatus. The done state also opens a result dialog once, guarded by isShown, and its
 * close button collects cash through endBattle. onStart registers the listener, and onStop and
 * onBackPressed remove it.
 */
package com.fenbetec.surprise.gamePlay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.model.BattleResult;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreePlayerBattle extends AppCompatActivity {

    @BindView(R.id.battle_status_title)
    TextView battleStatusTitle;
    @BindView(R.id.battle_status_message)
    TextView battleStatusMessage;
    @BindView(R.id.matching_time)
    TextView matchingTime;
    @BindView(R.id.progress_battle)
    ProgressBar progressBattle;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.back_button)
    CardView backButton;
    @BindView(R.id.aa)
    LinearLayout playersLayout;
    @BindView(R.id.first_place_progress)
    LinearProgressIndicator firstPlaceProgress;
    @BindView(R.id.first_player_image)
    ImageView firstPlayerImage;
    @BindView(R.id.first_player_name)
    TextView firstPlayerName;
    @BindView(R.id.first_place_score)
    TextView firstPlaceScore;
    @BindView(R.id.first_place_status)
    TextView firstPlaceStatus;
    @BindView(R.id.second_player_progress)
    LinearProgressIndicator secondPlayerProgress;
    @BindView(R.id.second_player_image)
    ImageView secondPlayerImage;
    @BindView(R.id.second_player_name)
    TextView secondPlayerName;
    @BindView(R.id.second_player_score)
    TextView secondPlayerScore;
    @BindView(R.id.second_player_status)
    TextView secondPlayerStatus;
    @BindView(R.id.first_player_shimmer_layout)
    ShimmerFrameLayout firstPlayerShimmerLayout;
    @BindView(R.id.second_player_shimmer_layout)
    ShimmerFrameLayout secondPlayerShimmerLayout;

    /**
     * Matching timer, built in onCreate; it is cancelled when the server reports gameView and on
     * back press.
     */
    CountDownTimer countDownTimer;
    /**
     * Start countdown, created only when checkDevice answers "done" in the gameView state; it
     * stays null until then, which is why onBackPressed checks it before cancelling.
     */
    CountDownTimer startTimer;
    /**
     * Sent with every searchThreePlayersBattle request.
     */
    String gameId = "";
    String gameUrl = "";
    String gameTitle = "";
    /**
     * Progress dialog shown while endBattle waits for the cash request.
     */
    ProgressDialog dialog;
    @BindView(R.id.first_player_layout)
    LinearLayout firstPlayerLayout;
    @BindView(R.id.second_player_layout)
    LinearLayout secondPlayerLayout;
    @BindView(R.id.first_place_score_layout)
    CardView firstPlaceScoreLayout;
    @BindView(R.id.second_player_score_layout)
    CardView secondPlayerScoreLayout;
    @BindView(R.id.third_place_progress)
    LinearProgressIndicator thirdPlaceProgress;
    @BindView(R.id.third_player_shimmer_layout)
    ShimmerFrameLayout thirdPlayerShimmerLayout;
    @BindView(R.id.third_player_image)
    ImageView thirdPlayerImage;
    @BindView(R.id.third_player_name)
    TextView thirdPlayerName;
    @BindView(R.id.third_player_score)
    TextView thirdPlayerScore;
    @BindView(R.id.third_player_status)
    TextView thirdPlayerStatus;
    @BindView(R.id.third_player_score_layout)
    CardView thirdPlayerScoreLayout;
    @BindView(R.id.third_player_layout)
    LinearLayout thirdPlayerLayout;

    /**
     * Card positions are 1-based: scoreLayout passes list index plus one, so the first result
     * entry fills the PLAYER_1 card.
     */
    private final int PLAYER_1 = 1;
    private final int PLAYER_2 = 2;
    private final int PLAYER_3 = 3;
    /**
     * Type codes for playerStatus. scoreLayout maps server status "dead" to DEAD, "play" to PLAYING
     * and any other value to LEFT, and uses RESULT for every player once the game result is shown.
     */
    private final int DEAD = 1;
    private final int LEFT = 2;
    private final int PLAYING = 3;
    private final int RESULT = 4;

    /**
     * Each call asks RetrofitClient for a client on the fixed base URL and creates an Api proxy
     * from it. Every server request in this class goes through here.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://battle-api.example/v2/").create(Api.class);
    }

    /**
     * Set in onStart and removed in onStop and onBackPressed, so snapshots only reach loadMain
     * while the screen is started.
     */
    ListenerRegistration registration;

    /**
     * Matching countdown length in milliseconds. It defaults to 3000 and is replaced by the
     * matching-time setting when one is present.
     */
    long matchTime = 3000L;

    /**
     * Set true once the result dialog is shown, so later "done" snapshots refresh the cards
     * without opening a second dialog.
     */
    boolean isShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for the whole battle while the activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_three_player_battle);
        ButterKnife.bind(this);

        gameUrl = Common.getInfo(this).getUrl();
        gameId = Common.getInfo(this).getId();
        gameTitle = Common.getInfo(this).getName();

        gameName.setText(gameTitle);

        dialog = Common.progress(this);

        // The setting is read as a millisecond count. Long.parseLong throws NumberFormatException
        // on a value that is not a whole number.
        if(Common.currentSetting(this).getMatchingTime() != null) {
            matchTime = Long.parseLong(Common.currentSetting(this).getMatchingTime());
        }

        // Ticks once a second for matchTime milliseconds, then calls onFinish.
        countDownTimer = new CountDownTimer(matchTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts up rather than down. With matchTime 3000 and 2000 ms remaining, this shows
                // "Matching...  1s".
                matchingTime.setText("Matching...  "+(matchTime - millisUntilFinished) / 1000+"s");
            }

            @Override
            public void onFinish() {
                // When the matching time runs out, setThreePlayersBot is sent for the current
                // user; the screen changes only when a later snapshot triggers loadMain.
                matchingTime.setText("Matching...");
                callBot();
            }
        };

        // With the timer disabled, the countdown never runs, so callBot is never triggered from
        // here.
        if(Common.enableTimer(this)) {
            countDownTimer.start();
        } else {
            countDownTimer.cancel();
            matchingTime.setText("Battle Running");
        }

        // Hidden until a RESULT status reaches playerStatus, so the player can only leave through
        // this button once results are shown.
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The placeholders keep running until playerLayoutLoading swaps each one for its real card
        // on the first data for that position.
        firstPlayerShimmerLayout.startShimmerAnimation();
        secondPlayerShimmerLayout.startShimmerAnimation();
        thirdPlayerShimmerLayout.startShimmerAnimation();

        // Marked true while this screen is open and set back to false in onStop and onBackPressed.
        Common.setGameView(this, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getCurrentUser must be signed in here, or getUid is called on null. Firestore delivers
        // the current snapshot right after registration, so loadMain runs on every start and again
        // on each change to the user document.
        registration = FirebaseFirestore
                .getInstance()
                .collection("user")
                .document("" + FirebaseAuth.getInstance().getCurrentUser().getUid())
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot value, @Nullable FirebaseFirestoreException error) {
                        // Both the snapshot value and any error are ignored; every event, failed
                        // ones included, just reloads the state from the server.
                        loadMain();
                    }
                });
    }

    /**
     * Sends checkThreePlayersBattle for the current user while the state is play; neither reply
     * nor failure changes the screen.
     */
    private void checkResult() {

        getApi()
                .checkThreePlayersBattle(FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {

                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * Sends setThreePlayersBot for the current user; neither reply nor failure changes the screen.
     */
    private void callBot() {
        getApi()
                .setThreePlayersBot(FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {

                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * Fetches battleInfo for the current user and turns the reply string into a state code. "1001"
     * gives 0, "blank" 1, "play" 2, "done" 3 and "gameView" 4. Any other string leaves -1, so no
     * case runs and the screen stays as it was.
     */
    private void loadMain() {
        getApi()
                .battleInfo(FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        // Retrofit gives a null body for an unsuccessful HTTP response, so a
                        // server error ends here with a toast.
                        if (response.body() == null) {
                            Toast.makeText(ThreePlayerBattle.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int status = -1;
                        switch (response.body()) {
                            case "1001":
                                status = 0;
                                break;
                            case "blank":
                                status = 1;
                                break;
                            case "play":
                                status = 2;
                                break;
                            case "done":
                                status = 3;
                                break;
                            case "gameView":
                                status = 4;
                                break;
                        }

                        switch (status) {
                            case 0:
                               // Starts the matching search, which keeps repeating on its own
                               // while the server answers "101".
                               searchBattlePlayer();
                                break;
                            case 1:
                                // Score cards stay hidden, but scoreLayout still fetches the list,
                                // so player names and pictures replace the shimmer placeholders.
                                scoreLayout(false, false);
                                battleStatusTitle.setText("Starting battle");
                                battleStatusMessage.setText("Hold on, find best possible match");
                                break;
                            case 2:
                                // Each "play" snapshot sends the check request and refreshes the
                                // live scores and statuses.
                                checkResult();
                                scoreLayout(true, false);
                                battleStatusTitle.setText("Playing");
                                battleStatusMessage.setText("Waiting for Players to finish...");
                                break;
                            case 3:
                                // Passing true for isGameResult makes every card show its final
                                // position instead of a live status.
                                scoreLayout(true, true);
                                // The dialog is skipped when the activity is finishing or one was
                                // already shown. BadTokenException is caught for the case where
                                // the window is no longer valid when the dialog opens.
                                if (!isFinishing() && !isShown) {
                                    try {
                                        showResultPopup();
                                    } catch (WindowManager.BadTokenException e) {
                                        Log.e("WindowManagerBad ", e.toString());
                                    }
                                }
                                matchingTime.setText("Battle End");
                                break;
                            case 4:
                                // The matching countdown stops here, so callBot will not fire once
                                // the server has moved on to the gameView state.
                                countDownTimer.cancel();
                                battleStatusTitle.setText("Starting battle");
                                battleStatusMessage.setText("Hold on, find best possible match");
                                getApi()
                                        .checkDevice(FirebaseAuth.getInstance().getUid())
                                        .enqueue(new Callback<String>() {
                                            @Override
                                            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                                                // Only a "done" reply starts the ten-second
                                                // countdown; any other reply or a failure leaves the
                                                // waiting text in place.
                                                if ("done".equals(response.body())) {
                                                    scoreLayout(false, false);
                                                    startTimer = new CountDownTimer(10000, 1000) {
                                                        @Override
                                                        public void onTick(long millisUntilFinished) {
                                                            // Shows the whole seconds left; for example, with
                                                            // 4500 ms remaining it reads "Battle start  4s".
                                                            matchingTime.setText("Battle start  "+millisUntilFinished / 1000+"s");
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            matchingTime.setText("Start");
                                                            // Opens GameView only when GameView.gameViewActivity
                                                            // is null.
                                                            if (GameView.gameViewActivity == null) {
                                                                Intent i = new Intent(ThreePlayerBattle.this, GameView.class);
                                                                startActivity(i);
                                                            }
                                                        }
                                                    }.start();
                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<String> call, Throwable t) {

                                            }
                                        });
                                break;
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * Builds a non-cancelable dialog from result_dailog, with shimmer placeholders over the score
     * and button until the result list arrives. isShown is set as soon as the dialog is shown,
     * before the network reply, so a slow reply cannot let a second dialog open.
     */
    private void showResultPopup() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.result_dailog, null);
        dialogBuilder.setCancelable(false);

        CardView close = dialogView.findViewById(R.id.aaa);
        TextView score = dialogView.findViewById(R.id.score);
        TextView timer = dialogView.findViewById(R.id.timer);
        dialogBuilder.setView(dialogView);
        AlertDialog alertDialog = dialogBuilder.create();

        ShimmerFrameLayout load = dialogView.findViewById(R.id.score_load);
        ShimmerFrameLayout btnLoad = dialogView.findViewById(R.id.button_load);
        load.startShimmerAnimation();
        btnLoad.startShimmerAnimation();

        getApi()
                .battleThreePlayersResultList(FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<List<BattleResult>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<BattleResult>> call, @NonNull Response<List<BattleResult>> response) {
                       // On a null or empty list the dialog stays open with its placeholders still
                       // shimmering; only the toast reports the problem.
                       if (response.body() == null || response.body().isEmpty()) {
                           Toast.makeText(ThreePlayerBattle.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                           return;
                       }
                       btnLoad.stopShimmerAnimation();
                       load.setVisibility(View.GONE);
                       load.stopShimmerAnimation();
                       score.setVisibility(View.VISIBLE);
                       // Shows only the first entry of the result list.
                       score.setText(response.body().get(0).getPosition());
                       // The first entry's message fills the timer text view.
                       timer.setText(response.body().get(0).getMessage());
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<BattleResult>> call, @NonNull Throwable t) {

                    }
                });

        // Because the dialog cannot be cancelled, this button is the only way to close it. It
        // starts cash collection first and then dismisses the dialog.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endBattle();
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
        isShown = true;
    }

    /**
     * Shows the progress dialog and sends collectThreePlayersCash for the current user. Only a
     * "done" reply switches the header to its end-of-battle texts; any other reply or a failure
     * shows a toast instead.
     */
    private void endBattle() {
        // The progress dialog is dismissed in both response branches and on failure.
        dialog.show();
        getApi()
                .collectThreePlayersCash(FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if ("done".equals(response.body())) {
                            progressBattle.setVisibility(View.GONE);
                            battleStatusMessage.setText("Play another battle to win more cash");
                            battleStatusTitle.setText("Battle End");
                            dialog.dismiss();
                        }  else {
                            dialog.dismiss();
                            Toast.makeText(ThreePlayerBattle.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        dialog.dismiss();
                        Toast.makeText(ThreePlayerBattle.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the user id with gameId and sends the same request again each time the reply is "101".
     * Any other reply, or a failure, ends the loop. Each retry starts from an async callback, so
     * the stack does not grow, but nothing spaces the retries apart.
     */
    private void searchBattlePlayer() {
        getApi()
                .searchThreePlayersBattle(FirebaseAuth.getInstance().getUid(), gameId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if ("101".equals(response.body())) {
                            searchBattlePlayer();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * show toggles the three score cards. isGameResult makes every player show final position
     * instead of live status. Each call fetches the result list again.
     */
    private void scoreLayout(boolean show, boolean isGameResult) {
        // Visibility changes right away, while the player data arrives later from the request
        // below.
        if (show) {
            firstPlaceScoreLayout.setVisibility(View.VISIBLE);
            secondPlayerScoreLayout.setVisibility(View.VISIBLE);
            thirdPlayerScoreLayout.setVisibility(View.VISIBLE);
        } else {
            firstPlaceScoreLayout.setVisibility(View.GONE);
            secondPlayerScoreLayout.setVisibility(View.GONE);
            thirdPlayerScoreLayout.setVisibility(View.GONE);
        }

        // Fetched again on every call, so each snapshot redraws all cards from the server's latest
        // list.
        getApi()
                .battleThreePlayersResultList(FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<List<BattleResult>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<BattleResult>> call, @NonNull Response<List<BattleResult>> response) {
                        if (response.body() == null) {
                            Toast.makeText(ThreePlayerBattle.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Entries past the third reach playerUpdate with a position that matches
                        // no case, so they are ignored. If the list has only two entries, the
                        // third card keeps shimmering.
                        for (int i = 1; i <= response.body().size(); i++) {
                            int status = 0;
                            // getStatus must not be null, since equals is called on it.
                            if (response.body().get(i - 1).getStatus().equals("play")) {
                                status = PLAYING;
                            }  else {
                                if (response.body().get(i - 1).getStatus().equals("dead")) {
                                    status = DEAD;
                                } else {
                                    status = LEFT;
                                }
                            }

                            // isGameResult overrides the mapped status, so on "done" every card
                            // shows a position even for players marked dead or left.
                            if (isGameResult) {
                                status = RESULT;
                            }
                            playerUpdate(i, status, response.body().get(i - 1));

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<BattleResult>> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * Swaps the placeholder for the card at position, then loads the avatar, name and status.
     * getImage must not be null: "default" loads the bundled avatar, and any other value is handed
     * to Picasso as an image path.
     */
    private void playerUpdate(int position, int status, BattleResult result) {
        playerLayoutLoading(position);
            switch (position) {
                case PLAYER_1:
                    if (!result.getImage().equals("default")) {
                        Picasso.get().load(result.getImage()).into(firstPlayerImage);
                    }else {
                        Picasso.get().load(R.drawable.default_avater).into(firstPlayerImage);
                    }
                    firstPlayerName.setText(result.getName());
                    playerStatus(firstPlaceScore, firstPlaceStatus, firstPlaceProgress, result, status);
                    break;
                case PLAYER_2:
                    if (!result.getImage().equals("default")) {
                        Picasso.get().load(result.getImage()).into(secondPlayerImage);
                    } else {
                        Picasso.get().load(R.drawable.default_avater).into(secondPlayerImage);
                    }
                    secondPlayerName.setText(result.getName());
                    playerStatus(secondPlayerScore, secondPlayerStatus, secondPlayerProgress, result, status);
                    break;
                case PLAYER_3:
                    if (!result.getImage().equals("default")) {
                        Picasso.get().load(result.getImage()).into(thirdPlayerImage);
                    }else {
                        Picasso.get().load(R.drawable.default_avater).into(thirdPlayerImage);
                    }
                    thirdPlayerName.setText(result.getName());
                    playerStatus(thirdPlayerScore, thirdPlayerStatus, thirdPlaceProgress, result, status);
                break;
            }
    }

    /**
     * Every type writes the score, using "0" when it is null. PLAYING leaves the progress
     * indicator visible, while the other three types hide it. RESULT also shows the back button
     * and writes the position in 18sp white text.
     */
    private void playerStatus(TextView score, TextView status, LinearProgressIndicator indicator,  BattleResult result, int type) {

        switch (type) {
            case DEAD:
                if (result.getScore() != null) {
                    score.setText(result.getScore());
                } else {
                    score.setText("0");
                }
                indicator.setVisibility(View.GONE);
                status.setTextColor(getResources().getColor(R.color.white));
                // Dead uses white text; Left is red and Playing green.
                status.setText("Dead");
                break;
            case LEFT:
                if (result.getScore() != null) {
                    score.setText(result.getScore());
                } else {
                    score.setText("0");
                }
                status.setTextColor(getResources().getColor(R.color.red));
                status.setText("Left");
                indicator.setVisibility(View.GONE);
                break;
            case PLAYING:
                if (result.getScore() != null) {
                    score.setText(result.getScore());
                } else {
                    score.setText("0");
                }
                status.setTextColor(getResources().getColor(R.color.green));
                status.setText("Playing");
                break;
            case RESULT:
                if (result.getScore() != null) {
                    score.setText(result.getScore());
                } else {
                    score.setText("0");
                }
                // This is the only place the back button becomes visible again after onCreate
                // hides it.
                backButton.setVisibility(View.VISIBLE);
                status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                status.setTextColor(getResources().getColor(R.color.white));
                // The position string from the server replaces the live status word in the status
                // view.
                status.setText(result.getPosition());
                indicator.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Stops the shimmer for one position and shows its real layout. It runs on every update, and
     * repeating it on a card that is already shown changes nothing visible.
     */
    private void playerLayoutLoading(int position) {
        switch (position) {
            case PLAYER_1:
                firstPlayerShimmerLayout.stopShimmerAnimation();
                firstPlayerShimmerLayout.setVisibility(View.GONE);
                firstPlayerLayout.setVisibility(View.VISIBLE);
                break;
            case PLAYER_2:
                secondPlayerShimmerLayout.stopShimmerAnimation();
                secondPlayerShimmerLayout.setVisibility(View.GONE);
                secondPlayerLayout.setVisibility(View.VISIBLE);
                break;
            case PLAYER_3:
               thirdPlayerShimmerLayout.stopShimmerAnimation();
               thirdPlayerShimmerLayout.setVisibility(View.GONE);
               thirdPlayerLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Tears down the listener, the game-view flag and both countdowns, then reports the player as
     * gone through leftUpdate before finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        registration.remove();
        Common.setGameView(this, false);
        countDownTimer.cancel();
        // startTimer exists only if a gameView state reached the "done" device check.
        if (startTimer != null) {
            startTimer.cancel();
        }
        leftUpdate();
        finish();
    }

    /**
     * onStart registers the listener again, so returning to the screen reloads the battle state
     * from the first snapshot.
     */
    @Override
    protected void onStop() {
        super.onStop();
        registration.remove();
        Common.setGameView(this, false);
    }

    /**
     * Sends playerThreePlayersStatus with "dead" and "cancel" for the current user; the reply and
     * any failure are not read.
     */
    private void leftUpdate() {
        getApi()
                .playerThreePlayersStatus(FirebaseAuth.getInstance().getUid(), "dead", "cancel")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
    }
}
