package com.nornetia.ui.adapter.generic;

import com.nornetia.model.Author;
import com.nornetia.model.program.ProgramPreview;

import java.io.Serializable;

/**
 * Binds a program preview on a content card.
 */
public class ItemProgramAdapter extends BaseItemCardBinder<ProgramPreview> {

    @Override
    String getName(ProgramPreview item) {
        return item.getName();
    }

    @Override
    Serializable getImage(ProgramPreview item) {
        return item.getImageUri();
    }

    @Override
    Author getAuthor(ProgramPreview item) {
        return item.getAuthor();
    }

    @Override
    boolean isPremium(ProgramPreview item) {
        return item.isPremium;
    }

    @Override
    Boolean isFavorite(ProgramPreview item) {
        return item.isFavorite();
    }
}
