/*
 * Fills a two-column grid of game cards, one per GameModel, showing the name and a Picasso-loaded
 * image. Tapping a card's image routes by type: "fantasy" games open FixtureList. Any other game
 * is first saved through Common.saveInfo, then opens GameContestHome or TestGame depending on
 * Common.isValid. openBattleSheet wires two cards in a bottom sheet to buyBattle, one for each
 * stake and battle screen. buyBattle sends the purchase request and, from the reply string, either
 * starts the chosen battle activity or shows a toast. The sheet view fields are shared between
 * openBattleSheet and the buyBattle callback, which hides paymentLoading.
 */
package com.fenbetec.surprise.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.TestGame;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.fantasy.cricket.FixtureList;
import com.fenbetec.surprise.gamePlay.ThreePlayerBattle;
import com.fenbetec.surprise.gamePlay.TwoPlayerBattle;
import com.fenbetec.surprise.model.GameModel;
import com.fenbetec.surprise.tournament.GameContestHome;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameAdapter  extends RecyclerView.Adapter<GameAdapter.ContactHolder> {

    /**
     * The caller's list is held as given. A null list is allowed, and getItemCount reports 0 for
     * it.
     */
    List<GameModel> gameList;
    private Context mContext;

    /**
     * These sheet views are looked up in openBattleSheet, not in the constructor. buyBattle's
     * callback relies on paymentLoading having been set there.
     */
    CardView battlePayment,fiveTakaBattle;
    View bottomSheet;
    View mainView;
    TextView sheetGameName;
    BottomSheetBehavior behavior;
    CircularProgressIndicator paymentLoading;

    /**
     * Each call asks RetrofitClient for the client with this fixed base URL and builds an Api
     * proxy from it.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://games.example/api-v2/").create(Api.class);

    }


    public GameAdapter(List<GameModel> gameList , Context context) {
        this.gameList = gameList;
        this.mContext = context;
    }


    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_game_view, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public int getItemCount() {
        return gameList == null ? 0 : gameList.size();
    }

    @Override
    public void onBindViewHolder(final ContactHolder holder, int position) {
        // The item is final so the click listener below captures the model for this position.
        final GameModel data=gameList.get(position);
        holder.name.setText(data.getName());
        Picasso.get().load(data.getImage()).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "fantasy" leads to FixtureList. Every other type value
                // takes the saved-info path.
                if(data.getType().equals("fantasy")){
                    mContext.startActivity(new Intent(mContext, FixtureList.class));
                }else{

                    // The game is stored before either activity starts, whichever branch isValid
                    // picks.
                    Common.saveInfo(mContext, data);
                    if(Common.isValid(mContext)){
                        mContext.startActivity(new Intent(mContext, GameContestHome.class));

                    }else{
                        mContext.startActivity(new Intent(mContext, TestGame.class));

                    }
                }



            }
        });


    }

    /**
     * The sheet label becomes "Game:  " plus the game name. The "10" card buys a TwoPlayerBattle
     * and the "5" card a ThreePlayerBattle, both for this game's id. Common.saveInfo runs first,
     * as it does on the grid tap.
     */
    private void openBattleSheet(final GameModel data){

        Common.saveInfo(mContext,data);
        sheetGameName = mainView.findViewById(R.id.game_name_sheet);
        battlePayment = mainView.findViewById(R.id.confirm_battle_payment);
        fiveTakaBattle = mainView.findViewById(R.id.five_taka_battle);
        bottomSheet = mainView.findViewById(R.id.battle_sheet);
        paymentLoading = mainView.findViewById(R.id.payment_loading);


        paymentLoading.setVisibility(View.GONE);
        sheetGameName.setText("Game:  "+data.getName());

        battlePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner shows as the request starts. It is hidden again in buyBattle's
                // onResponse.
                paymentLoading.setVisibility(View.VISIBLE);
                buyBattle("10",TwoPlayerBattle.class, data.getId());
            }
        });
        fiveTakaBattle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentLoading.setVisibility(View.VISIBLE);
                buyBattle("5", ThreePlayerBattle.class, data.getId());
            }
        });





        // If the sheet is already on screen it is collapsed first. The expand posted 300 ms later
        // then brings it back to full height.
        behavior = BottomSheetBehavior.from(bottomSheet);
        if(bottomSheet.isShown()){
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }


        // A Handler built without arguments uses the calling thread's Looper, so the expand runs
        // on the same thread that opened the sheet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        }, 300);

    }

    /**
     * Sends a buy request for the signed-in user's uid with the given amount and game id.
     * activityClass is the activity started when the reply allows play.
     */
    private void buyBattle(String amount, final Class activityClass,String id){

        // FirebaseAuth.getUid() returns null when no user is signed in, and that value is passed
        // on as is.
        getApi().buyBattle(FirebaseAuth.getInstance().getUid(),amount,id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                paymentLoading.setVisibility(View.GONE);
                // Both the two-player and three-player view flags are cleared on every reply,
                // before the switch reads the body.
                Common.setTwoPlayerGameView(mContext,false);
                Common.setThreePlayerGameView(mContext,false);
                // Reply strings are matched exactly. "done" opens activityClass with the timer
                // enabled, "code" opens it with the timer disabled, "101" shows the
                // insufficient-balance toast, and anything else shows the generic error toast.
                switch (response.body()){
                    case "done":
                        Common.setEnableTimer(mContext,true);
                        mContext.startActivity(new Intent(mContext, activityClass));
                        break;
                    case "101":
                        Toast.makeText(mContext,"Insufficient balance. Please add some cash.",Toast.LENGTH_SHORT).show();
                        break;
                    case "code":
                        Common.setEnableTimer(mContext,false);
                        mContext.startActivity(new Intent(mContext, activityClass));
                        break;
                    default:
                        Toast.makeText(mContext,"We are unable to process your request now. Please try again after sometime",Toast.LENGTH_SHORT).show();
                        break;

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    /**
     * Each holder looks up its name and image views once. Recycled rows then reuse them in
     * onBindViewHolder without calling findViewById again.
     */
    public class ContactHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView image;


        public ContactHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.game_name);
            image = itemView.findViewById(R.id.game_image);
        }
    }
}
