/*
 * Keeps fantasy cricket team-building state in Android SharedPreferences through static helpers,
 * with no fields of its own. Saving a fixture with saveInfo also makes its server key the current
 * team key. That key names the preferences file where getTeam, saveTeam, removeAll and the captain
 * methods keep the player list as Gson JSON, along with the captain and vice-captain keys.
 * getTeamCount, miniCheck and getPreviewTeam read that current list to count roles, sides and
 * credits, to decide which roles may still be picked, and to filter by role. The other setters and
 * getters store small values under fixed files and keys and return a default when nothing is
 * stored.
 */
package com.fenbetec.surprise.fantasy.cricket.createTeam.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbetec.surprise.fantasy.model.CountModel;
import com.fenbetec.surprise.fantasy.model.FixtureModel;
import com.fenbetec.surprise.fantasy.model.MinimumCheck;
import com.fenbetec.surprise.fantasy.model.PlayerModel;
import com.fenbetec.surprise.fantasy.model.TempCaptainModel;
import com.fenbetec.surprise.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SaveData {

    /**
     * Counts the current team's players by role and by side, and returns the unused credit from a
     * budget of 100. Sides are matched against the fixture keys from getInfo, and a player whose
     * team id matches neither is counted in no side. Example: 11 players of 9 credits each use 99,
     * leaving 1.
     */
    public static CountModel getTeamCount(Context mAppContext){
        int keeperCount=0,batsmanCount=0,arCount=0,bowlerCount=0,aCount=0,bCount=0;
        // With no saved team the loop is skipped and the full 100 is returned.
        float restCredit=100;
        // getTeam yields null when nothing is stored for the key, which the check below handles.
        List<PlayerModel> mList=getTeam(mAppContext,getCurrentTeamKey(mAppContext));
        float usedCredit=0;
        if(mList!=null) {
            for (int i = 0; i < mList.size(); i++) {
                // A type other than these four strings adds to no role count but still adds to the
                // credit and side counts.
                if (mList.get(i).getType().equals("keeper")) {
                    keeperCount = keeperCount + 1;
                } else if (mList.get(i).getType().equals("batsman")) {
                    batsmanCount = batsmanCount + 1;
                } else if (mList.get(i).getType().equals("all_rounder")) {
                    arCount = arCount + 1;
                } else if (mList.get(i).getType().equals("bowler")) {
                    bowlerCount = bowlerCount + 1;
                }

                // Credit is stored as text, so a value that is not a number makes parseFloat throw
                // NumberFormatException.
                usedCredit = usedCredit + Float.parseFloat(mList.get(i).getCredit());

                // getInfo rereads the fixture preferences on every comparison.
                if (mList.get(i).getTeamId().equals(getInfo(mAppContext).getTeamAKey())) {
                    aCount = aCount + 1;
                } else if (mList.get(i).getTeamId().equals(getInfo(mAppContext).getTeamBKey())) {
                    bCount = bCount + 1;
                }
            }
            restCredit = 100 - usedCredit;
        }

        return new CountModel(keeperCount, batsmanCount, arCount, bowlerCount, aCount, bCount, restCredit);
    }

    /**
     * Decides for each role whether one more player of that role may be added to the current team,
     * given an 11-player team, the role minimums below and the per-role caps.
     */
    public static MinimumCheck miniCheck(Context mAppContext){
        List<PlayerModel> mList=getTeam(mAppContext,getCurrentTeamKey(mAppContext));
        // Flags start true, so when no team is stored every role stays open.
        boolean isKeeper=true;
        boolean isBatsman=true;
        boolean isBowler=true;
        boolean isAR=true;
        int keeperCount=0,batsmanCount=0,arCount=0,bowlerCount=0;
        if(mList!=null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType().equals("keeper")) {
                    keeperCount = keeperCount + 1;
                } else if (mList.get(i).getType().equals("batsman")) {
                    batsmanCount = batsmanCount + 1;
                } else if (mList.get(i).getType().equals("all_rounder")) {
                    arCount = arCount + 1;
                } else if (mList.get(i).getType().equals("bowler")) {
                    bowlerCount = bowlerCount + 1;
                }
            }

            // openSlots is how many of the 11 slots are still open. With 11 or more players saved,
            // the else branch closes every role.
            int openSlots = 11 - mList.size();
            // Each flag asks whether one more player of that role still leaves room for every role
            // minimum. With 10 players (keeper 2, batsman 5, bowler 3, all-rounder 0), needAR is 1
            // and minimumSize is 2+5+3+1 = 11. That gives keeper 11+0-11 = 0, so false, and
            // all-rounder 11+1-11 = 1, so true: the last slot is kept for the missing role.
            if (openSlots > 0) {
                // players still missing to reach the minimum of each role
                int needKeeper = keeperCount == 0 ? 1 : 0;
                // At least 3 batsmen are required, so with 1 batsman saved needBatsman is 2.
                int needBatsman = batsmanCount <= 3 ? 3 - batsmanCount : 0;
                // Bowlers have the same minimum of 3.
                int needBowler = bowlerCount <= 3 ? 3 - bowlerCount : 0;
                int needAR = arCount == 0 ? 1 : 0;

                // team size once every minimum is filled
                int minimumSize = (needKeeper + keeperCount) + (needBatsman + batsmanCount) + (needBowler + bowlerCount) + (needAR + arCount);

                // For a role still under its minimum, the need term cancels the slot it fills, so
                // adding one does not raise minimumSize. For a role already at its minimum, this is
                // true only while minimumSize is at most 10.
                isKeeper = (11 + needKeeper - minimumSize)>0;
                isBatsman = (11 + needBatsman - minimumSize)>0;
                isBowler = (11 + needBowler - minimumSize)>0;
                isAR = (11 + needAR - minimumSize)>0;

                // Caps close a role once its count is exactly 4 keepers, 6 batsmen, 6 bowlers or 4
                // all-rounders, overriding the slot arithmetic above.
                if (keeperCount == 4) {
                    isKeeper = false;
                }
                if (batsmanCount == 6) {
                    isBatsman = false;
                }
                if (bowlerCount == 6) {
                    isBowler = false;
                }
                if (arCount == 4) {
                    isAR = false;
                }

            }else {
                isKeeper=false;
                isBatsman=false;
                isBowler=false;
                isAR=false;
            }
        }
        return new MinimumCheck(isKeeper, isBatsman, isBowler, isAR);
    }

    /**
     * Stores the whole list as one JSON string in the currentTeam file, replacing the previous
     * one, and getCurrentTeam reads it back. This store is separate from the per-key teamData used
     * by getTeam.
     */
    public static void saveCurrentTeam(Context mAppContext, List<PlayerModel> modelList){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("currentTeam",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        Gson gson=new Gson();
        String json=gson.toJson(modelList);

        editor.putString("cTeamData",json);
        editor.apply();
    }
    /**
     * Returns the players from the currentTeam store whose type equals the given string, in stored
     * order. The list is empty when the context is null or nothing was saved.
     */
    public static List<PlayerModel> getCurrentTeam(Context mAppContext,String type){
        List<PlayerModel> playList=new ArrayList<>();
        if(mAppContext!=null) {
            SharedPreferences sharedPreferences = mAppContext.getApplicationContext().getSharedPreferences("currentTeam", Context.MODE_PRIVATE);

            Gson gson=new Gson();
            String json=sharedPreferences.getString("cTeamData","");
            Type type1=new TypeToken<List<PlayerModel>>(){}.getType();
            // Gson returns null for the empty default string, so the null check covers a team that
            // was never saved.
            List<PlayerModel> modelList=gson.fromJson(json,type1);
            if(modelList!=null) {
                for(int i=0;i<modelList.size();i++){
                    if(modelList.get(i).getType().equals(type)){
                        playList.add(modelList.get(i));
                    }
                }
            }
        }
        return playList;
    }


    /**
     * Replaces the team stored under tKey with mList and returns its role and side counts, with
     * credit fixed at 0. removeAll runs first so that saveTeam's appends start from an empty list;
     * if mList is null the stored team is only cleared.
     */
    public static CountModel getMyTeamCount(Context pAppContext, List<PlayerModel> mList,String tKey){

        removeAll(pAppContext,tKey);
        int keeperCount=0,batsmanCount=0,arCount=0,bowlerCount=0,aCount=0,bCount=0;
        if(mList!=null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType().equals("keeper")) {
                    keeperCount = keeperCount + 1;
                } else if (mList.get(i).getType().equals("batsman")) {
                    batsmanCount = batsmanCount + 1;
                } else if (mList.get(i).getType().equals("all_rounder")) {
                    arCount = arCount + 1;
                } else if (mList.get(i).getType().equals("bowler")) {
                    bowlerCount = bowlerCount + 1;
                }

                if (mList.get(i).getTeamId().equals(getInfo(pAppContext).getTeamAKey())) {
                    aCount = aCount + 1;
                } else if (mList.get(i).getTeamId().equals(getInfo(pAppContext).getTeamBKey())) {
                    bCount = bCount + 1;
                }
                // Each saveTeam rereads and rewrites the whole stored list, so the stored order
                // matches mList and the cost grows with the team size.
                saveTeam(pAppContext,mList.get(i),tKey);
            }
        }
        return new CountModel(keeperCount, batsmanCount, arCount, bowlerCount, aCount, bCount, 0);
    }
    /**
     * Applies the same filter as getCurrentTeam, but over the team stored under the current team
     * key.
     */
    public static List<PlayerModel> getPreviewTeam(Context mAppContext,String type){
        List<PlayerModel> playerModelList=new ArrayList<>();

        if(getTeam(mAppContext,getCurrentTeamKey(mAppContext))!=null) {

            List<PlayerModel> mList=getTeam(mAppContext,getCurrentTeamKey(mAppContext));

            for(int i=0;i<mList.size();i++){
                if(mList.get(i).getType().equals(type)){
                    playerModelList.add(mList.get(i));
                }
            }
        }
        return playerModelList;

    }



    /**
     * Writes the captain and vice-captain keys into the preferences file named by id, which is the
     * same file that holds that team's teamData.
     */
    public static void saveTempCapForSaved(Context mAppContext,TempCaptainModel model,String id){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences(id,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString("captain",model.getCaptainKey());
        editor.putString("viceCaptain",model.getViceCaptainKey());
        editor.apply();
    }
    /**
     * Does the same as saveTempCapForSaved, using the current team key as the file name.
     */
    public static void saveTempCaptain(Context mAppContext,TempCaptainModel model){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences(getCurrentTeamKey(mAppContext),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString("captain",model.getCaptainKey());
        editor.putString("viceCaptain",model.getViceCaptainKey());
        editor.apply();
    }

    public static TempCaptainModel getTempCaptain(Context mAppContext){

        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences(getCurrentTeamKey(mAppContext),Context.MODE_PRIVATE);
        // "no" is returned for a captain or vice-captain that was never set.
        String cap=sharedPreferences.getString("captain","no");
        String vCap=sharedPreferences.getString("viceCaptain","no");
        return new TempCaptainModel(cap,vCap);

    }


    /**
     * Appends one player to the list stored under id by reading the list, adding the player and
     * writing the whole list back. apply updates the in-memory preferences at once, so the next
     * getTeam sees the addition and repeated calls build up the list.
     */
    public static void saveTeam(Context mAppContext, PlayerModel mPlayer, String id){

        List<PlayerModel> modelList=new ArrayList<>();
        // A null or empty stored list leaves modelList as a fresh empty list.
        if(getTeam(mAppContext,id)!=null && getTeam(mAppContext,id).size()>0) {
            modelList = getTeam(mAppContext, id);
        }
        modelList.add(mPlayer);

        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences(id,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        Gson gson=new Gson();
        String json=gson.toJson(modelList);

        editor.putString("teamData",json);
        editor.apply();

    }

    /**
     * Deserializes the teamData JSON from the preferences file named by id, returning null when
     * nothing is stored.
     */
    public static List<PlayerModel> getTeam(Context mAppContext,String id){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences(id,Context.MODE_PRIVATE);

        Gson gson=new Gson();
        String json=sharedPreferences.getString("teamData","");
        Type type=new TypeToken<List<PlayerModel>>(){}.getType();
        return gson.fromJson(json,type);
    }

    /**
     * Removes only teamData, so captain keys in the same file remain. commit writes the change
     * before returning, unlike the apply calls elsewhere.
     */
    public static void removeAll(Context mAppContext,String id){

        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences(id,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.remove("teamData");
        editor.commit();
    }

    /**
     * Stores the fixture's ten fields, then makes its server key the current team key, so later
     * team reads and writes go to that fixture's file.
     */
    public static void saveInfo(Context mAppContext,FixtureModel mFixture){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("fixtureInfo",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString("teamA",mFixture.getTeamAKey());
        editor.putString("teamACode",mFixture.getTeamACode());
        editor.putString("teamALogo",mFixture.getTeamALogo());
        editor.putString("teamB",mFixture.getTeamBKey());
        editor.putString("teamBCode",mFixture.getTeamBCode());
        editor.putString("teamBLogo",mFixture.getTeamBLogo());
        editor.putString("serverKey",mFixture.getServerKey());
        editor.putString("idA",mFixture.getTeamAId());
        editor.putString("idB",mFixture.getTeamBId());
        editor.putString("startTime",mFixture.getStartTime());

        editor.apply();

        setCurrentTeamKey(mAppContext,mFixture.getServerKey());
    }
    public static FixtureModel getInfo(Context mAppContext){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("fixtureInfo",Context.MODE_PRIVATE);

        // Each field falls back to "default" when no fixture has been saved, and getTeamCount and
        // getMyTeamCount compare player team ids against the teamA and teamB values.
        String aKey=sharedPreferences.getString("teamA", "default");
        String aCode=sharedPreferences.getString("teamACode", "default");
        String aLogo=sharedPreferences.getString("teamALogo", "default");
        String bKey=sharedPreferences.getString("teamB", "default");
        String bCode=sharedPreferences.getString("teamBCode", "default");
        String bLogo=sharedPreferences.getString("teamBLogo", "default");
        String sKey=sharedPreferences.getString("serverKey", "default");
        String idA=sharedPreferences.getString("idA", "default");
        String idB=sharedPreferences.getString("idB", "default");
        String startTime=sharedPreferences.getString("startTime", "default");

        return new FixtureModel(sKey,aKey, aCode, aLogo, bKey, bCode, bLogo,idA,idB,startTime);
    }

    public static void setCurrentTeamKey(Context mAppContext,String key){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("currentTeamKeyFix",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString("id",key);
        editor.apply();
    }
    /**
     * Returns "" when no fixture has been saved through saveInfo or setCurrentTeamKey.
     */
    public static String getCurrentTeamKey(Context mAppContext){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("currentTeamKeyFix",Context.MODE_PRIVATE);
        return sharedPreferences.getString("id","");
    }

    public static void setNewTeam(Context mAppContext,boolean isNew){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("newTeam",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putBoolean("id",isNew);
        editor.apply();
    }
    public static boolean getNewTeam(Context mAppContext){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("newTeam",Context.MODE_PRIVATE);
        // A team counts as new until setNewTeam stores false.
        return sharedPreferences.getBoolean("id",true);
    }

    /**
     * The contest id, selected team id, joined-contest id and team name below all follow one
     * pattern: each value has its own file under a single key, and its getter returns "" when the
     * value is unset.
     */
    public static void setContestId(Context mAppContext,String cId){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("contestId",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString("id",cId);
        editor.apply();
    }
    public static String getContestId(Context mAppContext){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("contestId",Context.MODE_PRIVATE);
        return sharedPreferences.getString("id","");
    }

    public static void setSelectTeam(Context mAppContext,String id){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("tempSelectTeamID",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString("id",id);
        editor.apply();
    }
    public static String getSelectTeam(Context mAppContext){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("tempSelectTeamID",Context.MODE_PRIVATE);
        return sharedPreferences.getString("id","");
    }

    public static void setContestJoinedId(Context mAppContext,String id){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("changeTeamId",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString("id",id);
        editor.apply();
    }
    public static String getContestJoinedId(Context mAppContext){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("changeTeamId",Context.MODE_PRIVATE);
        return sharedPreferences.getString("id","");
    }

    public static void setTempTeamName(Context mAppContext,String name){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("nameofteam",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString("name",name);
        editor.apply();
    }
    public static String getTempTeamName(Context mAppContext){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("nameofteam",Context.MODE_PRIVATE);
        return sharedPreferences.getString("name","");
    }

    /**
     * Stores the name, team name and uid together in pointTemp. The three getters below each read
     * one of them back and return "" when it is unset.
     */
    public static void setTempPointInfo(Context mAppContext, UserModel model){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("pointTemp",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putString("name",model.getName());
        editor.putString("tName",model.getTeamName());
        editor.putString("uid",model.getUid());
        editor.apply();
    }
    public static String getTempPointName(Context mAppContext){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("pointTemp",Context.MODE_PRIVATE);
        return sharedPreferences.getString("name","");
    }
    public static String getTempPointTeam(Context mAppContext){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("pointTemp",Context.MODE_PRIVATE);
        return sharedPreferences.getString("tName","");
    }
    public static String getTempPointUid(Context mAppContext){
        SharedPreferences sharedPreferences=mAppContext.getApplicationContext().getSharedPreferences("pointTemp",Context.MODE_PRIVATE);
        return sharedPreferences.getString("uid","");
    }



}
