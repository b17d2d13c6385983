package com.nornetia.ui.product;

import android.os.Bundle;
import android.view.View;

import com.nornetia.model.product.ProductPreview;
import com.nornetia.ui.form.ContentPreviewForm;
import com.nornetia.util.ParcelableUtils;

/**
 * A product offered by a coach or a club, with who offers it.
 */
public class ProductForm extends ContentPreviewForm {

    public static final String NAME = "ProductForm";

    private static final String BUNDLE_KEY_PRODUCT = "product";

    private ProductPreview mProduct;

    public static Bundle createBundle(ProductPreview product) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(BUNDLE_KEY_PRODUCT, ParcelableUtils.marshall(product));
        return bundle;
    }

    public static ProductForm newInstance(Bundle args) {
        ProductForm fragment = new ProductForm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mProduct = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_PRODUCT), ProductPreview.CREATOR);
        super.onViewCreated(view, savedInstanceState);
        startDataLoading();
    }

    @Override
    protected void startDataLoading() {
        refresh();
    }

    @Override
    protected void refreshContent() {
        showImages(null);
        showTitle(mProduct.getName());
        showSubTitle(null);
        showDescription(null);
        showNutrients(null);
        showAuthor(mProduct.getAuthor());
    }
}
