/*
 * Builds the home tab, which shows the signed-in user's profile and balance, a grid of fantasy
 * games and a grid of regular games, and a gift popup when one is waiting. onCreateView binds the
 * layout with ButterKnife and starts the profile and gift requests. onStart then loads both game
 * lists, each behind its own shimmer placeholder and each shown through a fresh GameAdapter. The
 * profile reply can hide the money section and the whole fantasy row when Common.isValid is false.
 * A gift reply with an id opens a dialog that cannot be cancelled. Only a "done" answer to its
 * collect request closes that dialog.
 */
package com.fenbetec.surprise.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.PaymentRoom;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.common.CustomProgress;
import com.fenbetec.surprise.model.GameModel;
import com.fenbetec.surprise.model.GiftModel;
import com.fenbetec.surprise.model.UserModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home extends Fragment {

    
    @BindView(R.id.shimmer_loading)
    ShimmerFrameLayout shimmerLoading;
    @BindView(R.id.game_list_fantasy)
    RecyclerView gameListFantasy;
    @BindView(R.id.shimmer_loading_game)
    ShimmerFrameLayout shimmerLoadingGame;
    @BindView(R.id.home_profile_loading)
    ShimmerFrameLayout homeProfileLoading;
    @BindView(R.id.profile)
    CircleImageView profile;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.profile_id)
    TextView profileId;
    @BindView(R.id.profile_section)
    LinearLayout profileSection;
    @BindView(R.id.profile_taka)
    TextView profileTaka;
    @BindView(R.id.deposit_cash_layout)
    LinearLayout depositCashLayout;
    @BindView(R.id.add_money_section)
    CardView addMoneySection;
    @BindView(R.id.home_profile_layout)
    RelativeLayout homeProfileLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    
    /**
     * A new progress dialog is made on each view creation, tied to the current context.
     */
    CustomProgress progressDialog;
    @BindView(R.id.game_name_sheet)
    TextView gameNameSheet;
    @BindView(R.id.first_prize)
    TextView firstPrize;
    @BindView(R.id.payment_loading)
    CircularProgressIndicator paymentLoading;
    @BindView(R.id.five_taka_battle)
    CardView fiveTakaBattle;
    @BindView(R.id.confirm_battle_payment)
    CardView confirmBattlePayment;
    @BindView(R.id.battle_sheet)
    LinearLayout battleSheet;
    @BindView(R.id.money_section_home)
    LinearLayout moneySectionHome;
    @BindView(R.id.fantasy_title)
    TextView fantasyTitle;
    @BindView(R.id.game_list)
    RecyclerView gameList;

    /**
     * Every request in this fragment builds its Api this way, with the same base URL as
     * GameAdapter.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://games.example/api-v2/").create(Api.class);

    }

    /**
     * No arguments are set, so a fresh Home depends only on server replies and Common state.
     */
    public static Home newInstance() {
        return  new Home();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come before profileInfo and showGift, because their callbacks write to
        // the bound views.
        ButterKnife.bind(this, view);
        progressDialog = new CustomProgress(getContext());

        // The profile and gift checks run once per view creation. loadGameLists() runs on every
        // onStart, so both game grids reload each time the fragment starts.
        profileInfo();

        showGift();

        // The add-money card opens PaymentRoom.
        addMoneySection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PaymentRoom.class));
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the bound RecyclerViews and shimmers exist when the
        // lists load.
        loadGameLists();
    }

    private void loadGameLists(){

        // The fantasy shimmer runs until this request gets a reply.
        shimmerLoading.setVisibility(View.VISIBLE);
        shimmerLoading.startShimmerAnimation();

        // The "fantasy" and "game" requests are sent together and can answer in either order. Each
        // reply touches only its own shimmer and grid.
        getApi().gameList("fantasy").enqueue(new Callback<List<GameModel>>() {
            @Override
            public void onResponse(Call<List<GameModel>> call, Response<List<GameModel>> response) {
                shimmerLoading.setVisibility(View.GONE);
                shimmerLoading.stopShimmerAnimation();

                // Every reply sets a new two-column layout manager and a new adapter, replacing
                // those from the previous onStart.
                gameListFantasy.setLayoutManager(new GridLayoutManager(getContext(), 2));

                // A failed HTTP reply gives a null body. GameAdapter treats a null list as 0
                // items, so the grid is simply empty.
                GameAdapter adapter = new GameAdapter(response.body(),getContext());
                gameListFantasy.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<GameModel>> call, Throwable t) {

            }
        });


        // The regular game grid has its own shimmer, shown and animated the same way.
        shimmerLoadingGame.setVisibility(View.VISIBLE);
        shimmerLoadingGame.startShimmerAnimation();


        getApi().gameList("game").enqueue(new Callback<List<GameModel>>() {
            @Override
            public void onResponse(Call<List<GameModel>> call, Response<List<GameModel>> response) {
                shimmerLoadingGame.setVisibility(View.GONE);
                shimmerLoadingGame.stopShimmerAnimation();

                gameList.setLayoutManager(new GridLayoutManager(getContext(), 2));
                GameAdapter adapter = new GameAdapter(response.body(),getContext());
                gameList.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<GameModel>> call, Throwable t) {

            }
        });


    }


    private void profileInfo() {

        // The profile is fetched by the Firebase uid. The reply fills the header and may hide
        // parts of the screen.
        getApi().profileInfo(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                // A reply that comes after the user left this tab has no screen to fill.
                if (!isAdded()) {
                    return;
                }
                // When Common.isValid is false, the money section and the whole fantasy row
                // (title, list, shimmer) are hidden. The fantasy request in loadGameLists() still
                // runs, and the regular game list stays visible.
                if(!Common.isValid(getContext())){
                    // The fantasy shimmer is hidden here too. Otherwise a slow fantasy reply would
                    // leave it running above a hidden list.
                    moneySectionHome.setVisibility(View.GONE);
                    shimmerLoading.setVisibility(View.GONE);
                    fantasyTitle.setVisibility(View.GONE);
                    gameListFantasy.setVisibility(View.GONE);
                }


                // The loading shimmer is swapped for the profile layout before the body is
                // checked. A null body therefore still reveals the layout, followed by a toast.
                homeProfileLoading.setVisibility(View.GONE);
                homeProfileLoading.stopShimmerAnimation();
                homeProfileLayout.setVisibility(View.VISIBLE);
                if (response.body() == null) {
                    Toast.makeText(getContext(), "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The value "default" picks the bundled avatar drawable. Any other value is loaded
                // by Picasso as an image address.
                if (!response.body().getImage().equals("default")) {
                    Picasso.get().load(response.body().getImage()).into(profile);

                } else {

                    Picasso.get().load(R.drawable.default_avater).into(profile);

                }

                if (response.body().getName().equals(response.body().getNumber())) {
                    boolean profilePopup = Common.profilePopup;
                }

                // Name, "ID: " plus the game id, and deposit cash are written straight from the
                // reply.
                profileName.setText(response.body().getName());
                profileId.setText("ID: " + response.body().getGameId());

                profileTaka.setText(response.body().getDepositCash());


            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {

            }
        });



    }

    /**
     * Fills the gift dialog with the model's amount, gift type and message. The loading indicator
     * starts hidden.
     */
    private void showGiftPopup(GiftModel model){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.prize_dailog, null);
        // With cancelling off, neither back nor a tap outside closes the dialog. Only a "done"
        // collect reply dismisses it.
        builder.setCancelable(false);
        CardView collectGift = dialogView.findViewById(R.id.collect_gift);
        TextView amount = dialogView.findViewById(R.id.gift_amount);
        TextView type = dialogView.findViewById(R.id.gift_title);
        TextView message = dialogView.findViewById(R.id.gift_message);
        CircularProgressIndicator loading = dialogView.findViewById(R.id.gift_loading);
        loading.setVisibility(View.GONE);
        amount.setText(model.getAmount());
        type.setText(model.getGiftType());
        message.setText(model.getMessage());

        builder.setView(dialogView);
        // The dialog is created before the listener is set so the callback can dismiss this exact
        // instance.
        final AlertDialog alert = builder.create();

        collectGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loading.setVisibility(View.VISIBLE);
                // The card is disabled on the first tap, so each dialog sends one collect request
                // at a time. A failed request or any answer but "done" enables it again.
                collectGift.setClickable( false );

                // The request carries the uid, the action "collect" and this gift's id.
                getApi().collectGift(FirebaseAuth.getInstance().getUid(),"collect",model.getId()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        // Writing the literal first makes a null body fall into the error branch
                        // instead of throwing.
                        if("done".equals(response.body())){
                            alert.dismiss();
                        } else {
                            loading.setVisibility(View.GONE);
                            collectGift.setClickable(true);
                            Toast.makeText(getContext(), "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                        collectGift.setClickable(true);
                        Toast.makeText(getContext(), "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });




            }
        });

        // The dialog is shown only after its views and listener are set up.
        alert.show();
    }

    private void showGift(){
        // The "info" action asks whether a gift is waiting for this uid.
        getApi().checkGift(FirebaseAuth.getInstance().getUid(),"info").enqueue(new Callback<GiftModel>() {
            @Override
            public void onResponse(Call<GiftModel> call, Response<GiftModel> response) {
                // The popup appears only when a body arrives and carries a non-null id, and the
                // user is still on this tab. A body without an id means no gift to show.
                if(response.body()!=null && isAdded()){
                    if(response.body().getId()!=null){
                        showGiftPopup(response.body());
                    }


                }

            }

            @Override
            public void onFailure(Call<GiftModel> call, Throwable t) {

            }
        });
    }






}
