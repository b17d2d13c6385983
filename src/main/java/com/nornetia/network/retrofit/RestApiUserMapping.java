package com.nornetia.network.retrofit;

import com.nornetia.model.BadgesList;
import com.nornetia.model.ContentReport;
import com.nornetia.model.Photo;
import com.nornetia.model.PhotosList;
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
import com.nornetia.model.user.SkillsList;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserConnectionResult;
import com.nornetia.model.user.UserContentReport;
import com.nornetia.model.user.UserLogin;
import com.nornetia.model.user.UserSignup;
import com.nornetia.model.user.UsersList;
import com.nornetia.model.user.UsersRankingList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

interface RestApiUserMapping {

    /**
     * Shared with the interceptor in RestCoreRetrofit, which skips validation-header handling when
     * a response path contains this string. Changing it here changes both the request path and
     * that check.
     */
    public static final String LOGOUT_URL = "users/logout";

    //############################
    //# USER
    //############################

    // GET USER LIST
    @GET
    Call<com.nornetia.model.user.UsersList> getUsersList(@Url String url);

    // GET USER TEMP
    @GET
    Call<com.nornetia.model.user.User> getUserTemp(@Url String url);

    // GET USER
    @GET("users/me")
    Call<com.nornetia.model.user.User> getUser();

    // GET USER
    @GET("users/{id}")
    Call<com.nornetia.model.user.User> getUser(@Path("id") long userId);

    // SET USER
    @PATCH("users/me")
    Call<com.nornetia.model.user.User> setUser(@Body SetUserRequestParams user);

    // DELETE USER
    @HTTP(method = "DELETE", path = "users/me", hasBody = true)
    Call<Void> deleteUser(@Body DeleteAccountReasons reasons);

    // USER BLOCK
    @PUT("users/me/blocks/{id}")
    Call<Void> blockUser(@Path("id") long userId);

    // USER UNBLOCK
    @DELETE("users/me/blocks/{id}")
    Call<Void> unblockUser(@Path("id") long userId);

    // GET USER BLOCKS
    @GET
    Call<UsersList> getBlockedUsersList(@Url String url);

    // GET USER TO BLOCK LIST
    @GET
    Call<UsersList> getUsersToBlockList(@Url String url);

    // GET USERS SUGGESTION
    @GET
    Call<UsersList> getUsersSuggestion(@Url String url);

    // USER FOLLOW
    @PUT("users/me/following/{id}")
    Call<Void> followUser(@Path("id") long userId);

    // USER UNFOLLOW
    @DELETE("users/me/following/{id}")
    Call<Void> unfollowUser(@Path("id") long userId);

    // GET USER FOLLOWING LIST
    @GET
    Call<UsersList> getUserFollowing(@Url String url);

    // GET USER FOLLOWERS LIST
    @GET
    Call<UsersList> getUserFollowers(@Url String url);

    // USER REPORT
    @POST("users/{id}/reports")
    Call<Void> report(@Path("id") long userId, @Body UserContentReport contentReport);

    // GET COACH LIST
    @GET
    Call<UsersList> getCoachsList(@Url String url);

    // GET COACH'S CUSTOMERS LIST
    @GET
    Call<CustomersList> getCoachCustomersList(@Url String url);

    // USER FORGOT PASSWORD
    @POST("users/forgot_password")
    Call<ResponseStringMessage> forgotUserPassword(@Body SetUserForgotPasswordParams setUserForgotPasswordRequest);

    // USER SET PASSWORD
    @PATCH("users/me/password")
    Call<Void> setPassword(@Body SetEmailPasswordRequestParams userPasswordRequest);

    // USER SET EMAIL
    @POST("users/emails")
    Call<ResponseStringMessage> setUserEmail(@Body SetEmailRequestParams userEmailRequest);

    // USER ADD SKILL
    @PUT("users/me/skills/{id}")
    Call<Void> addUserSkill(@Path("id") long skillId);

    // USER DELETE SKILL
    @DELETE("users/me/skills/{id}")
    Call<Void> deleteUserSkill(@Path("id") long skillId);

    // GET SKILLS LIST
    @GET
    Call<SkillsList> getSkillsList(@Url String url);

    // USER ADD PHOTO
    @Multipart
    @POST("users/me/photos")
    Call<Photo> addUserPhoto(@Part MultipartBody.Part multipartBody);

    // GET USER PHOTOS LIST
    @GET
    Call<PhotosList> getUserPhotos(@Url String url);

    // USER DELETE PHOTO
    @DELETE("users/me/photos/{id}")
    Call<Void> deleteUserPhoto(@Path("id") long photoId);

    // USER ADD PICTURE
    @Multipart
    @POST("users/me/picture")
    Call<Picture> addUserPicture(@Part MultipartBody.Part multipartBody);

    // USER DELETE PICTURE
    @DELETE("users/me/picture")
    Call<Void> deleteUserPicture();

    // USER SETTINGS GET
    @GET("users/me/settings")
    Call<Settings> getSettings();

    // USER SETTINGS SET
    @PATCH("users/me/settings")
    Call<Settings> setSettings(@Body com.nornetia.model.Settings settings);

    // USER SETTINGS SET
    @PATCH("users/me/settings")
    Call<com.nornetia.model.Settings> setSettings(@Body SetSettingsRequestParams settings);

    // USER JOIN COACH
    @POST("coachs/{id}/athletes")
    Call<Void> joinCoach(@Path("id") long coachId);

    // USER LEAVE COACH
    @DELETE("coachs/{id}/athletes")
    Call<Void> leaveCoach(@Path("id") long coachId);

    // COACH INVIT USER
    @PUT("coachs/customers/{id}/invitation")
    Call<Void> invitUser(@Path("id") long userId);

    // USER REJECT COACH
    @DELETE("coachs/{id}/athletes")
    Call<Void> rejectCoach(@Path("id") long coachId);

    // USER REPORT PHOTO
    @POST("users/me/photos/{id}/reports")
    Call<Void> reportUserPhoto(@Path("id") long photoId, @Body ContentReport contentReport);

    // USER REPORT PICTURE
    @POST("users/me/picture/{id}/reports")
    Call<Void> reportUserPicture(@Path("id") long photoId, @Body ContentReport contentReport);

    //############################
    //# USER BODY
    //############################

    // GET USER BODY
    @GET("users/{id}/body")
    Call<BodyDataElementsList> getUserBody(@Path("id") long userId, @Query("category") String category);

    // SET USER BODY
    @PATCH("users/me/body")
    Call<BodyDataElementsList> setUserBody(@Body UserBodyElementsToSetList body);

    //############################
    //# USER BADGES
    //############################

    // GET USER BADGES
    @GET
    Call<BadgesList> getUserBadges(@Url String url);

    //############################
    //# CONNECTION
    //############################

    // USER SIGNUP
    @POST("users")
    Call<com.nornetia.model.user.UserConnectionResult> signupUser(@Body com.nornetia.model.user.UserSignup userSignup);

    // USER LOGIN
    @POST("users/login")
    Call<com.nornetia.model.user.UserConnectionResult> loginUser(@Body com.nornetia.model.user.UserLogin userLogin);

    // USER LOGOUT
    @POST(LOGOUT_URL)
    Call<Void> logoutUser();

    //############################
    //# RANKING
    //############################

    // GET USER POINT RANKING LIST
    @GET()
    Call<com.nornetia.model.user.UsersRankingList> getUsersPointRankingList(@Url String url);
}
