/*
 * Shows transaction records in a RecyclerView, one inflated row per record. onCreateViewHolder
 * inflates the row layout, and the holder looks up its four views once. onBindViewHolder then
 * fills them from the record at the given position. A type of "in" gets a green amount with the
 * cash-in icon, and every other type gets red with the cash-out icon. The list reference is stored
 * as given and is not copied.
 */
package com.fenbetec.surprise.tool;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.surprise.R;
import com.fenbetec.surprise.model.TransactionModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ContactHolder> {

    List<TransactionModel> transactionList;
    private Context mContext;

    public TransactionAdapter(List<TransactionModel> transactionList, Context mContext) {
        this.transactionList = transactionList;
        this.mContext = mContext;
    }

    /**
     * Caches the row's child views so that each rebind reuses them instead of searching the row
     * again.
     */
    public class ContactHolder extends RecyclerView.ViewHolder {
        private TextView amount, date, message;
        private ImageView image;
        public ContactHolder(View view) {
            super(view);


            image = view.findViewById(R.id.cash_icon);
            message = view.findViewById(R.id.message);
            date = view.findViewById(R.id.date);
            amount = itemView.findViewById(R.id.amount);
        }
    }
    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_transaction_layout, parent, false);
        return new ContactHolder(view);
    }


    @Override
    public int getItemCount() {

            // A null list counts as empty, so the RecyclerView asks for no rows instead of failing
            // on size().
            return transactionList == null ? 0 : transactionList.size();
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {

        TransactionModel transaction = transactionList.get(position);
        // Only an exact, case-sensitive "in" takes the incoming branch; values such as "In" or
        // "out" show as outgoing. Both branches set colour and icon, so a recycled row never keeps
        // the previous record's look.
        if (transaction.getType().equals("in")) {
            holder.amount.setTextColor(Color.parseColor("#00D047"));
            Picasso.get().load(R.drawable.cash_in).into(holder.image);
        } else {
            holder.amount.setTextColor(Color.parseColor("#ff1919"));
            Picasso.get().load(R.drawable.cash_out).into(holder.image);
        }
        holder.date.setText(transaction.getDate());
        holder.amount.setText(transaction.getAmount());
        holder.message.setText(transaction.getMessage());
    }


}
