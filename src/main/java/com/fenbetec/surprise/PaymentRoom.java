/*
 * Handles deposits for the signed-in user. onCreate binds the views, requests the bKash payment
 * details, and wires two buttons: one opens Withdraw, the other sends the entered transaction id
 * for checking. Every server call builds a fresh Api on the same base URL and passes the user's
 * Firebase uid. The transaction list is fetched on each onStart and again after a check answered
 * "done", and each fetch replaces the list's adapter.
 */
package com.fenbetec.surprise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.model.PaymentModel;
import com.fenbetec.surprise.model.TransactionModel;
import com.fenbetec.surprise.tool.TransactionAdapter;
import com.fenbetec.surprise.withdraw.Withdraw;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deposit screen: where to send a bKash payment, the transaction id check, the account's
 * transactions and the way to Withdraw.
 */
public class PaymentRoom extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.payment_number)
    TextView paymentNumber;
    @BindView(R.id.payment_type)
    TextView paymentType;
    @BindView(R.id.payment_message)
    TextView paymentMessage;
    @BindView(R.id.transaction_id)
    EditText transactionId;
    @BindView(R.id.check_payment)
    CardView checkPayment;
    @BindView(R.id.withdraw)
    CardView withdraw;
    @BindView(R.id.transaction_list)
    RecyclerView transactionList;

    /**
     * Created once in onCreate; shown before a payment check and dismissed when its response
     * arrives.
     */
    ProgressDialog progressDialog;

    /**
     * Builds a new Api from RetrofitClient on each call, for this base URL.
     */
    private static Api getApi() {
        return RetrofitClient.getClient("https://api.example/v2/").create(Api.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_room);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // requireNonNull makes a theme without an action bar fail at this line. The next line
        // relies on that check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressDialog = Common.progress(this);

        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaymentRoom.this, Withdraw.class));
            }
        });

        checkPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is rejected locally, without a server call. Text made only of
                // spaces passes this check.
                if (transactionId.getText().toString().equals("")) {
                    Toast.makeText(PaymentRoom.this, "Please enter transaction id", Toast.LENGTH_SHORT).show();
                    return;
                }
                progressDialog.show();
                getApi().checkPayment(FirebaseAuth.getInstance().getUid(), transactionId.getText().toString()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        progressDialog.dismiss();
                        // Only the exact body "done" counts as success; any other text shows the
                        // not-found message. On success the field is cleared and the list is
                        // reloaded, so the new deposit appears.
                        if (response.body().equals("done")) {
                            transactionId.setText("");
                            Toast.makeText(PaymentRoom.this, "Money added successfully", Toast.LENGTH_SHORT).show();
                            transactionList();
                        } else {
                            Toast.makeText(PaymentRoom.this, "Payment not found. Please check the transaction id.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
            }
        });

        // Asks for the "bkash" payment details. The three text views keep their layout text until
        // the reply arrives.
        getApi().paymentInfo(FirebaseAuth.getInstance().getUid(), "bkash").enqueue(new Callback<PaymentModel>() {
            @Override
            public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                paymentNumber.setText(response.body().getNumber());
                paymentType.setText(response.body().getType());
                paymentMessage.setText(response.body().getMessage());
            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back from Withdraw shows its request in the list.
        transactionList();
    }

    /**
     * Fetches the user's transactions. For each reply it sets a new layout manager and a new
     * adapter, so the whole list is rebuilt rather than merged.
     */
    private void transactionList() {
        getApi().transactionList(FirebaseAuth.getInstance().getUid()).enqueue(new Callback<List<TransactionModel>>() {
            @Override
            public void onResponse(Call<List<TransactionModel>> call, Response<List<TransactionModel>> response) {
                transactionList.setLayoutManager(new LinearLayoutManager(PaymentRoom.this));
                transactionList.setAdapter(new TransactionAdapter(response.body(), PaymentRoom.this));
            }

            @Override
            public void onFailure(Call<List<TransactionModel>> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like Back, so the activity finishes instead of navigating to a declared parent.
        onBackPressed();
        return true;
    }
}
