/*
 * Shows the details of one partner offer inside a content form. The offer is passed as a
 * marshalled byte array in the fragment arguments and is unmarshalled at the start of
 * onViewCreated. The views bound in bindChildForm are used right after super.onViewCreated
 * returns. From there refreshPartnerOffer fills the title, the HTML description, the copyable
 * code, the images, the author and a bottom-bar link button from that one in-memory offer. A
 * failure in any of these steps is logged and reported through adviseDataTreatment(false).
 */
package com.nornetia.ui.partner;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.R;
import com.nornetia.model.partner.PartnerOfferPreview;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.ui.widget.slice.SliceCreatedBy;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

public class PartnerForm extends ContentFormFragment {

    public static final String NAME = PartnerForm.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(PartnerForm.class);

    /**
     * createBundle writes the marshalled offer under this key and onViewCreated reads it back, so
     * both sides must use this same key.
     */
    public static final String BUNDLE_KEY_PARTNER_OFFER = "partner_offer";

    private PartnerOfferPreview mPartnerOffer;

    //UI
    private AppCompatTextView mTitleTextView;
    private AppCompatTextView mDescriptionTextView;
    private View mCodeView;
    private AppCompatTextView mCodeTextView;
    private SliceCreatedBy mCreatedByView;

    public PartnerForm() {
    }

    /**
     * The offer is stored as bytes rather than as a Parcelable, and onViewCreated decodes it with
     * PartnerOfferPreview.CREATOR, so these two calls must stay paired.
     */
    public static Bundle createBundle(PartnerOfferPreview partnerOffer) {
        Bundle args = new Bundle();
        args.putByteArray(BUNDLE_KEY_PARTNER_OFFER, ParcelableUtils.marshall(partnerOffer));
        return args;
    }

    /**
     * The arguments are expected to come from createBundle, because onViewCreated reads the offer
     * from them without any check.
     */
    public static PartnerForm newInstance(Bundle args) {
        PartnerForm contentForm = new PartnerForm();
        contentForm.setArguments(args);
        return contentForm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The offer is rebuilt from the arguments each time the view is created, before the base
        // form sets itself up.
        mPartnerOffer = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_PARTNER_OFFER), PartnerOfferPreview.CREATOR);
        super.onViewCreated(view, savedInstanceState);

        mBottomOverlayImages.setVisibility(View.GONE);

        setTitle(mPartnerOffer.name);

        mTitleTextView.setText(mPartnerOffer.name);

        mCreatedByView.setTitle(getString(R.string.added_by_someone));

        // This only refreshes the views from the offer already held in memory, so no request is
        // sent.
        startDataLoading();
    }

    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.partner_offer_form;
    }

    @Override
    protected void bindChildForm(View rootLayout) {
        mTitleTextView = rootLayout.findViewById(R.id.title);
        mDescriptionTextView = rootLayout.findViewById(R.id.description);
        mCodeView = rootLayout.findViewById(R.id.code_layout);
        mCodeTextView = rootLayout.findViewById(R.id.code);
        mCreatedByView = rootLayout.findViewById(R.id.created_by);
    }

    @Override
    protected void startDataLoading() {
        refreshPartnerOffer();
    }

    /**
     * All sections run inside one try block, so an exception in any section skips the sections
     * after it and reports false instead of true.
     */
    private void refreshPartnerOffer() {

        try {
            // Description
            {
                // Make links in the description clickable
                mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());

                // The description holds HTML and is turned into a Spanned, so the movement method
                // set just above can make its links clickable.
                Spanned spannedHTML = CompatUtils.fromHtml(mPartnerOffer.getFullDescription());
                mDescriptionTextView.setText(spannedHTML);
                // The visibility is decided on the raw string, so a null or empty description
                // hides the whole view.
                mDescriptionTextView.setVisibility(!TextUtils.isEmpty(mPartnerOffer.getFullDescription()) ? View.VISIBLE : View.GONE);
            }

            // Partner Code
            {
                mCodeTextView.setText(mPartnerOffer.code);
                // A null or empty code hides the whole code row.
                mCodeView.setVisibility(!TextUtils.isEmpty(mPartnerOffer.code) ? View.VISIBLE : View.GONE);
                mCodeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation tip is shown before the text is actually copied to the
                        // clipboard.
                        showTipMessage(getString(R.string.text_copied_clipboard));
                        {
                            UIUtils.copyTextToClipboard(getActivity(), mPartnerOffer.code);
                        }
                    }
                });
            }

            // Images
            {
                // Only the large-image URLs of the offer are passed to the form's image area.
                setImages(UIUtils.getLargeImageUrl(mPartnerOffer.images));
            }

            // Author
            {
                mCreatedByView.setAuthor(mPartnerOffer.author, this);
            }

            // Bottom Bar
            {
                setBottomBarButtons();
            }

            adviseDataTreatment(true);
        } catch (Exception e) {
            String errorMessage = "refreshPartnerOffer() failed: ";
            LogUtils.LOGE(TAG, errorMessage, e);
            CrashlyticsUtils.log(TAG, e);
            adviseDataTreatment(false);
        }
    }

    @Override
    protected void setBottomBarButtons() {
        // The bar is cleared first so that repeated calls do not add a second button.
        clearBottomBarButtons();

        // A button is added only when the offer has a URL. Its label depends on the white-label
        // build: more_info for one, take_appointment for another, and see_offer for all others.
        if (!TextUtils.isEmpty(mPartnerOffer.url)) {
            final int titleResId;
            if (HelpUtils.isAqualoftWhiteLabel()) {
                titleResId = R.string.more_info;
            } else if (HelpUtils.isCorporeSanoAcademyWhiteLabel()) {
                titleResId = R.string.take_appointment;
            } else {
                titleResId = R.string.see_offer;
            }

            // The URL is read from mPartnerOffer when the button is clicked, not when it is
            // created.
            setBottomBarButton(R.id.bottom_bar_generic_button, getString(titleResId), v -> {
                HelpUtils.openUrl(getActivity(), mPartnerOffer.url);
            });
        }

        // This runs even when no button was added, so the bar's visibility always reflects its
        // contents after the clear.
        refreshBottomBarVisibility();
    }

    @Override
    protected float getAppBarHeightFormat() {
        return 1.0f;
    }
}
