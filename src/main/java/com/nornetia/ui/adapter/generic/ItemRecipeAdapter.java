/*
 * Gives the shared content card binder a recipe preview's name, author, favorite flag and image by
 * reading its fields directly. Recipes are never marked premium.
 */
package com.nornetia.ui.adapter.generic;

import com.nornetia.model.Author;
import com.nornetia.model.recipe.RecipePreview;
import com.nornetia.util.UIUtils;

import java.io.Serializable;

/**
 * Binds a recipe preview on a content card.
 */
public class ItemRecipeAdapter extends BaseItemCardBinder<RecipePreview> {

    @Override
    String getName(RecipePreview item) {
        return item.name;
    }

    @Override
    Serializable getImage(RecipePreview item) {
        // The whole image list goes to UIUtils for the medium wide URL, whereas the product binder
        // passes only its first image.
        return UIUtils.getMediumWideImageUrl(item.images);
    }

    @Override
    Author getAuthor(RecipePreview item) {
        return item.author;
    }

    @Override
    boolean isPremium(RecipePreview item) {
        return false;
    }

    @Override
    Boolean isFavorite(RecipePreview item) {
        return item.isFavorite;
    }
}
