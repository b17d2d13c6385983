/*
 * Builds a one-page presentation pager for an upgrade prompt, using three localized strings and a
 * single image. The image depends on the logged-in user's gender, and falls back to the female
 * image when nobody is logged in. getDrawable runs every image lookup through a language check
 * before passing it to the base adapter.
 */
package com.nornetia.ui.upgrade;

import android.content.Context;

import com.nornetia.R;
import com.nornetia.model.PresentationPage;
import com.nornetia.model.PresentationPageImages;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.User;
import com.nornetia.ui.presentation.PresentationPagerAdapter;
import com.nornetia.util.CompatUtils;

import java.util.ArrayList;
import java.util.List;

public class UpgradeAdapter extends PresentationPagerAdapter {

    public UpgradeAdapter(Context context) {
        super(context);

        List<PresentationPage> data = new ArrayList<>();

        PresentationPage page;

        // The nested ternary picks the male image only for a logged-in MALE user. Any other
        // gender, or no logged-in user, gets the female image.
        page = new PresentationPage(
                context.getString(R.string.presentation_upgrade_app_indication),
                context.getString(R.string.presentation_upgrade_app_title),
                context.getString(R.string.presentation_upgrade_app_description),
                null,
                false,
                new PresentationPageImages(User.getLoggedUser(false) != null ? User.getLoggedUserGender() == Gender.MALE ? getDrawable(R.drawable.presentation_upgrade_male) : getDrawable(R.drawable.presentation_upgrade_female): getDrawable(R.drawable.presentation_upgrade_female))
        );

        data.add(page);

        setData(data);
    }

    @Override
    protected int getDrawable(int res) {
        // When the language is "fr", the two upgrade drawables are returned unchanged without
        // reaching the superclass. Every other language or resource goes through
        // super.getDrawable.
        switch (CompatUtils.getLanguage()) {
            case "fr":
                switch (res) {
                    case R.drawable.presentation_upgrade_male:
                        return R.drawable.presentation_upgrade_male;
                    case R.drawable.presentation_upgrade_female:
                        return R.drawable.presentation_upgrade_female;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        return super.getDrawable(res);
    }
}
