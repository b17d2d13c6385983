/*
 * Binds each CustomerPreview to a row with an avatar, a title, a subtitle and a calendar toggle.
 * Each row follows one of two paths depending on whether the customer has a linked user account.
 * With an account, a row click opens the user and the calendar button is shown. Without one, the
 * row shows a "no account" subtitle and a click asks the listener to invite the customer. The
 * listener is stored by the HF base class, and every click handler casts it to
 * ItemCustomerListener.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.user.CustomerPreview;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ItemCustomerAdapter extends HFRecyclerViewAdapter<CustomerPreview, ItemCustomerAdapter.ViewHolder> {

    /**
     * The parameter type is ItemUserListener, but the click handlers cast to ItemCustomerListener.
     * The object passed here must implement the sub-interface, or a click throws
     * ClassCastException.
     */
    public ItemCustomerAdapter(long id, Context context, ArrayList<CustomerPreview> users, ItemUserAdapter.ItemUserListener listener) {
        super(id, context);

        setListener(listener);

        setData(users);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_customer_view, parent, false);

        return new ViewHolder(view, getContext());
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final CustomerPreview item = getData().get(position);

        // Customers without an account fall back to a null image URL and the UNKNOWN gender
        // placeholder avatar.
        GlideUtils.loadImage(getContext(),
                item.user != null ? item.user.getThumbnailImageUrl() : null,
                item.user != null ? item.user.getThumbnailPlaceHolderResId() : Gender.UNKNOWN.getDefaultThumbnailAvatarResId(),
                holder.mAvatar);

        // This writes back into the item so the equals() checks below cannot hit a null. As a side
        // effect, a null first or last name stays stored as "" after the first bind.
        item.firstname = item.firstname == null ? "" : item.firstname;
        item.lastname = item.lastname == null ? "" : item.lastname;

        if (item.user != null) {
            // When the names the coach stored match the account's names, only the account name is
            // shown. Otherwise both names are shown, with the account name in brackets.
            if (item.firstname.equals(item.user.firstname) && item.lastname.equals(item.user.lastname)) {
                holder.mTitleTextView.setText(item.user.getAuthorFullName());
            } else {
                String newFullName = StringUtils.formatUserFullName(item.firstname, item.lastname);

                // The length is captured before appending, so the span covers only the bracketed
                // part. For example, if the formatted name is 7 characters long, the span runs
                // from index 7 (the space before "[") to the end and is drawn at 10dp.
                int length = newFullName.length();

                newFullName += " [" + item.user.getAuthorFullName() + "]";

                SpannableStringBuilder spannable = new SpannableStringBuilder();

                spannable.append(newFullName);
                spannable.setSpan(new AbsoluteSizeSpan(10, true), length, newFullName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.mTitleTextView.setText(spannable);
            }
        } else {
            holder.mTitleTextView.setText(StringUtils.formatUserFullName(item.firstname, item.lastname));

            // This is set before setCustomerState below, which receives the same subtitle view.
            holder.mSubTitleTextView.setText(getContext().getString(R.string.no_nornetia_account, getContext().getString(R.string.application_name)));
        }

        UIUtils.setCustomerState(getContext(), item, holder.mSubTitleTextView, false);

        // Listeners are replaced on every bind because holders are recycled. The captured item is
        // therefore always the one bound last.
        holder.itemView.setOnClickListener(view -> {
            if (getListener() != null) {
                if (item.user != null) {
                    ((ItemCustomerListener) getListener()).showUser(item.user);
                } else {
                    ((ItemCustomerListener) getListener()).invitUser(item);
                }
            }
        });

        // The toggle's new state is ignored, so every tap just opens the calendar.
        holder.mSeeCalendarButton.setOnClickToggleListener((toggleButtonView, newState) -> {
            if (getListener() != null && item.user != null) {
                ((ItemCustomerListener) getListener()).showCalendar(item.user);
            }
        });

        // The button is hidden when there is no linked user, so the null check in the toggle
        // handler only guards unexpected taps.
        holder.mSeeCalendarButton.setVisibility(item.user != null ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.avatar)
        public CircleImageView mAvatar;

        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;

        @BindView(R.id.subtitle)
        public AppCompatTextView mSubTitleTextView;

        @BindView(R.id.see_calendar_button)
        public ToggleButtonView mSeeCalendarButton;

        public ViewHolder(View view) {
            // The context argument is not used by the holder constructor, so passing null here is
            // harmless.
            this(view, null);
        }

        ViewHolder(View view, Context context) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        public void onClearHolder(Context context) {
            // Hook
        }

    }

    /**
     * Adds the two actions that only customer rows trigger: inviting an unlinked customer and
     * opening a linked user's calendar.
     */
    public interface ItemCustomerListener extends
            ItemUserAdapter.ItemUserListener {

        void invitUser(CustomerPreview customer);

        void showCalendar(UserPreview calendar);

    }

}
