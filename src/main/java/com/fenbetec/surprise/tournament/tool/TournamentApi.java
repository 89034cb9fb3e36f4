/*
 * Declares the tournament server calls as a Retrofit interface. Each method sends a form-encoded
 * POST to a path relative to the base address given to RetrofitClient, with its parameters as
 * named form fields. It returns a Call that the caller runs with enqueue or execute. Replies are
 * converted into the declared types, from plain strings to model objects and lists.
 */
package com.fenbetec.surprise.tournament.tool;

import com.fenbetec.surprise.model.BattleResult;
import com.fenbetec.surprise.model.GameModel;
import com.fenbetec.surprise.model.UserModel;
import com.fenbetec.surprise.tournament.model.RankModel;
import com.fenbetec.surprise.tournament.model.TournamentModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TournamentApi {

    /**
     * The method field picks the list; the screens in this package send "allList", "my" and
     * "history".
     */
    @FormUrlEncoded
    @POST("tournament/tournamentList.php")
    Call<List<TournamentModel>> tournamentList(@Field("uid") String uid,
                                               @Field("method") String method,
                                               @Field("gameId") String gameId
    );

    @FormUrlEncoded
    @POST("tournament/buyTournament.php")
    Call<String> buyTournament(@Field("uid") String uid,
                                               @Field("id") String id);

    @FormUrlEncoded
    @POST("tournament/tournamentDetails.php")
    Call<TournamentModel> tournamentDetails(@Field("id") String id);

    /**
     * Two methods share the name tournamentScore. This one fetches the score list of a tournament,
     * and the three-field overload below sends one user's score. Java picks between them by their
     * parameters.
     */
    @FormUrlEncoded
    @POST("tournament/tournamentScoreList.php")
    Call<List<UserModel>> tournamentScore(@Field("id") String id);

    @FormUrlEncoded
    @POST("tournament/updateScore.php")
    Call<String> tournamentScore(@Field("id") String id,
                                 @Field("uid") String uid,
                                 @Field("score") String score);

    @FormUrlEncoded
    @POST("tournament/tournamentGameInfo.php")
    Call<GameModel> tournamentGameInfo(@Field("id") String id);

    @FormUrlEncoded
    @POST("tournament/tournamentRank.php")
    Call<List<RankModel>> tournamentRank(@Field("id") String id);



    @FormUrlEncoded
    @POST("tournament/ownScore.php")
    Call<UserModel> ownScore(@Field("id") String id,
                                 @Field("uid") String uid);


    @FormUrlEncoded
    @POST("tournament/checkJoin.php")
    Call<String> checkTournament(@Field("uid") String uid,
                                             @Field("id") String id);



    @FormUrlEncoded
    @POST("tournament/checkTournamentResult.php")
    Call<BattleResult> checkResult(@Field("uid") String uid,
                                            @Field("id") String id);

    @FormUrlEncoded
    @POST("tournament/collectWinCash.php")
    Call<String> collectTournamentCash(@Field("uid") String uid,
                                              @Field("id") String id);

}
