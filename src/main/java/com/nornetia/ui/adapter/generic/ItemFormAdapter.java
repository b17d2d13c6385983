/*
 * Maps a form preview onto the card with only its name and medium-wide image URL; it is never
 * premium and never offers a favourite, and without an author the card falls back to the company
 * icon and app name.
 */
package com.nornetia.ui.adapter.generic;

import com.nornetia.model.Author;
import com.nornetia.model.form.FormPreview;
import com.nornetia.util.UIUtils;

import java.io.Serializable;

/**
 * Binds a form preview on a content card.
 */
public class ItemFormAdapter extends BaseItemCardBinder<FormPreview> {

    @Override
    String getName(FormPreview item) {
        return item.name;
    }

    @Override
    Serializable getImage(FormPreview item) {
        return UIUtils.getMediumWideImageUrl(item.images);
    }

    @Override
    Author getAuthor(FormPreview item) {
        return null;
    }

    @Override
    boolean isPremium(FormPreview item) {
        return false;
    }

    @Override
    Boolean isFavorite(FormPreview item) {
        return null;
    }
}
