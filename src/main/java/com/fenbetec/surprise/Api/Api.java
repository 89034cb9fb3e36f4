/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Callers build an instance with
 * RetrofitClient.getClient(ApiUrl.BASE_URL).create(Api.class) and enqueue the returned Call
 * objects. Every method is a POST to a path relative to the base URL, sent as form fields except
 * uploadFile, which is multipart. Methods typed Call<String> return the response body as a string,
 * while those typed with a model or a list of models have the JSON body converted by the Gson
 * converter the client installs. All ids, amounts, scores and statuses travel as strings under the
 * field names given in the annotations.
 */
package com.fenbetec.surprise.Api;

import com.fenbetec.surprise.model.BattleResult;
import com.fenbetec.surprise.model.GameModel;
import com.fenbetec.surprise.model.GiftModel;
import com.fenbetec.surprise.model.PaymentModel;
import com.fenbetec.surprise.model.SettingModel;
import com.fenbetec.surprise.model.TransactionModel;
import com.fenbetec.surprise.model.UserModel;
import com.fenbetec.surprise.model.WithdrawModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit generates the implementation at runtime. Each annotation value is the form key the
 * server reads, so renaming a Java parameter changes nothing, but changing an annotation string
 * changes the request.
 */
public interface Api {

    /**
     * Sends the phone number with a mood field and returns the raw reply string for the caller to
     * interpret.
     */
    @FormUrlEncoded
    @POST("phoneLogin/phoneLogin.php")
    Call<String> checkLogin(@Field("phone") String phone, @Field("mood") String mood);

    @FormUrlEncoded
    @POST("phoneLogin/otpCheck.php")
    Call<String> checkOtp(@Field("phone") String phone, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("phoneLogin/phoneLoginUpdate.php")
    Call<String> updateNumberUser(@Field("uid") String uid
            , @Field("deviceToken") String deviceToken,
                                  @Field("email") String email,
                                  @Field("phone") String phone,
                                  @Field("image") String image,
                                  @Field("referCode") String referCode);

    @FormUrlEncoded
    @POST("phoneLogin/updatePassword.php")
    Call<String> updatePassword(@Field("uid") String uid,
                                @Field("password") String password);

    @FormUrlEncoded
    @POST("phoneLogin/accountCheck.php")
    Call<String> accountValidity(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("phoneLogin/resendOtp.php")
    Call<String> resendOtp(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("editProfile.php")
    Call<String> editProfile(@Field("uid") String uid,
                             @Field("name") String name);

    /**
     * The photo part carries its own name, filename and content, while the caller must wrap the
     * uid in a RequestBody, which is sent as a part named uid.
     */
    @Multipart
    @POST("imageupload.php")
    Call<String> uploadFile(@Part MultipartBody.Part photo,
                            @Part("uid") RequestBody uid);


    /**
     * This is the only call here whose reply is parsed into a SettingModel; the splash screen
     * stores that model and reads status, version, title, message and update link from it.
     */
    @FormUrlEncoded
    @POST("setting.php")
    Call<SettingModel> setting(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("updateUser.php")
    Call<String> updateUser(@Field("uid") String uid
            , @Field("deviceToken") String deviceToken,
                            @Field("name") String name,
                            @Field("email") String email,
                            @Field("phone") String phone,
                            @Field("image") String image,
                            @Field("referCode") String referCode);

    @FormUrlEncoded
    @POST("phoneLogin/updateToken.php")
    Call<String> updateToken(@Field("token") String token, @Field("uid") String uid);

    /**
     * Shares checkGift.php with collectGift; the method field tells the two requests apart, and
     * this one expects a GiftModel back.
     */
    @FormUrlEncoded
    @POST("checkGift.php")
    Call<GiftModel> checkGift(@Field("uid") String uid, @Field("method") String method);

    @FormUrlEncoded
    @POST("gameList.php")
    Call<List<GameModel>> gameList(@Field("type") String type);

    @FormUrlEncoded
    @POST("profileInfo.php")
    Call<UserModel> profileInfo(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("leaderBoard.php")
    Call<List<UserModel>> leaderBoardList(@Field("day") String day);

    /**
     * Uses the same path as checkGift but also sends an id and takes the reply as a plain string.
     */
    @FormUrlEncoded
    @POST("checkGift.php")
    Call<String> collectGift(@Field("uid") String uid, @Field("method") String method, @Field("id") String id);

    @FormUrlEncoded
    @POST("payment/paymentInfo.php")
    Call<PaymentModel> paymentInfo(@Field("uid") String uid, @Field("method") String method);

    /**
     * Shares withdraw.php with withdrawList; the method value selects between them, and this
     * variant also sends number, payment method and amount as strings.
     */
    @FormUrlEncoded
    @POST("withdraw.php")
    Call<String> withdrawRequest(@Field("uid") String uid, @Field("number") String number, @Field("paymentMethod") String paymentMethod, @Field("amount") String amount, @Field("method") String method);

    @FormUrlEncoded
    @POST("withdraw.php")
    Call<List<WithdrawModel>> withdrawList(@Field("uid") String uid, @Field("method") String method);

    @FormUrlEncoded
    @POST("11_baksh_check.php")
    Call<String> checkPayment(@Field("uid") String uid, @Field("id") String id);

    @FormUrlEncoded
    @POST("transaction/transactionList.php")
    Call<List<TransactionModel>> transactionList(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("transaction/transactionDetails.php")
    Call<TransactionModel> transactionDetails(@Field("uid") String uid);

    /**
     * The paymentMethod parameter is sent under the form key method, not paymentMethod.
     */
    @FormUrlEncoded
    @POST("transactionList.php")
    Call<String> addPayment(@Field("uid") String uid, @Field("method") String paymentMethod, @Field("number") String number);


    /**
     * Starts the default battle endpoints under battle/, which cover buying, searching, checking,
     * bot setup, status, info, score, winnings, results and device status, all keyed by uid.
     */
    @FormUrlEncoded
    @POST("battle/buyBattle.php")
    Call<String> buyBattle(@Field("uid") String uid, @Field("cash") String cash, @Field("gameId") String gameId);


    @FormUrlEncoded
    @POST("battle/searchBattle.php")
    Call<String> searchBattle(@Field("uid") String uid, @Field("gameId") String gameId);

    @FormUrlEncoded
    @POST("battle/checkBattle.php")
    Call<String> checkBattle(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("battle/setBotPlayer.php")
    Call<String> setBot(@Field("uid") String uid);


    /**
     * Status and score go together in one request; score is a string, so the caller must format
     * the number.
     */
    @FormUrlEncoded
    @POST("battle/updatePlayerStatus.php")
    Call<String> playerStatus(@Field("uid") String uid, @Field("status") String status, @Field("score") String score);


    @FormUrlEncoded
    @POST("battle/battleInfo.php")
    Call<String> battleInfo(@Field("uid") String uid);


    @FormUrlEncoded
    @POST("battle/updateScore.php")
    Call<String> updateScore(@Field("uid") String uid, @Field("score") String score);

    @FormUrlEncoded
    @POST("battle/collectWinCash.php")
    Call<String> collectCash(@Field("uid") String uid);


    @FormUrlEncoded
    @POST("battle/battleResult.php")
    Call<List<BattleResult>> battleResultList(@Field("uid") String uid);


    /**
     * The twoPlayer endpoints mirror the default search, check, status, results and winnings
     * calls, add cashBack, and have no bot or score call.
     */
    @FormUrlEncoded
    @POST("battle/twoPlayer/searchBattle.php")
    Call<String> searchTwoPlayersBattle(@Field("uid") String uid, @Field("gameId") String gameId);


    @FormUrlEncoded
    @POST("battle/twoPlayer/checkBattle.php")
    Call<String> checkTwoPlayersBattle(@Field("uid") String uid);


    @FormUrlEncoded
    @POST("battle/twoPlayer/updatePlayerStatus.php")
    Call<String> playerTwoPlayersStatus(@Field("uid") String uid, @Field("status") String status, @Field("score") String score);


    @FormUrlEncoded
    @POST("battle/twoPlayer/battleResult.php")
    Call<List<BattleResult>> battleTwoPlayersResultList(@Field("uid") String uid);


    @FormUrlEncoded
    @POST("battle/twoPlayer/collectWinCash.php")
    Call<String> collectTwoPlayersCash(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("battle/twoPlayer/cashBack.php")
    Call<String> playerTwoPlayersCashBack(@Field("uid") String uid);

    /**
     * The threePlayer endpoints mirror the twoPlayer set but include setThreePlayersBot and no
     * cash-back call.
     */
    @FormUrlEncoded
    @POST("battle/threePlayer/searchBattle.php")
    Call<String> searchThreePlayersBattle(@Field("uid") String uid, @Field("gameId") String gameId);


    @FormUrlEncoded
    @POST("battle/threePlayer/checkBattle.php")
    Call<String> checkThreePlayersBattle(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("battle/threePlayer/setBotPlayer.php")
    Call<String> setThreePlayersBot(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("battle/threePlayer/updatePlayerStatus.php")
    Call<String> playerThreePlayersStatus(@Field("uid") String uid, @Field("status") String status, @Field("score") String score);



    @FormUrlEncoded
    @POST("battle/threePlayer/battleResult.php")
    Call<List<BattleResult>> battleThreePlayersResultList(@Field("uid") String uid);


    @FormUrlEncoded
    @POST("battle/threePlayer/collectWinCash.php")
    Call<String> collectThreePlayersCash(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("battle/updateDeviceStatus.php")
    Call<String> checkDevice(@Field("uid") String uid);



}
