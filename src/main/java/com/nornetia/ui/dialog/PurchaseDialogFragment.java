/*
 * Shows a purchase prompt whose image, texts and buttons depend on a purchase, author, type and
 * premium flag that the nested Builder stores in private fields before the dialog is shown.
 * onCreateView reads those fields once to pick one of two layouts. If there is no sale (no
 * purchase, or a purchase that is in-app content for the author) and the logged user is a personal
 * trainer, it shows a fixed reserved-offer message with a single dismiss button. Otherwise it
 * shows the optional title and description, an in-app button for purchasable types and a premium
 * subscription button. Each purchase button calls the listener, if one is set, and then dismisses.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.purchase.Purchase;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserAccountTypeClub;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PurchaseDialogFragment extends BaseDialogFragment {

    @BindView(R.id.image)
    CircleImageView mImageView;
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.description)
    AppCompatTextView mDescriptionTextView;
    @BindView(R.id.in_app_button)
    BottomBarButtonsView mOneShotButton;
    @BindView(R.id.subscription_button)
    BottomBarButtonsView mSubscriptionButton;
    @BindView(R.id.other_button)
    AppCompatTextView mOtherButtonTextView;

    /**
     * Decides whether the in-app button is shown and, through toInAppString, what its label says.
     */
    private Type mType;
    private Purchase mPurchase;
    private Author mAuthor;
    private String mInAppButtonText;
    private String mSubscriptionButtonText;
    private String mTitleText;
    private String mDescriptionText;
    /**
     * When true the subscription button is set up; when false it is hidden and the in-app button's
     * top margin is removed.
     */
    private boolean mIsPremium;

    /**
     * Each setter writes straight into the dialog held by the base builder, so values set after
     * the dialog is built have no effect once onCreateView has run.
     */
    public static class Builder extends BaseDialogFragment.Builder {

        /**
         * Creates an {@link Builder}.
         *
         * @param activity Activity for the current context.
         */
        public Builder(FragmentActivity activity) {
            super(activity);

            // An activity that implements the listener becomes the listener by default, before any
            // listener passed through setOnActionDialogSelectedListener.
            if (activity instanceof OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        protected PurchaseDialogFragment getDialog() {
            // The cast only holds while mDialog is a PurchaseDialogFragment, which
            // createDialogInstance supplies.
            return (PurchaseDialogFragment) mDialog;
        }

        @Override
        protected PurchaseDialogFragment createDialogInstance() {
            return new PurchaseDialogFragment();
        }

        public Builder setType(Type type) {
            getDialog().setType(type);

            return this;
        }

        /**
         * Leaves the author unset, so a sale without an author shows the company icon instead of
         * an author thumbnail.
         */
        public Builder setType(Type type, Purchase purchase, boolean isPremium) {
            getDialog().setType(type);
            getDialog().setPurchase(purchase);
            getDialog().setIsPremium(isPremium);

            return this;
        }

        /**
         * With an author, isInAppContent is asked about that author, and a sale shows the author's
         * thumbnail with the author's placeholder.
         */
        public Builder setType(Type type, Purchase purchase, boolean isPremium, Author author) {
            getDialog().setType(type);
            getDialog().setPurchase(purchase);
            getDialog().setIsPremium(isPremium);
            getDialog().setAuthor(author);

            return this;
        }

        public Builder setTitle(String title) {
            getDialog().setTitle(title);

            return this;
        }

        public Builder setDescription(String description) {
            getDialog().setDescription(description);

            return this;
        }

        public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener) {
            getDialog().setOnActionDialogSelectedListener(listener);

            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            getDialog().setCancelable(cancelable);

            return this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_purchase, container);

        // Binding must come before any use of the view fields, which stay null until then.
        ButterKnife.bind(this, view);

        boolean isNotSale;

        // Any null purchase counts as not a sale and gets the premium icon, so the author is never
        // read on that path.
        if (mPurchase == null || mPurchase.isInAppContent(mAuthor)) {
            isNotSale = true;

            mImageView.setBackgroundResource(R.drawable.ic_premium);
        }
        else {
            isNotSale = false;

            // With no author, the company drawable is loaded with no placeholder instead of a
            // thumbnail URL.
            GlideUtils.loadImage(getContext(), mAuthor != null ? UIUtils.getThumbnailImageUrl(mAuthor.getPictures()) : R.drawable.ic_company,
                                  mAuthor != null ? mAuthor.getThumbnailPlaceHolderResId() : null, mImageView);
        }

        // "Si l'utilisateur est un pt"
        if (isNotSale && User.getLoggedUser().accountTypeClub == UserAccountTypeClub.PERSONAL_TRAINER) {
            // Personal trainers get a fixed message instead of a purchase offer: both purchase
            // buttons are hidden and the custom title and description are ignored.
            mTitleTextView.setVisibility(View.VISIBLE);
            mDescriptionTextView.setVisibility(View.VISIBLE);

            mOneShotButton.setVisibility(View.GONE);
            mSubscriptionButton.setVisibility(View.GONE);

            mOtherButtonTextView.setVisibility(View.VISIBLE);

            mTitleTextView.setText(getString(R.string.reserved_offer_title));
            // The summary string is formatted with the application name as its argument.
            mDescriptionTextView.setText(getString(R.string.reserved_offer_summary, getString(R.string.application_name)));

            // Generation button
            mOtherButtonTextView.setText(getString(R.string.i_understood));
            // The acknowledgement button only dismisses and calls neither listener method.
            mOtherButtonTextView.setOnClickListener(v -> dismiss());
        }
        else {
            // Texts
            if (!TextUtils.isEmpty(mTitleText)) {
                // An empty or null title leaves the view at the layout's default visibility, so
                // the dialog can show no title at all.
                mTitleTextView.setVisibility(View.VISIBLE);
                mTitleTextView.setText(mTitleText);
            }

            if (!TextUtils.isEmpty(mDescriptionText)) {
                mDescriptionTextView.setVisibility(View.VISIBLE);
                mDescriptionTextView.setText(mDescriptionText);
            }

            // One shot purchase button
            if (mPurchase != null && (mType == Type.BOOKING
                                      || mType == Type.PROGRAM
                                      || mType == Type.RECIPE
                                      || mType == Type.WORKOUT
                                      || mType == Type.VIDEO
                                      || mType == Type.NUTRITION_PLAN
                                      || mType == Type.PRODUCT)) {
                // The in-app button needs a purchase and one of seven types; FEATURE, EXERCISE and
                // TRAINING never get it, so the null labels of toInAppString are not reached here,
                // and VIDEO takes its default branch.
                mOneShotButton.setButton(R.id.bottom_bar_generic_button, mType.toInAppString(), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().onInAppClick();
                        }

                        // The listener runs before dismiss, while the dialog is still attached.
                        dismiss();
                    }
                });

                mOneShotButton.setVisibility(View.VISIBLE);
            }

            // Subscription button
            if (mIsPremium) {
                // The subscription label is always the go_premium string, whatever the type.
                mSubscriptionButton.setButton(R.id.bottom_bar_generic_button, getString(R.string.go_premium), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().onSubscriptionClick();
                        }

                        dismiss();
                    }
                });
            }
            else {
                //not premium
                //remove margin

                LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mOneShotButton.getLayoutParams();

                // The cast expects the in-app button's parent to be a LinearLayoutCompat; the
                // margin is zeroed even when that button stays hidden.
                layoutParams.topMargin = 0;

                mSubscriptionButton.setVisibility(View.GONE);
            }
        }


        return view;
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        // Narrows the base listener to this dialog's interface so the buttons can call
        // onInAppClick and onSubscriptionClick.
        return (OnActionDialogSelectedListener) mListener;
    }

    /**
     * Both callbacks fire just before the dialog dismisses itself.
     */
    public interface OnActionDialogSelectedListener extends OnBaseActionDialogSelectedListener {

        void onInAppClick();

        void onSubscriptionClick();
    }

    public enum Type {

        FEATURE,
        BOOKING,
        PROGRAM,
        RECIPE,
        WORKOUT,
        EXERCISE,
        TRAINING,
        VIDEO,
        NUTRITION_PLAN,
        PRODUCT;

        /**
         * Labels come from the application's resources, so no fragment context is needed; FEATURE
         * and EXERCISE give null, while VIDEO and TRAINING both fall to the default buy_video
         * label.
         */
        public String toInAppString() {
            switch (this) {
                case BOOKING: return MyApplication.getInstance().getString(R.string.buy_booking);
                case FEATURE: return null;
                case PROGRAM: return MyApplication.getInstance().getString(R.string.buy_program);
                case RECIPE: return MyApplication.getInstance().getString(R.string.buy_recipe);
                case WORKOUT: return MyApplication.getInstance().getString(R.string.buy_workout);
                case EXERCISE: return null;
                case NUTRITION_PLAN: return MyApplication.getInstance().getString(R.string.buy_nutrition_plan);
                case PRODUCT: return MyApplication.getInstance().getString(R.string.buy_product);
                default: return MyApplication.getInstance().getString(R.string.buy_video);
            }
        }
    }

    /**
     * These setters are private and reached only through the nested Builder.
     */
    private void setType(Type type) {
        mType = type;
    }

    private void setPurchase(Purchase purchase) {
        mPurchase = purchase;
    }

    /**
     * The boxed Boolean is unboxed into the primitive field; the Builder passes a primitive, so it
     * never arrives as null from there.
     */
    private void setIsPremium(Boolean isPremium) {
        mIsPremium = isPremium;
    }

    private void setAuthor(Author author) {
        mAuthor = author;
    }

    private void setTitle(String text) {
        mTitleText = text;
    }

    private void setDescription(String text) {
        mDescriptionText = text;
    }
}
