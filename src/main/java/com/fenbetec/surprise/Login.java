/*
 * Runs the login screen, which signs a user in to Firebase Auth by phone number, either with a
 * server-sent one-time code or with a password; a Google sign-in path is also wired in. The number
 * is normalized by checkNumber, then the server's checkLogin reply decides which of the OTP or
 * password sections to show. After a verified code the server returns a password, which is used
 * with an email built from the number to create or sign in the Firebase account. updatePhoneUser
 * then sends the messaging token and profile to the server and opens the next screen. One progress
 * dialog is shown before each request and dismissed from its callbacks.
 */
package com.fenbetec.surprise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.authentication.ProfileUpdate;
import com.fenbetec.surprise.common.Common;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.SignInMethodQueryResult;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {
    FirebaseAuth mAuth;
    /**
     * Compared in onActivityResult to recognize the result of the Google sign-in intent.
     */
    int RC_SIGN_IN = 1001;
    GoogleSignInClient mGoogleSignInClient;
    Button googleButton;
    /**
     * Shared by all flows and created in onCreate through Common.progress.
     */
    ProgressDialog progress;
    /**
     * Counts sixty seconds after a code is sent, and its onFinish re-enables resendOtp. It is
     * built in onCreate, so phoneLogin and the resend callback depend on onCreate having run
     * first.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.checkbox)
    MaterialCheckBox checkbox;
    @BindView(R.id.trams_box)
    MaterialCheckBox termsBox;
    @BindView(R.id.get_otp)
    CardView getOtp;
    /**
     * phoneNumberSection, otpSection and passwordSection are toggled so that one step shows at a
     * time, as the branches of phoneLogin show.
     */
    @BindView(R.id.phone_number_section)
    LinearLayout phoneNumberSection;
    @BindView(R.id.login_phone_number)
    EditText phoneNumber;
    @BindView(R.id.otp_section)
    LinearLayout otpSection;
    @BindView(R.id.login_number_txt)
    TextView loginNumberTxt;
    @BindView(R.id.login_number_pass)
    TextView loginNumberPass;
    @BindView(R.id.otp_edit)
    EditText otpEdit;
    @BindView(R.id.verify_otp)
    CardView verifyOtp;
    @BindView(R.id.change_number)
    TextView changeNumber;
    @BindView(R.id.resend_otp)
    CardView resendOtp;
    @BindView(R.id.resend_text)
    TextView resendText;
    @BindView(R.id.password_section)
    LinearLayout passwordSection;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_login)
    CardView passwordLogin;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;

    /**
     * Builds a new Api proxy from RetrofitClient with the fixed base URL on every call. Each
     * request in this class goes through it and reads the reply as a plain String.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://quizapp.example/api-v2/").create(Api.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before any @BindView field is used, including loginReferCode, which is declared
        // further down the class.
        ButterKnife.bind(this);
        progress = Common.progress(this);


        // Configure Google Sign In
        mAuth = FirebaseAuth.getInstance();

        // requestIdToken asks Google for an ID token for the configured web client, and
        // firebaseAuthWithGoogle turns that token into a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // The label is HTML so the terms anchor can be tapped; LinkMovementMethod is what makes
        // the link respond inside the checkbox text.
        termsBox.setText(Html.fromHtml("I have read and agree to the <a style=\"color:white;\" href='https://quizapp.example/privacy.html'> TERMS AND CONDITIONS</a>"));
        termsBox.setMovementMethod(LinkMovementMethod.getInstance());


        // Returns to number entry without stopping the timer or clearing the entered code.
        changeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumberSection.setVisibility(View.VISIBLE);
                otpSection.setVisibility(View.GONE);
            }
        });
        getOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both consent boxes must be checked. An empty field is rejected here, while a
                // malformed number is rejected later by checkNumber inside phoneLogin.
                if (checkbox.isChecked() && termsBox.isChecked()) {
                    if (!phoneNumber.getText().toString().equals("")) {
                        // The normal path passes "debug" as the type and the forgot link passes
                        // "forgot"; the server's reply to checkLogin picks the next section.
                        phoneLogin(phoneNumber.getText().toString(),"debug");
                    } else {
                        Toast.makeText(Login.this, "Enter phone number.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Login.this, "Please select check box.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        verifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progress.show();
                // checkNumber gives the same result for the same text on both calls, so otpCheck
                // receives the normalized 11-digit form.
                if (!checkNumber(phoneNumber.getText().toString()).equals("error")) {
                    otpCheck(checkNumber(phoneNumber.getText().toString()), otpEdit.getText().toString());
                }
            }
        });

        // Resend starts disabled; only the countdown's onFinish or a failed resend request turns
        // it back on.
        resendOtp.setClickable(false);
        resendOtp.setEnabled(false);

         // Runs 60 000 ms with a 1 000 ms tick, and onTick shows whole seconds by integer
         // division; for example, l = 42 500 displays 42 s.
         countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                resendText.setText("Resend OTP ( " + (l / 1000) + " s )");
            }
            @Override
            public void onFinish() {
                resendText.setText("Resend OTP");
                resendOtp.setClickable(true);
                resendOtp.setEnabled(true);
            }

        };

        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request to block repeat taps. On success the restarted timer
                // re-enables it after sixty seconds, and on either failure path it is re-enabled
                // at once.
                resendOtp.setClickable(false);
                resendOtp.setEnabled(false);
                progress.show();
                getApi().resendOtp(checkNumber(phoneNumber.getText().toString())).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        progress.dismiss();
                        // Only the exact body "done" counts as success; a null body or any other
                        // text goes to the error branch.
                        if("done".equals(response.body())){
                            countDownTimer.start();
                        }else {
                            Toast.makeText(Login.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            resendOtp.setClickable(true);
                            resendOtp.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progress.dismiss();
                        Toast.makeText(Login.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        resendOtp.setClickable(true);
                        resendOtp.setEnabled(true);
                    }
                });
            }
        });
        // Uses the number still held in phoneNumber from the first step; this section appears only
        // after a "password" reply.
        passwordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progress.show();
                passLogin(checkNumber(phoneNumber.getText().toString()), password.getText().toString());
            }
        });
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the request. phoneLogin clears it only on a "done" reply, so a
                // "forgot" reply leaves it true.
                Common.resetPassword=true;
                // Unlike getOtp, this path does not check the consent boxes or an empty field, but
                // checkNumber still rejects a number it cannot normalize.
                phoneLogin(phoneNumber.getText().toString(),"forgot");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getResult throws ApiException when sign-in did not succeed, and that case takes no
        // further action beyond the dismiss below.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {

            }

        }
        progress.dismiss();
    }

    private void firebaseAuthWithGoogle(String idToken) {
        // The access-token argument is null, so the credential rests on the Google ID token alone.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        progress.show();
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = mAuth.getCurrentUser();

                            updateUI(user);
                        }


                    }
                });
    }

    private void updateUI(FirebaseUser user) {
        // forceRefresh false lets the installation return a cached token while it is still valid.
        Task<InstallationTokenResult> task = FirebaseInstallations.getInstance().getToken(false);
        InstallationTokenResult result = task.getResult();
        String token = result.getToken();
        // Sends the Google profile, the installation token and the refer code, with the fifth
        // argument left empty. Any response, whatever its body, opens MainActivity and closes this
        // screen.
        getApi().updateUser(user.getUid(), token, user.getDisplayName(), user.getEmail(), "", user.getPhotoUrl().toString(), loginReferCode.getText().toString()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progress.dismiss();
                startActivity(new Intent(Login.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });


    }

    /**
     * Read by both updateUI and updatePhoneUser; an empty field is sent as an empty string.
     */
    @BindView(R.id.login_refer_code)
    EditText loginReferCode;

    /**
     * Normalizes the number and asks the server through checkLogin how it should log in, passing
     * type through unchanged. A reply of "done" or "forgot" means a code was sent, so the OTP
     * section is shown and the timer started. A reply of "password" shows the password section,
     * and any other reply, including null, shows an error toast.
     */
    private void phoneLogin(String number, String type) {
        progress.show();

        if (!checkNumber(number).equals("error")) {
            getApi().checkLogin(checkNumber(number),type).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progress.dismiss();
                    if ("done".equals(response.body())) {
                        Common.resetPassword=false;
                        countDownTimer.start();
                        otpSection.setVisibility(View.VISIBLE);
                        phoneNumberSection.setVisibility(View.GONE);
                        passwordSection.setVisibility(View.GONE);
                        // The literal +88 is put before the normalized number, so 01712345678 is
                        // shown as +8801712345678.
                        loginNumberTxt.setText("SMS Send to +88" + checkNumber(number));
                        // Keeps resend off until the restarted timer finishes.
                        resendOtp.setEnabled(false);
                    }else if("forgot".equals(response.body())) {
                        countDownTimer.start();
                        otpSection.setVisibility(View.VISIBLE);
                        phoneNumberSection.setVisibility(View.GONE);
                        passwordSection.setVisibility(View.GONE);
                        loginNumberTxt.setText("SMS Send to +88" + checkNumber(number));
                        resendOtp.setEnabled(false);
                    } else if ("password".equals(response.body())) {
                        loginNumberPass.setText("Your MSL account +88" + checkNumber(number));
                        otpSection.setVisibility(View.GONE);
                        phoneNumberSection.setVisibility(View.GONE);
                        passwordSection.setVisibility(View.VISIBLE);
                    }else {
                        Toast.makeText(Login.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progress.dismiss();
                    Toast.makeText(Login.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            progress.dismiss();
            Toast.makeText(Login.this, "Enter valid number.", Toast.LENGTH_SHORT).show();
        }
    }

    // Normalizes an 11-digit number starting with 0 or a 10-digit number starting with 1; anything else is "error".
    private String checkNumber(String number) {
        // Only the length and the first character are checked. "1712345678" (10 digits, leading 1)
        // becomes "01712345678", "01712345678" comes back unchanged, and "+8801712345678" (14
        // characters) or an empty string gives "error". Callers compare the result against the
        // sentinel "error".
        String checkNumber = "", firstDigit = number.isEmpty() ? "" : "" + number.charAt(0);
        if (number.length() == 11) {
            if (firstDigit.equals("0")) {
                checkNumber = number;
            } else {
                checkNumber = "error";
            }
        } else if (number.length() == 10) {
            if (firstDigit.equals("1")) {
                checkNumber = "0" + number;
            } else {
                checkNumber = "error";
            }
        } else {
            checkNumber = "error";
        }
        return checkNumber;
    }
    private void passLogin(String phone, String password) {
        mAuth.signInWithEmailAndPassword(phone+"@login.example", password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = mAuth.getCurrentUser();
                            updatePhoneUser(user,phone,false);
                        } else {
                            progress.dismiss();
                            Toast.makeText(Login.this, "Something Wrong. Please try again",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * A null body or the literal "error" ends the attempt. Any other body is taken as the account
     * password and stored in Common together with the phone.
     */
    private void otpCheck(String phone, String otp) {

        getApi().checkOtp(phone, otp).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    progress.dismiss();
                    Toast.makeText(Login.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().equals("error")) {
                    progress.dismiss();
                    Toast.makeText(Login.this, "Check your OTP", Toast.LENGTH_SHORT).show();
                } else {

                    Common.phone = phone;
                    Common.password = response.body();
                    // An empty list of sign-in methods for this email means no Firebase account
                    // exists yet, so one is created with the server's password; otherwise the same
                    // password is used to sign in.
                    mAuth.fetchSignInMethodsForEmail(phone+"@login.example")
                            .addOnCompleteListener(new OnCompleteListener<SignInMethodQueryResult>() {
                                @Override
                                public void onComplete(Task<SignInMethodQueryResult> task) {
                                    if (!task.isSuccessful()) {
                                        progress.dismiss();
                                        Toast.makeText(Login.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    boolean isNewUser = task.getResult().getSignInMethods().isEmpty();

                                        if (isNewUser) {
                                            // New User
                                            mAuth.createUserWithEmailAndPassword(phone+"@login.example", response.body())
                                                    .addOnCompleteListener(Login.this, new OnCompleteListener<AuthResult>() {
                                                        @Override
                                                        public void onComplete(Task<AuthResult> task) {
                                                            if (task.isSuccessful()) {
                                                                // Sign in success, update UI with the signed-in user's information
                                                                FirebaseUser user = mAuth.getCurrentUser();
                                                                updatePhoneUser(user,phone,true);
                                                            } else {
                                                                progress.dismiss();
                                                                Toast.makeText(Login.this, "Something Wrong. Please try again",Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });

                                        } else {
                                            // Old User

                                            mAuth.signInWithEmailAndPassword(phone+"@login.example", response.body())
                                                    .addOnCompleteListener(Login.this, new OnCompleteListener<AuthResult>() {
                                                        @Override
                                                        public void onComplete(Task<AuthResult> task) {
                                                            if (task.isSuccessful()) {
                                                                // Sign in success, update UI with the signed-in user's information
                                                                FirebaseUser user = mAuth.getCurrentUser();
                                                                // Passes true as the creation branch does, so both
                                                                // OTP outcomes open ProfileUpdate; only passLogin
                                                                // passes false.
                                                                updatePhoneUser(user,phone,true);
                                                            } else {
                                                                progress.dismiss();
                                                                Toast.makeText(Login.this, "Something Wrong. Please try again",Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                        }
                                }
                            });


                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(Login.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the messaging token, then reports the uid, token, email, phone and refer code
     * through updateNumberUser. A failed token task, a null body or a network failure stops with a
     * toast and keeps the user on this screen.
     */
    private void updatePhoneUser(FirebaseUser user, String phone,boolean isNewUser) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    progress.dismiss();
                    Toast.makeText(Login.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                getApi().updateNumberUser(user.getUid(), task.getResult(), user.getEmail(), phone, "", loginReferCode.getText().toString()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.body() == null) {
                            progress.dismiss();
                            Toast.makeText(Login.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // This request is not awaited, because the screen navigates and finishes
                        // right after it. A non-null reply body is passed to Common.setValid
                        // whenever it arrives.
                        getApi().accountValidity(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (response.body() != null) {
                                    Common.setValid(Login.this, response.body());
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {

                            }
                        });
                        progress.dismiss();
                        // isNewUser true opens ProfileUpdate and false opens MainActivity. finish
                        // then closes this activity, so Back does not return to login.
                        if (isNewUser) {
                            startActivity(new Intent(Login.this, ProfileUpdate.class));
                        }else {
                            startActivity(new Intent(Login.this, MainActivity.class));
                        }
                        finish();

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progress.dismiss();
                        Toast.makeText(Login.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    // Back navigation is disabled on the login screen.
    @Override
    public void onBackPressed() {
    }


}
