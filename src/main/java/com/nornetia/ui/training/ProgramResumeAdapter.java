/*
 * Builds a one-page presentation pager for a program summary. The constructor creates a single
 * page holding an indication string, the given title and description, and an illustration chosen
 * by the logged-in user's gender. It then hands that list to the parent adapter through setData.
 * getDrawable overrides the parent's image lookup: when the language is "fr", the two introduction
 * illustrations come back unchanged, and every other language or resource falls through to the
 * parent's lookup.
 */
package com.nornetia.ui.training;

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

public class ProgramResumeAdapter extends PresentationPagerAdapter {

    public ProgramResumeAdapter(String title, String description, Context context) {
        super(context);
		List<PresentationPage> pages = new ArrayList<>();
		PresentationPage page;
		// getDrawable is the overridden method below, called while the constructor is still
		// running; it reads no fields of this class, so calling it here is fine.
		page = new PresentationPage(context.getString(R.string.program_resume_introduction_indication), title,
				description, null, false, new PresentationPageImages(User.getLoggedUserGender() == Gender.MALE
						? getDrawable(R.drawable.program_resume_introduction_male)
						: getDrawable(R.drawable.program_resume_introduction_female)));
        pages.add(page);
        setData(pages);
    }

    @Override
    protected int getDrawable(int res) {
        switch (CompatUtils.getLanguage()) {
            case "fr":
                switch (res) {
                    case R.drawable.program_resume_introduction_male:
                        return R.drawable.program_resume_introduction_male;
                    case R.drawable.program_resume_introduction_female:
                        return R.drawable.program_resume_introduction_female;
                }
                // Under "fr", any resource other than the two introduction images leaves the inner
                // switch and reaches the parent lookup, the same as for other languages.
                break;
        }
        return super.getDrawable(res);
    }
}
