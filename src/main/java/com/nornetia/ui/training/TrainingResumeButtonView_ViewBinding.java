/*
 * Fills TrainingResumeButtonView's fields from the views the row inflated into itself, and clears
 * them on unbind. Each lookup throws IllegalStateException if an id is missing or the view found
 * is of another class. unbind may run only once.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;

public class TrainingResumeButtonView_ViewBinding implements Unbinder {
    private TrainingResumeButtonView target;

    public TrainingResumeButtonView_ViewBinding(TrainingResumeButtonView target) {
        // The row serves as its own source because its layout is inflated into it.
        this(target, target);
    }

    public TrainingResumeButtonView_ViewBinding(TrainingResumeButtonView target, View source) {
        this.target = target;
        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
        target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", ExtendMentionsEditText.class);
        target.mActionButtonLayout = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButtonLayout'");
        target.mIconExpandLessButton = Utils.findRequiredViewAsType(source, R.id.icon_expand_less, "field 'mIconExpandLessButton'", IconView.class);
        target.mIconExpandMoreButton = Utils.findRequiredViewAsType(source, R.id.icon_expand_more, "field 'mIconExpandMoreButton'", IconView.class);
    }

    @Override
    public void unbind() {
        TrainingResumeButtonView target = this.target;
        // A second call finds target null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Unlike the fragment binding, this one has no base binding to call after its fields are
        // cleared.
        this.target = null;
        target.mRootView = null;
        target.mIconView = null;
        target.mTitleTextView = null;
        target.mSubTitleTextView = null;
        target.mActionButtonLayout = null;
        target.mIconExpandLessButton = null;
        target.mIconExpandMoreButton = null;
    }
}
