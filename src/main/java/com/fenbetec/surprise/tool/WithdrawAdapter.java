/*
 * Shows withdrawal records in a RecyclerView, one inflated row per record. The holder finds the
 * status, method, number and amount views once per row view. onBindViewHolder copies the record at
 * the given position into them, adding "Method: " and "Number: " labels. The list reference is
 * kept as passed in.
 */
package com.fenbetec.surprise.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.model.WithdrawModel;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.ContactHolder> {

    List<WithdrawModel> withdrawList;
    private Context mContext;

    public WithdrawAdapter(List<WithdrawModel> withdrawList, Context mContext) {
        this.withdrawList = withdrawList;
        this.mContext = mContext;
    }

    /**
     * Holds the four text views of one row so a recycled row is filled without searching its
     * layout again.
     */
    public class ContactHolder extends RecyclerView.ViewHolder {
        private TextView method, number, amount, status;
        public ContactHolder(View view) {
            super(view);

            status = view.findViewById(R.id.status);
            method = view.findViewById(R.id.method);
            number = view.findViewById(R.id.number);
            amount = itemView.findViewById(R.id.amount);
        }
    }
    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_withdraw_layout, parent, false);
        return new ContactHolder(view);
    }


    @Override
    public int getItemCount() {

            // A null list is treated as zero rows, so the adapter can be built before any data
            // arrives.
            return withdrawList == null ? 0 : withdrawList.size();
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {

        WithdrawModel withdraw = withdrawList.get(position);
            holder.status.setText(withdraw.getStatus());
        holder.amount.setText(withdraw.getAmount());
        // The label is joined to the raw value, so a method of "bKash" shows as "Method: bKash".
        holder.method.setText("Method: " + withdraw.getMethod());
        holder.number.setText("Number: " + withdraw.getNumber());
    }


}
