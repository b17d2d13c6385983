/*
 * Stores a fixed set of typed session values in one private Android SharedPreferences file named
 * "session". Each key has a setter that writes asynchronously and a getter that falls back to a
 * fixed default when the key is absent. Every typed accessor goes through the single preferences
 * field, so they all share one in-memory map and one file. The bulk helpers act on the whole key
 * set: clearDefined removes only the listed keys, clear wipes the file, and initDefaults writes
 * each current-or-default value back. getValue and setValue reach the same accessors through a
 * string resource id whose text equals a key name.
 */
package com.nornetia.util;

import android.content.Context;
import android.content.SharedPreferences;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.UnsafeActions;

/**
 * Implements the typed SessionPreferences interface and two library interfaces:
 * SharedPreferenceActions for raw access, listeners and clearing, and UnsafeActions for access by
 * resource id with unchecked casts. Each key string is written out by hand in six places: its
 * setter, its getter, clearDefined, initDefaults, getValue and setValue. Adding or renaming a key
 * therefore means editing all six spots. A key left out of one of them is missing from that bulk
 * or resource-id path.
 */
public class SessionPreferences$$Impl implements SessionPreferences, SharedPreferenceActions, UnsafeActions {

    /**
     * The only state in the class. Every accessor reads and writes through this one instance, so a
     * value written by any setter is seen by any later getter in the process as soon as apply
     * returns, even before it reaches disk. It is final and assigned once, in the constructor.
     */
    private final SharedPreferences preferences;

    public SessionPreferences$$Impl(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, which matches the PRIVATE mode the interface annotation
        // declares, and "session" is the same file name the annotation gives. The platform hands
        // back one shared instance per file name within a process, so several objects built from
        // different contexts still see the same data.
        this.preferences = context.getSharedPreferences("session", 0);
    }

    @Override
    public void appOnNominalMode(boolean z) {
        // Each setter opens a fresh editor, puts one value and calls apply. The in-memory map
        // changes at once and the disk write is queued, so there is no return value and no failure
        // report. Two setters called back to back make two separate edits; an Editor taken from
        // get() can batch several keys into one.
        this.preferences.edit().putBoolean("appOnNominalMode", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean appOnNominalMode() {
        // Returns false when the key is absent, as after clear, clearDefined or remove. If
        // something else stored a non-boolean under this key through get(), getBoolean throws
        // ClassCastException instead of returning the default.
        return this.preferences.getBoolean("appOnNominalMode", false);
    }

    @Override
    public void ssoOneConciergerieEnabled(boolean z) {
        this.preferences.edit().putBoolean("ssoOneConciergerieEnabled", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean ssoOneConciergerieEnabled() {
        // Same rule as every boolean getter here: the stored value wins, and the second argument
        // is used only when the key is missing.
        return this.preferences.getBoolean("ssoOneConciergerieEnabled", false);
    }

    @Override
    public void appVersion(String str) {
        // Passing null does not store null: the platform editor treats a null string as a removal
        // of the key, so the next appVersion() call returns the empty-string default.
        this.preferences.edit().putString("appVersion", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String appVersion() {
        // Never returns null, because the fallback is the empty string and a stored string cannot
        // be null; the same holds for every String getter in this class. An explicitly stored ""
        // reads the same as a missing key, so contains() is the way to tell the two apart.
        return this.preferences.getString("appVersion", "");
    }

    @Override
    public void userProvider(int i) {
        this.preferences.edit().putInt("userProvider", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int userProvider() {
        // Unlike most int keys the fallback is 1, not 0. On a fresh file userProvider() returns 1;
        // after userProvider(3) it returns 3 until the key is removed, and then it drops back to
        // 1.
        return this.preferences.getInt("userProvider", 1);
    }

    @Override
    public void userLogged(boolean z) {
        this.preferences.edit().putBoolean("userLogged", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean userLogged() {
        // Reads false on a fresh install and again after clear or clearDefined, because both
        // remove this key and the getter then falls back to false.
        return this.preferences.getBoolean("userLogged", false);
    }

    @Override
    public void mandatoryUpgradeApp(boolean z) {
        this.preferences.edit().putBoolean("mandatoryUpgradeApp", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean mandatoryUpgradeApp() {
        return this.preferences.getBoolean("mandatoryUpgradeApp", false);
    }

    @Override
    public void dashboardFilterId(String str) {
        this.preferences.edit().putString("dashboardFilterId", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String dashboardFilterId() {
        // An empty result means either never set or explicitly set to "", as with the other
        // filter-id strings in this class.
        return this.preferences.getString("dashboardFilterId", "");
    }

    @Override
    public void language(String str) {
        this.preferences.edit().putString("language", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String language() {
        return this.preferences.getString("language", "");
    }

    @Override
    public void ratingNbRetry(int i) {
        // Stores the whole int and offers no increment. A caller that counts must read
        // ratingNbRetry(), add one and write the sum back: for example, it reads 2 and writes 3.
        // Those are two separate calls with nothing tying them together.
        this.preferences.edit().putInt("ratingNbRetry", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int ratingNbRetry() {
        // Falls back to 0 when absent, so a counter starts from zero after any reset.
        return this.preferences.getInt("ratingNbRetry", 0);
    }

    @Override
    public void newsfeedFilterId(String str) {
        this.preferences.edit().putString("newsfeedFilterId", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String newsfeedFilterId() {
        return this.preferences.getString("newsfeedFilterId", "");
    }

    @Override
    public void isSoundVolumeEnabled(boolean z) {
        this.preferences.edit().putBoolean("isSoundVolumeEnabled", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean isSoundVolumeEnabled() {
        // Defaults to true, so an absent key reads as enabled. Only an explicit
        // isSoundVolumeEnabled(false) turns it off, and removing the key turns it back on.
        return this.preferences.getBoolean("isSoundVolumeEnabled", true);
    }

    @Override
    public void showTrainingDiscoveryNbSetsRestTime(boolean z) {
        this.preferences.edit().putBoolean("showTrainingDiscoveryNbSetsRestTime", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean showTrainingDiscoveryNbSetsRestTime() {
        // Every show-prefixed flag in this class falls back to true, so each reads as shown until
        // false is stored.
        return this.preferences.getBoolean("showTrainingDiscoveryNbSetsRestTime", true);
    }

    @Override
    public void showTrainingWeightEditor(boolean z) {
        this.preferences.edit().putBoolean("showTrainingWeightEditor", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean showTrainingWeightEditor() {
        return this.preferences.getBoolean("showTrainingWeightEditor", true);
    }

    @Override
    public void currentTrainingId(String str) {
        this.preferences.edit().putString("currentTrainingId", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String currentTrainingId() {
        // Returns "" when no id has been stored. An empty result is how a caller sees that no id
        // is held.
        return this.preferences.getString("currentTrainingId", "");
    }

    @Override
    public void currentTrainingStartedAt(long j) {
        // Stored with putLong, so it holds a full 64-bit value. Writing this key with putInt
        // through get() would make the getter throw ClassCastException.
        this.preferences.edit().putLong("currentTrainingStartedAt", j).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public long currentTrainingStartedAt() {
        // Returns -1 when absent rather than 0, so a stored 0 stays distinct from nothing stored.
        // currentTrainingTimer, shopClubId, bookingClubId and currentTrainingSourceId use the same
        // -1 fallback.
        return this.preferences.getLong("currentTrainingStartedAt", -1);
    }

    @Override
    public void lastGoogleFitDataSignature(String str) {
        this.preferences.edit().putString("lastGoogleFitDataSignature", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String lastGoogleFitDataSignature() {
        return this.preferences.getString("lastGoogleFitDataSignature", "");
    }

    @Override
    public void shoppingListEndDate(String str) {
        this.preferences.edit().putString("shoppingListEndDate", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String shoppingListEndDate() {
        return this.preferences.getString("shoppingListEndDate", "");
    }

    @Override
    public void shopFilterId(String str) {
        this.preferences.edit().putString("shopFilterId", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String shopFilterId() {
        return this.preferences.getString("shopFilterId", "");
    }

    @Override
    public void lastGoogleFitUpdate(long j) {
        this.preferences.edit().putLong("lastGoogleFitUpdate", j).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public long lastGoogleFitUpdate() {
        // Falls back to 0, unlike the -1 that currentTrainingStartedAt uses. An absent value
        // compares as 0, which is below any positive stored value.
        return this.preferences.getLong("lastGoogleFitUpdate", 0);
    }

    @Override
    public void displayBeginningAdvices(boolean z) {
        this.preferences.edit().putBoolean("displayBeginningAdvices", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean displayBeginningAdvices() {
        // Defaults to true, so this flag reads as on until false is written.
        return this.preferences.getBoolean("displayBeginningAdvices", true);
    }

    @Override
    public void nbUserPhotosInProgress(int i) {
        this.preferences.edit().putInt("nbUserPhotosInProgress", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int nbUserPhotosInProgress() {
        // Falls back to 0. A caller changing the count must read it, adjust it and write the new
        // total.
        return this.preferences.getInt("nbUserPhotosInProgress", 0);
    }

    @Override
    public void lastMealType(int i) {
        this.preferences.edit().putInt("lastMealType", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int lastMealType() {
        // The int fallback is -1. This is one of the int keys, along with
        // currentUserDietTypeStats, currentBodyDataStats and currentWorkoutDayRound, that return
        // -1 instead of 0 when absent.
        return this.preferences.getInt("lastMealType", -1);
    }

    @Override
    public void currentTrainingTimer(long j) {
        this.preferences.edit().putLong("currentTrainingTimer", j).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public long currentTrainingTimer() {
        return this.preferences.getLong("currentTrainingTimer", -1);
    }

    @Override
    public void currentTrainingNotificationDisabled(boolean z) {
        this.preferences.edit().putBoolean("currentTrainingNotificationDisabled", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean currentTrainingNotificationDisabled() {
        // Defaults to false, so this flag is off until true is written.
        return this.preferences.getBoolean("currentTrainingNotificationDisabled", false);
    }

    @Override
    public void showNewClubMembership(boolean z) {
        this.preferences.edit().putBoolean("showNewClubMembership", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean showNewClubMembership() {
        return this.preferences.getBoolean("showNewClubMembership", true);
    }

    @Override
    public void notesFilterId(String str) {
        this.preferences.edit().putString("notesFilterId", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String notesFilterId() {
        return this.preferences.getString("notesFilterId", "");
    }

    @Override
    public void whiteLabel(String str) {
        this.preferences.edit().putString("whiteLabel", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String whiteLabel() {
        // Returns "" when unset; callers cannot tell an unset value from a stored empty string
        // without contains().
        return this.preferences.getString("whiteLabel", "");
    }

    @Override
    public void ratingLastDisplay(long j) {
        this.preferences.edit().putLong("ratingLastDisplay", j).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public long ratingLastDisplay() {
        // Falls back to 0 when nothing has been recorded.
        return this.preferences.getLong("ratingLastDisplay", 0);
    }

    @Override
    public void shopClubId(long j) {
        this.preferences.edit().putLong("shopClubId", j).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public long shopClubId() {
        // Uses -1 as the fallback, so 0 can still be stored as an ordinary value.
        return this.preferences.getLong("shopClubId", -1);
    }

    @Override
    public void showRecipePost(boolean z) {
        this.preferences.edit().putBoolean("showRecipePost", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean showRecipePost() {
        return this.preferences.getBoolean("showRecipePost", true);
    }

    @Override
    public void lastUserLocationUpdate(long j) {
        this.preferences.edit().putLong("lastUserLocationUpdate", j).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public long lastUserLocationUpdate() {
        return this.preferences.getLong("lastUserLocationUpdate", 0);
    }

    @Override
    public void displayDiaryDietLunch(boolean z) {
        this.preferences.edit().putBoolean("displayDiaryDietLunch", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean displayDiaryDietLunch() {
        return this.preferences.getBoolean("displayDiaryDietLunch", true);
    }

    @Override
    public void welcomePremium(boolean z) {
        this.preferences.edit().putBoolean("welcomePremium", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean welcomePremium() {
        // False when absent; clearDefined and clear both bring it back to false.
        return this.preferences.getBoolean("welcomePremium", false);
    }

    @Override
    public void currentUserDietTypeStats(int i) {
        this.preferences.edit().putInt("currentUserDietTypeStats", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int currentUserDietTypeStats() {
        return this.preferences.getInt("currentUserDietTypeStats", -1);
    }

    @Override
    public void showDiscoveryClubSuggestion(boolean z) {
        this.preferences.edit().putBoolean("showDiscoveryClubSuggestion", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean showDiscoveryClubSuggestion() {
        return this.preferences.getBoolean("showDiscoveryClubSuggestion", true);
    }

    @Override
    public void currentTrainingIdToShowResume(String str) {
        this.preferences.edit().putString("currentTrainingIdToShowResume", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String currentTrainingIdToShowResume() {
        return this.preferences.getString("currentTrainingIdToShowResume", "");
    }

    @Override
    public void nbUnseenNotifs(int i) {
        this.preferences.edit().putInt("nbUnseenNotifs", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int nbUnseenNotifs() {
        // Starts at 0 on a fresh file. The value is whatever the last setter call wrote; nothing
        // here keeps it non-negative.
        return this.preferences.getInt("nbUnseenNotifs", 0);
    }

    @Override
    public void startNextPartAutomatically(boolean z) {
        this.preferences.edit().putBoolean("startNextPartAutomatically", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean startNextPartAutomatically() {
        return this.preferences.getBoolean("startNextPartAutomatically", true);
    }

    @Override
    public void showTrainingForceEdit(boolean z) {
        this.preferences.edit().putBoolean("showTrainingForceEdit", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean showTrainingForceEdit() {
        return this.preferences.getBoolean("showTrainingForceEdit", true);
    }

    @Override
    public void userBodyHeight(String str) {
        this.preferences.edit().putString("userBodyHeight", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String userBodyHeight() {
        // Kept as a String rather than a number, so an absent key yields "" and any numeric use
        // has to handle that case.
        return this.preferences.getString("userBodyHeight", "");
    }

    @Override
    public void clubAthleteValidation(boolean z) {
        this.preferences.edit().putBoolean("clubAthleteValidation", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean clubAthleteValidation() {
        return this.preferences.getBoolean("clubAthleteValidation", false);
    }

    @Override
    public void displayDiaryDietPostTraining(boolean z) {
        this.preferences.edit().putBoolean("displayDiaryDietPostTraining", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean displayDiaryDietPostTraining() {
        return this.preferences.getBoolean("displayDiaryDietPostTraining", true);
    }

    @Override
    public void bodybuildingDefaultFreeTraining(boolean z) {
        this.preferences.edit().putBoolean("bodybuildingDefaultFreeTraining", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean bodybuildingDefaultFreeTraining() {
        return this.preferences.getBoolean("bodybuildingDefaultFreeTraining", true);
    }

    @Override
    public void currentTrainingName(String str) {
        this.preferences.edit().putString("currentTrainingName", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String currentTrainingName() {
        // Empty when no name is stored. It is written separately from currentTrainingId, so the
        // two are separate keys and each changes only through its own setter.
        return this.preferences.getString("currentTrainingName", "");
    }

    @Override
    public void chatMessagePush(String str) {
        this.preferences.edit().putString("chatMessagePush", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String chatMessagePush() {
        return this.preferences.getString("chatMessagePush", "");
    }

    @Override
    public void shoppingListFromDate(String str) {
        this.preferences.edit().putString("shoppingListFromDate", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String shoppingListFromDate() {
        return this.preferences.getString("shoppingListFromDate", "");
    }

    @Override
    public void currentBodyDataStats(int i) {
        this.preferences.edit().putInt("currentBodyDataStats", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int currentBodyDataStats() {
        // Falls back to -1 when absent.
        return this.preferences.getInt("currentBodyDataStats", -1);
    }

    @Override
    public void isShowBeforeAfterBodyAboutSavingDiscovery(boolean z) {
        this.preferences.edit().putBoolean("isShowBeforeAfterBodyAboutSavingDiscovery", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean isShowBeforeAfterBodyAboutSavingDiscovery() {
        return this.preferences.getBoolean("isShowBeforeAfterBodyAboutSavingDiscovery", true);
    }

    @Override
    public void displayDiaryDietBreakfast(boolean z) {
        this.preferences.edit().putBoolean("displayDiaryDietBreakfast", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean displayDiaryDietBreakfast() {
        return this.preferences.getBoolean("displayDiaryDietBreakfast", true);
    }

    @Override
    public void loginMaleDrawable(boolean z) {
        this.preferences.edit().putBoolean("loginMaleDrawable", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean loginMaleDrawable() {
        return this.preferences.getBoolean("loginMaleDrawable", false);
    }

    @Override
    public void displayDiaryDietTraining(boolean z) {
        this.preferences.edit().putBoolean("displayDiaryDietTraining", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean displayDiaryDietTraining() {
        return this.preferences.getBoolean("displayDiaryDietTraining", true);
    }

    @Override
    public void googleFitSessions(String str) {
        this.preferences.edit().putString("googleFitSessions", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String googleFitSessions() {
        return this.preferences.getString("googleFitSessions", "");
    }

    @Override
    public void appMode(int i) {
        this.preferences.edit().putInt("appMode", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int appMode() {
        // Int fallback 0, unlike userProvider, diaryCurrentView and the two stat periods, which
        // fall back to 1.
        return this.preferences.getInt("appMode", 0);
    }

    @Override
    public void showTrainingPost(boolean z) {
        this.preferences.edit().putBoolean("showTrainingPost", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean showTrainingPost() {
        return this.preferences.getBoolean("showTrainingPost", true);
    }

    @Override
    public void currentWorkoutDayRound(int i) {
        this.preferences.edit().putInt("currentWorkoutDayRound", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int currentWorkoutDayRound() {
        // Returns -1 until a round number is stored.
        return this.preferences.getInt("currentWorkoutDayRound", -1);
    }

    @Override
    public void userAccessToken(String str) {
        // Written with apply like every other setter. Code that must know the value reached disk
        // before it continues would have to commit through an editor obtained from get().
        this.preferences.edit().putString("userAccessToken", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String userAccessToken() {
        // Returns "" when absent, including right after clear or clearDefined, since both remove
        // this key.
        return this.preferences.getString("userAccessToken", "");
    }

    @Override
    public void userLocationLat(String str) {
        this.preferences.edit().putString("userLocationLat", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String userLocationLat() {
        return this.preferences.getString("userLocationLat", "");
    }

    @Override
    public void alert(String str) {
        this.preferences.edit().putString("alert", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String alert() {
        return this.preferences.getString("alert", "");
    }

    @Override
    public void bookingClubId(long j) {
        this.preferences.edit().putLong("bookingClubId", j).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public long bookingClubId() {
        // Uses -1 as its fallback, like shopClubId, so a stored 0 is a normal value.
        return this.preferences.getLong("bookingClubId", -1);
    }

    @Override
    public void userBodyWeight(String str) {
        this.preferences.edit().putString("userBodyWeight", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String userBodyWeight() {
        // Stored as text, like userBodyHeight; an unset key reads as "".
        return this.preferences.getString("userBodyWeight", "");
    }

    @Override
    public void displayCoachPresentation(boolean z) {
        this.preferences.edit().putBoolean("displayCoachPresentation", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean displayCoachPresentation() {
        return this.preferences.getBoolean("displayCoachPresentation", true);
    }

    @Override
    public void notificationPermissionLastActionTreatmentDateTime(long j) {
        this.preferences.edit().putLong("notificationPermissionLastActionTreatmentDateTime", j).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public long notificationPermissionLastActionTreatmentDateTime() {
        // Falls back to 0 when no time has been recorded.
        return this.preferences.getLong("notificationPermissionLastActionTreatmentDateTime", 0);
    }

    @Override
    public void genericFilterId(String str) {
        this.preferences.edit().putString("genericFilterId", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String genericFilterId() {
        return this.preferences.getString("genericFilterId", "");
    }

    @Override
    public void notificationsFilterId(String str) {
        this.preferences.edit().putString("notificationsFilterId", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String notificationsFilterId() {
        return this.preferences.getString("notificationsFilterId", "");
    }

    @Override
    public void userAvatarInProgress(boolean z) {
        this.preferences.edit().putBoolean("userAvatarInProgress", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean userAvatarInProgress() {
        return this.preferences.getBoolean("userAvatarInProgress", false);
    }

    @Override
    public void displayDiaryDietMealProximates(boolean z) {
        this.preferences.edit().putBoolean("displayDiaryDietMealProximates", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean displayDiaryDietMealProximates() {
        return this.preferences.getBoolean("displayDiaryDietMealProximates", true);
    }

    @Override
    public void diaryCurrentView(int i) {
        this.preferences.edit().putInt("diaryCurrentView", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int diaryCurrentView() {
        // Falls back to 1. After diaryCurrentView(2) it returns 2, and after
        // remove("diaryCurrentView") it returns 1 again.
        return this.preferences.getInt("diaryCurrentView", 1);
    }

    @Override
    public void displayDiaryDietDinner(boolean z) {
        this.preferences.edit().putBoolean("displayDiaryDietDinner", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean displayDiaryDietDinner() {
        return this.preferences.getBoolean("displayDiaryDietDinner", true);
    }

    @Override
    public void showExerciseThumbnailVideo(boolean z) {
        this.preferences.edit().putBoolean("showExerciseThumbnailVideo", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean showExerciseThumbnailVideo() {
        return this.preferences.getBoolean("showExerciseThumbnailVideo", true);
    }

    @Override
    public void showTrainingDiscoveryDropSet(boolean z) {
        this.preferences.edit().putBoolean("showTrainingDiscoveryDropSet", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean showTrainingDiscoveryDropSet() {
        return this.preferences.getBoolean("showTrainingDiscoveryDropSet", true);
    }

    @Override
    public void userLocationLng(String str) {
        this.preferences.edit().putString("userLocationLng", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String userLocationLng() {
        return this.preferences.getString("userLocationLng", "");
    }

    @Override
    public void firstLaunchApp(boolean z) {
        this.preferences.edit().putBoolean("firstLaunchApp", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean firstLaunchApp() {
        // Defaults to true, so a brand-new file and a cleared file both read as a first launch
        // until false is written.
        return this.preferences.getBoolean("firstLaunchApp", true);
    }

    @Override
    public void referrer(String str) {
        this.preferences.edit().putString("referrer", str).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public String referrer() {
        return this.preferences.getString("referrer", "");
    }

    @Override
    public void nbUnseenChatNotifs(int i) {
        this.preferences.edit().putInt("nbUnseenChatNotifs", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int nbUnseenChatNotifs() {
        return this.preferences.getInt("nbUnseenChatNotifs", 0);
    }

    @Override
    public void videoClassesEnable(boolean z) {
        this.preferences.edit().putBoolean("videoClassesEnable", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean videoClassesEnable() {
        return this.preferences.getBoolean("videoClassesEnable", false);
    }

    @Override
    public void displayDiaryDietAfternoonSnacks(boolean z) {
        this.preferences.edit().putBoolean("displayDiaryDietAfternoonSnacks", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean displayDiaryDietAfternoonSnacks() {
        return this.preferences.getBoolean("displayDiaryDietAfternoonSnacks", true);
    }

    @Override
    public void notificationPermissionEnabled(boolean z) {
        this.preferences.edit().putBoolean("notificationPermissionEnabled", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean notificationPermissionEnabled() {
        // Defaults to true: absent means enabled, and clearing restores that.
        return this.preferences.getBoolean("notificationPermissionEnabled", true);
    }

    @Override
    public void currentTrainingSourceId(long j) {
        this.preferences.edit().putLong("currentTrainingSourceId", j).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public long currentTrainingSourceId() {
        return this.preferences.getLong("currentTrainingSourceId", -1);
    }

    @Override
    public void displayDiaryDietMorningSnacks(boolean z) {
        this.preferences.edit().putBoolean("displayDiaryDietMorningSnacks", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean displayDiaryDietMorningSnacks() {
        return this.preferences.getBoolean("displayDiaryDietMorningSnacks", true);
    }

    @Override
    public void darkMode(boolean z) {
        this.preferences.edit().putBoolean("darkMode", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean darkMode() {
        // Defaults to false, so the key reads as off until true is stored.
        return this.preferences.getBoolean("darkMode", false);
    }

    @Override
    public void statStandardPeriod(int i) {
        this.preferences.edit().putInt("statStandardPeriod", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int statStandardPeriod() {
        // Falls back to 1, as does statResumePeriod, so both stat periods start from the same
        // value on a fresh file.
        return this.preferences.getInt("statStandardPeriod", 1);
    }

    @Override
    public void statResumePeriod(int i) {
        this.preferences.edit().putInt("statResumePeriod", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int statResumePeriod() {
        return this.preferences.getInt("statResumePeriod", 1);
    }

    @Override
    public void displayDiaryDietPreTraining(boolean z) {
        this.preferences.edit().putBoolean("displayDiaryDietPreTraining", z).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public boolean displayDiaryDietPreTraining() {
        return this.preferences.getBoolean("displayDiaryDietPreTraining", true);
    }

    @Override
    public void nbPostsInProgress(int i) {
        this.preferences.edit().putInt("nbPostsInProgress", i).apply();
    }

    @Override // com.nornetia.util.SessionPreferences
    public int nbPostsInProgress() {
        // Falls back to 0, the last of the in-progress counters.
        return this.preferences.getInt("nbPostsInProgress", 0);
    }

    @Override // de.devland.esperandro.SharedPreferenceActions
    public android.content.SharedPreferences get() {
        // Hands out the same SharedPreferences instance the typed accessors use. Writes made
        // through it are seen by the getters at once, and a wrong value type under a known key
        // makes the matching getter throw.
        return this.preferences;
    }

    @Override // de.devland.esperandro.SharedPreferenceActions
    public boolean contains(String str) {
        // Tells whether the key is physically stored. Before initDefaults it is false for unset
        // keys even though their getters return a default; after initDefaults it is true for every
        // key listed there.
        return this.preferences.contains(str);
    }

    @Override // de.devland.esperandro.SharedPreferenceActions
    public void remove(String str) {
        // Works for any key name, listed or not. Afterwards the matching getter returns its
        // default, for example 1 for "userProvider".
        this.preferences.edit().remove(str).apply();
    }

    @Override // de.devland.esperandro.SharedPreferenceActions
    public void registerOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // Listener callbacks fire for changes made through any path into this shared instance,
        // including the typed setters. The platform does not keep a strong reference to the
        // listener, so the caller must hold one for as long as it wants callbacks.
        this.preferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override // de.devland.esperandro.SharedPreferenceActions
    public void unregisterOnChangeListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // Takes the same listener object that was registered; passing a different instance leaves
        // the original registered.
        this.preferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override // de.devland.esperandro.SharedPreferenceActions
    public void clear() {
        // Removes every key in the "session" file, including keys that have no accessor in this
        // class. The removal is applied asynchronously like the setters.
        this.preferences.edit().clear().apply();
    }

    @Override
    public void clearDefined() {
        // Removes only the keys listed below, so any other key stored in the file through get()
        // survives. All removals go into one editor and land together on the single apply at the
        // end.
        android.content.SharedPreferences.Editor editorEdit = this.preferences.edit();
        // The list must name each key that has accessors; a key missing here keeps its value
        // across clearDefined.
        editorEdit.remove("appOnNominalMode");
        editorEdit.remove("ssoOneConciergerieEnabled");
        editorEdit.remove("appVersion");
        editorEdit.remove("userProvider");
        editorEdit.remove("userLogged");
        editorEdit.remove("mandatoryUpgradeApp");
        editorEdit.remove("dashboardFilterId");
        editorEdit.remove("language");
        editorEdit.remove("ratingNbRetry");
        editorEdit.remove("newsfeedFilterId");
        editorEdit.remove("isSoundVolumeEnabled");
        editorEdit.remove("showTrainingDiscoveryNbSetsRestTime");
        editorEdit.remove("showTrainingWeightEditor");
        editorEdit.remove("currentTrainingId");
        editorEdit.remove("currentTrainingStartedAt");
        editorEdit.remove("lastGoogleFitDataSignature");
        editorEdit.remove("shoppingListEndDate");
        editorEdit.remove("shopFilterId");
        editorEdit.remove("lastGoogleFitUpdate");
        editorEdit.remove("displayBeginningAdvices");
        editorEdit.remove("nbUserPhotosInProgress");
        editorEdit.remove("lastMealType");
        editorEdit.remove("currentTrainingTimer");
        editorEdit.remove("currentTrainingNotificationDisabled");
        editorEdit.remove("showNewClubMembership");
        editorEdit.remove("notesFilterId");
        editorEdit.remove("whiteLabel");
        editorEdit.remove("ratingLastDisplay");
        editorEdit.remove("shopClubId");
        editorEdit.remove("showRecipePost");
        editorEdit.remove("lastUserLocationUpdate");
        editorEdit.remove("displayDiaryDietLunch");
        editorEdit.remove("welcomePremium");
        editorEdit.remove("currentUserDietTypeStats");
        editorEdit.remove("showDiscoveryClubSuggestion");
        editorEdit.remove("currentTrainingIdToShowResume");
        editorEdit.remove("nbUnseenNotifs");
        editorEdit.remove("startNextPartAutomatically");
        editorEdit.remove("showTrainingForceEdit");
        editorEdit.remove("userBodyHeight");
        editorEdit.remove("clubAthleteValidation");
        editorEdit.remove("displayDiaryDietPostTraining");
        editorEdit.remove("bodybuildingDefaultFreeTraining");
        editorEdit.remove("currentTrainingName");
        editorEdit.remove("chatMessagePush");
        editorEdit.remove("shoppingListFromDate");
        editorEdit.remove("currentBodyDataStats");
        editorEdit.remove("isShowBeforeAfterBodyAboutSavingDiscovery");
        editorEdit.remove("displayDiaryDietBreakfast");
        editorEdit.remove("loginMaleDrawable");
        editorEdit.remove("displayDiaryDietTraining");
        editorEdit.remove("googleFitSessions");
        editorEdit.remove("appMode");
        editorEdit.remove("showTrainingPost");
        editorEdit.remove("currentWorkoutDayRound");
        editorEdit.remove("userAccessToken");
        editorEdit.remove("userLocationLat");
        editorEdit.remove("alert");
        editorEdit.remove("bookingClubId");
        editorEdit.remove("userBodyWeight");
        editorEdit.remove("displayCoachPresentation");
        editorEdit.remove("notificationPermissionLastActionTreatmentDateTime");
        editorEdit.remove("genericFilterId");
        editorEdit.remove("notificationsFilterId");
        editorEdit.remove("userAvatarInProgress");
        editorEdit.remove("displayDiaryDietMealProximates");
        editorEdit.remove("diaryCurrentView");
        editorEdit.remove("displayDiaryDietDinner");
        editorEdit.remove("showExerciseThumbnailVideo");
        editorEdit.remove("showTrainingDiscoveryDropSet");
        editorEdit.remove("userLocationLng");
        editorEdit.remove("firstLaunchApp");
        editorEdit.remove("referrer");
        editorEdit.remove("nbUnseenChatNotifs");
        editorEdit.remove("videoClassesEnable");
        editorEdit.remove("displayDiaryDietAfternoonSnacks");
        editorEdit.remove("notificationPermissionEnabled");
        editorEdit.remove("currentTrainingSourceId");
        editorEdit.remove("displayDiaryDietMorningSnacks");
        editorEdit.remove("darkMode");
        editorEdit.remove("statStandardPeriod");
        editorEdit.remove("statResumePeriod");
        editorEdit.remove("displayDiaryDietPreTraining");
        editorEdit.remove("nbPostsInProgress");
        // One apply for the whole batch: registered listeners are told about each removed key, and
        // the in-memory map is updated in one step.
        editorEdit.apply();
    }

    @Override
    public void initDefaults() {
        // Fills the file so that every listed key is physically present. Each getter returns the
        // stored value or its default, and that result is put back; stored values are kept and
        // missing ones get their default. Example: with "userProvider" absent, 1 is written, and
        // with it holding 3, 3 is written back.
        android.content.SharedPreferences.Editor editorEdit = this.preferences.edit();
        // Getters read the live map, and puts on this editor stay invisible to them until commit,
        // so each read sees the value from before this method ran.
        editorEdit.putBoolean("appOnNominalMode", appOnNominalMode());
        editorEdit.putBoolean("ssoOneConciergerieEnabled", ssoOneConciergerieEnabled());
        editorEdit.putString("appVersion", appVersion());
        editorEdit.putInt("userProvider", userProvider());
        editorEdit.putBoolean("userLogged", userLogged());
        editorEdit.putBoolean("mandatoryUpgradeApp", mandatoryUpgradeApp());
        editorEdit.putString("dashboardFilterId", dashboardFilterId());
        editorEdit.putString("language", language());
        editorEdit.putInt("ratingNbRetry", ratingNbRetry());
        editorEdit.putString("newsfeedFilterId", newsfeedFilterId());
        editorEdit.putBoolean("isSoundVolumeEnabled", isSoundVolumeEnabled());
        editorEdit.putBoolean("showTrainingDiscoveryNbSetsRestTime", showTrainingDiscoveryNbSetsRestTime());
        editorEdit.putBoolean("showTrainingWeightEditor", showTrainingWeightEditor());
        editorEdit.putString("currentTrainingId", currentTrainingId());
        editorEdit.putLong("currentTrainingStartedAt", currentTrainingStartedAt());
        editorEdit.putString("lastGoogleFitDataSignature", lastGoogleFitDataSignature());
        editorEdit.putString("shoppingListEndDate", shoppingListEndDate());
        editorEdit.putString("shopFilterId", shopFilterId());
        editorEdit.putLong("lastGoogleFitUpdate", lastGoogleFitUpdate());
        editorEdit.putBoolean("displayBeginningAdvices", displayBeginningAdvices());
        editorEdit.putInt("nbUserPhotosInProgress", nbUserPhotosInProgress());
        editorEdit.putInt("lastMealType", lastMealType());
        editorEdit.putLong("currentTrainingTimer", currentTrainingTimer());
        editorEdit.putBoolean("currentTrainingNotificationDisabled", currentTrainingNotificationDisabled());
        editorEdit.putBoolean("showNewClubMembership", showNewClubMembership());
        editorEdit.putString("notesFilterId", notesFilterId());
        editorEdit.putString("whiteLabel", whiteLabel());
        editorEdit.putLong("ratingLastDisplay", ratingLastDisplay());
        editorEdit.putLong("shopClubId", shopClubId());
        editorEdit.putBoolean("showRecipePost", showRecipePost());
        editorEdit.putLong("lastUserLocationUpdate", lastUserLocationUpdate());
        editorEdit.putBoolean("displayDiaryDietLunch", displayDiaryDietLunch());
        editorEdit.putBoolean("welcomePremium", welcomePremium());
        editorEdit.putInt("currentUserDietTypeStats", currentUserDietTypeStats());
        editorEdit.putBoolean("showDiscoveryClubSuggestion", showDiscoveryClubSuggestion());
        editorEdit.putString("currentTrainingIdToShowResume", currentTrainingIdToShowResume());
        editorEdit.putInt("nbUnseenNotifs", nbUnseenNotifs());
        editorEdit.putBoolean("startNextPartAutomatically", startNextPartAutomatically());
        editorEdit.putBoolean("showTrainingForceEdit", showTrainingForceEdit());
        editorEdit.putString("userBodyHeight", userBodyHeight());
        editorEdit.putBoolean("clubAthleteValidation", clubAthleteValidation());
        editorEdit.putBoolean("displayDiaryDietPostTraining", displayDiaryDietPostTraining());
        editorEdit.putBoolean("bodybuildingDefaultFreeTraining", bodybuildingDefaultFreeTraining());
        editorEdit.putString("currentTrainingName", currentTrainingName());
        editorEdit.putString("chatMessagePush", chatMessagePush());
        editorEdit.putString("shoppingListFromDate", shoppingListFromDate());
        editorEdit.putInt("currentBodyDataStats", currentBodyDataStats());
        editorEdit.putBoolean("isShowBeforeAfterBodyAboutSavingDiscovery", isShowBeforeAfterBodyAboutSavingDiscovery());
        editorEdit.putBoolean("displayDiaryDietBreakfast", displayDiaryDietBreakfast());
        editorEdit.putBoolean("loginMaleDrawable", loginMaleDrawable());
        editorEdit.putBoolean("displayDiaryDietTraining", displayDiaryDietTraining());
        editorEdit.putString("googleFitSessions", googleFitSessions());
        editorEdit.putInt("appMode", appMode());
        editorEdit.putBoolean("showTrainingPost", showTrainingPost());
        editorEdit.putInt("currentWorkoutDayRound", currentWorkoutDayRound());
        editorEdit.putString("userAccessToken", userAccessToken());
        editorEdit.putString("userLocationLat", userLocationLat());
        editorEdit.putString("alert", alert());
        editorEdit.putLong("bookingClubId", bookingClubId());
        editorEdit.putString("userBodyWeight", userBodyWeight());
        editorEdit.putBoolean("displayCoachPresentation", displayCoachPresentation());
        editorEdit.putLong("notificationPermissionLastActionTreatmentDateTime", notificationPermissionLastActionTreatmentDateTime());
        editorEdit.putString("genericFilterId", genericFilterId());
        editorEdit.putString("notificationsFilterId", notificationsFilterId());
        editorEdit.putBoolean("userAvatarInProgress", userAvatarInProgress());
        editorEdit.putBoolean("displayDiaryDietMealProximates", displayDiaryDietMealProximates());
        editorEdit.putInt("diaryCurrentView", diaryCurrentView());
        editorEdit.putBoolean("displayDiaryDietDinner", displayDiaryDietDinner());
        editorEdit.putBoolean("showExerciseThumbnailVideo", showExerciseThumbnailVideo());
        editorEdit.putBoolean("showTrainingDiscoveryDropSet", showTrainingDiscoveryDropSet());
        editorEdit.putString("userLocationLng", userLocationLng());
        editorEdit.putBoolean("firstLaunchApp", firstLaunchApp());
        editorEdit.putString("referrer", referrer());
        editorEdit.putInt("nbUnseenChatNotifs", nbUnseenChatNotifs());
        editorEdit.putBoolean("videoClassesEnable", videoClassesEnable());
        editorEdit.putBoolean("displayDiaryDietAfternoonSnacks", displayDiaryDietAfternoonSnacks());
        editorEdit.putBoolean("notificationPermissionEnabled", notificationPermissionEnabled());
        editorEdit.putLong("currentTrainingSourceId", currentTrainingSourceId());
        editorEdit.putBoolean("displayDiaryDietMorningSnacks", displayDiaryDietMorningSnacks());
        editorEdit.putBoolean("darkMode", darkMode());
        editorEdit.putInt("statStandardPeriod", statStandardPeriod());
        editorEdit.putInt("statResumePeriod", statResumePeriod());
        editorEdit.putBoolean("displayDiaryDietPreTraining", displayDiaryDietPreTraining());
        editorEdit.putInt("nbPostsInProgress", nbPostsInProgress());
        // Unlike the setters this uses commit, which writes to disk before returning. Its boolean
        // result is not used here.
        editorEdit.commit();
    }

    @Override // de.devland.esperandro.UnsafeActions
    public <V> V getValue(Context context, int i) throws UnknownKeyException {
        // Turns the resource id into its string text, which must equal a key name exactly,
        // including case; an id with no string resource makes getString throw before any key is
        // checked.
        String string = context.getString(i);
        // Keys are tested one by one in a fixed order, and the first match returns, so a key near
        // the end costs many string comparisons.
        if (string.equals("appOnNominalMode")) {
            // Primitive results are boxed, and the cast to V is unchecked. If the caller expects
            // the wrong type, the ClassCastException surfaces at the caller's assignment, not
            // here.
            return (V) Boolean.valueOf(appOnNominalMode());
        }
        if (string.equals("ssoOneConciergerieEnabled")) {
            return (V) Boolean.valueOf(ssoOneConciergerieEnabled());
        }
        if (string.equals("appVersion")) {
            // String keys need no boxing; the value can be "" but never null.
            return (V) appVersion();
        }
        if (string.equals("userProvider")) {
            return (V) Integer.valueOf(userProvider());
        }
        if (string.equals("userLogged")) {
            return (V) Boolean.valueOf(userLogged());
        }
        if (string.equals("mandatoryUpgradeApp")) {
            return (V) Boolean.valueOf(mandatoryUpgradeApp());
        }
        if (string.equals("dashboardFilterId")) {
            return (V) dashboardFilterId();
        }
        if (string.equals("language")) {
            return (V) language();
        }
        if (string.equals("ratingNbRetry")) {
            return (V) Integer.valueOf(ratingNbRetry());
        }
        if (string.equals("newsfeedFilterId")) {
            return (V) newsfeedFilterId();
        }
        if (string.equals("isSoundVolumeEnabled")) {
            return (V) Boolean.valueOf(isSoundVolumeEnabled());
        }
        if (string.equals("showTrainingDiscoveryNbSetsRestTime")) {
            return (V) Boolean.valueOf(showTrainingDiscoveryNbSetsRestTime());
        }
        if (string.equals("showTrainingWeightEditor")) {
            return (V) Boolean.valueOf(showTrainingWeightEditor());
        }
        if (string.equals("currentTrainingId")) {
            return (V) currentTrainingId();
        }
        if (string.equals("currentTrainingStartedAt")) {
            // Long keys come back as Long, so a caller must read them as Long, not Integer.
            return (V) Long.valueOf(currentTrainingStartedAt());
        }
        if (string.equals("lastGoogleFitDataSignature")) {
            return (V) lastGoogleFitDataSignature();
        }
        if (string.equals("shoppingListEndDate")) {
            return (V) shoppingListEndDate();
        }
        if (string.equals("shopFilterId")) {
            return (V) shopFilterId();
        }
        if (string.equals("lastGoogleFitUpdate")) {
            return (V) Long.valueOf(lastGoogleFitUpdate());
        }
        if (string.equals("displayBeginningAdvices")) {
            return (V) Boolean.valueOf(displayBeginningAdvices());
        }
        if (string.equals("nbUserPhotosInProgress")) {
            return (V) Integer.valueOf(nbUserPhotosInProgress());
        }
        if (string.equals("lastMealType")) {
            return (V) Integer.valueOf(lastMealType());
        }
        if (string.equals("currentTrainingTimer")) {
            return (V) Long.valueOf(currentTrainingTimer());
        }
        if (string.equals("currentTrainingNotificationDisabled")) {
            return (V) Boolean.valueOf(currentTrainingNotificationDisabled());
        }
        if (string.equals("showNewClubMembership")) {
            return (V) Boolean.valueOf(showNewClubMembership());
        }
        if (string.equals("notesFilterId")) {
            return (V) notesFilterId();
        }
        if (string.equals("whiteLabel")) {
            return (V) whiteLabel();
        }
        if (string.equals("ratingLastDisplay")) {
            return (V) Long.valueOf(ratingLastDisplay());
        }
        if (string.equals("shopClubId")) {
            // The -1 fallback comes back boxed as Long, so an absent shopClubId shows up as -1L
            // here too.
            return (V) Long.valueOf(shopClubId());
        }
        if (string.equals("showRecipePost")) {
            return (V) Boolean.valueOf(showRecipePost());
        }
        if (string.equals("lastUserLocationUpdate")) {
            return (V) Long.valueOf(lastUserLocationUpdate());
        }
        if (string.equals("displayDiaryDietLunch")) {
            return (V) Boolean.valueOf(displayDiaryDietLunch());
        }
        if (string.equals("welcomePremium")) {
            return (V) Boolean.valueOf(welcomePremium());
        }
        if (string.equals("currentUserDietTypeStats")) {
            return (V) Integer.valueOf(currentUserDietTypeStats());
        }
        if (string.equals("showDiscoveryClubSuggestion")) {
            return (V) Boolean.valueOf(showDiscoveryClubSuggestion());
        }
        if (string.equals("currentTrainingIdToShowResume")) {
            return (V) currentTrainingIdToShowResume();
        }
        if (string.equals("nbUnseenNotifs")) {
            return (V) Integer.valueOf(nbUnseenNotifs());
        }
        if (string.equals("startNextPartAutomatically")) {
            return (V) Boolean.valueOf(startNextPartAutomatically());
        }
        if (string.equals("showTrainingForceEdit")) {
            return (V) Boolean.valueOf(showTrainingForceEdit());
        }
        if (string.equals("userBodyHeight")) {
            return (V) userBodyHeight();
        }
        if (string.equals("clubAthleteValidation")) {
            return (V) Boolean.valueOf(clubAthleteValidation());
        }
        if (string.equals("displayDiaryDietPostTraining")) {
            return (V) Boolean.valueOf(displayDiaryDietPostTraining());
        }
        if (string.equals("bodybuildingDefaultFreeTraining")) {
            return (V) Boolean.valueOf(bodybuildingDefaultFreeTraining());
        }
        if (string.equals("currentTrainingName")) {
            return (V) currentTrainingName();
        }
        if (string.equals("chatMessagePush")) {
            return (V) chatMessagePush();
        }
        if (string.equals("shoppingListFromDate")) {
            return (V) shoppingListFromDate();
        }
        if (string.equals("currentBodyDataStats")) {
            return (V) Integer.valueOf(currentBodyDataStats());
        }
        if (string.equals("isShowBeforeAfterBodyAboutSavingDiscovery")) {
            return (V) Boolean.valueOf(isShowBeforeAfterBodyAboutSavingDiscovery());
        }
        if (string.equals("displayDiaryDietBreakfast")) {
            return (V) Boolean.valueOf(displayDiaryDietBreakfast());
        }
        if (string.equals("loginMaleDrawable")) {
            return (V) Boolean.valueOf(loginMaleDrawable());
        }
        if (string.equals("displayDiaryDietTraining")) {
            return (V) Boolean.valueOf(displayDiaryDietTraining());
        }
        if (string.equals("googleFitSessions")) {
            return (V) googleFitSessions();
        }
        if (string.equals("appMode")) {
            return (V) Integer.valueOf(appMode());
        }
        if (string.equals("showTrainingPost")) {
            return (V) Boolean.valueOf(showTrainingPost());
        }
        if (string.equals("currentWorkoutDayRound")) {
            return (V) Integer.valueOf(currentWorkoutDayRound());
        }
        if (string.equals("userAccessToken")) {
            // Goes through the getter, so an absent token comes back as "".
            return (V) userAccessToken();
        }
        if (string.equals("userLocationLat")) {
            return (V) userLocationLat();
        }
        if (string.equals("alert")) {
            return (V) alert();
        }
        if (string.equals("bookingClubId")) {
            return (V) Long.valueOf(bookingClubId());
        }
        if (string.equals("userBodyWeight")) {
            return (V) userBodyWeight();
        }
        if (string.equals("displayCoachPresentation")) {
            return (V) Boolean.valueOf(displayCoachPresentation());
        }
        if (string.equals("notificationPermissionLastActionTreatmentDateTime")) {
            return (V) Long.valueOf(notificationPermissionLastActionTreatmentDateTime());
        }
        if (string.equals("genericFilterId")) {
            return (V) genericFilterId();
        }
        if (string.equals("notificationsFilterId")) {
            return (V) notificationsFilterId();
        }
        if (string.equals("userAvatarInProgress")) {
            return (V) Boolean.valueOf(userAvatarInProgress());
        }
        if (string.equals("displayDiaryDietMealProximates")) {
            return (V) Boolean.valueOf(displayDiaryDietMealProximates());
        }
        if (string.equals("diaryCurrentView")) {
            return (V) Integer.valueOf(diaryCurrentView());
        }
        if (string.equals("displayDiaryDietDinner")) {
            return (V) Boolean.valueOf(displayDiaryDietDinner());
        }
        if (string.equals("showExerciseThumbnailVideo")) {
            return (V) Boolean.valueOf(showExerciseThumbnailVideo());
        }
        if (string.equals("showTrainingDiscoveryDropSet")) {
            return (V) Boolean.valueOf(showTrainingDiscoveryDropSet());
        }
        if (string.equals("userLocationLng")) {
            return (V) userLocationLng();
        }
        if (string.equals("firstLaunchApp")) {
            return (V) Boolean.valueOf(firstLaunchApp());
        }
        if (string.equals("referrer")) {
            return (V) referrer();
        }
        if (string.equals("nbUnseenChatNotifs")) {
            return (V) Integer.valueOf(nbUnseenChatNotifs());
        }
        if (string.equals("videoClassesEnable")) {
            return (V) Boolean.valueOf(videoClassesEnable());
        }
        if (string.equals("displayDiaryDietAfternoonSnacks")) {
            return (V) Boolean.valueOf(displayDiaryDietAfternoonSnacks());
        }
        if (string.equals("notificationPermissionEnabled")) {
            return (V) Boolean.valueOf(notificationPermissionEnabled());
        }
        if (string.equals("currentTrainingSourceId")) {
            return (V) Long.valueOf(currentTrainingSourceId());
        }
        if (string.equals("displayDiaryDietMorningSnacks")) {
            return (V) Boolean.valueOf(displayDiaryDietMorningSnacks());
        }
        if (string.equals("darkMode")) {
            return (V) Boolean.valueOf(darkMode());
        }
        if (string.equals("statStandardPeriod")) {
            return (V) Integer.valueOf(statStandardPeriod());
        }
        if (string.equals("statResumePeriod")) {
            return (V) Integer.valueOf(statResumePeriod());
        }
        if (string.equals("displayDiaryDietPreTraining")) {
            return (V) Boolean.valueOf(displayDiaryDietPreTraining());
        }
        if (string.equals("nbPostsInProgress")) {
            return (V) Integer.valueOf(nbPostsInProgress());
        }
        // Reached only when the resolved text matches none of the listed keys; the exception
        // carries that text.
        throw new UnknownKeyException(string);
    }

    @Override // de.devland.esperandro.UnsafeActions
    public <V> void setValue(Context context, int i, V v) throws UnknownKeyException {
        // Resolves the key the same way getValue does, so both methods accept the same set of
        // resource strings.
        String string = context.getString(i);
        if (string.equals("appOnNominalMode")) {
            // The cast and unboxing make type errors fail here: passing null for a boolean key
            // throws NullPointerException, and passing an Integer throws ClassCastException.
            appOnNominalMode(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("ssoOneConciergerieEnabled")) {
            ssoOneConciergerieEnabled(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("appVersion")) {
            // A String cast accepts null, and the setter then stores null, which the editor treats
            // as removing the key.
            appVersion((String) v);
            return;
        }
        if (string.equals("userProvider")) {
            // The value must be an Integer. A Long such as 1L throws ClassCastException even
            // though it fits in an int.
            userProvider(((Integer) v).intValue());
            return;
        }
        if (string.equals("userLogged")) {
            userLogged(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("mandatoryUpgradeApp")) {
            mandatoryUpgradeApp(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("dashboardFilterId")) {
            dashboardFilterId((String) v);
            return;
        }
        if (string.equals("language")) {
            language((String) v);
            return;
        }
        if (string.equals("ratingNbRetry")) {
            ratingNbRetry(((Integer) v).intValue());
            return;
        }
        if (string.equals("newsfeedFilterId")) {
            newsfeedFilterId((String) v);
            return;
        }
        if (string.equals("isSoundVolumeEnabled")) {
            isSoundVolumeEnabled(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("showTrainingDiscoveryNbSetsRestTime")) {
            showTrainingDiscoveryNbSetsRestTime(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("showTrainingWeightEditor")) {
            showTrainingWeightEditor(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("currentTrainingId")) {
            currentTrainingId((String) v);
            return;
        }
        if (string.equals("currentTrainingStartedAt")) {
            // The value must be a Long. A literal 5 autoboxes to Integer and throws
            // ClassCastException, so callers must pass 5L.
            currentTrainingStartedAt(((Long) v).longValue());
            return;
        }
        if (string.equals("lastGoogleFitDataSignature")) {
            lastGoogleFitDataSignature((String) v);
            return;
        }
        if (string.equals("shoppingListEndDate")) {
            shoppingListEndDate((String) v);
            return;
        }
        if (string.equals("shopFilterId")) {
            shopFilterId((String) v);
            return;
        }
        if (string.equals("lastGoogleFitUpdate")) {
            lastGoogleFitUpdate(((Long) v).longValue());
            return;
        }
        if (string.equals("displayBeginningAdvices")) {
            displayBeginningAdvices(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("nbUserPhotosInProgress")) {
            nbUserPhotosInProgress(((Integer) v).intValue());
            return;
        }
        if (string.equals("lastMealType")) {
            lastMealType(((Integer) v).intValue());
            return;
        }
        if (string.equals("currentTrainingTimer")) {
            currentTrainingTimer(((Long) v).longValue());
            return;
        }
        if (string.equals("currentTrainingNotificationDisabled")) {
            currentTrainingNotificationDisabled(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("showNewClubMembership")) {
            showNewClubMembership(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("notesFilterId")) {
            notesFilterId((String) v);
            return;
        }
        if (string.equals("whiteLabel")) {
            whiteLabel((String) v);
            return;
        }
        if (string.equals("ratingLastDisplay")) {
            ratingLastDisplay(((Long) v).longValue());
            return;
        }
        if (string.equals("shopClubId")) {
            // Needs a Long for the same reason; the stored value then reads back through
            // shopClubId().
            shopClubId(((Long) v).longValue());
            return;
        }
        if (string.equals("showRecipePost")) {
            showRecipePost(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("lastUserLocationUpdate")) {
            lastUserLocationUpdate(((Long) v).longValue());
            return;
        }
        if (string.equals("displayDiaryDietLunch")) {
            displayDiaryDietLunch(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("welcomePremium")) {
            // Only a Boolean is accepted; a string such as "true" fails the cast.
            welcomePremium(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("currentUserDietTypeStats")) {
            currentUserDietTypeStats(((Integer) v).intValue());
            return;
        }
        if (string.equals("showDiscoveryClubSuggestion")) {
            showDiscoveryClubSuggestion(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("currentTrainingIdToShowResume")) {
            currentTrainingIdToShowResume((String) v);
            return;
        }
        if (string.equals("nbUnseenNotifs")) {
            nbUnseenNotifs(((Integer) v).intValue());
            return;
        }
        if (string.equals("startNextPartAutomatically")) {
            startNextPartAutomatically(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("showTrainingForceEdit")) {
            showTrainingForceEdit(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("userBodyHeight")) {
            userBodyHeight((String) v);
            return;
        }
        if (string.equals("clubAthleteValidation")) {
            clubAthleteValidation(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("displayDiaryDietPostTraining")) {
            displayDiaryDietPostTraining(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("bodybuildingDefaultFreeTraining")) {
            bodybuildingDefaultFreeTraining(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("currentTrainingName")) {
            currentTrainingName((String) v);
            return;
        }
        if (string.equals("chatMessagePush")) {
            chatMessagePush((String) v);
            return;
        }
        if (string.equals("shoppingListFromDate")) {
            shoppingListFromDate((String) v);
            return;
        }
        if (string.equals("currentBodyDataStats")) {
            currentBodyDataStats(((Integer) v).intValue());
            return;
        }
        if (string.equals("isShowBeforeAfterBodyAboutSavingDiscovery")) {
            isShowBeforeAfterBodyAboutSavingDiscovery(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("displayDiaryDietBreakfast")) {
            displayDiaryDietBreakfast(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("loginMaleDrawable")) {
            loginMaleDrawable(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("displayDiaryDietTraining")) {
            displayDiaryDietTraining(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("googleFitSessions")) {
            googleFitSessions((String) v);
            return;
        }
        if (string.equals("appMode")) {
            appMode(((Integer) v).intValue());
            return;
        }
        if (string.equals("showTrainingPost")) {
            showTrainingPost(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("currentWorkoutDayRound")) {
            currentWorkoutDayRound(((Integer) v).intValue());
            return;
        }
        if (string.equals("userAccessToken")) {
            // Routes to the ordinary setter, so the write is queued with apply like any direct
            // call.
            userAccessToken((String) v);
            return;
        }
        if (string.equals("userLocationLat")) {
            userLocationLat((String) v);
            return;
        }
        if (string.equals("alert")) {
            alert((String) v);
            return;
        }
        if (string.equals("bookingClubId")) {
            bookingClubId(((Long) v).longValue());
            return;
        }
        if (string.equals("userBodyWeight")) {
            userBodyWeight((String) v);
            return;
        }
        if (string.equals("displayCoachPresentation")) {
            displayCoachPresentation(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("notificationPermissionLastActionTreatmentDateTime")) {
            notificationPermissionLastActionTreatmentDateTime(((Long) v).longValue());
            return;
        }
        if (string.equals("genericFilterId")) {
            genericFilterId((String) v);
            return;
        }
        if (string.equals("notificationsFilterId")) {
            notificationsFilterId((String) v);
            return;
        }
        if (string.equals("userAvatarInProgress")) {
            userAvatarInProgress(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("displayDiaryDietMealProximates")) {
            displayDiaryDietMealProximates(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("diaryCurrentView")) {
            // Integer required; diaryCurrentView afterwards returns the stored number instead of
            // its fallback 1.
            diaryCurrentView(((Integer) v).intValue());
            return;
        }
        if (string.equals("displayDiaryDietDinner")) {
            displayDiaryDietDinner(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("showExerciseThumbnailVideo")) {
            showExerciseThumbnailVideo(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("showTrainingDiscoveryDropSet")) {
            showTrainingDiscoveryDropSet(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("userLocationLng")) {
            userLocationLng((String) v);
            return;
        }
        if (string.equals("firstLaunchApp")) {
            firstLaunchApp(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("referrer")) {
            referrer((String) v);
            return;
        }
        if (string.equals("nbUnseenChatNotifs")) {
            nbUnseenChatNotifs(((Integer) v).intValue());
            return;
        }
        if (string.equals("videoClassesEnable")) {
            videoClassesEnable(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("displayDiaryDietAfternoonSnacks")) {
            displayDiaryDietAfternoonSnacks(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("notificationPermissionEnabled")) {
            notificationPermissionEnabled(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("currentTrainingSourceId")) {
            currentTrainingSourceId(((Long) v).longValue());
            return;
        }
        if (string.equals("displayDiaryDietMorningSnacks")) {
            displayDiaryDietMorningSnacks(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("darkMode")) {
            darkMode(((Boolean) v).booleanValue());
            return;
        }
        if (string.equals("statStandardPeriod")) {
            statStandardPeriod(((Integer) v).intValue());
            return;
        }
        if (string.equals("statResumePeriod")) {
            // From here the chain switches to else-if branches with no early return, but the
            // matching still runs in order and at most one setter is called.
            statResumePeriod(((Integer) v).intValue());
        } else if (string.equals("displayDiaryDietPreTraining")) {
            displayDiaryDietPreTraining(((Boolean) v).booleanValue());
        } else {
            // Every other key has already been ruled out, so an unknown string is reported with
            // UnknownKeyException and nothing is written.
            if (!string.equals("nbPostsInProgress")) {
                throw new UnknownKeyException(string);
            }
            // The last key in the chain; like the other int keys it needs an Integer value.
            nbPostsInProgress(((Integer) v).intValue());
        }
    }
}
