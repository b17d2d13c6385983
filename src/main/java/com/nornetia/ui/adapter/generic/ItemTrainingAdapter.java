/*
 * Gives the shared content card binder a training preview's name, author, favorite flag and a
 * medium wide image URL from its image list. Trainings are never premium.
 */
package com.nornetia.ui.adapter.generic;

import com.nornetia.model.Author;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.util.UIUtils;

import java.io.Serializable;

/**
 * Binds a training preview on a content card.
 */
public class ItemTrainingAdapter extends BaseItemCardBinder<TrainingPreview> {

    @Override
    String getName(TrainingPreview item) {
        return item.getName();
    }

    @Override
    Serializable getImage(TrainingPreview item) {
        // The full image list goes to UIUtils to get the URL, not just its first entry.
        return UIUtils.getMediumWideImageUrl(item.getImages());
    }

    @Override
    Author getAuthor(TrainingPreview item) {
        return item.author;
    }

    @Override
    boolean isPremium(TrainingPreview item) {
        return false;
    }

    @Override
    Boolean isFavorite(TrainingPreview item) {
        return item.isFavorite;
    }
}
