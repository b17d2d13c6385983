/*
 * Nutrition card made of a section header, a nutrient list and an optional certificate badge. init
 * inflates the layout and sets a default title that setTitle can overwrite; setCertified toggles
 * the badge and refreshNutrients passes new values to the list.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.nutrition.Nutrients;
import com.nornetia.util.UIUtils;

public class SliceDietNutrients extends LinearLayoutCompat {

    @BindView(R.id.header)
    SliceSectionTitle mHeaderView;

    @BindView(R.id.slice_list)
    SliceNutrientsList mNutrientsList;

    @BindView(R.id.certificate)
    SliceCertificate mCertificateTextView;

    public SliceDietNutrients(Context context) {
        super(context);

        init();
    }

    public SliceDietNutrients(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SliceDietNutrients(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        View _view = inflate(getContext(), R.layout.slice_diet_nutrients, this);
        ButterKnife.bind(this, _view);

        setTitle(getContext().getString(R.string.nutritive_values));

        // Gives the list full width and content height, replacing the params it had from the
        // layout.
        mNutrientsList.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        mHeaderView.setTitle(title);
    }

    public void setSubTitle(String subTitle) {
        mHeaderView.setSubTitle(subTitle);
    }

    /**
     * The badge text is always the fixed validated-by string; callers only choose shown or hidden.
     */
    public void setCertified(boolean isCertified) {
        if (isCertified) {
            mCertificateTextView.setVisibility(View.VISIBLE);
            mCertificateTextView.setCertificate(getContext().getString(R.string.food_validated_by_nornetia));

            // The cast needs the header's params to be LinearLayoutCompat params. The margin drops
            // to 4 dp only when certified; hiding the badge later leaves it at 4 dp.
            LayoutParams layoutParams = (LayoutParams) mHeaderView.getLayoutParams();
            layoutParams.bottomMargin = UIUtils.getDpAsPixels(4);
        }
        else
            mCertificateTextView.setVisibility(View.GONE);
    }

    public void refreshNutrients(Nutrients nutrients) {
        mNutrientsList.setNutrients(nutrients);
    }
}
