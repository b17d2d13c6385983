/*
 * Declares the user requests: profile read and write, account deletion, signup, login and logout,
 * password and email changes, settings, body data, follow and block links, coach links, reports,
 * photo and picture uploads, and paged user lists. Each request takes its own listener. Its
 * onResult receives a model, a ResultCode or both, and its onFailure a GenericException, except
 * for signup, whose failure is a SignupException. That exception wraps the GenericException and
 * maps its HTTP status to a SignupResultCode, so screens can tell an email already in use from
 * other errors. Paged lists come with a non-null Pagination.
 */
package com.nornetia.network;

import androidx.annotation.NonNull;
import com.nornetia.model.BadgesList;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.Photo;
import com.nornetia.model.Picture;
import com.nornetia.model.Settings;
import com.nornetia.model.body.BodyDataElementsList;
import com.nornetia.model.body.UserBodyElementsToSetList;
import com.nornetia.model.user.CustomersList;
import com.nornetia.model.user.DeleteAccountReasons;
import com.nornetia.model.user.ResponseStringMessage;
import com.nornetia.model.user.SetEmailPasswordRequestParams;
import com.nornetia.model.user.SetEmailRequestParams;
import com.nornetia.model.user.SetSettingsRequestParams;
import com.nornetia.model.user.SetUserForgotPasswordParams;
import com.nornetia.model.user.SetUserRequestParams;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserConnectionResult;
import com.nornetia.model.user.UserContentReportReason;
import com.nornetia.model.user.UserLogin;
import com.nornetia.model.user.UserSignup;
import com.nornetia.model.user.UsersList;
import com.nornetia.model.user.UsersRankingList;
import com.nornetia.network.error.GenericException;

/**
 * The user, their profile, social links, photos, settings and connection.
 */
public interface RestApiUser extends RestApiBase {

    /**
     * Outcome of a signup that the screens tell apart.
     */
    enum SignupResultCode {
        /**
         * getErrorCode never returns this value; it yields only ALREADY_REGISTER or ERROR.
         */
        SUCCESS,
        /**
         * Chosen only when the wrapped status code is 409.
         */
        ALREADY_REGISTER,
        ERROR
    }

    /**
     * Outcome of a login that the screens tell apart.
     */
    enum LoginResultCode {
        SUCCESS,
        ERROR
    }

    /**
     * A failed signup; a conflict (409) means the email is already registered.
     */
    class SignupException extends GenericException {

        /**
         * 409 is the HTTP Conflict status. Every other status maps to ERROR.
         */
        private static final int HTTP_CONFLICT = 409;

        /**
         * Built from the GenericException of a failed signup. getErrorCode reads the status
         * through the inherited getStatusCode.
         */
        public SignupException(GenericException exception) {
            super(exception);
        }

        /**
         * Example: a status of 409 gives ALREADY_REGISTER, while 400, 404, 500 or any other value
         * gives ERROR.
         */
        public SignupResultCode getErrorCode() {
            return getStatusCode() == HTTP_CONFLICT ? SignupResultCode.ALREADY_REGISTER : SignupResultCode.ERROR;
        }
    }

    /**
     * Fetches a profile by numeric id. It shares its listener with getCurrentUser, so both answers
     * arrive as a User.
     */
    Object getUser(OnGetUserListener listener, long userId);

    /**
     * The logged-in user, read from the job's thread.
     */
    Object getCurrentUser(OnGetUserListener listener);

    /**
     * Unlike most writes here, its listener receives a User rather than a ResultCode.
     */
    Object setUser(OnSetUserListener listener, SetUserRequestParams params);

    /**
     * The DeleteAccountReasons go along with the deletion, and success is reported only as a
     * ResultCode.
     */
    Object deleteUser(OnDeleteUserListener listener, DeleteAccountReasons reasons);

    /**
     * Failures reach the listener as a SignupException, whose getErrorCode separates a 409
     * duplicate from every other error.
     */
    Object signupUser(OnSignupUserListener listener, UserSignup userSignup);

    /**
     * Login and signup both answer with a UserConnectionResult, but login failures stay a plain
     * GenericException.
     */
    Object loginUser(OnLoginUserListener listener, UserLogin userLogin);

    Object logoutUser(OnLogoutUserListener listener);

    /**
     * Both this call and setUserEmail answer with a ResponseStringMessage rather than a
     * ResultCode.
     */
    Object forgotUserPassword(OnForgotUserPasswordListener listener, SetUserForgotPasswordParams params);

    Object setPassword(OnSetPasswordListener listener, SetEmailPasswordRequestParams params);

    Object setUserEmail(OnSetUserEmailListener listener, SetEmailRequestParams params);

    Object getSettings(OnGetSettingsListener listener);

    /**
     * One of two overloads. This one takes request parameters and the other a whole Settings
     * object; both share OnSetSettingsListener and receive Settings back.
     */
    Object setSettings(OnSetSettingsListener listener, SetSettingsRequestParams params);

    Object setSettings(OnSetSettingsListener listener, Settings settings);

    /**
     * category is sent with the user id. The answer is a BodyDataElementsList.
     */
    Object getUserBody(OnGetUserBodyListener listener, long userId, String category);

    /**
     * Writing body data answers with the same list type that reading it gives.
     */
    Object setUserBody(OnSetUserBodyListener listener, UserBodyElementsToSetList body);

    /**
     * Follow, unfollow, block and unblock each take a user id, report only a ResultCode and have
     * distinct listener types.
     */
    Object followUser(OnFollowUserListener listener, long userId);

    Object unfollowUser(OnUnfollowUserListener listener, long userId);

    Object blockUser(OnBlockUserListener listener, long userId);

    Object unblockUser(OnUnblockUserListener listener, long userId);

    /**
     * Like leaveCoach, addUserPhoto and addUserPicture, it takes a synchronous flag next to the
     * listener.
     */
    Object joinCoach(OnJoinCoachListener listener, long coachId, boolean synchronous);

    Object leaveCoach(OnLeaveCoachListener listener, long coachId, boolean synchronous);

    /**
     * Takes the customer's numeric id and reports only a ResultCode.
     */
    Object invitCustomer(OnInvitCustomerListener listener, long customerId);

    /**
     * A user is reported with a UserContentReportReason, while photos and pictures below take the
     * general ContentReportReason.
     */
    Object reportUser(OnReportUserListener listener, long userId, UserContentReportReason reason);

    Object reportUserPhoto(OnReportUserPhotoListener listener, long photoId, ContentReportReason reason);

    Object reportUserPicture(OnReportUserPictureListener listener, long pictureId, ContentReportReason reason);

    /**
     * Uploads the JPEG file at filePath to the user's photos.
     */
    Object addUserPhoto(OnAddUserPhotoListener listener, String filePath, boolean synchronous);

    /**
     * Deletes by photo id, whereas deleteUserPicture below takes no id at all.
     */
    Object deleteUserPhoto(OnDeleteUserPhotoListener listener, long photoId);

    /**
     * Uploads the JPEG file at filePath as the user's profile picture.
     */
    Object addUserPicture(OnAddUserPictureListener listener, String filePath, boolean synchronous);

    Object deleteUserPicture(OnDeleteUserPictureListener listener);

    /**
     * url is a full users list url (search, likes...) or a next page.
     */
    Object getUsersList(OnGetUsersListListener listener, String url);

    /**
     * An empty url asks for the first page.
     */
    Object getUserFollowing(OnGetUsersListListener listener, long userId, String url);

    /**
     * An empty url asks for the first page.
     */
    Object getUserFollowers(OnGetUsersListListener listener, long userId, String url);

    /**
     * An empty url asks for the first page.
     */
    Object getBlockedUsersList(OnGetUsersListListener listener, String url);

    /**
     * An empty url asks for the first page.
     */
    Object getUsersSuggestion(OnGetUsersListListener listener, String url);

    /**
     * An empty url asks for the first page.
     */
    Object getCoachsList(OnGetUsersListListener listener, String url, String keyword);

    /**
     * An empty url asks for the first page.
     */
    Object getCoachCustomersList(OnGetCoachCustomersListListener listener, String url, String keyword);

    /**
     * An empty url asks for the first page.
     */
    Object getUserBadges(OnGetUserBadgesListener listener, long userId, String url);

    /**
     * An empty url asks for the first page.
     */
    Object getUsersPointRankingList(OnGetUsersPointRankingListListener listener, String url);

    interface OnGetUserListener {

        void onResult(User data);

        void onFailure(GenericException exception);

    }

    interface OnSetUserListener {

        void onResult(User data);

        void onFailure(GenericException exception);

    }

    interface OnDeleteUserListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    /**
     * This is the only listener here whose onFailure takes a SignupException instead of a
     * GenericException.
     */
    interface OnSignupUserListener {

        void onResult(UserConnectionResult data);

        void onFailure(SignupException exception);

    }

    interface OnLoginUserListener {

        void onResult(UserConnectionResult data);

        void onFailure(GenericException exception);

    }

    interface OnLogoutUserListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnForgotUserPasswordListener {

        void onResult(ResponseStringMessage data);

        void onFailure(GenericException exception);

    }

    interface OnSetPasswordListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnSetUserEmailListener {

        void onResult(ResponseStringMessage data);

        void onFailure(GenericException exception);

    }

    interface OnGetSettingsListener {

        void onResult(Settings data);

        void onFailure(GenericException exception);

    }

    interface OnSetSettingsListener {

        void onResult(Settings data);

        void onFailure(GenericException exception);

    }

    interface OnGetUserBodyListener {

        void onResult(BodyDataElementsList data);

        void onFailure(GenericException exception);

    }

    interface OnSetUserBodyListener {

        void onResult(BodyDataElementsList data);

        void onFailure(GenericException exception);

    }

    interface OnFollowUserListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnUnfollowUserListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnBlockUserListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnUnblockUserListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnJoinCoachListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnLeaveCoachListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnInvitCustomerListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnReportUserListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnReportUserPhotoListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnReportUserPictureListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    /**
     * A successful upload delivers both a ResultCode and the stored Photo.
     */
    interface OnAddUserPhotoListener {

        void onResult(@NonNull ResultCode code, Photo data);

        void onFailure(GenericException exception);

    }

    interface OnDeleteUserPhotoListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    /**
     * Mirrors the photo upload: the ResultCode comes with the Picture that was saved.
     */
    interface OnAddUserPictureListener {

        void onResult(@NonNull ResultCode code, Picture data);

        void onFailure(GenericException exception);

    }

    interface OnDeleteUserPictureListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    /**
     * Shared by six requests: getUsersList, getUserFollowing, getUserFollowers,
     * getBlockedUsersList, getUsersSuggestion and getCoachsList. Each gets a UsersList page with a
     * non-null Pagination.
     */
    interface OnGetUsersListListener {

        void onResult(@NonNull Pagination pagination, UsersList data);

        void onFailure(GenericException exception);

    }

    /**
     * Coach customers come as a CustomersList rather than a UsersList, so this listener is
     * separate.
     */
    interface OnGetCoachCustomersListListener {

        void onResult(@NonNull Pagination pagination, CustomersList data);

        void onFailure(GenericException exception);

    }

    /**
     * Badge pages pair a BadgesList with their Pagination.
     */
    interface OnGetUserBadgesListener {

        void onResult(@NonNull Pagination pagination, BadgesList data);

        void onFailure(GenericException exception);

    }

    /**
     * Ranking pages pair a UsersRankingList with their Pagination.
     */
    interface OnGetUsersPointRankingListListener {

        void onResult(@NonNull Pagination pagination, UsersRankingList data);

        void onFailure(GenericException exception);

    }

}
