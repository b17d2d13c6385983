/*
 * Inflates the subscription-info layout into this linear layout and binds its end-date and price
 * TextViews through ButterKnife; setInfo then displays a Purchase's price.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.purchase.Purchase;

public class SliceSubscriptionInfo extends LinearLayoutCompat {

    @BindView(R.id.ended_at)
    TextView mEndedAtTextView;

    @BindView(R.id.price)
    TextView mPriceTextView;

    private Author mAuthor;

    public SliceSubscriptionInfo(Context context) {
        super(context);
        init();
    }

    public SliceSubscriptionInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceSubscriptionInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = inflate(getContext(), R.layout.slice_subscription_info, this);
        // Binding must follow inflation, because the annotated views live in the layout just
        // attached.
        ButterKnife.bind(this, root);

    }

    public void setInfo(Purchase purchase) {
        // The purchase must be non-null, since its price field is read directly.
        mPriceTextView.setText(purchase.price);
    }
}
