/*
 * A horizontal bar that creates buttons on demand inside a bound container. Each button is
 * inflated from mButtonLayout, gets an equal share of the width, and can be separated from the
 * previous one by a vertical divider view. The constructors read the styled attributes before
 * init, which inflates the bar, shows or hides the top and bottom dividers, and registers a
 * one-shot layout listener that styles the dividers once the bar's height is known. The public
 * setButton overloads all lead to one private method that finds or creates a button by id and then
 * applies visibility, background, icon, label, subtitle and listener. Listeners are also kept by
 * id so that setEnabled can put them back.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class ButtonsBarView extends LinearLayoutCompat {

    /**
     * Sets how tall each vertical divider is and where it sits. The integers are compared with the
     * value of the format attribute.
     */
    public enum HDividerFormat {
        NONE(0),
        FULL(1),
        HALF_MIDDLE(2),
        HALF_BOTTOM(3),
        HALF_TOP(4),
        CUSTOM_BOTTOM(5),
        CUSTOM_TOP(6),
        CUSTOM_MIDDLE(7);

        private final int value;
        HDividerFormat(int value) {
            this.value = value;
        }

        private int getValue() {
            return value;
        }

        /**
         * Linear search over the constants. An integer with no match, such as 9, falls back to
         * NONE, which means no dividers are added.
         */
        static HDividerFormat fromInteger(int intValue) {
            for (HDividerFormat value : HDividerFormat.values()) {
                if (value.getValue() == intValue) {
                    return value;
                }
            }
            return NONE;
        }
    }

    @BindView(R.id.buttons_container) LinearLayoutCompat mButtonsContainer;
    @BindView(R.id.divider_top) protected View mDividerTop;
    @BindView(R.id.divider_bottom) protected View mDividerBottom;

    /**
     * Created by the first addDivider and null until then, which is why the layout listener checks
     * it before calling drawDividers.
     */
    private SparseArray<View> mDividers;
    /**
     * Keyed by the button's view id. Buttons that share an id share one entry, and the last
     * listener stored wins.
     */
    private SparseArray<OnClickListener> mButtonsClickListener;

    /**
     * 0 means no layout came from the attributes; init then uses getButtonLayoutResId.
     */
    private int mButtonLayout;
    /**
     * 0 makes drawDivider use R.color.divider. Because fully transparent is also 0, asking for a
     * transparent colour falls back to that default too.
     */
    private int mDividerColor = 0;
    private HDividerFormat mHDividerFormat = HDividerFormat.NONE;
    /**
     * Used as a pixel height after truncation to int, so 2.7 gives 2 pixels.
     */
    private float mDividerCustomHeight = 0;
    private boolean mWithDividerTop = false;
    private boolean mWithDividerBottom = false;
    /**
     * Only ever incremented, so each divider gets a new key.
     */
    private int mDividerCount;
    /**
     * Pixels from getDimension. Applied in init only when greater than 0.
     */
    private float mExtraPaddingBottom = 0f;


    /**
     * No attributes are read here, so every field keeps its initializer: no divider format, and
     * the top and bottom dividers are hidden.
     */
    public ButtonsBarView(Context context) {
        super(context);
        init();
    }

    public ButtonsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public ButtonsBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    /**
     * getIndex only visits attributes that are set in the XML. For an attribute that is left out,
     * the field initializer decides the value, not the fallback passed to the getter; for example,
     * omitting the top-divider attribute leaves mWithDividerTop false, not true.
     */
    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray mainTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonsBarView);
        int nbAttr = mainTypedArray.getIndexCount();
        for (int i = 0; i < nbAttr; i++) {
            int attr = mainTypedArray.getIndex(i);
            // indexes into R.styleable.ButtonsBarView
            switch (attr) {
                case 0:
                    mButtonLayout = mainTypedArray.getResourceId(attr, -1);
                    break;
                case 1:
                    mDividerColor = mainTypedArray.getColor(attr, 0);
                    break;
                case 3:
                    mHDividerFormat = HDividerFormat.fromInteger(mainTypedArray.getInt(attr, 0));
                    break;
                case 2:
                    mDividerCustomHeight = mainTypedArray.getFloat(attr, 0);
                    break;
                case 6:
                    mWithDividerTop = mainTypedArray.getBoolean(attr, true);
                    break;
                case 5:
                    mWithDividerBottom = mainTypedArray.getBoolean(attr, false);
                    break;
                case 4:
                    mExtraPaddingBottom = mainTypedArray.getDimension(attr, 0);
                    break;
                default:
                    break;
            }
        }
        // Returns the array to the framework, so it must not be read after this line.
        mainTypedArray.recycle();
    }

    private boolean withDividerTop(){
        return mWithDividerTop;
    }

    private boolean withDividerBottom(){
        return mWithDividerBottom;
    }

    /**
     * Lets a caller change the top divider after init has set it from mWithDividerTop.
     */
    public void setDividerTopVisibility(int visibility){
        mDividerTop.setVisibility(visibility);
    }

    private void init() {
        View root = inflate(getContext(), R.layout.buttons_bar_view, this);
        ButterKnife.bind(this, root);
        mWithDividerTop = withDividerTop();
        mWithDividerBottom = withDividerBottom();
        // Must exist before any setButton, because setButtonListener writes to it.
        mButtonsClickListener = new SparseArray<>();
        mDividerTop.setVisibility(mWithDividerTop ? View.VISIBLE : View.GONE);
        mDividerBottom.setVisibility(mWithDividerBottom ? View.VISIBLE : View.GONE);

        // The layout resource must be known before the first getButton(id, true), which inflates
        // it.
        if (mButtonLayout == 0) {
            mButtonLayout = getButtonLayoutResId();
        }
        // Replaces only the container's bottom padding and keeps the other three sides.
        if(mExtraPaddingBottom > 0){
            mButtonsContainer.setPadding(mButtonsContainer.getPaddingLeft(), mButtonsContainer.getPaddingTop(), mButtonsContainer.getPaddingRight(), (int)mExtraPaddingBottom);
        }

        // Waits for the first layout so that getHeight in drawDivider is non-zero. Dividers added
        // before then were left unstyled by addDivider.
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Fetches the observer again rather than reusing the one captured at registration,
                // because the view's observer can be replaced after attachment.
                ViewTreeObserver vto = getViewTreeObserver();
                if (vto != null) {
                    if (vto.isAlive()) {
                        redraw();
                        if (mDividers != null) {
                            drawDividers();
                        }
                    }
                    // Removing the listener after its first run makes it one-shot. Dividers added
                    // later are styled directly by addDivider.
                    vto.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Removes divider views as well as buttons. The divider map and the listener map keep their
     * entries.
     */
    public void clear() {
        mButtonsContainer.removeAllViews();
    }

    /**
     * Divider views count as children too, so three buttons with dividers give 5.
     */
    protected int getNbButtons() {
        return mButtonsContainer.getChildCount();
    }

    public View getButton(int buttonId) {
        return getButton(buttonId, false);
    }

    /**
     * An id of -1 skips the lookup, so every call with -1 and create set to true adds a new
     * button. For example, two calls to setButton("OK", l) give two buttons.
     */
    private View getButton(int buttonId, boolean create) {
        View button = null;
        if (buttonId != -1)
            button = mButtonsContainer.findViewById(buttonId);
        if (create && button == null) {
            // Inflated without a parent; the layout params are set after addView below.
            View buttonParent = inflate(getContext(), mButtonLayout, null);
            button = getButton(buttonParent);
            applyStyle(button);
            // findViewById also searches descendants, so later lookups by this id find the view
            // even when it sits inside the inflated root.
            if (buttonId != -1)
                button.setId(buttonId);
            if (mHDividerFormat != HDividerFormat.NONE) {
                // A divider is added only when the container already has a child, which gives
                // button, divider, button order. The divider is added before the new button is.
                if (mButtonsContainer.getChildCount() > 0)
                    addDivider();
            }
            mButtonsContainer.addView(buttonParent);
            // Width 0 with weight 1 splits the width equally among buttons. Dividers keep the
            // width drawDivider gives them.
            buttonParent.setLayoutParams(new LinearLayoutCompat.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        return button;
    }

    /**
     * removeView only removes direct children of the container, and the divider next to the button
     * is left in place.
     */
    public void removeButton(int buttonId) {
        View button = mButtonsContainer.findViewById(buttonId);
        if (button != null)
            mButtonsContainer.removeView(button);
    }

    /**
     * Never creates a button; an unknown id is ignored.
     */
    public void setVisibility(int buttonId, int visibility) {
        View button = getButton(buttonId);
        if (button != null)
            button.setVisibility(visibility);
    }

    /**
     * Does not call super, so only the buttons change state. Divider children have no id (-1), so
     * getButton(-1, false) returns null and they are skipped.
     */
    @Override
    public void setEnabled(boolean enabled) {
        int nbButton = mButtonsContainer.getChildCount();
        for (int i = 0; i < nbButton; i++) {
            View view = mButtonsContainer.getChildAt(i);
            setEnabled(view.getId(), enabled);
        }
    }

    /**
     * Disabling clears the click listener. Enabling puts back the listener stored by
     * setButtonListener, or null if none was stored.
     */
    public void setEnabled(int buttonId, boolean enabled) {
        View button = getButton(buttonId, false);
        if (button != null) {
            button.setEnabled(enabled);
            button.setOnClickListener(enabled ? mButtonsClickListener.get(button.getId()) : null);

            // The same colour is used for the title whether the button is enabled or disabled.
            int color = ContextCompat.getColor(getContext(), R.color.button_bar_icon);
            // An optional overlay view that is shown while the button is disabled.
            View view = button.findViewById(R.id.filter);
            if (view != null) {
                view.setVisibility(enabled ? GONE : VISIBLE);
            }
            AppCompatTextView title = (AppCompatTextView) button.findViewById(R.id.title);
            if (title != null) {
                title.setTextColor(color);
            }
        }
    }

    /**
     * Compares the threshold with the child count, which includes dividers. For example, a
     * threshold of 3 with three buttons and two dividers gives 5 > 3.
     */
    private void refreshButtonsBarAppearance(){
        int maxButtons = getMaxButtonsCountBeforeChangeAppearance();
        if(maxButtons > 0 && mButtonsContainer.getChildCount() > maxButtons){
            mButtonsContainer.setPadding(getPaddingLeftRight(), mButtonsContainer.getPaddingTop(), getPaddingLeftRight(), mButtonsContainer.getPaddingBottom());
            int textSize = getResources().getDimensionPixelSize(R.dimen.persistent_min_text_size);
            View child;
            int count = mButtonsContainer.getChildCount();
            // For each child, tries a title view first, then an inner R.id.button, then a
            // FrameLayout whose first child is an AppCompatButton.
            for(int i=0;i<count;i++) {
                child = mButtonsContainer.getChildAt(i);
                if (child != null) {
                    if (child.findViewById(R.id.title) != null) {
                        ((AppCompatTextView) child.findViewById(R.id.title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    } else if (child.findViewById(R.id.button) != null) {
                        ((Button) child.findViewById(R.id.button)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    } else if (child instanceof FrameLayout && ((FrameLayout) child).getChildCount() > 0 && ((FrameLayout) child).getChildAt(0) instanceof AppCompatButton) {
                        ((Button) ((FrameLayout) child).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                }
            }
        }
    }

    /**
     * Creates the button if it is missing. A null listener leaves any existing listener in place.
     */
    public void setButton(int buttonId, OnClickListener liste) {
        View button = getButton(buttonId, true);
        if (button != null)
            setButtonListener(button, liste);
    }

    /**
     * A null listener changes nothing, so the current listener and its stored entry both stay.
     */
    private void setButtonListener(View button, OnClickListener listener) {
        if (button != null && listener != null) {
            button.setOnClickListener(listener);
            mButtonsClickListener.put(button.getId(), listener);
        }
    }


    /**
     * Uses id -1, so each call adds a new button.
     */
    public void setButton(String label, String labelSub) {
        setButton(-1, label, labelSub, -1, null);
    }

    public void setButton(int buttonId, int visibility) {
        setButton(buttonId, null, null, -1, null, visibility);
    }

    public void setButton(int buttonId, String label) {
        setButton(buttonId, label, null, -1, null);
    }

    public void setButton(int buttonId, String label, int iconId) {
        setButton(buttonId, label, null, iconId, null);
    }

    public void setButton(String label, OnClickListener listener) {
        setButton(-1, label, null, -1, listener);
    }

    /**
     * The 0 passed for visibility is View.VISIBLE.
     */
    public void setButton(String label, OnClickListener listener, int bgColor) {
        setButton(-1, label, null, -1, listener, 0, Integer.MAX_VALUE, bgColor);
    }

    public void setButton(int buttonId, String label, int iconId, OnClickListener listener) {
        setButton(buttonId, label, null, iconId, listener);
    }

    public void setButton(int buttonId, String label, OnClickListener listener) {
        setButton(buttonId, label, null, -1, listener);
    }

    public void setButton(int buttonId, String label, OnClickListener listener, int visibility) {
        setButton(buttonId, label, null, -1, listener, visibility);
    }

    public void setButton(int buttonId, String label, OnClickListener listener, int visibility, int labelColor) {
        setButton(buttonId, label, null, -1, listener, visibility, labelColor);
    }

    public void setButton(int buttonId, String label, String labelSub) {
        setButton(buttonId, label, labelSub, -1, null);
    }

    public void setButton(int buttonId, String label, String labelSub, OnClickListener listener) {
        setButton(buttonId, label, labelSub, -1, listener);
    }

    private void setButton(int buttonId, String label, String labelSub, int iconId, OnClickListener listener) {
        setButton(buttonId, label, labelSub, iconId, listener, 0);
    }

    private void setButton(int buttonId, String label, String labelSub, int iconId, OnClickListener listener, int visibility) {
        // Integer.MAX_VALUE means "leave unchanged" for the label colour and the background, so
        // that exact ARGB value can never be applied.
        setButton(buttonId, label, labelSub, iconId, listener, visibility, Integer.MAX_VALUE);
    }

    private void setButton(int buttonId, String label, String labelSub, int iconId, OnClickListener listener, int visibility, int labelColor) {
        setButton(buttonId, label, labelSub, iconId, listener, visibility, labelColor, Integer.MAX_VALUE);
    }

    /**
     * Finds or creates the button by id, then applies each part in turn. An icon of -1 and an
     * empty label leave what is already there.
     */
    private void setButton(int buttonId, String label, String labelSub, int iconId, OnClickListener listener, int visibility, int labelColor, int bgColor) {
        View button = getButton(buttonId, true);
        if (button != null) {
            button.setVisibility(visibility);
            if (bgColor != Integer.MAX_VALUE) {
                // Colours the view that holds the button. Because getButton(View) returns the
                // inflated view itself, that holder is mButtonsContainer.
                View parent = (View) button.getParent();
                if (parent != null)
                    parent.setBackgroundColor(bgColor);
            }
            // Makes the icon visible only when an icon is given. Passing -1 leaves the icon as the
            // layout inflated it.
            if (iconId != -1) {
                AppCompatImageView imageView = button.findViewById(R.id.icon);
                if (imageView != null) {
                    imageView.setImageResource(iconId);
                    imageView.setVisibility(VISIBLE);
                }
            }
            // Tries a title view first, then the view itself as a Button, then an inner
            // R.id.button. The label colour is not applied in the last case.
            if (!TextUtils.isEmpty(label)) {
                AppCompatTextView textView = button.findViewById(R.id.title);
                if (textView != null) {
                    textView.setText(label);
                    if (labelColor != Integer.MAX_VALUE) {
                        textView.setTextColor(labelColor);
                    }
                } else if (button instanceof Button) {
                    ((Button)button).setText(label);
                    if (labelColor != Integer.MAX_VALUE) {
                        ((Button)button).setTextColor(labelColor);
                    }
                } else if (button.findViewById(R.id.button) != null) {
                    ((Button)button.findViewById(R.id.button)).setText(label);
                }
            }
            // An empty subtitle hides the subtitle view. So setButton(id, "A", "B") followed by
            // setButton(id, "C") hides "B".
            AppCompatTextView textView = button.findViewById(R.id.subtitle);
            if (textView != null) {
                if (!TextUtils.isEmpty(labelSub)) {
                    textView.setText(labelSub);
                    textView.setVisibility(VISIBLE);
                } else {
                    textView.setVisibility(GONE);
                }
            }
            // The listener is stored before the appearance check, which looks at the current
            // number of children.
            setButtonListener(button, listener);
            refreshButtonsBarAppearance();
        }
    }

    /**
     * buttonPosition is looked up as a view id. No button is created.
     */
    public void setTitleTextView(int buttonPosition, String textTitle) {
        View button = getButton(buttonPosition);
        if (button != null) {
            if (button instanceof Button) {
                ((Button) button).setText(textTitle);
            } else {
                AppCompatTextView textView = button.findViewById(R.id.title);
                if (textView != null)
                    textView.setText(textTitle);
            }
        }
    }

    /**
     * Creates a button when none has this id. Returns null if the inflated layout has no
     * R.id.title.
     */
    public AppCompatTextView getTitleTextView(int buttonPosition) {
        View button = getButton(buttonPosition, true);
        if (button != null) {
            return (AppCompatTextView) button.findViewById(R.id.title);
        }
        return null;
    }

    /**
     * Keys come from a counter that only grows, so keys are never reused. Before the bar's first
     * layout the divider stays unstyled until drawDividers runs; afterwards it is styled at once.
     */
    private void addDivider() {
        if (mDividers == null) {
            mDividers = new SparseArray<>();
        }
        View divider = new View(getContext());
        // The divider is added to the container before the new button, so it ends up between the
        // previous button and the new one.
        mButtonsContainer.addView(divider);
        mDividers.put(mDividerCount++, divider);
        // Once the bar has been laid out, the one-shot listener has already run, so the divider is
        // styled here instead.
        if (ViewCompat.isLaidOut(this)) {
            drawDivider(divider);
        }
    }

    /**
     * Expects mDividers to be non-null; the layout listener checks this before calling.
     */
    private void drawDividers() {
        int nbDividers = mDividers.size();
        View d;
        for (int i = 0; i < nbDividers; i++) {
            d = mDividers.valueAt(i);
            drawDivider(d);
        }
    }

    private void drawDivider(View divider) {
        // The bar's full height. With a bar 96 px tall, the half formats give a 48 px divider.
        int height = this.getHeight();
        int grisClair = ContextCompat.getColor(getContext(), R.color.divider);
        divider.setBackgroundColor(mDividerColor != 0 ? mDividerColor : grisClair);
        // The cast works because the divider was added to a LinearLayoutCompat, which gives its
        // children params of this type.
        LayoutParams params = (LayoutParams) divider.getLayoutParams();
        // The divider is 1 dp wide, converted to pixels.
        params.width = UIUtils.getDpAsPixels(1);
        switch (mHDividerFormat) {
            // NONE and FULL keep the height and gravity the divider already had.
            case NONE:
                break;
            case FULL:
                break;
            case HALF_MIDDLE:
                params.height = height / 2;
                params.gravity = Gravity.CENTER;
                break;
            case HALF_BOTTOM:
                params.height = height / 2;
                params.gravity = Gravity.BOTTOM;
                break;
            case HALF_TOP:
                params.height = height / 2;
                params.gravity = Gravity.TOP;
                break;
            case CUSTOM_BOTTOM:
                // The float attribute is truncated to whole pixels.
                params.height = (int) mDividerCustomHeight;
                params.gravity = Gravity.BOTTOM;
                break;
            case CUSTOM_TOP:
                params.height = (int) mDividerCustomHeight;
                params.gravity = Gravity.TOP;
                break;
            case CUSTOM_MIDDLE:
                params.height = (int) mDividerCustomHeight;
                params.gravity = Gravity.CENTER;
                break;
        }
        divider.setLayoutParams(params);
    }

    // the layout resource that will be inflated to fill in the buttons container
    private int getButtonLayoutResId() {
        return 0;
    }

    // get the inner button of the view inflated by getButtonLayoutResId()
    private View getButton(View parent) {
        return parent;
    }

    // Apply style to the button when this one is created
    private void applyStyle(View button) {
    }

    private void redraw() {
    }

    private int getPaddingLeftRight(){
        return 0;
    }

    /**
     * Any value of 0 or less turns off the appearance change, because refreshButtonsBarAppearance
     * needs a value greater than 0.
     */
    private int getMaxButtonsCountBeforeChangeAppearance(){
        return -1;
    }
}
