/*
 * Gives the shared content card binder a product preview's name, author and a medium wide image
 * URL taken from its first image. Products are never premium and have no favorite state.
 */
package com.nornetia.ui.adapter.generic;

import com.nornetia.model.Author;
import com.nornetia.model.product.ProductPreview;
import com.nornetia.util.UIUtils;

import java.io.Serializable;

/**
 * Binds a product preview on a content card.
 */
public class ItemProductAdapter extends BaseItemCardBinder<ProductPreview> {

    @Override
    String getName(ProductPreview item) {
        return item.getName();
    }

    @Override
    Serializable getImage(ProductPreview item) {
        // Only the first image is used, and a null or empty list gives null instead of an index
        // error.
        return item.images != null && !item.images.isEmpty() ? UIUtils.getMediumWideImageUrl(item.images.get(0)) : null;
    }

    @Override
    Author getAuthor(ProductPreview item) {
        return item.getAuthor();
    }

    @Override
    boolean isPremium(ProductPreview item) {
        return false;
    }

    @Override
    Boolean isFavorite(ProductPreview item) {
        return null;
    }
}
