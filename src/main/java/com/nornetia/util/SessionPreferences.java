/*
 * Declares the typed contract for the "session" preference file. Each stored value is a pair of
 * same-named methods: a no-argument getter carrying a @Default annotation and a one-argument
 * setter. The implementing class uses each method name as the key string and passes the @Default
 * value as the fallback to SharedPreferences. A default changed here therefore has to be matched
 * in that class's getter, and a new pair has to be added to its setter, getter and bulk methods.
 */
package com.nornetia.util;

import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.Default;
import de.devland.esperandro.annotations.SharedPreferences;

/**
 * The file name "session" and the PRIVATE mode match the name and mode 0 that the implementing
 * class passes to getSharedPreferences.
 */
@SharedPreferences(name = "session", mode = SharedPreferenceMode.PRIVATE)
public interface SessionPreferences {

    /**
     * A String default of "" means the getter never returns null, and an unset key is
     * indistinguishable from a stored empty string unless contains() is checked.
     */
    @Default(ofString = "")
    String chatMessagePush();
    void chatMessagePush(String value);

    @Default(ofString = "")
    String dashboardFilterId();
    void dashboardFilterId(String value);

    /**
     * A true default makes the flag read as enabled whenever the key is absent, including after
     * clear or clearDefined.
     */
    @Default(ofBoolean = true)
    boolean notificationPermissionEnabled();
    void notificationPermissionEnabled(boolean value);

    /**
     * A long default of 0L means an unset time compares below any positive stored time.
     */
    @Default(ofLong = 0L)
    long notificationPermissionLastActionTreatmentDateTime();
    void notificationPermissionLastActionTreatmentDateTime(long value);

    @Default(ofInt = 0)
    int nbUserPhotosInProgress();
    void nbUserPhotosInProgress(int value);

    @Default(ofBoolean = false)
    boolean userAvatarInProgress();
    void userAvatarInProgress(boolean value);

    @Default(ofInt = 0)
    int nbUnseenChatNotifs();
    void nbUnseenChatNotifs(int value);

    @Default(ofInt = 0)
    int nbUnseenNotifs();
    void nbUnseenNotifs(int value);

    @Default(ofInt = 0)
    int nbPostsInProgress();
    void nbPostsInProgress(int value);

    @Default(ofInt = 0)
    int ratingNbRetry();
    void ratingNbRetry(int value);

    @Default(ofLong = 0L)
    long ratingLastDisplay();
    void ratingLastDisplay(long value);

    @Default(ofBoolean = true)
    boolean displayDiaryDietMealProximates();
    void displayDiaryDietMealProximates(boolean value);

    @Default(ofBoolean = true)
    boolean displayDiaryDietPreTraining();
    void displayDiaryDietPreTraining(boolean value);

    @Default(ofBoolean = true)
    boolean displayDiaryDietBreakfast();
    void displayDiaryDietBreakfast(boolean value);

    @Default(ofBoolean = true)
    boolean displayDiaryDietMorningSnacks();
    void displayDiaryDietMorningSnacks(boolean value);

    @Default(ofBoolean = true)
    boolean displayDiaryDietLunch();
    void displayDiaryDietLunch(boolean value);

    @Default(ofBoolean = true)
    boolean displayDiaryDietAfternoonSnacks();
    void displayDiaryDietAfternoonSnacks(boolean value);

    @Default(ofBoolean = true)
    boolean displayDiaryDietDinner();
    void displayDiaryDietDinner(boolean value);

    @Default(ofBoolean = true)
    boolean displayDiaryDietPostTraining();
    void displayDiaryDietPostTraining(boolean value);

    @Default(ofBoolean = false)
    boolean clubAthleteValidation();
    void clubAthleteValidation(boolean value);

    @Default(ofBoolean = true)
    boolean displayDiaryDietTraining();
    void displayDiaryDietTraining(boolean value);


    @Default(ofBoolean = true)
    boolean showNewClubMembership();
    void showNewClubMembership(boolean value);

    @Default(ofBoolean = true)
    boolean showRecipePost();
    void showRecipePost(boolean value);

    @Default(ofBoolean = true)
    boolean showTrainingPost();
    void showTrainingPost(boolean value);


    @Default(ofInt = 0)
    int appMode();
    void appMode(int value);

    @Default(ofString = "")
    String whiteLabel();
    void whiteLabel(String value);

    @Default(ofBoolean = false)
    boolean appOnNominalMode();
    void appOnNominalMode(boolean value);

    @Default(ofBoolean = false)
    boolean videoClassesEnable();

    void videoClassesEnable(boolean value);

    @Default(ofBoolean = false)
    boolean ssoOneConciergerieEnabled();
    void ssoOneConciergerieEnabled(boolean value);

    @Default(ofString = "")
    String appVersion();
    void appVersion(String value);

    /**
     * The default of 1 differs from the 0 used by most counters, so a reset returns userProvider
     * to 1, not 0.
     */
    @Default(ofInt = 1)
    int userProvider();
    void userProvider(int value);

    @Default(ofString = "")
    String userAccessToken();
    void userAccessToken(String value);

    @Default(ofString = "")
    String googleFitSessions();
    void googleFitSessions(String value);

    @Default(ofString = "")
    String lastGoogleFitDataSignature();
    void lastGoogleFitDataSignature(String value);

    @Default(ofLong = 0L)
    long lastGoogleFitUpdate();
    void lastGoogleFitUpdate(long value);

    @Default(ofInt = -1)
    int currentUserDietTypeStats();
    void currentUserDietTypeStats(int value);

    @Default(ofInt = -1)
    int currentBodyDataStats();
    void currentBodyDataStats(int value);

    @Default(ofString = "")
    String userBodyWeight();
    void userBodyWeight(String value);

    @Default(ofString = "")
    String userBodyHeight();
    void userBodyHeight(String value);

    @Default(ofBoolean = false)
    boolean mandatoryUpgradeApp();
    void mandatoryUpgradeApp(boolean value);

    @Default(ofString = "")
    String alert();
    void alert(String value);

    @Default(ofBoolean = false)
    boolean userLogged();
    void userLogged(boolean value);

    /**
     * A default of -1 keeps 0 free as an ordinary stored id; shopClubId follows the same rule.
     */
    @Default(ofLong = -1)
    long bookingClubId();
    void bookingClubId(long value);

    @Default(ofLong = -1)
    long shopClubId();
    void shopClubId(long value);

    @Default(ofBoolean = true)
    boolean startNextPartAutomatically();
    void startNextPartAutomatically(boolean value);

    @Default(ofBoolean = true)
    boolean showTrainingForceEdit();
    void showTrainingForceEdit(boolean value);

    @Default(ofString = "")
    String referrer();
    void referrer(String value);

    @Default(ofInt = 1)
    int statStandardPeriod();
    void statStandardPeriod(int value);

    @Default(ofInt = 1)
    int statResumePeriod();
    void statResumePeriod(int value);

    @Default(ofString = "")
    String newsfeedFilterId();
    void newsfeedFilterId(String value);

    @Default(ofString = "")
    String notificationsFilterId();
    void notificationsFilterId(String value);

    @Default(ofString = "")
    String genericFilterId();
    void genericFilterId(String value);

    @Default(ofBoolean = false)
    boolean welcomePremium();
    void welcomePremium(boolean value);

    @Default(ofBoolean = false)
    boolean loginMaleDrawable();
    void loginMaleDrawable(boolean value);

    @Default(ofBoolean = true)
    boolean displayBeginningAdvices();
    void displayBeginningAdvices(boolean value);

    @Default(ofBoolean = false)
    boolean darkMode();
    void darkMode(boolean value);

    @Default(ofInt = 1)
    int diaryCurrentView();
    void diaryCurrentView(int value);

    @Default(ofBoolean = true)
    boolean showDiscoveryClubSuggestion();
    void showDiscoveryClubSuggestion(boolean value);

    @Default(ofBoolean = true)
    boolean showTrainingDiscoveryDropSet();
    void showTrainingDiscoveryDropSet(boolean value);

    @Default(ofBoolean = true)
    boolean showTrainingDiscoveryNbSetsRestTime();
    void showTrainingDiscoveryNbSetsRestTime(boolean value);


    @Default(ofBoolean = true)
    boolean firstLaunchApp();
    void firstLaunchApp(boolean value);

    @Default(ofBoolean = true)
    boolean displayCoachPresentation();
    void displayCoachPresentation(boolean value);

    @Default(ofBoolean = true)
    boolean isShowBeforeAfterBodyAboutSavingDiscovery();
    void isShowBeforeAfterBodyAboutSavingDiscovery(boolean value);

    @Default(ofBoolean = true)
    boolean showExerciseThumbnailVideo();
    void showExerciseThumbnailVideo(boolean value);

    @Default(ofBoolean = true)
    boolean showTrainingWeightEditor();
    void showTrainingWeightEditor(boolean value);

    @Default(ofBoolean = true)
    boolean isSoundVolumeEnabled();
    void isSoundVolumeEnabled(boolean value);

    @Default(ofString = "")
    String shopFilterId();
    void shopFilterId(String value);

    @Default(ofString = "")
    String notesFilterId();
    void notesFilterId(String value);

    @Default(ofString = "")
    String currentTrainingName();
    void currentTrainingName(String value);

    @Default(ofString = "")
    String currentTrainingId();
    void currentTrainingId(String value);

    /**
     * The -1L default applies while no source id has been stored, the same as
     * currentTrainingStartedAt and currentTrainingTimer.
     */
    @Default(ofLong = -1L)
    long currentTrainingSourceId();
    void currentTrainingSourceId(long value);

    @Default(ofLong = -1L)
    long currentTrainingStartedAt();
    void currentTrainingStartedAt(long value);

    @Default(ofBoolean = true)
    boolean bodybuildingDefaultFreeTraining();
    void bodybuildingDefaultFreeTraining(boolean value);

    @Default(ofLong = -1L)
    long currentTrainingTimer();
    void currentTrainingTimer(long value);

    @Default(ofBoolean = false)
    boolean currentTrainingNotificationDisabled();
    void currentTrainingNotificationDisabled(boolean value);

    @Default(ofString = "")
    String currentTrainingIdToShowResume();
    void currentTrainingIdToShowResume(String value);

    @Default(ofInt = -1)
    int currentWorkoutDayRound();
    void currentWorkoutDayRound(int value);

    @Default(ofString = "")
    String shoppingListFromDate();
    void shoppingListFromDate(String value);

    @Default(ofString = "")
    String shoppingListEndDate();
    void shoppingListEndDate(String value);

    @Default(ofLong = 0L)
    long lastUserLocationUpdate();
    void lastUserLocationUpdate(long value);

    @Default(ofString = "")
    String userLocationLat();
    void userLocationLat(String value);

    @Default(ofString = "")
    String userLocationLng();
    void userLocationLng(String value);

    @Default(ofInt = -1)
    int lastMealType();
    void lastMealType(int value);

    /**
     * An empty-string default, like every String getter here, so an absent language reads as "".
     */
    @Default(ofString = "")
    String language();
    void language(String value);
}
