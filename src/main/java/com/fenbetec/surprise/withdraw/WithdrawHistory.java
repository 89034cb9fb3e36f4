/*
 * Lists the signed-in user's past withdrawals. onCreate shows a progress dialog and requests the
 * list for the Firebase uid with the action string "list". On a reply, it attaches a vertical
 * layout manager and a WithdrawAdapter over the returned list. On failure, it shows a toast. The
 * list is fetched once per activity creation, not on each return to the screen.
 */
package com.fenbetec.surprise.withdraw;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.R;
import com.fenbetec.surprise.common.Common;
import com.fenbetec.surprise.model.WithdrawModel;
import com.fenbetec.surprise.tool.WithdrawAdapter;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawHistory extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.withdraw_list)
    RecyclerView withdrawList;

    ProgressDialog progressDialog;

    private static Api getApi() {
        return RetrofitClient.getClient("https://api.example/v2/").create(Api.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawh_hstory);
        ButterKnife.bind(this);

        progressDialog = Common.progress(this);


        // Looks up the toolbar by the same id as the bound toolbar field, so both refer to one
        // view.
        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressDialog.show();
        getApi().withdrawList(FirebaseAuth.getInstance().getUid(), "list").enqueue(new Callback<List<WithdrawModel>>() {
            @Override
            public void onResponse(Call<List<WithdrawModel>> call, Response<List<WithdrawModel>> response) {
                progressDialog.dismiss();
                // The layout manager is attached only when a reply arrives, so the list has none
                // before then or after a failure.
                withdrawList.setLayoutManager(new LinearLayoutManager(WithdrawHistory.this));
                // The body is passed as it is, and Retrofit gives a null body for an error reply.
                WithdrawAdapter adapter = new WithdrawAdapter(response.body(), WithdrawHistory.this);
                withdrawList.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<WithdrawModel>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(WithdrawHistory.this, "Something wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same path as the back button and closes the screen.
        onBackPressed();
        return true;
    }
}
