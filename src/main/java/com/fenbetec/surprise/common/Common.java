/*
 * Holds state shared across the app's screens along with small persistence helpers. Static fields
 * such as the current game id, the reset-password flag and the cached phone and password live only
 * as long as the process. The set/get pairs below persist values in private SharedPreferences
 * files opened through the application context, so any Context can be passed, and each getter
 * supplies a default for a key that was never written. progress builds the app's styled,
 * non-cancelable loading dialog and returns it hidden.
 */
package com.fenbetec.surprise.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.model.GameModel;
import com.fenbetec.surprise.model.SettingModel;

public class Common {
    /**
     * These process-wide values fall back to their initial values whenever the process restarts;
     * none of the preference helpers below save or restore them.
     */
    public static String gameId = "";

    public static boolean gameView = false;
    /**
     * ProfileUpdate reads this to choose between password reset and profile update.
     */
    public static boolean resetPassword = false;
    public static boolean profilePopup = false;

    /**
     * Cached credentials that ProfileUpdate uses to build the re-authentication email;
     * ProfileUpdate overwrites password after a successful change.
     */
    public static String phone = "";
    public static String password = "";

    /**
     * ProgressDialog.show displays the dialog at once; the content is then swapped for the custom
     * layout and the spinner tinted before the dialog is hidden again.
     */
    public static ProgressDialog progress(Context context){
        ProgressDialog progressDialog = ProgressDialog.show(context,
                null, null, false, true);

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_bar);

        ProgressBar progressBar = progressDialog.findViewById(R.id.progress);
        // The layout must contain a ProgressBar with id progress; its indeterminate drawable is
        // tinted with a fixed colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e50000"), PorterDuff.Mode.SRC_IN);
        progressDialog.setCancelable(false);

        // Returned hidden; callers show it when needed
        progressDialog.dismiss();

        return progressDialog;
    }

    /**
     * Only the exact string "1111" stores false under account; any other version stores true, and
     * version must be non-null. The flag shares the gameInfo file with saveInfo.
     */
    public static void setValid(Context context, String version){
        SharedPreferences.Editor preferences = context.getApplicationContext().getSharedPreferences("gameInfo",
                Context.MODE_PRIVATE).edit();

        if (version.equals("1111")){
            preferences.putBoolean("account", false);
        }
        else{
            preferences.putBoolean("account", true);
        }
        preferences.apply();
    }

    public static boolean isValid(Context context){
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("gameInfo",
                Context.MODE_PRIVATE);
        // Defaults to true, so a device that never called setValid counts as valid.
        return preferences.getBoolean("account", true);
    }

    /**
     * Writes six game fields into gameInfo; apply updates the in-memory values at once and writes
     * to disk in the background.
     */
    public static void saveInfo(Context context, GameModel gameModel){
        SharedPreferences.Editor preferences = context.getApplicationContext().getSharedPreferences("gameInfo",
                Context.MODE_PRIVATE).edit();
        preferences.putString("gameName", gameModel.getName());
        preferences.putString("gameId", gameModel.getId());
        preferences.putString("gameUrl", gameModel.getUrl());
        preferences.putString("gameImage", gameModel.getImage());
        preferences.putString("orientation", gameModel.getOrientation());
        preferences.putString("playTime", gameModel.getPlayTime());
        preferences.apply();
    }

    public static GameModel getInfo(Context context){
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("gameInfo",
                Context.MODE_PRIVATE);
        // Each field falls back when unset: "default" for text, portrait orientation and play time
        // "0".
        String gameName = preferences.getString("gameName", "default");
        String gameId = preferences.getString("gameId", "default");
        String gameUrl = preferences.getString("gameUrl", "default");
        String gameImage = preferences.getString("gameImage", "default");
        String orientation = preferences.getString("orientation", "portrait");
        String playTime = preferences.getString("playTime", "0");
        // gameImage is passed before gameUrl, the reverse of the order they are read above.
        return new GameModel(gameName, gameId, gameImage, gameUrl, orientation, playTime);
    }

    /**
     * Overwrites all ten setting keys in settingInfo together; a null value from a getter removes
     * that key, so currentSetting then returns its default.
     */
    public static void saveSetting(Context context, SettingModel settingModel){
        SharedPreferences.Editor preferences = context.getApplicationContext().getSharedPreferences("settingInfo",
                Context.MODE_PRIVATE).edit();

        preferences.putString("title", settingModel.getTitle());
        preferences.putString("updateLink", settingModel.getUpdateLink());
        preferences.putString("matchingTime", settingModel.getMatchingTime());
        preferences.putString("status", settingModel.getStatus());
        preferences.putString("message", settingModel.getMessage());
        preferences.putString("version", settingModel.getVersion());
        preferences.putString("host", settingModel.getHost());
        preferences.putString("login", settingModel.getLogin());
        preferences.putString("user", settingModel.getUser());
        preferences.putString("twoMatchingTime", settingModel.getTwoMatchingTime());
        preferences.apply();
    }

    public static SettingModel currentSetting(Context context){
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("settingInfo",
                Context.MODE_PRIVATE);

        String title = preferences.getString("title", "no");
        String updateLink = preferences.getString("updateLink", "default");
        // Both matching times default to the string "50000" when no setting has been saved.
        String matchingTime = preferences.getString("matchingTime", "50000");
        String status = preferences.getString("status", "default");
        String message = preferences.getString("message", "default");
        String version = preferences.getString("version", "default");
        String host = preferences.getString("host", "default");
        String login = preferences.getString("login", "phone");
        String user = preferences.getString("user", "nope");
        String twoMatchingTime = preferences.getString("twoMatchingTime", "50000");

        // The argument order follows the SettingModel constructor, with the two matching times
        // third and last.
        return new SettingModel(title, updateLink, matchingTime, status, message,
                version, host, login, user, twoMatchingTime);
    }

    /**
     * Each flag below lives in its own preferences file with a false default; the tournament id at
     * the end instead defaults to an empty string.
     */
    public static void setEnableTimer(Context context, boolean timer){
        SharedPreferences.Editor preferences = context.getApplicationContext().getSharedPreferences("enableTimer",
                Context.MODE_PRIVATE).edit();
        preferences.putBoolean("timer", timer);
        preferences.apply();
    }

    public static boolean enableTimer(Context context){
        return context.getApplicationContext().getSharedPreferences("enableTimer",
                Context.MODE_PRIVATE).getBoolean("timer", false);
    }

    public static void setTwoPlayerGameView(Context context, boolean view){
        SharedPreferences.Editor preferences = context.getApplicationContext().getSharedPreferences("twoGameView",
                Context.MODE_PRIVATE).edit();
        preferences.putBoolean("viewTwo", view);
        preferences.apply();
    }

    public static boolean getTwoPlayerGameView(Context context){
        return context.getApplicationContext().getSharedPreferences("twoGameView",
                Context.MODE_PRIVATE).getBoolean("viewTwo", false);
    }

    public static void setThreePlayerGameView(Context context, boolean view){
        SharedPreferences.Editor preferences = context.getApplicationContext().getSharedPreferences("threeGameView",
                Context.MODE_PRIVATE).edit();
        preferences.putBoolean("viewThree", view);
        preferences.apply();
    }

    public static boolean getThreePlayerGameView(Context context){
        return context.getApplicationContext().getSharedPreferences("threeGameView",
                Context.MODE_PRIVATE).getBoolean("viewThree", false);
    }

    /**
     * This persisted flag is separate from the static gameView field of the same name; writing one
     * does not change the other.
     */
    public static void setGameView(Context context, boolean view){
        SharedPreferences.Editor preferences = context.getApplicationContext().getSharedPreferences("gameView",
                Context.MODE_PRIVATE).edit();
        preferences.putBoolean("view", view);
        preferences.apply();
    }

    public static boolean gameView(Context context){
        return context.getApplicationContext().getSharedPreferences("gameView",
                Context.MODE_PRIVATE).getBoolean("view", false);
    }

    /**
     * This flag is likewise independent of the static profilePopup field.
     */
    public static void setProfilePopup(Context context, boolean popup){
        SharedPreferences.Editor preferences = context.getApplicationContext().getSharedPreferences("profilePopup",
                Context.MODE_PRIVATE).edit();
        preferences.putBoolean("popup", popup);
        preferences.apply();
    }

    public static boolean profilePopup(Context context){
        return context.getApplicationContext().getSharedPreferences("profilePopup",
                Context.MODE_PRIVATE).getBoolean("popup", false);
    }

    public static void setTournamentId(Context context, String id){
        SharedPreferences.Editor preferences = context.getApplicationContext().getSharedPreferences("tournamentId",
                Context.MODE_PRIVATE).edit();
        preferences.putString("id", id);
        preferences.apply();
    }

    public static String getTournamentId(Context context){
        return context.getApplicationContext().getSharedPreferences("tournamentId",
                Context.MODE_PRIVATE).getString("id", "");
    }

}
