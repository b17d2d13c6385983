// Stands in for the layout-to-binding mapper that the databinding compiler writes for an app; it lists the layouts of the chat UI kit's bindings.
package androidx.databinding;

import android.view.View;

import com.beldetro.pro.uikit.R;
import com.beldetro.pro.uikit.databinding.FragmentBeldetroUserProfileBindingImpl;

/**
 * Maps each layout that has a binding class to a new instance of that class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_beldetro_user_profile) {
            return new FragmentBeldetroUserProfileBindingImpl(bindingComponent, view);
        }
        return null;
    }
}
