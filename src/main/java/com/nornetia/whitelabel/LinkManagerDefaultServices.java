/*
 * Routes a URL by its last two path segments, a content type and a numeric id, to the matching
 * user, workout or program screen, and returns false with a warning when the URL does not fit.
 */
package com.nornetia.whitelabel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.ui.workout.WorkoutForm;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

/**
 * Routes links of the form .../{service}/{id} (users, workouts, programs), whatever their host,
 * to the screen of that content.
 */
public class LinkManagerDefaultServices implements WhiteLabelLinkManagerServices {

    private static final String TAG = LogUtils.makeLogTag(LinkManagerDefaultServices.class);

    @Override
    public boolean treatDeepLink(Activity activity, String url) {
        // The query and host play no part; only the path is read.
        List<String> segments = Uri.parse(url).getPathSegments();
        // The content is named by the last two segments, so a prefix such as /url-app is ignored.
        if (segments.size() < 2) {
            LogUtils.LOGW(TAG, "treatDeepLink() not a content link: " + url);
            return false;
        }
        String service = segments.get(segments.size() - 2);
        long id = HelpUtils.toLong(segments.get(segments.size() - 1));
        // Zero or negative ids are refused, so a non-content last segment ends here.
        if (id <= 0) {
            LogUtils.LOGW(TAG, "treatDeepLink() no id in " + url);
            return false;
        }
        Intent intent;
        // Matching is exact and case-sensitive; "Workouts" falls to the default branch.
        switch (service) {
            case "users":
                intent = GenericActivity.newInstance(GenericActivity.GenericType.USER, UserForm.createBundle(id));
                break;
            case "workouts":
                intent = GenericActivity.newInstance(GenericActivity.GenericType.WORKOUT, WorkoutForm.createBundle(id));
                break;
            case "programs":
                intent = GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM, ProgramForm.createBundle(id));
                break;
            default:
                LogUtils.LOGW(TAG, "treatDeepLink() unknown content " + service);
                return false;
        }
        // The screen opens only after a known service and a valid id, and the method then returns
        // true.
        UIUtils.startActivityFade(activity, intent);
        return true;
    }
}
