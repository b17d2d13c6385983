package com.nornetia.ui.author.club.network;

import android.os.Bundle;

import com.nornetia.model.user.UserPreview;
import com.nornetia.model.user.UsersList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.user.UsersListFragment;

/**
 * People of a club (athletes or coaches), read page by page as users.
 */
public abstract class BaseClubUsersListFragment extends UsersListFragment<UserPreview> {

    public static Bundle createBundle(long dataId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_DATA_ID, dataId);
        return createBundle(bundle, false);
    }

    /**
     * Athletes and coaches come with the same answer, handed to the users list listener.
     */
    protected class ClubUsersListener implements RestApiClub.OnGetClubAthletesListener, RestApiClub.OnGetClubCoachsListener {

        @Override
        public void onResult(Pagination pagination, UsersList usersList) {
            getUsersListListener().onResult(pagination, usersList);
        }

        @Override
        public void onFailure(GenericException exception) {
            getUsersListListener().onFailure(exception);
        }
    }
}
