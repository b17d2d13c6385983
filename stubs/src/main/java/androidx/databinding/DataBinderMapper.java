// Stands in for androidx.databinding's DataBinderMapper (databinding runtime), which the registry does not serve.
package androidx.databinding;

import android.view.View;

/**
 * Finds the binding class of a layout: returns a new binding over the inflated view tree, or null
 * when the layout has no binding.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
