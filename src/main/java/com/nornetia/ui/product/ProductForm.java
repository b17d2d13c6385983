/*
 * Shows a product screen. The arguments carry a ProductPreview marshalled to bytes, which
 * onViewCreated wraps in a Product and shows at once. startDataLoading then asks the server for
 * the full product and, on success, replaces mProduct and refreshes. refreshContent fills the
 * images, title, description and author from whatever mProduct holds, and setBottomBarButtons adds
 * a buy button only when the product has an order url.
 */
package com.nornetia.ui.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.nornetia.R;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.ImagesList;
import com.nornetia.model.product.Product;
import com.nornetia.model.product.ProductPreview;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.form.ContentPreviewForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;

/**
 * A product offered by a coach or a club, with who offers it. The full product (description,
 * order page) is read from the server; the preview is shown until it arrives.
 */
public class ProductForm extends ContentPreviewForm {

    private static final String TAG = LogUtils.makeLogTag(ProductForm.class);

    public static final String NAME = "ProductForm";

    private static final String BUNDLE_KEY_PRODUCT = "product";

    private Product mProduct;

    public static Bundle createBundle(ProductPreview product) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(BUNDLE_KEY_PRODUCT, ParcelableUtils.marshall(product));
        return bundle;
    }

    /**
     * A product advertised in the news feed: its name and order page show until the full product
     * is read.
     */
    public static Bundle createBundle(com.nornetia.model.nutrition.ProductPreview product) {
        // Only id, name and url are copied across; the other fields stay as a new ProductPreview
        // leaves them until the full product is read.
        ProductPreview preview = new ProductPreview();
        preview.id = product.id;
        preview.name = product.name;
        preview.url = product.url;
        return createBundle(preview);
    }

    public static ProductForm newInstance(Bundle args) {
        ProductForm fragment = new ProductForm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mProduct is set before refresh, so the preview's fields are on screen before the server
        // answers.
        mProduct = new Product(ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_PRODUCT), ProductPreview.CREATOR));
        super.onViewCreated(view, savedInstanceState);
        refresh();
        startDataLoading();
    }

    @Override
    protected void startDataLoading() {
        // Without connectivity no request is sent, and the preview stays as it is.
        if (!isConnectivityAvailable()) {
            return;
        }
        // The callbacks check isAdded because they can arrive after the fragment has left its
        // activity; the failure path logs and shows a tip but keeps the preview.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getProduct(new RestApiBrowse.OnGetProductListener() {
            @Override
            public void onResult(@NonNull Product product) {
                if (isAdded()) {
                    mProduct = product;
                    refresh();
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getProduct() #" + mProduct.id + " " + exception, exception);
                    showTipMessage(exception, getString(R.string.loading_data_failed_title));
                }
            }
        }, NetworkUtils.getBaseServerUrl(RestApiBrowse.SERVICE_PRODUCTS, mProduct.id), mProduct.id);
    }

    @Override
    protected void refreshContent() {
        // Only the LARGE images of the product are shown.
        ImagesList images = ImagesList.getImagesFromLabel(ImageLabel.LARGE, mProduct.images);
        showImages(images);
        showTitle(mProduct.getName());
        // Products pass null for the subtitle and the nutrients.
        showSubTitle(null);
        showDescription(mProduct.description);
        showNutrients(null);
        showAuthor(mProduct.getAuthor());
    }

    @Override
    protected void setBottomBarButtons() {
        clearBottomBarButtons();
        // The product is bought on its order page.
        if (!TextUtils.isEmpty(mProduct.url)) {
            setBottomBarButton(R.id.bottom_bar_generic_button,
                    !TextUtils.isEmpty(mProduct.urlTitle) ? mProduct.urlTitle : getString(R.string.buy), v -> {
                        if (mMultiClicksFilter.isClickEnable()) {
                            // mMultiClicksFilter drops repeated taps, so quick double taps open
                            // the order page once.
                            HelpUtils.openUrl(getActivity(), mProduct.url);
                        }
                    });
        }
        refreshBottomBarVisibility();
    }
}
