/*
 * An Android screen that waits for a multiplayer battle to be matched, shows up to five players
 * with their scores and statuses, and then shows the final placing. loadMain asks the server for
 * the current battle state on create, on resume and on every change to the user's Firestore
 * document. It routes the reply string through playerStatus(int), which calls scoreLayout;
 * scoreLayout fetches the result list and fills each row through playerUpdate, playerLayoutLoading
 * and the per-row playerStatus overload. A matching countdown calls callBot when it runs out
 * unless a "gameView" reply cancels it first; that reply checks the device and starts a ten-second
 * countdown that opens GameView. The two timers, the progress dialog, the isShown flag and the
 * Firestore registration are shared across these callbacks.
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

public class PlayerMatch extends AppCompatActivity {

    /**
     * These values equal the 1-based row index built in scoreLayout. playerUpdate and
     * playerLayoutLoading switch on them.
     */
    private final int PLAYER_1 = 1;
    private final int PLAYER_2 = 2;
    private final int PLAYER_3 = 3;
    private final int PLAYER_4 = 4;
    private final int PLAYER_5 = 5;

    /**
     * Screen-wide and per-row status codes, used by both playerStatus overloads and by
     * scoreLayout. Their values overlap PLAYER_1 to PLAYER_4, but they are only compared within
     * their own switches.
     */
    private final int DEAD = 1;
    private final int LEFT = 2;
    private final int PLAYING = 3;
    private final int RESULT = 4;

    @BindView(R.id.battle_status_title)
    TextView battleStatusTitle;
    @BindView(R.id.battle_status_message)
    TextView battleStatusMessage;
    @BindView(R.id.matching_time)
    TextView matchingTime;
    @BindView(R.id.aa)
    LinearLayout playersLayout;
    @BindView(R.id.first_player_layout)
    LinearLayout firstPlayerLayout;
    @BindView(R.id.second_player_layout)
    LinearLayout secondPlayerLayout;
    @BindView(R.id.third_player_layout)
    LinearLayout thirdPlayerLayout;
    @BindView(R.id.fourth_player_layout)
    LinearLayout fourthPlayerLayout;
    @BindView(R.id.fifth_player_layout)
    LinearLayout fifthPlayerLayout;

    /**
     * The five score cards are always shown or hidden together by scoreLayout.
     */
    @BindView(R.id.first_place_score_layout)
    CardView firstPlaceScoreLayout;
    @BindView(R.id.second_player_score_layout)
    CardView secondPlayerScoreLayout;
    @BindView(R.id.third_player_score_layout)
    CardView thirdPlayerScoreLayout;
    @BindView(R.id.fourth_player_score_layout)
    CardView fourthPlayerScoreLayout;
    @BindView(R.id.fifth_player_score_layout)
    CardView fifthPlayerScoreLayout;

    @BindView(R.id.first_place_status)
    TextView firstPlaceStatus;
    @BindView(R.id.second_player_status)
    TextView secondPlayerStatus;
    @BindView(R.id.third_player_status)
    TextView thirdPlayerStatus;
    @BindView(R.id.fourth_player_status)
    TextView fourthPlayerStatus;
    @BindView(R.id.fifth_player_status)
    TextView fifthPlayerStatus;

    @BindView(R.id.first_place_score)
    TextView firstPlaceScore;
    @BindView(R.id.second_player_score)
    TextView secondPlayerScore;
    @BindView(R.id.third_player_score)
    TextView thirdPlayerScore;
    @BindView(R.id.fourth_player_score)
    TextView fourthPlayerScore;
    @BindView(R.id.fifth_player_score)
    TextView fifthPlayerScore;

    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.first_player_name)
    TextView firstPlayerName;
    @BindView(R.id.second_player_name)
    TextView secondPlayerName;
    @BindView(R.id.third_player_name)
    TextView thirdPlayerName;
    @BindView(R.id.fourth_player_name)
    TextView fourthPlayerName;
    @BindView(R.id.fifth_player_name)
    TextView fifthPlayerName;

    @BindView(R.id.first_prize)
    TextView firstPrize;
    @BindView(R.id.second_prize)
    TextView secondPrize;
    @BindView(R.id.third_prize)
    TextView thirdPrize;

    @BindView(R.id.first_player_image)
    ImageView firstPlayerImage;
    @BindView(R.id.second_player_image)
    ImageView secondPlayerImage;
    @BindView(R.id.third_player_image)
    ImageView thirdPlayerImage;
    @BindView(R.id.fourth_player_image)
    ImageView fourthPlayerImage;
    @BindView(R.id.fifth_player_image)
    ImageView fifthPlayerImage;

    @BindView(R.id.back_button)
    CardView backButton;

    @BindView(R.id.first_place_progress)
    LinearProgressIndicator firstPlaceProgress;
    @BindView(R.id.second_player_progress)
    LinearProgressIndicator secondPlayerProgress;
    @BindView(R.id.third_place_progress)
    LinearProgressIndicator thirdPlaceProgress;
    @BindView(R.id.fourth_player_progress)
    LinearProgressIndicator fourthPlayerProgress;
    @BindView(R.id.fifth_player_progress)
    LinearProgressIndicator fifthPlayerProgress;

    /**
     * Placeholders started in onCreate. playerLayoutLoading swaps each one for its real row once
     * that row's data arrives, so a row with no entry in the result list keeps shimmering.
     */
    @BindView(R.id.first_player_shimmer_layout)
    ShimmerFrameLayout firstPlayerShimmerLayout;
    @BindView(R.id.second_player_shimmer_layout)
    ShimmerFrameLayout secondPlayerShimmerLayout;
    @BindView(R.id.third_player_shimmer_layout)
    ShimmerFrameLayout thirdPlayerShimmerLayout;
    @BindView(R.id.fourth_player_shimmer_layout)
    ShimmerFrameLayout fourthPlayerShimmerLayout;
    @BindView(R.id.fifth_player_shimmer_layout)
    ShimmerFrameLayout fifthPlayerShimmerLayout;

    /**
     * Matching wait in milliseconds, 3000 unless the matching-time setting is present. That
     * setting is parsed with Long.parseLong, so a non-numeric value throws in onCreate.
     */
    long matchTime = 3000;
    /**
     * gameId is sent with every searchBattle request.
     */
    String gameId = "", gameUrl = "", gameTitle = "";

    /**
     * Matching countdown whose finish calls callBot.
     */
    CountDownTimer countDownTimer;
    /**
     * Created only when checkDevice answers "done", so it is null until then; onBackPressed checks
     * for that.
     */
    CountDownTimer startTimer;
    /**
     * Progress dialog shown by endBattle. showResultPopup declares a local variable with the same
     * name that shadows this field.
     */
    ProgressDialog dialog;
    ListenerRegistration registration;

    @BindView(R.id.progress_battle)
    ProgressBar progressBattle;


    /**
     * Every request in this screen builds its Api through this call, so all of them go to the same
     * base address.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://game-api.example/api-v2/").create(Api.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the player waits on this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_player_match);
        ButterKnife.bind(this);
        gameUrl = Common.getInfo(this).getUrl();
        gameId = Common.getInfo(this).getId();
        gameTitle = Common.getInfo(this).getName();
        gameName.setText(gameTitle);

        dialog = Common.progress(this);

        // Without a matching-time setting the 3000 ms default stays.
        if (Common.currentSetting(this).getMatchingTime() != null) {
            matchTime = Long.parseLong(Common.currentSetting(this).getMatchingTime());
        }

        countDownTimer = new CountDownTimer(matchTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows elapsed rather than remaining seconds with integer division. With
                // matchTime 3000, a tick at 2000 ms remaining shows "1s" and one at 1000 ms shows
                // "2s".
                matchingTime.setText("Matching...  " + (matchTime - millisUntilFinished) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                matchingTime.setText("Matching...");
                // When no match arrives in time, the server is asked to add a bot through callBot.
                callBot();
            }
        };
        // If the timer is disabled it is never started, so callBot can never fire from it. The
        // cancel on an unstarted timer only makes that explicit.
        if (Common.enableTimer(this)) {
            countDownTimer.start();
        } else {
            countDownTimer.cancel();
            matchingTime.setText("Battle Running");
        }


        // Stays hidden until a row is rendered in the RESULT state, which makes it visible again.
        backButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        firstPlayerShimmerLayout.startShimmerAnimation();
        secondPlayerShimmerLayout.startShimmerAnimation();
        thirdPlayerShimmerLayout.startShimmerAnimation();
        fourthPlayerShimmerLayout.startShimmerAnimation();
        fifthPlayerShimmerLayout.startShimmerAnimation();

        // Combined with onResume and the snapshot listener's first event, startup sends several
        // battleInfo requests whose replies can arrive in any order. Each reply reapplies the
        // state it carries.
        loadMain();

        // Cleared again in onStop and onBackPressed.
        Common.setGameView(PlayerMatch.this, true);

        // The listener fires once with the current document right after it is registered, and
        // again on every later change. Each event re-polls the battle state. This needs a
        // signed-in user, since getCurrentUser() is dereferenced directly. onDestroy removes it.
        registration = FirebaseFirestore.getInstance().collection("user")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid() + "")
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                       loadMain();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMain();
    }

    /**
     * Sends checkBattle for its server-side effect only; neither the reply nor a failure changes
     * the screen. It runs on every "play" state that loadMain sees.
     */
    private void checkResult() {
        getApi().checkBattle(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }


    /**
     * Like checkResult, the reply is ignored. Any new battle state is expected to come back
     * through the Firestore listener and loadMain.
     */
    private void callBot() {
        getApi().setBot(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Maps the battleInfo reply onto the screen. "blank", "play", "done" and "1001" go through
     * playerStatus(int), and "gameView" starts the device check and countdown. Any other string
     * and any network failure leave the screen unchanged.
     */
    private void loadMain() {

        getApi().battleInfo(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

              // A null body, for example from an error response, shows a toast. It also keeps the
              // string switch below from throwing.
              if (response.body() == null) {
                  Toast.makeText(PlayerMatch.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                  return;
              }
              switch (response.body()) {
                  case "blank":{
                      playerStatus(DEAD);
                  }break;
                  case "play":{
                      checkResult();
                      playerStatus(PLAYING);
                  }break;
                  case "done":{
                      playerStatus(RESULT);
                  }break;
                  case "gameView":{
                      // Cancelling here means callBot cannot fire once the server has moved to
                      // this state.
                      countDownTimer.cancel();
                      battleStatusTitle.setText("Starting battle");
                      battleStatusMessage.setText("Hold on, find best possible match");
                      getApi().checkDevice(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<String>() {
                          @Override
                          public void onResponse(Call<String> call, Response<String> response) {
                              // Only a "done" reply hides the score cards and starts the
                              // countdown. Any other reply or a failure leaves the screen on
                              // "Starting battle".
                              if ("done".equals(response.body())) {
                                  scoreLayout(false,false);
                                  // A ten-second countdown shown in remaining seconds, for example
                                  // "Battle start  9s" at 9400 ms left. Its finish is what opens
                                  // the game.
                                  startTimer = new CountDownTimer(10000, 1000) {
                                      @Override
                                      public void onTick(long millisUntilFinished) {
                                          matchingTime.setText("Battle start  " + millisUntilFinished / 1000 + "s");
                                      }

                                      @Override
                                      public void onFinish() {
                                          matchingTime.setText("Start");
                                          // GameView opens only while the two-player game-view
                                          // flag is false. Opening it stops this activity, so
                                          // onStop clears the game-view flag.
                                          if (!Common.getTwoPlayerGameView(PlayerMatch.this)) {
                                              startActivity(new Intent(PlayerMatch.this, GameView.class));
                                          }
                                      }
                                  }.start();
                              }
                          }

                          @Override
                          public void onFailure(Call<String> call, Throwable t) {

                          }
                      });
                  }break;
                  case "1001":{
                      playerStatus(LEFT);
                  }break;
              }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
    /**
     * Ensures the result popup appears once per activity instance. It is set after the popup is
     * shown and is never reset, so later "done" replies only refresh the rows.
     */
    boolean isShown = false;
    /**
     * Builds the result popup and starts the placeholders, then fills in the position and message
     * from the first entry of the result list.
     */
    private void showResultPopup() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.result_dailog, null);

        // Back and outside taps cannot close the popup; only tapping the result card dismisses it.
        alertDialog.setCancelable(false);

        CardView resultCard = view.findViewById(R.id.aaa);
        TextView score = view.findViewById(R.id.score);
        TextView timer = view.findViewById(R.id.timer);

        alertDialog.setView(view);
        // This local dialog is the popup itself. The click handler dismisses it, while endBattle
        // works on the field dialog.
        final AlertDialog dialog = alertDialog.create();

        ShimmerFrameLayout scoreLoad = view.findViewById(R.id.score_load);
        ShimmerFrameLayout buttonLoad = view.findViewById(R.id.button_load);

        scoreLoad.startShimmerAnimation();
        buttonLoad.startShimmerAnimation();
        getApi().battleResultList(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<List<BattleResult>>() {
            @Override
            public void onResponse(Call<List<BattleResult>> call, Response<List<BattleResult>> response) {
                // The empty check keeps get(0) from throwing. On a null or empty list the
                // placeholders keep running and the popup stays open.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(PlayerMatch.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                buttonLoad.stopShimmerAnimation();
                scoreLoad.setVisibility(View.GONE);
                scoreLoad.stopShimmerAnimation();
                score.setVisibility(View.VISIBLE);
                score.setText(response.body().get(0).getPosition());
                timer.setText(response.body().get(0).getMessage());
            }

            @Override
            public void onFailure(Call<List<BattleResult>> call, Throwable t) {

            }
        });

        // Collection starts before the popup closes, so the field progress dialog appears while
        // the popup is being dismissed.
        resultCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endBattle();
                dialog.dismiss();
            }
        });

        dialog.show();
        isShown = true;
    }

    /**
     * Shows the progress dialog and sends collectCash. Every callback path dismisses the dialog;
     * only a "done" reply switches the header to the ended state and hides the battle progress
     * bar.
     */
    private void endBattle() {
        dialog.show();
        getApi().collectCash(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if ("done".equals(response.body())){
                    progressBattle.setVisibility(View.GONE);
                    battleStatusMessage.setText("Play another battle to win more cash");
                    battleStatusTitle.setText("Battle End");
                    dialog.dismiss();
                }else {
                    dialog.dismiss();
                    Toast.makeText(PlayerMatch.this, "Something wrong. Please try again.",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PlayerMatch.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends searchBattle again straight away each time the reply is "101", with no pause between
     * tries and no cap on their number. Any other reply or a failure ends the loop.
     */
    private void searchBattlePlayer() {
        getApi().searchBattle(FirebaseAuth.getInstance().getUid(), gameId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if ("101".equals(response.body())){
                    searchBattlePlayer();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Applies a screen-wide state. PLAYING shows the score cards, DEAD hides them, and both
     * refresh the rows through scoreLayout. LEFT only restarts the search, and RESULT shows the
     * cards with final placings and possibly the popup.
     */
    private void playerStatus(int state) {
        switch (state) {
            case PLAYING:{
                scoreLayout(true,false);
                battleStatusTitle.setText("Playing");
                battleStatusMessage.setText("Waiting for Players to finish...");
            }break;
            case DEAD:{
                // The cards are hidden, yet scoreLayout still fetches the list and fills the
                // player rows.
                scoreLayout(false,false);
                battleStatusTitle.setText("Starting battle");
                battleStatusMessage.setText("Hold on, find best possible match");
            }break;
            case LEFT:{
                searchBattlePlayer();
            }break;
            case RESULT:{
                scoreLayout(true,true);
              // isFinishing and isShown keep the popup from being built for a closing screen or a
              // second time. If the window is already gone, the BadTokenException from show is
              // logged instead of crashing.
              if (!isFinishing()&&!isShown){
                  try {
                      showResultPopup();
                  }catch (WindowManager.BadTokenException e){
                      Log.e("WindowManagerBad ", e.toString());
                  }
              }

                matchingTime.setText("Battle End");
            }break;
        }
    }

    /**
     * show toggles the five score cards. gameResult forces every row into RESULT whatever its own
     * status is. The result list is fetched in both cases.
     */
    private void scoreLayout(boolean show, boolean gameResult) {

        if (show) {

            firstPlaceScoreLayout.setVisibility(View.VISIBLE);
            secondPlayerScoreLayout.setVisibility(View.VISIBLE);
            thirdPlayerScoreLayout.setVisibility(View.VISIBLE);
            fourthPlayerScoreLayout.setVisibility(View.VISIBLE);
            fifthPlayerScoreLayout.setVisibility(View.VISIBLE);
        } else {

            firstPlaceScoreLayout.setVisibility(View.GONE);
            secondPlayerScoreLayout.setVisibility(View.GONE);
            thirdPlayerScoreLayout.setVisibility(View.GONE);
            fourthPlayerScoreLayout.setVisibility(View.GONE);
            fifthPlayerScoreLayout.setVisibility(View.GONE);

        }

        // Row numbers are 1-based positions in the returned list. Entries beyond the fifth reach
        // playerUpdate but match no case, and rows with no entry keep their placeholder.
        getApi().battleResultList(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<List<BattleResult>>() {
            @Override
            public void onResponse(Call<List<BattleResult>> call, Response<List<BattleResult>> response) {
                if (response.body() == null) {
                    Toast.makeText(PlayerMatch.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }

                for (int i = 1; i <= response.body().size(); i++) {

                    int status = DEAD;

                    // "play" maps to PLAYING, "dead" to DEAD and any other status to LEFT. For
                    // example, ["play","dead","quit"] gives row 1 PLAYING, row 2 DEAD and row 3
                    // LEFT. A null status throws here.
                    if (response.body().get(i - 1).getStatus().equals("play")) {
                        status = PLAYING;
                    } else if (response.body().get(i - 1).getStatus().equals("dead")) {
                         status = DEAD;
                    } else {
                        status = LEFT;
                    }
                    // In the final view, every row is shown with its placing regardless of its
                    // live status.
                    if (gameResult){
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
     * Reveals the row first, then fills its image, name, score and status. An image value of
     * "default" loads the bundled avatar, and any other value is passed to Picasso as an image
     * address. A null image throws at the equals call.
     */
    private void playerUpdate(int playerPosition, int playerStatus, BattleResult battleResult) {

        playerLayoutLoading(playerPosition);
        switch (playerPosition) {
            case PLAYER_1: {

                if (!battleResult.getImage().equals("default")) {
                    Picasso.get().load(battleResult.getImage())
                            .into(firstPlayerImage);
                } else {
                    Picasso.get().load(R.drawable.default_avater)
                            .into(firstPlayerImage);
                }
                firstPlayerName.setText(battleResult.getName());

                playerStatus(firstPlaceScore, firstPlaceStatus, firstPlaceProgress,battleResult, playerStatus);

            }
            break;
            case PLAYER_2: {

                if (!battleResult.getImage().equals("default")) {
                    Picasso.get().load(battleResult.getImage())
                            .into(secondPlayerImage);
                } else {
                    Picasso.get().load(R.drawable.default_avater)
                            .into(secondPlayerImage);
                }

                secondPlayerName.setText(battleResult.getName());

                playerStatus(secondPlayerScore, secondPlayerStatus, secondPlayerProgress,battleResult, playerStatus);

            }
            break;
            case PLAYER_3: {

                if (!battleResult.getImage().equals("default")) {
                    Picasso.get().load(battleResult.getImage())
                            .into(thirdPlayerImage);
                } else {
                    Picasso.get().load(R.drawable.default_avater)
                            .into(thirdPlayerImage);
                }

                thirdPlayerName.setText(battleResult.getName());

                playerStatus(thirdPlayerScore, thirdPlayerStatus, thirdPlaceProgress,battleResult, playerStatus);

            }
            break;
            case PLAYER_4: {
                if (!battleResult.getImage().equals("default")) {
                    Picasso.get().load(battleResult.getImage())
                            .into(fourthPlayerImage);
                } else {
                    Picasso.get().load(R.drawable.default_avater)
                            .into(fourthPlayerImage);
                }

                fourthPlayerName.setText(battleResult.getName());

                playerStatus(fourthPlayerScore, fourthPlayerStatus, fourthPlayerProgress,battleResult, playerStatus);

            }
            break;
            case PLAYER_5: {

                if (!battleResult.getImage().equals("default")) {
                    Picasso.get().load(battleResult.getImage())
                            .into(fifthPlayerImage);
                } else {
                    Picasso.get().load(R.drawable.default_avater)
                            .into(fifthPlayerImage);
                }

                fifthPlayerName.setText(battleResult.getName());

                playerStatus(fifthPlayerScore, fifthPlayerStatus, fifthPlayerProgress,battleResult, playerStatus);

            }
            break;
        }

    }

    /**
     * Every case writes the score, or "0" when it is null. DEAD, LEFT and RESULT hide the row's
     * progress indicator, while PLAYING leaves it as it is. RESULT also shows the back button,
     * enlarges the status text to 18sp and replaces the status with the player's position.
     */
    private void playerStatus(TextView playerScore, TextView playerStatus, LinearProgressIndicator progressIndicator, BattleResult result, int status) {

        switch (status){
            case DEAD:{

                if (result.getScore() !=null){
                    playerScore.setText(result.getScore());
                }else {
                    playerScore.setText("0");
                }
                progressIndicator.setVisibility(View.GONE);
                playerStatus.setTextColor(getResources().getColor(R.color.white));
                playerStatus.setText("Dead");
            }break;
            case LEFT:{

                if (result.getScore() !=null){
                    playerScore.setText(result.getScore());
                }else {
                    playerScore.setText("0");
                }
                playerStatus.setTextColor(getResources().getColor(R.color.red));
                playerStatus.setText("Left");
                progressIndicator.setVisibility(View.GONE);
            }break;
            case PLAYING:{

                if (result.getScore() !=null){
                    playerScore.setText(result.getScore());
                }else {
                    playerScore.setText("0");
                }
                playerStatus.setTextColor(getResources().getColor(R.color.green));
                playerStatus.setText("Playing");
            }break;
            case RESULT:{
                if (result.getScore() !=null){
                    playerScore.setText(result.getScore());
                }else {
                    playerScore.setText("0");
                }
                backButton.setVisibility(View.VISIBLE);
                playerStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                playerStatus.setTextColor(getResources().getColor(R.color.white));
                playerStatus.setText(result.getPosition());
                progressIndicator.setVisibility(View.GONE);

            }break;
        }
    }


    /**
     * Stops the row's placeholder and shows the real row. Positions outside 1 to 5 are ignored,
     * and a second call for the same row only sets the same visibilities again.
     */
    private void playerLayoutLoading(int position) {

        switch (position) {
            case PLAYER_1: {
                firstPlayerShimmerLayout.stopShimmerAnimation();
                firstPlayerShimmerLayout.setVisibility(View.GONE);
                firstPlayerLayout.setVisibility(View.VISIBLE);
            }
            break;
            case PLAYER_2: {
                secondPlayerShimmerLayout.stopShimmerAnimation();
                secondPlayerShimmerLayout.setVisibility(View.GONE);
                secondPlayerLayout.setVisibility(View.VISIBLE);
            }
            break;
            case PLAYER_3: {
                thirdPlayerShimmerLayout.stopShimmerAnimation();
                thirdPlayerShimmerLayout.setVisibility(View.GONE);
                thirdPlayerLayout.setVisibility(View.VISIBLE);
            }
            break;
            case PLAYER_4: {
                fourthPlayerShimmerLayout.stopShimmerAnimation();
                fourthPlayerShimmerLayout.setVisibility(View.GONE);
                fourthPlayerLayout.setVisibility(View.VISIBLE);
            }
            break;
            case PLAYER_5: {
                fifthPlayerShimmerLayout.stopShimmerAnimation();
                fifthPlayerShimmerLayout.setVisibility(View.GONE);
                fifthPlayerLayout.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * onStop also runs when GameView is opened on top of this screen, so the game-view flag is
     * cleared then too.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Common.setGameView(PlayerMatch.this, false);

    }

    /**
     * Stops the Firestore listener so that loadMain no longer runs after the screen is gone.
     * registration is always assigned in onCreate before this can run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        registration.remove();
    }

    @Override
    public void onBackPressed() {
        // The cleanup below still runs after the superclass handles back, and finish is then
        // called explicitly.
        super.onBackPressed();
        Common.setGameView(PlayerMatch.this, false);
        // Stopping the matching timer keeps callBot from firing after the player has left, and
        // stopping the battle countdown keeps the game screen from opening.
        countDownTimer.cancel();
        if (startTimer != null) {
            startTimer.cancel();
        }
        leftUpdate();
        finish();
    }

    /**
     * Reports this player to the server as "dead" with "cancel". The reply and any failure are
     * ignored, since the screen is closing.
     */
    private void leftUpdate() {
        getApi().playerStatus(FirebaseAuth.getInstance().getUid(), "dead","cancel").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
