/*
 * Gives the shared content card binder a program preview's name, image URI, author, premium and
 * favorite flags. It also builds a subtitle that joins the program's progress text with its start
 * and end dates.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.text.TextUtils;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.TimeUnits;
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

    /** A started program reads its progress, then its dates once both are known. */
    @Override
    String getSubtitle(ProgramPreview item, Context context) {
        // The date part appears only when both start and end are non-empty; otherwise it is the
        // empty string.
        String dates = TextUtils.isEmpty(item.startedAt) || TextUtils.isEmpty(item.endedAt) ? ""
                : context.getString(R.string.from_date_to_date, TimeUnits.dateToDDMMM(item.startedAt), TimeUnits.dateToDDMMM(item.endedAt));
        // With progress "3/10" and both dates set, the result is "3/10 — " followed by the from-to
        // text. With no progress, only the dates remain, and with neither, the subtitle is empty.
        return TextUtils.isEmpty(item.achievementDays) ? dates : item.achievementDays + (dates.isEmpty() ? "" : " \u2014 " + dates);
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
