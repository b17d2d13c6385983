/*
 * Shows a food, meal or recipe's energy value beside the current energy unit, together with three
 * single-page wheels for carbohydrates, proteins and fats. init inflates and binds the layout and
 * creates one WheelStdContentView per nutrient, kept in a one-element array. It installs that view
 * as the only page of the matching GoogleWheelView. A one-shot global layout listener then sizes
 * the three wheels as equal squares derived from the screen width. The public setters read index 0
 * of those arrays, so they depend on init having filled them, which every constructor does.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.EnergyUnits;
import com.nornetia.ui.widget.wheelindicator.WheelIndicatorItem;
import com.nornetia.util.UIUtils;

public class FoodMealRecipeMainCharacteristics extends LinearLayoutCompat
{
    @BindView(R.id.energy)
    AppCompatTextView mEnergyTextView;
    @BindView(R.id.energy_scale)
    AppCompatTextView mEnergyScaleTextView;
    @BindView(R.id.carbohydrates)
    GoogleWheelView   mCarbohydratesView;
    @BindView(R.id.proteins)
    GoogleWheelView   mProteinsView;
    @BindView(R.id.fats)
    GoogleWheelView   mFatsView;
    
    /**
     * Each one-element array is shared between setupWheelView, which stores the content view at
     * index 0, and the setters, which read it back. The array is also the page list handed to the
     * pager adapter.
     */
    private WheelStdContentView[] mCarbohydratesWheelViews;
    private WheelStdContentView[] mProteinsWheelViews;
    private WheelStdContentView[] mFatsWheelViews;
    
    //
    // Constructors
    //
    
    public FoodMealRecipeMainCharacteristics(Context context)
    {
        super(context);
        init();
    }
    
    public FoodMealRecipeMainCharacteristics(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // treatAttributes is empty here, so calling it before init is harmless. Nothing it could
        // touch is bound yet.
        treatAttributes(context, attrs);
        init();
    }
    
    public FoodMealRecipeMainCharacteristics(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }
    
    //
    // Private methods
    //
    
    private void init()
    {
        //Bind view.
        View v = inflate(getContext(), R.layout.food_meal_recipe_main_characteristics, this);
        ButterKnife.bind(this, v);
        
        // The unit abbreviation is read only here, so a later change of the current energy unit is
        // not shown until a new instance is built.
        mEnergyScaleTextView.setText(EnergyUnits.getCurrentEnergyUnit().toAbbrString());
        
        // The arrays must exist before setupWheelView writes into them, so this allocation
        // precedes the three calls below.
        mCarbohydratesWheelViews = new WheelStdContentView[1];
        mProteinsWheelViews = new WheelStdContentView[1];
        mFatsWheelViews = new WheelStdContentView[1];
        
        setupWheelView(mCarbohydratesWheelViews, mCarbohydratesView);
        setupWheelView(mProteinsWheelViews, mProteinsView);
        setupWheelView(mFatsWheelViews, mFatsView);
        
        // Sizing waits for a layout pass so that it runs once the view is attached and laid out.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                ViewTreeObserver vto = getViewTreeObserver();
                // When no observer is returned, nothing is resized and the listener stays
                // registered for the next layout.
                if (vto != null)
                {
                    // Example: with a 1080 px wide screen and getDpAsPixels(8) giving 24, the
                    // target is 270, minus 48 of padding, so each wheel becomes 222 by 222 px.
                    float targetWidthAndHeight       = UIUtils.getScreenWidth() / 4f;
                    int   horizontalPaddingPerObject = UIUtils.getDpAsPixels(8) * 2; //Padding 8dp left & 8dp right
                    int   finalNbPixels              = Math.round((1.0f) * (targetWidthAndHeight - horizontalPaddingPerObject));
                    // All three wheels receive the same square size, centred horizontally in this
                    // vertical layout.
                    LayoutParams p = new LayoutParams(finalNbPixels, finalNbPixels);
                    p.gravity = Gravity.CENTER_HORIZONTAL;
                    mCarbohydratesView.setLayoutParams(p);
                    mFatsView.setLayoutParams(p);
                    mProteinsView.setLayoutParams(p);
                    // Removing the listener keeps the sizing to a single run. setLayoutParams
                    // requests a new layout, which would otherwise fire this listener again.
                    vto.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }
    
    /**
     * Builds the content view with the arguments 17f and 11f and a lowercased, one-line subtitle.
     * It then makes that view the wheel's sole pager page and hides the page indicator, since
     * there is only one page.
     */
    private void setupWheelView(View[] wheelViews, GoogleWheelView wheelView)
    {
        // This writes into the caller's array, so the field passed in ends up referring to this
        // new view.
        wheelViews[0] = new WheelStdContentView(getContext(), 17f, 11f);
        ((WheelStdContentView) wheelViews[0]).setSubTitleToLowerCase();
        ((WheelStdContentView) wheelViews[0]).setSubTitleMaxLines(1);
        
        // setViewPagerAdapter also attaches the circle indicator, which is why the indicator is
        // hidden only afterwards.
        wheelView.setViewPagerAdapter(new GoogleWheelView.DefaultPagerAdapter(getContext(), wheelViews));
        final ViewPager viewPager = wheelView.getViewPager();
        wheelView.getPageIndicator().setVisibility(GONE);
        viewPager.setClipToPadding(true);
    }
    
    /**
     * Read & init attributes. This view has no custom attributes.
     *
     * @param context
     * @param attrs
     */
    private void treatAttributes(Context context, AttributeSet attrs)
    {
    
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }
    
    public void setEnergy(String energy)
    {
        // The font size drops for longer strings. For example, "1250" has four characters and gets
        // 24sp, while "850" gets 30sp. A null energy would throw here.
        mEnergyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, energy.length() > 3 ? 24.0f : 30.0f);
        mEnergyTextView.setText(energy);
    }
    
    /**
     * Each int is shown as a percentage on its own wheel. The three values are not checked against
     * each other.
     */
    public void setNutrientsDistribution(int carbohydrates, int proteins, int fats)
    {
        setNutrientDistribution(carbohydrates, mCarbohydratesWheelViews, mCarbohydratesView);
        setNutrientDistribution(proteins, mProteinsWheelViews, mProteinsView);
        setNutrientDistribution(fats, mFatsWheelViews, mFatsView);
    }
    
    public void setCarbohydrates(String carbohydrates)
    {
        mCarbohydratesWheelViews[0].setSubTitle(carbohydrates);
    }

    public void setProteins(String proteins)
    {
        mProteinsWheelViews[0].setSubTitle(proteins);
    }

    public void setFats(String fats)
    {
        mFatsWheelViews[0].setSubTitle(fats);
    }
    
    /**
     * Old indicator items are cleared first so repeated calls do not pile items up. A value of 35
     * gives the title "35%", one accent-coloured item and a filled percent of 35. For zero or a
     * negative value only the title changes: no item is added and the filled percent keeps
     * whatever it held before.
     */
    private void setNutrientDistribution(int value, WheelStdContentView[] wheelViews, GoogleWheelView wheelView)
    {
        wheelView.getWheelView().clearWheelIndicatorItems();
        WheelIndicatorItem itemIndicator = new WheelIndicatorItem(0.1f, ContextCompat.getColor(getContext(), R.color.theme_accent_1));
        wheelViews[0].setTitle(value + "%");
        if(value > 0) {
            wheelView.getWheelView().addWheelIndicatorItem(itemIndicator);
            wheelView.getWheelView().setFilledPercent(value);
        }
        // Called in every case so the wheel redraws, including after the items were only cleared.
        wheelView.getWheelView().notifyDataSetChanged();
    }
}
