/*
 * Runs the screen for a two-player battle. On create it reads the game info and settings, starts a
 * matching countdown and shows loading placeholders. On start it listens to a Firestore document
 * keyed by the signed-in user's uid, and each event calls loadMain, which asks the server for the
 * battle state and moves the screen to that phase: search, waiting, playing, results, or a device
 * check followed by a ten-second countdown that opens TwoPlayerGameView. Player cards are filled
 * by scoreLayout, which goes through playerUpdate to playerLayoutLoading and playerStatus. If the
 * matching countdown runs out, checkCashBack asks for a cash-back and finishes the activity, and
 * pressing back reports the player as cancelled.
 */
package com.fenbetec.surprise.gamePlay;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class TwoPlayerBattle extends AppCompatActivity {

    /**
     * One-based player numbers that match scoreLayout's loop counter, so list entry 0 becomes
     * PLAYER_1 and entry 1 becomes PLAYER_2.
     */
    private final int PLAYER_1 = 1;
    private final int PLAYER_2 = 2;

    /**
     * Card states passed to playerStatus. scoreLayout maps the status string "play" to PLAYING,
     * "dead" to DEAD and any other string to LEFT, and replaces all of them with RESULT when
     * gameResult is true.
     */
    private final int DEAD = 1;
    private final int LEFT = 2;
    private final int PLAYING = 3;
    private final int RESULT = 4;

    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.first_prize)
    TextView firstPrize;
    @BindView(R.id.second_prize)
    TextView secondPrize;
    @BindView(R.id.third_prize)
    TextView thirdPrize;

    /**
     * Progress dialog from Common.progress, shown by endBattle while cash collection runs. The
     * local dialogs in showResultPopup and checkCashBack use the same name but are separate
     * AlertDialogs.
     */
    ProgressDialog dialog;

    @BindView(R.id.left_player_section)
    RelativeLayout leftPlayerSection;
    @BindView(R.id.right_player_section)
    RelativeLayout rightPlayerSection;

    @BindView(R.id.battle_status_title)
    TextView battleStatusTitle;
    @BindView(R.id.battle_status_message)
    TextView battleStatusMessage;

    @BindView(R.id.progress_battle)
    ProgressBar progressBattle;

    @BindView(R.id.first_player_layout)
    LinearLayout firstPlayerLayout;
    @BindView(R.id.second_player_layout)
    LinearLayout secondPlayerLayout;

    @BindView(R.id.aa)
    LinearLayout playersLayout;
    @BindView(R.id.aaa)
    ShimmerFrameLayout versusShimmer;

    @BindView(R.id.matching_time)
    TextView matchingTime;
    /**
     * Matching countdown. Its onFinish starts the cash-back path, and it is cancelled when the
     * server reports "gameView" or when back is pressed.
     */
    CountDownTimer countDownTimer;
    /**
     * Stays null until a "gameView" state gets "done" from the device check, which is why
     * onBackPressed checks it for null.
     */
    CountDownTimer startTimer;

    @BindView(R.id.back_button)
    CardView backButton;

    @BindView(R.id.first_player_image)
    ImageView firstPlayerImage;
    @BindView(R.id.first_player_name)
    TextView firstPlayerName;
    @BindView(R.id.first_place_progress)
    LinearProgressIndicator firstPlaceProgress;
    @BindView(R.id.first_place_score)
    TextView firstPlaceScore;
    @BindView(R.id.first_place_status)
    TextView firstPlaceStatus;

    @BindView(R.id.second_player_image)
    ImageView secondPlayerImage;
    @BindView(R.id.second_player_name)
    TextView secondPlayerName;
    @BindView(R.id.second_player_progress)
    LinearProgressIndicator secondPlayerProgress;
    @BindView(R.id.second_player_score)
    TextView secondPlayerScore;
    @BindView(R.id.second_player_status)
    TextView secondPlayerStatus;

    @BindView(R.id.first_player_shimmer_layout)
    ShimmerFrameLayout firstPlayerShimmerLayout;

    @BindView(R.id.second_player_shimmer_layout)
    ShimmerFrameLayout secondPlayerShimmerLayout;

    @BindView(R.id.first_place_score_layout)
    CardView firstPlaceScoreLayout;
    @BindView(R.id.second_player_score_layout)
    CardView secondPlayerScoreLayout;

    /**
     * Set in onStart and removed in onStop and onBackPressed, so the Firestore listener is only
     * active between onStart and onStop.
     */
    ListenerRegistration registration;
    /**
     * gameId starts empty and is overwritten in onCreate; it is sent with every search request.
     */
    String gameId = "";
    String gameUrl = "";
    String gameTitle = "";

    /**
     * Matching time in milliseconds. A non-null setting replaces the default of 3000 and must be a
     * decimal integer string for Long.parseLong; for example, "60000" gives a 60-second search.
     */
    long matchTime = 3000;

    /**
     * Each call asks RetrofitClient for a client at the fixed base URL and creates an Api proxy
     * from it, and every server request in this activity goes through here.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://game-api.example/api-v2/").create(Api.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_player_battle);
        ButterKnife.bind(this);
        // Common.getInfo is read three times, once each for the url, the id and the display name.
        gameUrl = Common.getInfo(this).getUrl();
        gameId = Common.getInfo(this).getId();

        gameTitle = Common.getInfo(this).getName();
        gameName.setText(gameTitle);
        dialog = Common.progress(this);
        // A null setting keeps the 3000 ms default.
        if (Common.currentSetting(this).getTwoMatchingTime() != null) {
            matchTime = Long.parseLong(Common.currentSetting(this).getTwoMatchingTime());
        }

        //Searching time
        countDownTimer = new CountDownTimer(matchTime, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows elapsed time rather than time left, truncated to whole seconds. With
                // matchTime 30000 and 20000 ms remaining this prints "Matching...  10s".
                matchingTime.setText("Matching...  " + (matchTime - millisUntilFinished) / 1000 + "s");

            }

            @Override
            public void onFinish() {
                matchingTime.setText("Player not found");
                // When the search time runs out, the not-found dialog appears and a cash-back
                // request follows.
                checkCashBack(TwoPlayerBattle.this);
            }
        };

        // When the timer is disabled the label reads "Battle Running" and the timeout-based
        // cash-back never runs.
        if (Common.enableTimer(this)) {
            countDownTimer.start();
        } else {
            countDownTimer.cancel();
            matchingTime.setText("Battle Running");
        }

        // The back button stays hidden until playerStatus reaches RESULT, which is the only place
        // that shows it again.
        backButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The placeholders keep animating until playerLayoutLoading swaps in the real layout for
        // that player.
        firstPlayerShimmerLayout.startShimmerAnimation();
        secondPlayerShimmerLayout.startShimmerAnimation();

        Common.setGameView(this, true);

    }

    /**
     * Set only after the result popup is shown. Every Firestore event runs loadMain again, so this
     * stops a second popup from opening on each later "done" state.
     */
    boolean isShown = false;

    @Override
    protected void onStart() {
        super.onStart();

        // The snapshot value and the error are both ignored, so the document serves only as a
        // trigger for loadMain. getCurrentUser() must be non-null here, meaning a user has to be
        // signed in before the activity starts.
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();

        registration = firestore.collection("twoPlayerBattle")
                .document("" + FirebaseAuth.getInstance()
                        .getCurrentUser().getUid()).addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                loadMain();
            }
        });

    }


    /**
     * Sent on each "play" state. Neither the reply nor a failure is read here.
     */
    private void checkResult() {

        getApi().checkTwoPlayersBattle(FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });

    }

    /**
     * Fetches the battle state and maps it in two steps, first from the body string to a number
     * and then from that number to a UI action. For example, "play" gives 2, which calls
     * checkResult, shows the score cards and sets the playing messages.
     */
    private void loadMain() {
        getApi().battleInfo(FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Retrofit returns a null body for unsuccessful responses, so the toast
                        // shows and the screen is left as it was.
                        if (response.body() == null) {
                            Toast.makeText(TwoPlayerBattle.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int status;
                        // Any unrecognised body maps to -1, and no case below handles that, so
                        // nothing changes on screen.
                        switch (response.body()) {
                            case "blank":
                                status = 1;
                                break;
                            case "play":
                                status = 2;
                                break;
                            case "done":
                                status = 3;
                                break;
                            case "1001":
                                status = 0;
                                break;
                            case "gameView":
                                status = 4;
                                break;
                            default:
                                status = -1;
                        }

                        switch (status) {
                            // "1001" starts the player search and leaves the status texts
                            // unchanged.
                            case 0:
                                searchBattlePlayer();
                                break;
                            case 1:
                                // Score cards are hidden, but the player list is still fetched so
                                // names and images fill in while waiting.
                                scoreLayout(false, false);
                                battleStatusTitle.setText("Starting battle");
                                battleStatusMessage.setText("Hold on, find best possible match");
                                break;

                            case 2:

                                //Game play
                                checkResult();
                                scoreLayout(true, false);
                                battleStatusTitle.setText("Playing");
                                battleStatusMessage.setText("Waiting for Players to finish...");
                                break;
                            case 3:
                                // With gameResult true, every listed player is forced to RESULT,
                                // which shows positions and reveals the back button.
                                scoreLayout(true, true);
                                // Game end, show the result positions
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
                                // Stops the matching countdown so the "Player not found" cash-back
                                // path cannot fire once the game view stage is reached.
                                countDownTimer.cancel();
                                battleStatusTitle.setText("Starting battle");
                                battleStatusMessage.setText("Hold on, find best possible match");
                                getApi().checkDevice(FirebaseAuth.getInstance().getUid())
                                        .enqueue(new Callback<String>() {
                                            @Override
                                            public void onResponse(Call<String> call, Response<String> response) {
                                                // Only a "done" reply starts the countdown. Any
                                                // other reply, or a failure, leaves the starting
                                                // messages on screen.
                                                if ("done".equals(response.body())) {
                                                    scoreLayout(false, false);
                                                    // Ten-second countdown in one-second ticks that
                                                    // shows the remaining whole seconds; for example,
                                                    // 9000 ms left shows "Battle start  9s".
                                                    startTimer = new CountDownTimer(10000, 1000) {
                                                        @Override
                                                        public void onTick(long millisUntilFinished) {
                                                            matchingTime.setText("Battle start  " + millisUntilFinished / 1000 + "s");
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            matchingTime.setText("Start");
                                                            // Opens the game screen only while
                                                            // TwoPlayerGameView's static instance field is null,
                                                            // so repeated "gameView" events do not start a
                                                            // second one while one is set.
                                                            if (TwoPlayerGameView.twoGameViewActivity == null) {
                                                                Intent start = new Intent(TwoPlayerBattle.this, TwoPlayerGameView.class);
                                                                startActivity(start);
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
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
    }

    /**
     * Builds a non-cancelable result dialog that shows shimmer placeholders until the result list
     * arrives, then fills in the position and message. Tapping the card collects the winnings
     * through endBattle and closes the dialog.
     */
    private void showResultPopup() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(TwoPlayerBattle.this);

        final View view = getLayoutInflater().inflate(R.layout.result_dailog, null);
        alertDialog.setCancelable(false);

        CardView resultCard = view.findViewById(R.id.aaa);
        TextView score = view.findViewById(R.id.score);
        TextView timer = view.findViewById(R.id.timer);
        alertDialog.setView(view);
        // This local dialog hides the field of the same name, so the click listener dismisses this
        // AlertDialog, while endBattle shows and dismisses the field's progress dialog.
        AlertDialog dialog = alertDialog.create();

        ShimmerFrameLayout load = view.findViewById(R.id.score_load);
        ShimmerFrameLayout btnLoad = view.findViewById(R.id.button_load);

        load.startShimmerAnimation();
        btnLoad.startShimmerAnimation();

        getApi().battleTwoPlayersResultList(FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<List<BattleResult>>() {
                    @Override
                    public void onResponse(Call<List<BattleResult>> call, Response<List<BattleResult>> response) {
                        // On a null or empty list the placeholders keep animating and the card can
                        // still be tapped to call endBattle.
                        if (response.body() == null || response.body().isEmpty()) {
                            Toast.makeText(TwoPlayerBattle.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the button placeholder's animation is stopped; its visibility is
                        // left as it is, while the score placeholder is hidden.
                        btnLoad.stopShimmerAnimation();
                        load.setVisibility(View.GONE);
                        load.stopShimmerAnimation();
                        score.setVisibility(View.VISIBLE);
                        // Only the first list entry is read.
                        score.setText(response.body().get(0).getPosition());
                        timer.setText(response.body().get(0).getMessage());

                    }

                    @Override
                    public void onFailure(Call<List<BattleResult>> call, Throwable t) {
                    }
                });

        resultCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endBattle();
                dialog.dismiss();
            }
        });
        dialog.show();
        // Set after show() returns, so a failed show leaves it false.
        isShown = true;
    }

    /**
     * Shows the progress dialog and asks the server to collect the winnings. Only a "done" reply
     * hides the battle progress bar and changes the status texts to the end-of-battle messages.
     */
    private void endBattle() {

        // The "done" path, the non-"done" path and a failure dismiss this dialog.
        dialog.show();
        getApi().collectTwoPlayersCash(FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        if ("done".equals(response.body())) {
                            progressBattle.setVisibility(View.GONE);
                            battleStatusMessage.setText("Play another battle to win more cash");
                            battleStatusTitle.setText("Battle End");
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            Toast.makeText(TwoPlayerBattle.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dialog.dismiss();
                        Toast.makeText(TwoPlayerBattle.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Sends the uid and gameId. A "101" reply sends the same request again at once, so polling
     * continues without delay until another reply or a failure stops it.
     */
    private void searchBattlePlayer() {

        getApi().searchTwoPlayersBattle(FirebaseAuth.getInstance().getUid(), gameId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if ("101".equals(response.body())) {
                            searchBattlePlayer();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });

    }

    /**
     * First shows or hides both score cards, then fetches the player list and updates one card per
     * entry. For example, statuses ["play", "left"] give player 1 PLAYING and player 2 LEFT, or
     * RESULT for both when gameResult is true.
     */
    private void scoreLayout(boolean show, boolean gameResult) {

        if (show) {
            firstPlaceScoreLayout.setVisibility(View.VISIBLE);
            secondPlayerScoreLayout.setVisibility(View.VISIBLE);
        } else {
            firstPlaceScoreLayout.setVisibility(View.GONE);
            secondPlayerScoreLayout.setVisibility(View.GONE);
        }

        getApi().battleTwoPlayersResultList(FirebaseAuth.getInstance().getUid())
                .enqueue(new Callback<List<BattleResult>>() {
                    @Override
                    public void onResponse(Call<List<BattleResult>> call, Response<List<BattleResult>> response) {
                        if (response.body() == null) {
                            Toast.makeText(TwoPlayerBattle.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int status;

                        // Runs from 1 to size so that i is the player number and i - 1 is the list
                        // index. Entries past the second fall outside playerUpdate's cases and
                        // change nothing.
                        for (int i = 1; i <= response.body().size(); i++) {
                            // getStatus() must be non-null, because equals is called on it.
                            if (response.body().get(i - 1).getStatus().equals("play")) {
                                status = PLAYING;
                            } else if (response.body().get(i - 1).getStatus().equals("dead")) {
                                status = DEAD;
                            } else {
                                status = LEFT;
                            }
                            // The result flag is applied after classification, so it overrides
                            // every server status.
                            if (gameResult) {
                                status = RESULT;
                            }
                            playerUpdate(i, status, response.body().get(i - 1));

                        }
                    }

                    @Override
                    public void onFailure(Call<List<BattleResult>> call, Throwable t) {

                    }
                });

    }


    /**
     * Reveals the player's card first, then loads the avatar. An image of "default" loads the
     * bundled drawable, and any other value is given to Picasso as a location. getImage() must be
     * non-null.
     */
    private void playerUpdate(int player, int status, BattleResult result) {
        playerLayoutLoading(player);
        switch (player) {
            case PLAYER_1:
                if (!result.getImage().equals("default")) {
                    Picasso.get().load(result.getImage()).into(firstPlayerImage);
                } else {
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
        }
    }

    /**
     * state is one of DEAD, LEFT, PLAYING or RESULT, and any other value leaves the views
     * untouched. In every state a null score is shown as "0".
     */
    private void playerStatus(TextView score, TextView status, LinearProgressIndicator progress, BattleResult result, int state) {
        // The states differ only in text, color, text size and progress visibility. PLAYING is the
        // only state that leaves the progress indicator as it is, and RESULT is the only one that
        // changes the text size.
        switch (state) {
            case DEAD:
                if (result.getScore() != null) {
                    score.setText(result.getScore());
                } else {
                    score.setText("0");
                }
                progress.setVisibility(View.GONE);
                status.setTextColor(getResources().getColor(R.color.white));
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
                progress.setVisibility(View.GONE);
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
                // RESULT is the only state that makes the back button visible.
                backButton.setVisibility(View.VISIBLE);
                // Sets the status text to 18 scaled pixels so the position stands out.
                status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                status.setTextColor(getResources().getColor(R.color.white));
                status.setText(result.getPosition());
                progress.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Stops and hides the placeholder, then shows the real layout. Repeated calls have the same
     * effect, and player numbers other than 1 and 2 are ignored.
     */
    private void playerLayoutLoading(int player) {
        switch (player) {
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
        }
    }

    @Override
    protected void onStop() {
        // Removing the listener here stops loadMain from running while the activity is stopped,
        // and onStart registers a new listener on return.
        super.onStop();
        registration.remove();
    }

    @Override
    public void onBackPressed() {
        // Cleans up after the default back handling: removes the listener, cancels both timers,
        // tells the server the player cancelled, then finishes.
        super.onBackPressed();
        registration.remove();
        countDownTimer.cancel();
        if (startTimer != null) {
            startTimer.cancel();
        }
        // Cancel player
        leftUpdate();
        finish();
    }

    private void leftUpdate() {

        // Reports the player with the values "dead" and "cancel". Neither the reply nor a failure
        // is read.
        getApi().playerTwoPlayersStatus(FirebaseAuth.getInstance().getUid(), "dead", "cancel")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });

    }

    /**
     * Shows a non-cancelable "not found" dialog, waits three seconds, then requests the cash-back.
     * The activity finishes when the server answers, whatever the answer is, or the request fails.
     */
    private void checkCashBack(Activity activity) {

        // This dialog is local, so it is separate from the progress dialog field.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        View view = getLayoutInflater().inflate(R.layout.player_not_found_dailog, null);
        alertDialog.setCancelable(false);

        alertDialog.setView(view);
        AlertDialog dialog = alertDialog.create();

        // A three-second timer whose ticks do nothing; only onFinish matters, and it sends the
        // cash-back request after the dialog has been on screen.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                getApi().playerTwoPlayersCashBack(FirebaseAuth.getInstance().getUid())
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // Finishes on any reply, including a null body or an error status.
                                finish();
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                Toast.makeText(TwoPlayerBattle.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
            }
        }.start();

        // Shown right after the timer starts, and the timer runs independently of the dialog.
        dialog.show();
    }

}
