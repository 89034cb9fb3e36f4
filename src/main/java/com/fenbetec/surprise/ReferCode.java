/*
 * Shows the signed-in user's refer code, fetched from the profile endpoint, in an EditText, and
 * lets the user copy or share it. Both actions read the field's text at click time. Before the
 * reply arrives they use whatever the field holds, and any edit the user makes is what gets copied
 * or shared.
 */
package com.fenbetec.surprise;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.model.UserModel;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the account's refer code, copies it to the clipboard and shares it.
 */
public class ReferCode extends AppCompatActivity {

    @BindView(R.id.refer_code)
    EditText referCode;
    @BindView(R.id.share_app)
    CardView shareApp;
    @BindView(R.id.copy_code)
    ImageView copyCode;

    /**
     * Builds a new Api from RetrofitClient on each call, for this base URL.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://api.example/v2/").create(Api.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_code);
        ButterKnife.bind(this);

        copyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label "referCode" only describes the clip; the copied text is the field's
                // content.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("referCode", referCode.getText().toString()));
                Toast.makeText(ReferCode.this, "Refer code copied", Toast.LENGTH_SHORT).show();
            }
        });

        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The app name is read from resources, so the message follows the app's localized
                // name.
                intent.putExtra(Intent.EXTRA_TEXT, "Play games and win cash on " + getString(R.string.app_name) + ". Use my refer code " + referCode.getText().toString() + " when you sign up.");
                // createChooser shows the app picker every time, even when the user has set a
                // default app for sharing text.
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });

        getApi().profileInfo(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                // Fills the field with the fetched code; without a reply the field keeps its
                // layout text.
                referCode.setText(response.body().getReferCode());
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {

            }
        });
    }
}
