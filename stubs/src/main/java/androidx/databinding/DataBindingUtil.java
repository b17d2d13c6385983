// Stands in for androidx.databinding's DataBindingUtil (databinding runtime), which the registry does not serve.
package androidx.databinding;

import android.view.View;

/**
 * Entry points to bind a view and find the binding of a view.
 */
public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    /**
     * The component bindings get when none is passed; the app sets none.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    /**
     * The binding whose root is this view, or null when the view is no binding's root.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }
}
