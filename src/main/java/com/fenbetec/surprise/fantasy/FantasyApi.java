/*
 * Declares the fantasy backend as a Retrofit service, with one method per POST endpoint under
 * fantasy/api/. Each method returns an unexecuted Call, which the adapters run with enqueue before
 * reading the decoded body in a callback. Every endpoint except createTeam sends its arguments as
 * form-encoded fields. createTeam instead puts its scalar arguments in the URL query and sends the
 * player list as the request body. Several endpoints reply with a bare String rather than a model,
 * such as checkTime, whose reply ConstestAdapter compares with "0".
 */
package com.fenbetec.surprise.fantasy;

import com.fenbetec.surprise.fantasy.model.ContestModel;
import com.fenbetec.surprise.fantasy.model.FixtureModel;
import com.fenbetec.surprise.fantasy.model.MyTeamModel;
import com.fenbetec.surprise.fantasy.model.PlayerDetailsModel;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.fenbetec.surprise.model.UserModel;
import com.fenbetec.surprise.tournament.model.RankModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FantasyApi {

    @FormUrlEncoded
    @POST("fantasy/api/contestList.php")
    Call<List<ContestModel>> contestList(@Field("id") String serverKey,
                                         @Field("uid") String uid,
                                         @Field("method") String contestType);

    @FormUrlEncoded
    @POST("fantasy/api/fixtureList.php")
    Call<List<FixtureModel>> fixtureList(@Field("method") String methodType,
                                         @Field("uid") String userUid);

    /**
     * Returns PlayerModel items for the given teams, role and fixture; createTeam later sends a
     * list of the same type back as its body.
     */
    @FormUrlEncoded
    @POST("fantasy/api/playerList.php")
    Call<List<PlayerModel>> createTeamPlayerList(@Field("teamA") String teamA,
                                                 @Field("teamB") String teamB,
                                                 @Field("role") String role,
                                                 @Field("fixtureId") String fixtureId);

    @FormUrlEncoded
    @POST("fantasy/api/prizeList.php")
    Call<List<RankModel>> prizeList(@Field("id") String id);

    @FormUrlEncoded
    @POST("fantasy/api/contestDetails.php")
    Call<ContestModel> contestDetails(@Field("id") String contestId,
                                      @Field("uid") String uid);

    @POST("fantasy/api/createTeam.php")
    Call<String> createTeam(@Query("uid") String uid,
                            @Query("captain") String captain,
                            @Query("viceCaptain") String vCaptain,
                            @Query("name") String teamName,
                            @Query("fixture") String fixtureId,
                            @Query("teamId") String teamId,
                            @Query("method") String joinStatus,
                            @Body List<PlayerModel> players);

    @FormUrlEncoded
    @POST("fantasy/api/teamList.php")
    Call<List<MyTeamModel>> myTeamList(@Field("id") String fixtureId,
                                       @Field("uid") String uid);

    @FormUrlEncoded
    @POST("fantasy/api/teamPlayerList.php")
    Call<List<PlayerModel>> myTeamPlayerList(@Field("id") String id,
                                             @Field("uid") String uid);

    @FormUrlEncoded
    @POST("fantasy/api/joinContest.php")
    Call<String> joinContest(@Field("uid") String uid,
                             @Field("id") String contestId,
                             @Field("team") String teamUid,
                             @Field("fixture") String fixtureId);

    @FormUrlEncoded
    @POST("fantasy/api/updateContestTeam.php")
    Call<String> updateContestTeam(@Field("uid") String uid,
                                   @Field("id") String contestUid,
                                   @Field("team") String teamUid);

    @FormUrlEncoded
    @POST("fantasy/api/playerPoint.php")
    Call<List<PlayerModel>> playerPoint(@Field("fixtureId") String fixtureId,
                                        @Field("uid") String uid,
                                        @Field("method") String methodType,
                                        @Field("contestId") String contestId);

    @FormUrlEncoded
    @POST("fantasy/api/playerScoreDetails.php")
    Call<PlayerDetailsModel> playerPointDetails(@Field("fixtureId") String fixtureId,
                                                @Field("playerId") String playerId);

    @FormUrlEncoded
    @POST("fantasy/api/contestScoreList.php")
    Call<List<UserModel>> scoreList(@Field("id") String contestId);

    @FormUrlEncoded
    @POST("fantasy/api/ownScore.php")
    Call<UserModel> ownScore(@Field("id") String contestId,
                             @Field("uid") String uid);

    /**
     * ConstestAdapter sends the stored server key as "id". It treats a body of "0" as a started
     * match and a null body or a failure as an error; any other value lets it continue to team
     * selection.
     */
    @FormUrlEncoded
    @POST("fantasy/api/checkTime.php")
    Call<String> checkTime(@Field("id") String mainUid);
}
