/*
 * Fills each view field of TrainingPartRunnerFragment from the fragment's inflated layout, and
 * clears those fields again on unbind. The constructor first lets BaseFragment_ViewBinding bind
 * the fields that the base fragment declares. It then looks up each of this fragment's views by
 * resource id under the given source view. unbind works in reverse: it drops this class's
 * references first and calls the base unbind last, so the base fields are released after these. A
 * binding can be unbound only once.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;

public class TrainingPartRunnerFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment whose fields are set. unbind nulls it, and once it is null the binding counts
     * as spent.
     */
    private TrainingPartRunnerFragment target;

    public TrainingPartRunnerFragment_ViewBinding(TrainingPartRunnerFragment target, View source) {
        // The base binding runs before any field here is set, so the base fragment's views are
        // bound first.
        super(target, source);
        this.target = target;
        // Each lookup searches under source by id. It throws IllegalStateException, naming the
        // quoted field, if the id is missing or the view found is not of the given class.
        target.mCounterTextView = Utils.findRequiredViewAsType(source, R.id.counter, "field 'mCounterTextView'", AppCompatTextView.class);
        target.mCounterIconView = Utils.findRequiredViewAsType(source, R.id.counter_icon, "field 'mCounterIconView'", IconView.class);
        target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
        target.mAddRoundButton = Utils.findRequiredView(source, R.id.add_round_button, "field 'mAddRoundButton'");
        target.mSubstractRoundButton = Utils.findRequiredView(source, R.id.substract_round_button, "field 'mSubstractRoundButton'");
        target.mRoundsCounterLayout = Utils.findRequiredView(source, R.id.rounds_counter_layout, "field 'mRoundsCounterLayout'");
        target.mSubstractRoundButtonIcon = Utils.findRequiredViewAsType(source, R.id.substract_round_button_icon, "field 'mSubstractRoundButtonIcon'", IconView.class);
        target.mAddRoundButtonIcon = Utils.findRequiredViewAsType(source, R.id.add_round_button_icon, "field 'mAddRoundButtonIcon'", IconView.class);
        target.mRoundsCounterTextView = Utils.findRequiredViewAsType(source, R.id.rounds_counter, "field 'mRoundsCounterTextView'", AppCompatTextView.class);
        target.mRoundsCounterScaleTextView = Utils.findRequiredViewAsType(source, R.id.rounds_counter_scale, "field 'mRoundsCounterScaleTextView'", AppCompatTextView.class);
        // The description, tips and movements list buttons all bind as
        // TrainingPartRunnerButtonView, so the layout must declare that class under these three
        // ids or binding fails.
        target.mDescriptionButton = Utils.findRequiredViewAsType(source, R.id.description_button, "field 'mDescriptionButton'", TrainingPartRunnerButtonView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", ExtendMentionsEditText.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", NestedScrollView.class);
        target.mTipsButton = Utils.findRequiredViewAsType(source, R.id.tips_button, "field 'mTipsButton'", TrainingPartRunnerButtonView.class);
        target.mTipsTextView = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTipsTextView'", AppCompatTextView.class);
        target.mMovementsListButton = Utils.findRequiredViewAsType(source, R.id.movements_list_button, "field 'mMovementsListButton'", TrainingPartRunnerButtonView.class);
        target.mMovementsListView = Utils.findRequiredViewAsType(source, R.id.movements_list, "field 'mMovementsListView'", RecyclerView.class);
        target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
        target.mDropShadowView = Utils.findRequiredView(source, R.id.dropshadow, "field 'mDropShadowView'");
    }

    @Override
    public void unbind() {
        TrainingPartRunnerFragment target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes this the point after which any further unbind call
        // throws.
        this.target = null;
        // Nulling each field means the fragment holds no views after unbind, even if the fragment
        // object itself lives on.
        target.mCounterTextView = null;
        target.mCounterIconView = null;
        target.mContentLayout = null;
        target.mNameTextView = null;
        target.mAddRoundButton = null;
        target.mSubstractRoundButton = null;
        target.mRoundsCounterLayout = null;
        target.mSubstractRoundButtonIcon = null;
        target.mAddRoundButtonIcon = null;
        target.mRoundsCounterTextView = null;
        target.mRoundsCounterScaleTextView = null;
        target.mDescriptionButton = null;
        target.mDescriptionTextView = null;
        target.mScrollView = null;
        target.mTipsButton = null;
        target.mTipsTextView = null;
        target.mMovementsListButton = null;
        target.mMovementsListView = null;
        target.mBottomBarButtonsView = null;
        target.mDropShadowView = null;
        // The base binding clears its own fields last, the reverse of the constructor, which bound
        // them first.
        super.unbind();
    }
}
