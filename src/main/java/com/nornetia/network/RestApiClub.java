/*
 * Declares the club side of the REST client: filter and service constants, requests for club
 * lists, one club, membership, club users, partners, content requests and QR code identification,
 * plus a listener interface per reply. Each request passes its listener first and is declared to
 * return a plain Object, so results arrive only through onResult and errors through onFailure as a
 * GenericException. Paged replies carry a Pagination, and most of the matching requests take a
 * String cursor.
 */
package com.nornetia.network;

import androidx.annotation.NonNull;

import com.nornetia.model.Identification;
import com.nornetia.model.Location;
import com.nornetia.model.club.Club;
import com.nornetia.model.club.ClubRequestContents;
import com.nornetia.model.club.ClubsList;
import com.nornetia.model.user.PartnersList;
import com.nornetia.model.user.UsersList;
import com.nornetia.network.error.GenericException;

public interface RestApiClub extends RestApiBase {

    /**
     * Same name and value as RestApiBrowse.FILTER_BY_LOCATION, and FILTER_BY_KEYWORD below matches
     * too, so a class implementing both interfaces must qualify these names.
     */
    String FILTER_BY_LOCATION = "location";

    String FILTER_BY_RADIUS = "radius";

    String FILTER_BY_SORT = "sort";

    String FILTER_BY_KEYWORD = "keyword";

    String FILTER_BY_POINTS = "points";

    String FILTER_BY_DESC = "desc";

    String FILTER_BY_MY_CLUB = "my_club";

    String SERVICE_CLUB = "clubs";

    String SERVICE_LIKE = "likes";

    String SERVICE_PHOTOS = "photos";

    String SERVICE_PARTNER = "partners";

    String SERVICE_USER_SUGGESTION = "suggestion";

    String SERVICE_ATHLETE = "athletes";

    /**
     * The literal is "coachs", spelled as in the method and listener names that use it.
     */
    String SERVICE_COACH = "coachs";

    String SERVICE_REPORT = "reports";

    Object getQRCodeIdentification(
            OnGetQRCodeIdentificationListener listener,
            long id
    );

    /**
     * Three getClubsList overloads share a cursor and OnGetClubsListListener: by Location and int
     * radius, by club id, or by keyword and Location.
     */
    Object getClubsList(
            OnGetClubsListListener listener,
            String cursor,
            Location location,
            int radius
    );

    Object getClubsList(
            OnGetClubsListListener listener,
            String cursor,
            long clubId
    );

    Object getClubsList(
            OnGetClubsListListener listener,
            String cursor,
            String keyword,
            Location location
    );

    Object getClub(
            OnGetClubListener listener,
            long clubId
    );

    /**
     * Takes free service and value strings plus isForced, and reports only a ResultCode.
     */
    Object discoveryClub(
            OnDiscoveryClubListener listener,
            long clubId,
            String service,
            String value, boolean isForced
    );

    /**
     * Joining sends a message string; join and leave both carry the isForced flag.
     */
    Object joinClub(
            OnJoinClubListener listener,
            long clubId,
            String message, boolean isForced
    );

    Object leaveClub(
            OnLeaveClubListener listener,
            long clubId, boolean isForced
    );

    /**
     * Ranking, coaches and athletes take the club id before the cursor, the reverse of
     * getClubsList. All three return a UsersList through listener types that have the same shape
     * but are distinct.
     */
    Object getClubUsersRanking(
            OnGetClubUsersRankingListener listener,
            long clubId,
            String cursor
    );

    Object getClubCoachs(
            OnGetClubCoachsListener listener,
            long clubId,
            String cursor
    );

    Object getClubAthletes(
            OnGetClubAthletesListener listener,
            long clubId,
            String cursor
    );

    Object requestContentsClub(
            OnRequestContentsClubListener listener,
            long clubId,
            ClubRequestContents clubRequestContents
    );

    Object getPartners(
            OnGetPartnersListListener listener,
            long clubId,
            String cursor
    );

    /**
     * The four contact fields are plain strings, so their order at a call site (name, email,
     * phone, comment) is checked only by position.
     */
    Object contactPartner(
            OnContactPartnerListener listener,
            long clubId,
            long partnerId,
            String name,
            String email,
            String phone,
            String comment
    );

    /**
     * Takes no cursor, and its listener gets a ClubsList without a Pagination, unlike
     * OnGetClubsListListener.
     */
    Object getClubsSuggestion(OnGetClubsSuggestionListener listener);

    interface OnGetPartnersListListener {

        void onResult(@NonNull Pagination pagination, PartnersList partnersList);

        void onFailure(GenericException exception);

    }

    interface OnRequestContentsClubListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnGetClubCoachsListener {

        void onResult(@NonNull Pagination pagination, UsersList usersList);

        void onFailure(GenericException exception);

    }

    interface OnGetClubAthletesListener {

        void onResult(@NonNull Pagination pagination, UsersList usersList);

        void onFailure(GenericException exception);

    }

    interface OnGetClubUsersRankingListener {

        void onResult(@NonNull Pagination pagination, UsersList usersList);

        void onFailure(GenericException exception);

    }

    interface OnLeaveClubListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnJoinClubListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnDiscoveryClubListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnGetClubListener {

        void onResult(@NonNull Club club);

        void onFailure(GenericException exception);

    }

    interface OnGetClubsListListener {

        void onResult(@NonNull Pagination pagination, ClubsList clubsList);

        void onFailure(GenericException exception);

    }

    interface OnGetQRCodeIdentificationListener {

        void onResult(Identification parsedUser);

        void onFailure(GenericException exception);

    }

    interface OnContactPartnerListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnGetClubsSuggestionListener {

        void onResult(ClubsList clubsList);

        void onFailure(GenericException exception);

    }
}
