/*
 * A standalone info row, not a wizard item subclass, that inflates its own layout and shows a
 * title. The title can come from XML through the BaseItemWizardView styleable. treatAttributes
 * reads it before init, so the text is ready when ButterKnife inflates and binds the layout.
 * setTitle replaces it later.
 */
package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class ItemWizardInfoTextView extends LinearLayoutCompat {

    private String mTitleText;

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;

    /**
     * Builder constructor
     *
     * @param context context
     */
    public ItemWizardInfoTextView(final Context context) {
        super(context);
        // This constructor has no attribute set, so the title stays empty until setTitle is
        // called.
        init();
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs
     */
    public ItemWizardInfoTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs
     * @param defStyleAttr
     */
    public ItemWizardInfoTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BaseItemWizardView);
        int count = styledAttributes.getIndexCount();
        for (int i = 0; i < count; i++) {
            int id = styledAttributes.getIndex(i);
            switch (id) {
                // Only styleable index 7 is read, as the title string; other attributes are
                // ignored.
                case 7:
                    mTitleText = styledAttributes.getString(id);
                    break;

            }
        }
        // Recycling returns the TypedArray to the system, so it must not be read after this line.
        styledAttributes.recycle();
    }

    /**
     * Share the look and feel of edit text item.
     */
    private void init() {

        // Components
        ButterKnife.bind(this, inflate(getContext(), R.layout.item_wizard_info_text_view, this));

        // Title
        if (!TextUtils.isEmpty(mTitleText)) {
            // An empty or missing title leaves the layout's own text in place.
            mTitleTextView.setText(mTitleText);
        }

    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

}
