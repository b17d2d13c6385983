/*
 * Connects a FilterSectionView to the four child views of its inflated layout through
 * ButterKnife's Unbinder contract. The two-argument constructor looks each id up under the source
 * view and writes it into the target's package-visible fields. unbind later clears those fields
 * and detaches the target, and it can run only once per binding.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class FilterSectionView_ViewBinding implements Unbinder
{
	private FilterSectionView target;
	
	public FilterSectionView_ViewBinding(FilterSectionView target)
	{
		// With a single argument, the view itself is searched for its children, which suits a view
		// that inflates its layout into itself.
		this(target, target);
	}
	
	public FilterSectionView_ViewBinding(FilterSectionView target, View source)
	{
		this.target = target;
		
		// Each lookup fails at once if the id is absent or the view has the wrong type, and the
		// quoted field name appears in the error.
		target.mListContainer = Utils.findRequiredViewAsType(source, R.id.filters_list, "field 'mListContainer'", LinearLayoutCompat.class);
		target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
		target.mActionButton = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton'");
		target.mActionTitleButton = Utils.findRequiredViewAsType(source, R.id.action_button_title, "field 'mActionTitleButton'", AppCompatTextView.class);
	}
	
	@Override
	public void unbind()
	{
		FilterSectionView target = this.target;
		// A second unbind throws rather than passing silently. Any use of the target's fields
		// after unbind meets null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mListContainer = null;
		target.mTitleTextView = null;
		target.mActionButton = null;
		target.mActionTitleButton = null;
	}
}
