/*
 * Startup screen that fetches server settings, stores them through Common, and then decides where
 * to go. A "server" status shows a blocking dialog whose only button finishes the activity. An
 * "update" status shows an update dialog when the installed version code is below the server's,
 * and any other case runs the login check. That check sends users without a Firebase session to
 * Login, and sends signed-in users to MainActivity after recording the account validity reply. A
 * failed or empty response only shows a toast and leaves the splash in place.
 */
package com.fenbetec.surprise;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.ApiUrl;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.model.SettingModel;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {

    /**
     * Returns a new service proxy over the shared Retrofit instance, so the base URL is fixed by
     * the first getClient call in the process.
     */
    private static Api getApi() {
        return RetrofitClient.getClient(ApiUrl.BASE_URL).create(Api.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        Api api = getApi();
        Call<SettingModel> call = api.setting("");
        call.enqueue(new Callback<SettingModel>() {
            @Override
            public void onResponse(Call<SettingModel> call, Response<SettingModel> response) {
                // Retrofit leaves body null for error statuses as well as empty replies; either
                // way nothing moves on and there is no retry.
                if (response.body() == null) {
                    Toast.makeText(SplashScreen.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Saved before branching, so the setting is stored even when a pause or update
                // dialog stops startup.
                Common.saveSetting(SplashScreen.this, response.body());
                if (response.body().getStatus().equals("server")) {
                    showPause(true, response.body());
                } else if (response.body().getStatus().equals("update")) {
                    // For example, installed version code 12 with server version "15" shows the
                    // update dialog, while "12" goes on to the login check; a version that is not
                    // a whole number makes parseInt throw.
                    if (getVersionCode() < Integer.parseInt(response.body().getVersion())) {
                        showPause(false, response.body());
                    } else {
                        checkLogin();
                    }
                } else {
                    checkLogin();
                }
            }

            @Override
            public void onFailure(Call<SettingModel> call, Throwable t) {
                Toast.makeText(SplashScreen.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void checkLogin() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            startActivity(new Intent(SplashScreen.this, Login.class));
            // finish removes the splash from the back stack so Back does not return to it.
            finish();
        } else {
            Api api = getApi();
            Call<String> call = api.accountValidity(FirebaseAuth.getInstance().getUid());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.body() == null) {
                        Toast.makeText(SplashScreen.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The validity reply is stored whatever its content; MainActivity opens for
                    // every non-null reply.
                    Common.setValid(SplashScreen.this, response.body());
                    startActivity(new Intent(SplashScreen.this, MainActivity.class));
                    finish();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(SplashScreen.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    private void showPause(boolean serverPaused, SettingModel info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.pause_dailog, null);
        // Not cancelable, so the dialog can only be left through its single button.
        builder.setCancelable(false);
        builder.setView(v);
        TextView title, message;
        title = v.findViewById(R.id.title);
        message = v.findViewById(R.id.message);
        title.setText(info.getTitle());
        message.setText(info.getMessage());
        if (serverPaused) {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else {
            builder.setNegativeButton("Update App", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateLink()));
                    startActivity(browserIntent);

                }
            });

        }

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    public int getVersionCode() {
        try {
            // Returns 0 when the package lookup fails, which makes any positive server version
            // trigger the update dialog.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return 0;
    }


}
