/*
 * Lets the signed-in user set a new password and, in update mode, also a display name, then opens
 * MainActivity. The static Common.resetPassword flag picks reset mode, which hides the name
 * section, or update mode, which shows it and requires a name. A tap runs a chain of asynchronous
 * steps, each started from the previous step's success callback: re-authenticate with Firebase
 * using the phone and password cached in Common, change the Firebase password, cache the new one,
 * send it to the backend and, in update mode, send the name. Any failure dismisses the shared
 * progress dialog and shows a toast.
 */
package com.fenbetec.surprise.authentication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.MainActivity;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deprecation warnings are silenced because the shared loading indicator is a ProgressDialog.
 */
@SuppressWarnings("deprecation")
public class ProfileUpdate extends AppCompatActivity {

    /**
     * These views are assigned by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.profile_name)
    EditText profileName;
    @BindView(R.id.name_section)
    LinearLayout nameSection;
    @BindView(R.id.update_profile)
    CardView updateProfile;
    @BindView(R.id.update_profile_title)
    TextView updateProfileTitle;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;

    /**
     * Created hidden in onCreate and shown at the start of each tap; every exit path of the chain
     * dismisses it.
     */
    ProgressDialog progressDialog;

    /**
     * Creates a new API proxy for each request against the fixed base URL.
     */
    private static Api getApi(){
        return RetrofitClient
                .getClient("https://api.game-service.example/v2/")
                .create(Api.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update);

        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);

        progressDialog = Common.progress(ProfileUpdate.this);
        // The title and section visibility are set only here, but the click handler reads the flag
        // again on every tap, so the branch taken follows its value at tap time.
        if(Common.resetPassword) {
            updateProfileTitle.setText("Reset your password");
            nameSection.setVisibility(View.GONE);
        }
        else {
            updateProfileTitle.setText("Update your information");
            nameSection.setVisibility(View.VISIBLE);
        }
        updateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before any validation, so every branch below, including the mismatch case,
                // has to dismiss it.
                progressDialog.show();
                // The only check on the new password is equality with the confirmation; two empty
                // fields count as matching and go on to Firebase.
                if(password.getText().toString().equals(confirmPassword.getText().toString())){
                    if(!Common.resetPassword){
                        // Update mode requires a non-empty name; a name made only of spaces still
                        // passes.
                        if (!profileName.getText().toString().equals("")){
                            // Re-authenticate with the stored credentials before changing the password
                            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                            AuthCredential credential = EmailAuthProvider.getCredential(Common.phone+"@login.example", Common.password);
                            // A signed-in user is required here; Firebase needs a recent sign-in
                            // before it will change a password, which is why re-authentication
                            // comes first.
                            user.reauthenticate(credential).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        user.updatePassword(password.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (task.isSuccessful()) {
                                                    // The cached password is replaced as soon as
                                                    // Firebase accepts it and before the backend call,
                                                    // so a later re-authentication uses the new value
                                                    // even if the backend update fails.
                                                    Common.password = password.getText().toString();
                                                    // Sends the new password to the backend keyed by the
                                                    // Firebase uid; Retrofit delivers the callbacks on
                                                    // the main thread, so the dialog and toasts can be
                                                    // touched directly.
                                                    getApi().updatePassword(FirebaseAuth.getInstance().getUid(), password.getText().toString()).enqueue(new Callback<String>() {
                                                        @Override
                                                        public void onResponse(Call<String> call, Response<String> response) {
                                                            // Retrofit leaves the body null for an unsuccessful
                                                            // HTTP status, so a null body is treated as failure
                                                            // and the chain stops here.
                                                            if (response.body() == null) {
                                                                progressDialog.dismiss();
                                                                Toast.makeText(ProfileUpdate.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }
                                                            // The name is sent only after the backend accepted
                                                            // the password, so a failure here leaves the
                                                            // password already changed in both Firebase and the
                                                            // backend.
                                                            getApi().editProfile(FirebaseAuth.getInstance().getUid(), profileName.getText().toString()).enqueue(new Callback<String>() {
                                                                @Override
                                                                public void onResponse(Call<String> call, Response<String> response) {
                                                                    if (response.body() == null) {
                                                                        progressDialog.dismiss();
                                                                        Toast.makeText(ProfileUpdate.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                                                        return;
                                                                    }
                                                                    // Success: open MainActivity and finish so this
                                                                    // screen is not left on the back stack.
                                                                    progressDialog.dismiss();
                                                                    startActivity(new Intent(ProfileUpdate.this, MainActivity.class));
                                                                    finish();
                                                                }

                                                                @Override
                                                                public void onFailure(Call<String> call, Throwable t) {
                                                                    progressDialog.dismiss();
                                                                    Toast.makeText(ProfileUpdate.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onFailure(Call<String> call, Throwable t) {
                                                            progressDialog.dismiss();
                                                            Toast.makeText(ProfileUpdate.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });

                                                } else {
                                                    // Firebase rejected the new password; the backend
                                                    // has not been contacted.
                                                    progressDialog.dismiss();
                                                    Toast.makeText(ProfileUpdate.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                    } else {
                                        // Re-authentication failed, so neither the Firebase
                                        // password nor the backend was touched.
                                        progressDialog.dismiss();
                                        Toast.makeText(ProfileUpdate.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                        else {
                            progressDialog.dismiss();
                            Toast.makeText(ProfileUpdate.this, "Please enter your name", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        // Reset mode runs the same re-authenticate, change, cache and backend
                        // steps but skips the name update and finishes after the password call.
                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        AuthCredential credential = EmailAuthProvider.getCredential(Common.phone+"@login.example", Common.password);
                        user.reauthenticate(credential).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    user.updatePassword(password.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                Common.password = password.getText().toString();
                                                getApi().updatePassword(FirebaseAuth.getInstance().getUid(), password.getText().toString()).enqueue(new Callback<String>() {
                                                    @Override
                                                    public void onResponse(Call<String> call, Response<String> response) {
                                                        if (response.body() == null) {
                                                            progressDialog.dismiss();
                                                            Toast.makeText(ProfileUpdate.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                        progressDialog.dismiss();
                                                        startActivity(new Intent(ProfileUpdate.this, MainActivity.class));
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onFailure(Call<String> call, Throwable t) {
                                                        progressDialog.dismiss();
                                                        Toast.makeText(ProfileUpdate.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            } else {
                                                progressDialog.dismiss();
                                                Toast.makeText(ProfileUpdate.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(ProfileUpdate.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
                else {
                    // A mismatch is caught before any network call, so only the dialog shown at
                    // the start of the tap needs dismissing.
                    progressDialog.dismiss();
                    Toast.makeText(ProfileUpdate.this, "Password not match.", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }
}
