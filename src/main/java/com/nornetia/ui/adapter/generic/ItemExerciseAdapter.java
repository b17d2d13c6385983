/*
 * Maps an exercise preview onto the card: its name, a medium-wide image URL chosen from its images
 * and its premium flag.
 */
package com.nornetia.ui.adapter.generic;

import com.nornetia.model.Author;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.util.UIUtils;

import java.io.Serializable;

/**
 * Binds an exercise preview on a content card.
 */
public class ItemExerciseAdapter extends BaseItemCardBinder<ExercisePreview> {

    @Override
    String getName(ExercisePreview item) {
        return item.name;
    }

    @Override
    Serializable getImage(ExercisePreview item) {
        return UIUtils.getMediumWideImageUrl(item.images);
    }

    @Override
    Author getAuthor(ExercisePreview item) {
        // No author, so an enabled author view shows the company icon and app name; a null
        // favourite hides the favourite icon.
        return null;
    }

    @Override
    boolean isPremium(ExercisePreview item) {
        return item.isPremium;
    }

    @Override
    Boolean isFavorite(ExercisePreview item) {
        return null;
    }
}
