/*
 * Turns each club operation into a Retrofit call on the RestCore client, hands it to the inherited
 * onAsyncResponse or onSyncResponse helper, and routes the outcome to the operation's listener.
 * Success delivers the decoded data (with Pagination for paged lists) or ResultCode.SUCCESS for
 * requests with no body. Both failure paths, an HTTP code with a StatusError or a Throwable, are
 * wrapped in GenericException, so listeners see one failure type. Every callback first checks
 * call.isCanceled(), so cancelling the returned Call stops any further notification. Paged lists
 * build a first-page URL only when the cursor is empty, and join, leave and discovery let isForced
 * choose the synchronous helper.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;
import com.nornetia.model.Identification;
import com.nornetia.model.Location;
import com.nornetia.model.StatusError;
import com.nornetia.model.club.Club;
import com.nornetia.model.club.ClubRequestContents;
import com.nornetia.model.club.ClubsList;
import com.nornetia.model.user.PartnersList;
import com.nornetia.model.user.UsersList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.NetworkUtils;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Retrofit implementation of RestApiClub. Each operation keeps its listener in a field that the
 * callbacks read when the answer arrives, so a repeated request reports to the last listener
 * given.
 */
public class RestApiClubRetrofit extends RestApiBaseRetrofit implements RestApiClub {

    /**
     * Each field is set at the start of its operation and read only by that operation's callbacks;
     * none is ever cleared, so a listener stays referenced after its answer has arrived.
     */
    private OnGetQRCodeIdentificationListener mOnGetQRCodeIdentificationListener;
    /**
     * The three getClubsList overloads share this field, so a page still pending from one kind of
     * search reports to the listener passed to the latest search of any kind.
     */
    private OnGetClubsListListener mOnGetClubsListListener;
    private OnGetClubListener mOnGetClubListener;
    private OnDiscoveryClubListener mOnDiscoveryClubListener;
    private OnJoinClubListener mOnJoinClubListener;
    private OnLeaveClubListener mOnLeaveClubListener;
    private OnGetClubUsersRankingListener mOnGetClubUsersRankingListener;
    private OnGetClubCoachsListener mOnGetClubCoachsListener;
    private OnGetClubAthletesListener mOnGetClubAthletesListener;
    private OnRequestContentsClubListener mOnRequestContentsClubListener;
    private OnGetPartnersListListener mOnGetPartnersListListener;
    private OnContactPartnerListener mOnContactPartnerListener;
    private OnGetClubsSuggestionListener mOnGetClubsSuggestionListener;

    /**
     * Hands the core to the base class; the methods below reach the client through the inherited
     * mRestCore and ask it for the client on every request.
     */
    public RestApiClubRetrofit(RestCore restCore) {
        super(restCore);
    }

    /**
     * Fetches the identification of one club by id and passes the decoded Identification to the
     * listener. The Call is returned so the caller can cancel it.
     */
    @Override
    public Call getQRCodeIdentification(OnGetQRCodeIdentificationListener listener, long id) {
        mOnGetQRCodeIdentificationListener = listener;

        // create() builds a fresh service proxy for each request; building the call does not send
        // it, which happens only once the response helper receives it.
        final Call<Identification> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .getQRCodeIdentification(id);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Identification>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Identification data) {
                // An answer that arrives after the caller cancelled is dropped here rather than
                // reaching a listener that may no longer expect it.
                if (!call.isCanceled()) {
                    mOnGetQRCodeIdentificationListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    // An HTTP error keeps its status code and parsed StatusError inside the
                    // GenericException.
                    mOnGetQRCodeIdentificationListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetQRCodeIdentificationListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * With an empty cursor the first-page URL is the club service base URL, then a location filter
     * only when location is non-null, then a radius filter always. For example, location null and
     * radius 10 give the base URL with only FILTER_BY_RADIUS set to 10. A non-empty cursor is used
     * unchanged, so location and radius play no part on later pages.
     */
    @Override
    public Call getClubsList(OnGetClubsListListener listener, String cursor, Location location, int radius) {
        mOnGetClubsListListener = listener;

        // TextUtils.isEmpty treats null and "" alike, so both start from the first page.
        if (TextUtils.isEmpty(cursor)) {
            cursor = NetworkUtils.getBaseServerUrl(RestApiClub.SERVICE_CLUB);
            if (location != null) {
                // The coordinates go as a two-element array in lat, lng order.
                cursor = NetworkUtils.formatUrlParameters(cursor, RestApiClub.FILTER_BY_LOCATION, new double[]{location.lat, location.lng});
            }
            // The radius is added even when it is zero or when no location was given.
            cursor = NetworkUtils.formatUrlParameters(cursor, RestApiClub.FILTER_BY_RADIUS, radius);
        }

        // The cursor, whether built above or given by the caller, is a full URL passed through
        // @Url in place of a relative path.
        final Call<ClubsList> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .getClubsList(cursor);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<ClubsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ClubsList data) {
                if (!call.isCanceled()) {
                    // The Pagination read from the response is forwarded along with the page of
                    // clubs.
                    mOnGetClubsListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetClubsListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetClubsListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Lists the clubs found under one user's path: the first page is built from the users segment,
     * the user id and the club service segment, and later pages use the cursor unchanged.
     */
    @Override
    public Call getClubsList(OnGetClubsListListener listener, String cursor, long userId) {
        mOnGetClubsListListener = listener;

        if (TextUtils.isEmpty(cursor)) {
            cursor = NetworkUtils.getBaseServerUrl("users", userId, new String[]{RestApiClub.SERVICE_CLUB});
        }

        final Call<ClubsList> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .getClubsList(cursor);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<ClubsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ClubsList data) {
                if (!call.isCanceled()) {
                    mOnGetClubsListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetClubsListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetClubsListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Keyword and location filters are each added only when present, so with neither the first
     * page is the bare club service URL; unlike the location overload, no radius is ever sent.
     */
    @Override
    public Call getClubsList(OnGetClubsListListener listener, String cursor, String keyword, Location location) {
        mOnGetClubsListListener = listener;

        if (TextUtils.isEmpty(cursor)) {
            cursor = NetworkUtils.getBaseServerUrl(RestApiClub.SERVICE_CLUB);
            if (!TextUtils.isEmpty(keyword)) {
                cursor = NetworkUtils.formatUrlParameters(cursor, RestApiClub.FILTER_BY_KEYWORD, keyword);
            }
            if (location != null) {
                cursor = NetworkUtils.formatUrlParameters(cursor, RestApiClub.FILTER_BY_LOCATION, new double[]{location.lat, location.lng});
            }
        }

        final Call<ClubsList> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .getClubsList(cursor);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<ClubsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ClubsList data) {
                if (!call.isCanceled()) {
                    mOnGetClubsListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetClubsListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetClubsListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Fetches a single club by id; no cursor or Pagination is involved, only the decoded Club is
     * passed on.
     */
    @Override
    public Call getClub(OnGetClubListener listener, long clubId) {
        mOnGetClubListener = listener;

        final Call<Club> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .getClub(clubId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Club>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Club data) {
                if (!call.isCanceled()) {
                    mOnGetClubListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetClubListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetClubListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Posts a discovery for one club with a body built from service and value.
     */
    @Override
    public Call discoveryClub(OnDiscoveryClubListener listener, long clubId, String service, String value, boolean isForced) {
        mOnDiscoveryClubListener = listener;

        // HashMap accepts null values, so a null service or value stays in the map and is left to
        // the converter to serialize or skip.
        Map<String, Object> body = new HashMap<>();
        body.put("service", service);
        body.put("value", value);

        final Call<Void> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .discoveryClub(clubId, body);

        // isForced picks onSyncResponse over onAsyncResponse; both branches report to the listener
        // the same way, only the helper that runs the call differs, and the Call is returned in
        // either case.
        if (isForced) {
            onSyncResponse(call, new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    if (!call.isCanceled()) {
                        mOnDiscoveryClubListener.onResult(RestApiBase.ResultCode.SUCCESS);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnDiscoveryClubListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnDiscoveryClubListener.onFailure(new GenericException(t));
                    }
                }
            });
        } else {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    if (!call.isCanceled()) {
                        mOnDiscoveryClubListener.onResult(RestApiBase.ResultCode.SUCCESS);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnDiscoveryClubListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnDiscoveryClubListener.onFailure(new GenericException(t));
                    }
                }
            });
        }

        return call;
    }

    /**
     * Posts a join request whose body holds only the message key, then follows the same isForced
     * split as discoveryClub.
     */
    @Override
    public Call joinClub(OnJoinClubListener listener, long clubId, String message, boolean isForced) {
        mOnJoinClubListener = listener;

        // A null message is kept as a null value under the message key.
        Map<String, Object> body = new HashMap<>();
        body.put("message", message);

        final Call<Void> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .joinClub(clubId, body);

        if (isForced) {
            onSyncResponse(call, new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    if (!call.isCanceled()) {
                        mOnJoinClubListener.onResult(RestApiBase.ResultCode.SUCCESS);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnJoinClubListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnJoinClubListener.onFailure(new GenericException(t));
                    }
                }
            });
        } else {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    if (!call.isCanceled()) {
                        mOnJoinClubListener.onResult(RestApiBase.ResultCode.SUCCESS);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnJoinClubListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnJoinClubListener.onFailure(new GenericException(t));
                    }
                }
            });
        }

        return call;
    }

    /**
     * Sends a DELETE on the club's athletes path with no body, choosing between the synchronous
     * and asynchronous helper by isForced like joinClub.
     */
    @Override
    public Call leaveClub(OnLeaveClubListener listener, long clubId, boolean isForced) {
        mOnLeaveClubListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .leaveClub(clubId);

        if (isForced) {
            onSyncResponse(call, new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    if (!call.isCanceled()) {
                        mOnLeaveClubListener.onResult(RestApiBase.ResultCode.SUCCESS);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnLeaveClubListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnLeaveClubListener.onFailure(new GenericException(t));
                    }
                }
            });
        } else {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    if (!call.isCanceled()) {
                        mOnLeaveClubListener.onResult(RestApiBase.ResultCode.SUCCESS);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnLeaveClubListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnLeaveClubListener.onFailure(new GenericException(t));
                    }
                }
            });
        }

        return call;
    }

    /**
     * The first page path is the club service segment, the club id and the literal ranking
     * segment; for club 42 the URL is built from SERVICE_CLUB, 42 and "ranking". A non-empty
     * cursor replaces it and clubId is then unused.
     */
    @Override
    public Call getClubUsersRanking(OnGetClubUsersRankingListener listener, long clubId, String cursor) {
        mOnGetClubUsersRankingListener = listener;

        if (TextUtils.isEmpty(cursor)) {
            cursor = NetworkUtils.getBaseServerUrl(RestApiClub.SERVICE_CLUB, clubId, new String[]{"ranking"});
        }

        final Call<UsersList> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .getClubUsersRanking(cursor);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<UsersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UsersList data) {
                if (!call.isCanceled()) {
                    // The ranking is delivered as a UsersList with its Pagination, the same shape
                    // as the coach and athlete lists.
                    mOnGetClubUsersRankingListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetClubUsersRankingListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetClubUsersRankingListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Same paging scheme as the ranking, with SERVICE_COACH as the last path segment of the first
     * page.
     */
    @Override
    public Call getClubCoachs(OnGetClubCoachsListener listener, long clubId, String cursor) {
        mOnGetClubCoachsListener = listener;

        if (TextUtils.isEmpty(cursor)) {
            cursor = NetworkUtils.getBaseServerUrl(RestApiClub.SERVICE_CLUB, clubId, new String[]{RestApiClub.SERVICE_COACH});
        }

        final Call<UsersList> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .getClubCoachs(cursor);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<UsersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UsersList data) {
                if (!call.isCanceled()) {
                    mOnGetClubCoachsListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetClubCoachsListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetClubCoachsListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Same paging scheme as the ranking, with SERVICE_ATHLETE as the last path segment of the
     * first page.
     */
    @Override
    public Call getClubAthletes(OnGetClubAthletesListener listener, long clubId, String cursor) {
        mOnGetClubAthletesListener = listener;

        if (TextUtils.isEmpty(cursor)) {
            cursor = NetworkUtils.getBaseServerUrl(RestApiClub.SERVICE_CLUB, clubId, new String[]{RestApiClub.SERVICE_ATHLETE});
        }

        final Call<UsersList> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .getClubAthletes(cursor);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<UsersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UsersList data) {
                if (!call.isCanceled()) {
                    mOnGetClubAthletesListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetClubAthletesListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetClubAthletesListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Posts the given ClubRequestContents object as the body through the client's converter; the
     * answer has no data, so success is reported as ResultCode.SUCCESS.
     */
    @Override
    public Call requestContentsClub(OnRequestContentsClubListener listener, long clubId, ClubRequestContents clubRequestContents) {
        mOnRequestContentsClubListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .requestContentsClub(clubId, clubRequestContents);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnRequestContentsClubListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnRequestContentsClubListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnRequestContentsClubListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Pages through a club's partners: the first page ends with SERVICE_PARTNER after the club id,
     * and later pages use the cursor; results come as a PartnersList with its Pagination.
     */
    @Override
    public Call getPartners(OnGetPartnersListListener listener, long clubId, String cursor) {
        mOnGetPartnersListListener = listener;

        if (TextUtils.isEmpty(cursor)) {
            cursor = NetworkUtils.getBaseServerUrl(RestApiClub.SERVICE_CLUB, clubId, new String[]{RestApiClub.SERVICE_PARTNER});
        }

        final Call<PartnersList> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .getPartners(cursor);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<PartnersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, PartnersList data) {
                if (!call.isCanceled()) {
                    mOnGetPartnersListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetPartnersListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetPartnersListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    // PartnerContactActivity passes the sender's first name, last name, email and message in this order
    public Call contactPartner(OnContactPartnerListener listener, long clubId, long partnerId, String firstname, String lastname,
                               String email, String message) {
        mOnContactPartnerListener = listener;

        // The four sender fields go into one map under the firstname, lastname, email and message
        // keys, while the two ids fill the club and partner placeholders of the path.
        Map<String, Object> body = new HashMap<>();
        body.put("firstname", firstname);
        body.put("lastname", lastname);
        body.put("email", email);
        body.put("message", message);

        final Call<Void> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .contactPartner(clubId, partnerId, body);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnContactPartnerListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnContactPartnerListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnContactPartnerListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Takes no cursor or filters and always asks for the single suggestion endpoint.
     */
    @Override
    public Call getClubsSuggestion(OnGetClubsSuggestionListener listener) {
        mOnGetClubsSuggestionListener = listener;

        final Call<ClubsList> call = mRestCore.getClient().create(RestApiClubMapping.class)
                .getClubsSuggestion();

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<ClubsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ClubsList data) {
                if (!call.isCanceled()) {
                    // Unlike the paged club lists, the suggestions are handed over without their
                    // Pagination.
                    mOnGetClubsSuggestionListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetClubsSuggestionListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetClubsSuggestionListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

}
