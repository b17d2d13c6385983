/*
 * Shows a fixed screen with a round icon badge and two full-width bottom buttons, each of which
 * closes the fragment through exit(). The badge cannot be sized until layout has measured it, so a
 * global layout listener waits for a pass where the card has a nonzero width. On that pass it
 * sizes the card and icon from the screen width, starts a zoom-in animation and removes itself.
 * The fragment stays registered with the default EventBus from attach to detach.
 */
package com.nornetia.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.R2;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class ShopCartConfirmationFragment extends BaseFragment {
    private static final String TAG = LogUtils.makeLogTag(ShopCartConfirmationFragment.class);

    //region Fields
    public static final String NAME = "ShopCartConfirmationFragment";
    /**
     * Filled in by the generated view binding's constructor and set back to null by its unbind, so
     * these views are only usable between those two calls.
     */
    @BindView(R2.id.icon_card)
    CardView mIconCardView;
    @BindView(R2.id.icon)
    ImageView mIconView;

    @BindView(R2.id.go_cart)
    BottomBarButtonsView mGoCartButtonView;
    @BindView(R2.id.continue_shopping)
    BottomBarButtonsView mContinueShoppingButtonView;
    //endregion

    //region Creators
    /**
     * Create ShopCart Bundle.
     *
     * @return The fragment's Bundle.
     */
    public static Bundle createBundle() {
        // Nothing is put into the Bundle, and this fragment reads no arguments from it.
        Bundle the_return; // The returned Bundle.

        // -- Initialization --
        the_return = new Bundle();
        return the_return;
    }

    /**
     * Create a new instance of ShopCart Fragment.
     *
     * @param pArguments Fragment's Bundle.
     * @return A new ShopCart Fragment instance.
     */
    public static ShopCartConfirmationFragment newInstance(Bundle pArguments) {
        ShopCartConfirmationFragment the_return;     // The returned Fragment.

        // -- Initialization --
        the_return = new ShopCartConfirmationFragment();
        // The arguments are set on the new instance before any framework callback can read them.
        the_return.setArguments(pArguments);
        return the_return;
    }
    //endregion

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // -- Bottom bar buttons --
        mGoCartButtonView.setStrokeEnabled(true);
        mGoCartButtonView.setFullScreenWidth(true);
        // Both buttons call exit(), so "see cart" and "continue shopping" behave the same here:
        // each only closes this fragment.
        mGoCartButtonView.setButton(R.id.bottom_bar_generic_button, getString(R.string.see_cart), -1, null, v ->
                exit());
        mGoCartButtonView.setButtonTextColor(R.id.bottom_bar_generic_button,
                ContextCompat.getColor(getContext(), R.color.theme_accent_1));

        mContinueShoppingButtonView.setFullScreenWidth(true);
        mContinueShoppingButtonView.setButton(R.id.bottom_bar_generic_button, getString(R.string.continue_shopping), -1, null, v ->
                exit());

        // The listener is called on every global layout pass until it removes itself.
        mIconCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver viewTreeObserver = mIconCardView.getViewTreeObserver();
                if (null != viewTreeObserver) {
                    // Returning without removing the listener lets it try again on the next pass,
                    // once the card has been measured.
                    if (mIconCardView.getWidth() <= 0) {
                        return;
                    }

                    // -- Icon's container --
                    mIconCardView.getLayoutParams().width = Math.round(UIUtils.getScreenWidth() / 3.5f);
                    mIconCardView.getLayoutParams().height = mIconCardView.getLayoutParams().width;
                    mIconCardView.setRadius(mIconCardView
                            .getLayoutParams().height / 2f);
                    mIconCardView.requestLayout();

                    // -- Icon --
                    mIconView.getLayoutParams().width = Math.round(mIconCardView
                            .getLayoutParams().width / 2f);
                    mIconView.getLayoutParams().height = mIconView
                            .getLayoutParams().width;
                    mIconView.requestLayout();

                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_zoom_in_badge);
                    mIconCardView.startAnimation(anim);

                    // Removing the listener makes the sizing and the zoom run once. Without it,
                    // the layout passes set off by requestLayout would restart the animation.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }



    //region Activity Callbacks
    @Override
    public void onAttach(Context pContext) {
        super.onAttach(pContext);
        // -- Регистрируемся в EventBus --
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // -- Дерегистрируем EventBus --
        EventBus.getDefault().unregister(this);
        // The fragment unregisters before the base class detaches, so no event is delivered after
        // that point.
        super.onDetach();
    }
    //endregion

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop_cart_confirmation;
    }

}
