package com.nornetia.ui.event;

import com.nornetia.model.club.ClubMembership;

/**
 * The user's membership of a club changed; a null mClubMembership means none (left, or a failed join).
 */
public class RefreshClubRegisterEvent extends BaseEvent {
    public final long mUniqueId;
    public final long mClubId;
    public final ClubMembership mClubMembership;
    public final boolean mByAccessCode;
    public final String mErrorMessage;

    public RefreshClubRegisterEvent(long uniqueId, boolean isSuccessful, long clubId,
            ClubMembership clubMembership, boolean byAccessCode, String errorMessage) {
        super(isSuccessful);
        mUniqueId = uniqueId;
        mClubId = clubId;
        mClubMembership = clubMembership;
        mByAccessCode = byAccessCode;
        mErrorMessage = errorMessage;
    }
}
