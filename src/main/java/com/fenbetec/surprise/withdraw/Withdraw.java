/*
 * Shows the user's winning balance and linked payment numbers, and sends withdrawal requests.
 * profileInfo fetches the profile by Firebase uid. For each of the two numbers, it shows either
 * its radio button and number or a link prompt that opens the matching add-number screen. The
 * method field records the last radio tapped and gates the request. The typed number is sent
 * unchecked, and the server's reply string picks the message. The shared progress dialog is shown
 * in onCreate and for each request, and is dismissed by whichever callback answers.
 */
package com.fenbetec.surprise.withdraw;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.model.UserModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Withdraw extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.withdraw_history)
    ImageView withdrawHistory;
    @BindView(R.id.winning_money)
    TextView winningMoney;
    @BindView(R.id.nagad_radio)
    RadioButton nagadRadio;
    @BindView(R.id.nagad_number)
    TextView nagadNumber;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.bkash_radio)
    RadioButton bkashRadio;
    @BindView(R.id.baksh_number)
    TextView bakshNumber;
    @BindView(R.id.withdraw_request)
    CardView withdrawRequest;
    @BindView(R.id.balance_notice)
    LinearLayout balanceNotice;
    @BindView(R.id.link_bkash_account)
    TextView linkBkashAccount;
    @BindView(R.id.link_nagad_account)
    TextView linkNagadAccount;

    /**
     * Holds "Nagad" or "bKash" once the matching radio is tapped, and stays "" before that. This
     * exact string is sent as the method in the request.
     */
    String method = "";

    ProgressDialog progress;

    private static Api getApi() {
        return RetrofitClient.getClient("https://api.example/v2/").create(Api.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress = Common.progress(this);

        withdrawHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startActivity(new Intent(Withdraw.this, WithdrawHistory.class));
            }
        });

        // The two radios are handled by hand. Each tap checks its own button and unchecks the
        // other, so at most one appears checked and it matches method.
        nagadRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                method = "Nagad";
                nagadRadio.setChecked(true);
                bkashRadio.setChecked(false);
            }
        });

        bkashRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                method = "bKash";
                nagadRadio.setChecked(false);
                bkashRadio.setChecked(true);
            }
        });

        linkBkashAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            startActivity(new Intent(Withdraw.this, AddBkashPaymentMethod.class));
            }
        });

        linkNagadAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startActivity(new Intent(Withdraw.this, AddNagadPaymentMethod.class));
            }
        });

        withdrawRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every tap: no request goes out until a method has been tapped.
                if(method.equals("")){
                    Toast.makeText(Withdraw.this, "Please select payment method", Toast.LENGTH_SHORT).show();
                    return;
                }
                progress.show();
                // The number field is sent exactly as typed, with no local check, and a bad number
                // comes back as the "number" reply. The second argument is always an empty string.
                getApi().withdrawRequest(FirebaseAuth.getInstance().getUid(), "", method, number.getText().toString(), "request").enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        progress.dismiss();
                        // An error reply has no body and gets the generic message. Of the other
                        // replies only these four produce a message. Any other reply just closes
                        // the progress dialog.
                        if (response.body() == null) {
                            Toast.makeText(Withdraw.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        switch (response.body()) {
                            case "low":
                                Toast.makeText(Withdraw.this, "Insufficient balance", Toast.LENGTH_SHORT).show();
                                break;
                            case "done":
                                // After a successful request, the profile is fetched again so the
                                // balance and numbers on screen are reloaded from the server.
                                profileInfo();
                                Toast.makeText(Withdraw.this, "Thank you for your request.", Toast.LENGTH_SHORT).show();
                                break;
                            case "minimum":
                                Toast.makeText(Withdraw.this, "Minimum amount 20 taka.", Toast.LENGTH_SHORT).show();
                                break;
                            case "number":
                                Toast.makeText(Withdraw.this, "Please enter valid number", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progress.dismiss();
                        Toast.makeText(Withdraw.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // The dialog stays up until the profileInfo reply or failure from onStart dismisses it.
        progress.show();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate and again whenever the activity becomes visible after being
        // stopped, for example on return from a link screen. This reloads the profile, so a newly
        // linked number appears.
        profileInfo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button, which closes this screen.
        onBackPressed();
        return true;
    }

    /**
     * Every call dismisses the shared dialog when the server answers or the call fails, whether
     * onCreate or a withdraw request showed it. The outcome is always one of three: a toast on
     * failure, a toast on an empty body, or a full screen update.
     */
    private void profileInfo(){
        getApi().profileInfo(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                progress.dismiss();
                if (response.body() == null) {
                    Toast.makeText(Withdraw.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty or missing bKash string means no linked number, so the radio and number
                // are hidden and the link prompt is shown. Nagad below follows the same rule.
                if (response.body().getBkash() == null || response.body().getBkash().equals("")) {
                    bkashRadio.setVisibility(View.GONE);
                    linkBkashAccount.setVisibility(View.VISIBLE);
                    bakshNumber.setVisibility(View.GONE);
                }else {
                    linkBkashAccount.setVisibility(View.GONE);
                    bkashRadio.setVisibility(View.VISIBLE);
                    bakshNumber.setVisibility(View.VISIBLE);
                }

                if (response.body().getNagad() == null || response.body().getNagad().equals("")) {
                    nagadNumber.setVisibility(View.GONE);
                    nagadRadio.setVisibility(View.GONE);
                    linkNagadAccount.setVisibility(View.VISIBLE);
                }else {
                    linkNagadAccount.setVisibility(View.GONE);
                    nagadRadio.setVisibility(View.VISIBLE);
                    nagadNumber.setVisibility(View.VISIBLE);
                }

                // Both texts are set even for hidden views, so a hidden number view holds the
                // empty or null string it received.
                bakshNumber.setText(response.body().getBkash());
                nagadNumber.setText(response.body().getNagad());
                winningMoney.setText("Winning Balance  ৳ "+response.body().getWonCash());
                // This is an exact string comparison, so only "0" leaves the notice alone. For
                // example, "150" gives "Winning Balance  ৳ 150" and hides it. Nothing here makes
                // the notice visible again, so it stays hidden for the rest of this activity's
                // life.
                if(!response.body().getWonCash().equals("0")){
                    balanceNotice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UserModel> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(Withdraw.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
