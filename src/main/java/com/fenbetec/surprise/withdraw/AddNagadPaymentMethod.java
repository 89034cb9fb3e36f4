/*
 * Lets the signed-in user link a payment number under the method string "nagad". A tap on the add
 * card rejects empty text, normalises the rest with checkNumber, and posts the result with the
 * Firebase uid via Retrofit. A progress dialog stays up until one of the two callbacks dismisses
 * it. The screen finishes only on a "done" reply, and every other outcome leaves it open for
 * another attempt.
 */
package com.fenbetec.surprise.withdraw;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNagadPaymentMethod extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.nagad_number)
    EditText nagadNumber;
    @BindView(R.id.add_number)
    CardView addNumber;

    ProgressDialog progressDialog;

    /**
     * Builds the Api interface from RetrofitClient on every call, and each tap uses it once.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://api.example/v2/").create(Api.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_nagad_payment_method);
        ButterKnife.bind(this);
        // The single dialog made here serves every request sent from this screen.
        progressDialog = Common.progress(this);

        addNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before checkNumber, which calls charAt(0) and would fail on an empty
                // string.
                if(nagadNumber.getText().toString().equals("")){
                    Toast.makeText(AddNagadPaymentMethod.this, "Please enter nagad number", Toast.LENGTH_SHORT).show();
                }else if(checkNumber(nagadNumber.getText().toString()).equals("error")){
                    Toast.makeText(AddNagadPaymentMethod.this, "Please enter valid number", Toast.LENGTH_SHORT).show();
                }else {
                    progressDialog.show();
                    // The uid is taken when the user taps, which binds the number to the account
                    // signed in at that time.
                    getApi().addPayment(FirebaseAuth.getInstance().getUid(), "nagad", checkNumber(nagadNumber.getText().toString())).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            progressDialog.dismiss();
                            // The server replies with a plain string. "done" means added,
                            // "duplicate" means linked to another account, and any other reply or
                            // an error reply gets a generic message.
                            if ("done".equals(response.body())) {
                                Toast.makeText(AddNagadPaymentMethod.this, "Nagad number add successfully", Toast.LENGTH_SHORT).show();
                                finish();
                            } else if("duplicate".equals(response.body())){
                                Toast.makeText(AddNagadPaymentMethod.this, "Already linked this number with another account", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(AddNagadPaymentMethod.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            progressDialog.dismiss();
                            Toast.makeText(AddNagadPaymentMethod.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    // Returns the number in 11-digit form starting with 0, or "error" if invalid
    private String checkNumber(String number) {
        // Validity depends only on the length and the first character, and digits are not
        // verified. For example, "01812345678" (11 characters, leading 0) is kept as is,
        // "1812345678" (10 characters, leading 1) becomes "01812345678", and "1812345" or
        // "51812345678" return "error".
        String first = number.charAt(0) + "";
        if(number.length() == 11 ){
            if(first.equals("0")){
                return number;
            }else {
                return "error";
            }
        }else if(number.length() == 10){
            if(first.equals("1")){
                // The int 0 joined to the string prefixes "0", which gives the 11-character form.
                return 0+number;
            }else {
                return "error";
            }
        }
        return "error";
    }
}
