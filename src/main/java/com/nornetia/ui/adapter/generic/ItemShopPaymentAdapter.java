/*
 * Shows a list of recurring payments, one row per entry with its date and amount text. setData
 * copies the given entries into the adapter's own list and refreshes the whole list. Each row's
 * connecting line shows on every row but the last. Item ids are the unique id plus the position.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.shop.ShopItemPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline of the instalments of a shop item paid monthly: one row per due date and amount.
 */
public class ItemShopPaymentAdapter extends RecyclerView.Adapter<ItemShopPaymentAdapter.ViewHolder> {

    private final long mUniqueId;
    private final Context mContext;
    /**
     * The adapter owns this list and reads from it; its contents change only through setData,
     * which replaces them.
     */
    private final List<ShopItemPreview.RecurringPayment> mPayments = new ArrayList<>();

    public ItemShopPaymentAdapter(long uniqueId, Context context) {
        mUniqueId = uniqueId;
        mContext = context;
    }

    public void setData(List<ShopItemPreview.RecurringPayment> payments) {
        mPayments.clear();
        // A null argument leaves the list empty instead of failing, so no rows are shown.
        if (payments != null) {
            mPayments.addAll(payments);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_payment_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopItemPreview.RecurringPayment payment = mPayments.get(position);
        holder.mDateTextView.setText(payment.date);
        holder.mAmountTextView.setText(payment.amount);
        // The line joins the dots, so none goes below the last instalment.
        holder.mLineView.setVisibility(position < mPayments.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mPayments.size();
    }

    @Override
    public long getItemId(int position) {
        // For example, a unique id of 1000 gives ids 1000, 1001 and 1002 for three rows.
        return mUniqueId + position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        AppCompatTextView mDateTextView;
        @BindView(R.id.amount)
        AppCompatTextView mAmountTextView;
        @BindView(R.id.line)
        View mLineView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
