/*
 * Shows the home dashboard: a sectioned list of generic items fetched from the server's dashboard
 * endpoint, reshaped locally, then handed to the superclass for display. sendRequest builds each
 * fetch from the stored user location, the dashboard filter id kept in the application data holder
 * and mFilterType. preTreatData then repeats an ads club once per extra discount ad and, in Google
 * Fit mode, makes sure a Google Fit connector is listed. Clicks open screens, dialogs or
 * background jobs, and the jobs report back through EventBus events, many of which simply reload
 * the list by swipe. Adding a free training runs in a fixed order: name dialog, plan wizard for a
 * result, an optional finished or to-do prompt, the job, then AddTrainingEvent opens the runner or
 * the training form.
 */
package com.nornetia.ui.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.booking.BookingJob;
import com.nornetia.jobs.form.FormJob;
import com.nornetia.jobs.nutrition.NutritionJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.jobs.util.ConnectorJob;
import com.nornetia.jobs.util.FindUserLocationJob;
import com.nornetia.model.ContactType;
import com.nornetia.model.ContentState;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.club.Club;
import com.nornetia.model.club.ClubAds;
import com.nornetia.model.club.ClubAdsType;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.filter.Filter;
import com.nornetia.model.generic.AbstractItemContext;
import com.nornetia.model.generic.ConnectorType;
import com.nornetia.model.generic.FreeTrainingType;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.GenericItemsList;
import com.nornetia.model.generic.ItemClub;
import com.nornetia.model.generic.ItemCodeAttachment;
import com.nornetia.model.generic.ItemConnector;
import com.nornetia.model.generic.ItemExternalProduct;
import com.nornetia.model.generic.ItemFreeTrainingAction;
import com.nornetia.model.generic.ItemUserData;
import com.nornetia.model.generic.Section;
import com.nornetia.model.generic.SectionType;
import com.nornetia.model.note.NotePreview;
import com.nornetia.model.partner.PartnerOfferPreview;
import com.nornetia.model.statistic.ActivityTrendList;
import com.nornetia.model.team.TeamPreview;
import com.nornetia.model.training.AddTrainingRequestParams;
import com.nornetia.model.user.User;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.activity.wizard.ActivityWizardActivity;
import com.nornetia.ui.adapter.generic.ItemSectionAdapter;
import com.nornetia.ui.ads.AdsForm;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.ui.author.club.presentation.ClubPresentationFragment;
import com.nornetia.ui.author.user.body.BodyDataListFragment;
import com.nornetia.ui.calendar.CalendarFragment;
import com.nornetia.ui.connector.ConnectorForm;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ContactsBottomSheetDialogFragment;
import com.nornetia.ui.dialog.ListBottomSheetDialogFragment;
import com.nornetia.ui.dialog.TrainingNameInputFilter;
import com.nornetia.ui.dialog.TrainingTextDialogFragment;
import com.nornetia.ui.event.ChangeAppModeEvent;
import com.nornetia.ui.event.ConnectorGoogleFitEvent;
import com.nornetia.ui.event.ConnectorsDataUpdatedEvent;
import com.nornetia.ui.event.ConnectorsUpdatedEvent;
import com.nornetia.ui.event.NoteEvent;
import com.nornetia.ui.event.RefreshBodyEvent;
import com.nornetia.ui.event.RefreshBookingStateEvent;
import com.nornetia.ui.event.RefreshBookingUpdatedEvent;
import com.nornetia.ui.event.RefreshDiaryDieteticEvent;
import com.nornetia.ui.event.RefreshDiaryTrainingEvent;
import com.nornetia.ui.event.RefreshLiveUpdatedEvent;
import com.nornetia.ui.event.RefreshNotificationsCountEvent;
import com.nornetia.ui.event.RefreshTeamEvent;
import com.nornetia.ui.event.RefreshUserEvent;
import com.nornetia.ui.event.RefreshUserLoggedEvent;
import com.nornetia.ui.event.SelectMainNavItemEvent;
import com.nornetia.ui.event.ShowToastMessageEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericItemsListFragment;
import com.nornetia.ui.note.NoteForm;
import com.nornetia.ui.note.NotesListFragment;
import com.nornetia.ui.notifications.NotificationsListFragment;
import com.nornetia.ui.nutrition.param.DietParamsActivity;
import com.nornetia.ui.partner.PartnerForm;
import com.nornetia.ui.partner.PartnerOffersListFragment;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.ranking.RankingActivity;
import com.nornetia.ui.sponsorship.SponsorshipFragment;
import com.nornetia.ui.team.TeamForm;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.ui.util.MultiWSCallsFilter;
import com.nornetia.ui.webview.WebViewFragment;
import com.nornetia.ui.widget.avatar.AvatarView;
import com.nornetia.ui.wizard.plan.PlanWizardActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.device.gfit.GoogleFit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class DashboardListFragment extends GenericItemsListFragment
{
	public static final String TAG =               LogUtils.makeLogTag(DashboardListFragment.class);
	/**
	 * Argument key for mFilterType. createBundle writes it and onViewCreated reads it back with a
	 * null default.
	 */
	public static final String BUNDLE_KEY_FILTER_TYPE = "filter_type";
	
	// Network call id
	private static final int GET_DASHBOARD_CALL = 1;

	/**
	 * Toolbar avatar. Every use in this class is null-checked, so the fragment keeps working when
	 * any of these three toolbar views is null.
	 */
	@BindView(R.id.avatar_view)
	protected AvatarView  mAvatarView;
	@BindView(R.id.premium)
	protected ImageView  mPremiumView;
	@BindView(R.id.notifications)
	protected ImageView  mNotificationsView;

	/**
	 * Search menu item. It stays null until onCreateOptionsMenu runs, and refreshItemsMenu skips
	 * it while null.
	 */
	private MenuItem mItemMenuSearch;
	
	// parameters
	private String		 mFilterType = null;

	// form data
	private String       mTrainingName;

	/****************************************************************
	* Lifecycle methods
	****************************************************************/

	public static Bundle createBundle(String filterType) {
		// A null filterType is stored as a null string. onViewCreated reads that back as null, the
		// same as for a bundle without the key.
		Bundle args = new Bundle();
		args.putString(BUNDLE_KEY_FILTER_TYPE, filterType);
		return args;
	}
	/**
	 * Create a new instance with the given arguments
	 */
	public static DashboardListFragment newInstance(Bundle args)
	{
		// The arguments must be set here, because onViewCreated calls getArguments().getString
		// without checking the bundle for null.
		DashboardListFragment division = new DashboardListFragment();
		division.setArguments(args);
		return(division);
	}

	// Create a new instance with empty arguments
	public static DashboardListFragment newInstance()
	{
		// The empty bundle has no filter-type key, so mFilterType stays null and the fetch sends a
		// null filter type.
		return(newInstance(new Bundle()));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// This is read before super.onViewCreated so that mFilterType is already set if the
		// superclass reaches sendRequest or the toolbar and empty-state overrides during its
		// setup.
		mFilterType = getArguments().getString(BUNDLE_KEY_FILTER_TYPE, null);
		
		super.onViewCreated(view, savedInstanceState);

		// Set view with button
		if (mAvatarView != null) {
			// The avatar is sized at 35 dp converted to pixels. For example, at a display density
			// of 2 it becomes 70 px.
			mAvatarView.setSize(UIUtils.getDpAsPixels(35));
		}
		// Applies the title, avatar image and icon visibilities for the logged user and the
		// current mFilterType before any listener is attached.
		refreshUserToolbarElements();

		if (mAvatarView != null) {
			mAvatarView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each toolbar listener asks mMultiClicksFilter first, and a tap it refuses is
					// dropped. What happens on an avatar tap is left entirely to the white-label
					// dashboard services.
					if (mMultiClicksFilter.isClickEnable()) {
						MyApplication.getInstance().getWhiteLabelDashboardServices().onAvatarClick(DashboardListFragment.this);
					}
				}
			});
		}

		if (mPremiumView != null) {
			// Both icons start in the neutral toolbar tint. refreshNotificationsCounter later
			// swaps the notifications tint to red when unseen notifications exist.
			mPremiumView.setColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
			mPremiumView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mMultiClicksFilter.isClickEnable()) {
						UIUtils.startActivityBottomToTop(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM, PremiumFragment.createBundle(-1L)));
					}
				}
			});
		}
		if (mNotificationsView != null) {
			mNotificationsView.setColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
			mNotificationsView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mMultiClicksFilter.isClickEnable()) {
						// The null is cast to String so the compiler can pick one createBundle
						// overload, which gives the notifications list no club-specific URL.
						UIUtils.startActivityBottomToTop(DashboardListFragment.this, GenericActivity.newInstance(GenericActivity.GenericType.NOTIFICATIONS, NotificationsListFragment.createBundle((String) null)));
					}
				}
			});
		}
	}

	@Override
	protected MultiWSCallsFilter createMultiWSCallsFilter() {
		// Throttle shared by all web-service calls of this fragment, built with 2500. sendRequest
		// consults it before every dashboard fetch.
		return new MultiWSCallsFilter(2500);
	}

	@Override
	protected boolean withOptionsMenu()
	{
		// Whether the fragment shows an options menu is decided per white label by the dashboard
		// services, not by this class.
		return MyApplication.getInstance().getWhiteLabelDashboardServices().withOptionsMenu(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Re-tints the notifications icon on every resume, so an unseen count changed on another
		// screen shows up on return.
		refreshNotificationsCounter();
	}

	@Override
	protected int getGenericFilterId() {
		// When hosted by the main activity, the filter id is fixed at 220. Otherwise the
		// superclass value is used.
		return isFromMainActivity() ? 220 : super.getGenericFilterId();
	}

	@Override
	protected void selectFilterView(Filter filter) {
		if(isFromMainActivity()) {
			// The chosen filter is persisted in the data holder only when hosted by the main
			// activity. sendRequest reads that stored id back for every fetch.
			MyApplication.getInstance().getDataHolder().setDashboardFilterId(filter.id);
		}
	}

	@Override
	protected void removeFiltersView() {
		if(isFromMainActivity()) {
			// Clearing the filters stores null, and only when hosted by the main activity. A null
			// id makes the next fetch go out without a filter id.
			MyApplication.getInstance().getDataHolder().setDashboardFilterId(null);
		}
    }

	@Override
	protected void resetFiltersView() {
		// Unlike removeFiltersView, this runs whatever the host is, and it stores an empty string
		// rather than null.
		MyApplication.getInstance().getDataHolder().setDashboardFilterId("");
	}

    /**
	 * Triggered when receive RefreshLiveUpdatedEvent
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEvent(RefreshLiveUpdatedEvent event)
	{
		LogUtils.LOGD(TAG, "RefreshLiveUpdatedEvent received");
		// The isAdded guard stops a reload on a fragment that is no longer attached, since
		// EventBus can still deliver to it.
		if (isAdded()) {
			loadDataBySwipe();
		}
	}

	/**
	 * Triggered when receive RefreshBookingUpdatedEvent
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEvent(RefreshBookingUpdatedEvent event)
	{
		LogUtils.LOGD(TAG, "RefreshBookingUpdatedEvent received");
		if (isAdded()) {
			loadDataBySwipe();
		}
	}

	@Override
	protected void reloadData(String url) {
		// Both values come from the URL's query string. For example, with
		// "?filter_id=12&filter_type=clubs" the stored dashboard filter id becomes "12" and
		// mFilterType becomes "clubs". A parameter missing from the URL yields null and clears
		// that value, and an empty URL is ignored entirely.
		if (isAdded() && !TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			String filterId = uri.getQueryParameter("filter_id");
			MyApplication.getInstance().getDataHolder().setDashboardFilterId(filterId);
			mFilterType = uri.getQueryParameter("filter_type");
			loadDataBySwipe();
		}
	}
	/****************************************************************
	* Network call methods
	****************************************************************/

	@Override
	protected void sendRequest(String serviceName, String callId, List<UrlParameter> urlParameterList)
	{		
		// If the throttle refuses GET_DASHBOARD_CALL, nothing is sent and no callback fires, so
		// the list keeps its current content.
		if (mMultiWSCallsFilter.isCallEnable(GET_DASHBOARD_CALL)) {
			// The location refresh is only kicked off here. The request below reads whatever
			// location the data holder holds at this moment, so a refreshed location is used by a
			// later fetch.
			getCurrentUserLocation();
			mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getGenericItemsList(new RestApiBrowse.OnGetGenericItemsListListener() {
				@Override
				public void onResult(Pagination pagination, GenericItemsList genericItemsList) {
					// Both callbacks check isAdded, because the response can arrive after the
					// fragment was detached.
					if (isAdded()) {
						LogUtils.LOGD(TAG, "Successful to getDashboard()");
						treatResponse(null, preTreatResponseData(genericItemsList));
					}
				}

				@Override
				public void onFailure(GenericException exception) {
					if (isAdded()) {
						LogUtils.LOGE(TAG, "Failed to getDashboard() " + exception.toString(), exception);
						// A failed fetch hands the exception to the superclass, which shows its
						// loading-failed state.
						showLoadingDataFailed(exception);
					}
				}
			}, NetworkUtils.getBaseServerUrl("dashboard"), MyApplication.getInstance().getDataHolder().getCurrentUserLocation(), MyApplication.getInstance().getDataHolder().getDashboardFilterId(), mFilterType, false);
		}
	}

	@Override
	protected ArrayList<GenericItem> preTreatData(ArrayList<GenericItem> result) {
		// Superclass processing runs first, so the ads and connector changes below are applied to
		// its output.
		result = super.preTreatData(result);

		Section sectionTmp;
		// Only the first ADS section is touched, because the break after handling it ends the scan
		// whether or not it qualified.
		for (int i = 0; i < result.size(); i++) {
			if (result.get(i) instanceof Section) {
				sectionTmp = (Section)result.get(i);
				if (sectionTmp.type == SectionType.ADS) {
					// The section qualifies only when it holds a single item with more than one
					// ad, and that item is assumed to be a Club.
					if (sectionTmp.items != null && sectionTmp.items.size() == 1 && ((Club)sectionTmp.items.get(0)).ads != null && ((Club)sectionTmp.items.get(0)).ads.size() > 1) {
						boolean discountAds = true;
						// The first DISCOUNT ad only clears the flag, and each later one appends
						// the same club again. For example, with ads DISCOUNT, INFO, DISCOUNT,
						// DISCOUNT the club is appended twice, giving three items. The loop bounds
						// are taken from the ads list, not the items list, so the appends do not
						// change how long it runs.
						for (int n = 0; n < ((Club)sectionTmp.items.get(0)).ads.size(); n++) {
							if (((Club)sectionTmp.items.get(0)).ads.get(n).type == ClubAdsType.DISCOUNT) {
								if (discountAds)
									discountAds = false;
								else
									sectionTmp.items.add((Club)sectionTmp.items.get(0));
							}
						}
					}
					break;
				}
			}
		}

		// Builds a Google Fit connector item locally on every call, with its name, description and
		// image URLs fixed in code.
		if (HelpUtils.isGFitMode()) {
			ItemConnector itemGfit = new ItemConnector();
			itemGfit.type = ConnectorType.GFIT;
			itemGfit.name = "Google Fit";
			itemGfit.description = "Directly sync your data from Google Fit to your " + MyApplication.getInstance().getString(R.string.application_name) + " App account and then benefit from complete monitoring of your physical activities and your calories.";
			itemGfit.logos = new ArrayList<>();
			Image image1 = new Image();
			image1.label = ImageLabel.SMALL;
			image1.url = "https://cdn.example/mixed/small/googlefit.jpg";
			itemGfit.logos.add(image1);
			itemGfit.images = new ArrayList<>();
			Image image2 = new Image();
			image2.label = ImageLabel.LARGE;
			image2.url = "https://cdn.example/mixed/large/googlefit.jpg";
			itemGfit.images.add(image2);

			// Becomes true once a Google Fit connector is known to be in the result, either from
			// the server or because it was added below.
			boolean inAutoTracking = false;
			// add connectors section in 3rd position if doesn't exist

			for (int i = 0; i < result.size(); i++) {
				if (result.get(i) instanceof Section) {
					sectionTmp = (Section) result.get(i);
					// Only the first CONNECTORS section with a non-null items list is inspected.
					// The Google Fit item is appended there unless one is already present, and the
					// break then stops the scan.
					if (sectionTmp.type == SectionType.CONNECTORS && sectionTmp.items != null) {
						for (int n = 0; n < sectionTmp.items.size(); n++) {
							if (sectionTmp.items.get(n) instanceof ItemConnector && ((ItemConnector)sectionTmp.items.get(n)).type == ConnectorType.GFIT) {
								inAutoTracking = true;
								break;
							}
						}
						if (!inAutoTracking) {
							sectionTmp.items.add(itemGfit);
							inAutoTracking = true;
						}
						break;
					}
				}
			}

			// When no usable connectors section exists, a new section named "Auto tracking" is
			// created holding just the Google Fit item.
			if (!inAutoTracking) {
				Section sectionConnectors = new Section();
				sectionConnectors.name = "Auto tracking";
				sectionConnectors.type = SectionType.CONNECTORS;
				sectionConnectors.items = new ArrayList<>();
				sectionConnectors.items.add(itemGfit);
				// Math.min keeps the index in range. For example, with 5 entries the section goes
				// in at index 3, while with 2 entries it goes in at index 2, the end of the list.
				result.add(Math.min(3, result.size()), sectionConnectors);
			}
		}

		return result;
	}

	private void getCurrentUserLocation() {
		// The false flag is passed straight to the superclass permission check.
		// doAccessLocationTreatment below is the override that acts on whether location permission
		// was granted.
		checkAccessLocationPerms(false);
	}

	@Override
	protected void doAccessLocationTreatment(boolean gpsPermGranted)
	{
		if (gpsPermGranted) {
			long lastUpdate = MyApplication.getInstance().getDataHolder().getLastUserLocationUpdate();
			// A fresh location job is queued only when no update was ever stored or the last one
			// is over 15 × 60000 = 900000 ms (15 minutes) old. For example, an update 10 minutes
			// ago (600000 ms) queues nothing.
			if (lastUpdate <= 0 || DateTime.now().getMillis() - lastUpdate > (15  * 60000) ) {
				MyApplication.getInstance().getJobManager().addJobInBackground(FindUserLocationJob.findLocation());
			}
		}
	}

	@Override
	protected boolean extendClickItem(GenericItem clickedItem, Object object, int position) {
		// Returning true means this class consumed the click, and false leaves it to the caller.
		// Branches are tested in order by the runtime type of the clicked item.
		if (clickedItem instanceof TeamPreview) {
			UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.TEAM, TeamForm.createBundle((TeamPreview) clickedItem)));
			return true;
		} else if (clickedItem instanceof PartnerOfferPreview) {
			UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PARTNER_OFFER, PartnerForm.createBundle(((PartnerOfferPreview) clickedItem))));
			return true;
		} else if (clickedItem instanceof NotePreview) {
			UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NOTE, NoteForm.createBundle(((NotePreview) clickedItem))));
			return true;
		} else if (clickedItem instanceof ActivityTrendList) {
			// An activity trend opens the calendar at the current time for the logged user.
			UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.CALENDAR, CalendarFragment.createBundle(DateTime.now().getMillis(), User.getLoggedUser())));
			return true;
		} else if (clickedItem instanceof ItemCodeAttachment) {
			// A code attachment opens the club presentation in its enterprise-login mode.
			UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.CLUB_PRESENTATION, ClubPresentationFragment.createBundle(ClubPresentationFragment.Type.LOGIN_ENTERPRISE)));
			return true;
		} else if (clickedItem instanceof ItemFreeTrainingAction) {
			// The action is gated by the logged user's rights. Without canLogActivity or
			// canCreateFreeTraining, the premium screen opens instead. An action that is neither
			// type is still consumed, with nothing opened.
			if (((ItemFreeTrainingAction) clickedItem).action == FreeTrainingType.ACTIVITY) {
				if (User.getLoggedUser().canLogActivity)
					addNewActivity();
				else
					UIUtils.startActivityBottomToTop(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM, PremiumFragment.createBundle(-1L)));
			} else if (((ItemFreeTrainingAction) clickedItem).action == FreeTrainingType.TRAINING) {
				if (User.getLoggedUser().canCreateFreeTraining)
					addFreeTraining();
				else
					UIUtils.startActivityBottomToTop(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM, PremiumFragment.createBundle(-1L)));
			}
			return true;
		} else if (clickedItem instanceof ItemUserData) {
			ItemUserData item = ((ItemUserData) clickedItem);
			// Only these five monthly keys open the calendar. Any other user-data item is consumed
			// without opening anything.
			if (item.object.equals("month_calories_burned") || item.object.equals("month_distance")
					|| item.object.equals("month_duration") || item.object.equals("month_training_count")
					|| item.object.equals("month_weight")) {
				UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.CALENDAR, CalendarFragment.createBundle(DateTime.now().getMillis(), User.getLoggedUser())));
			}
			return true;
		} else if (clickedItem instanceof ItemConnector) {
			ItemConnector item = (ItemConnector) clickedItem;
			// A connected connector for which ebiody() is true opens its URL, either outside the
			// app or in a web view tagged with mUniqueId. Every other connector opens the
			// connector form.
			if (item.connected && item.ebiody()) {
				if (item.isExternalLink) {
					HelpUtils.openUrl(this, item.url);
				} else {
					UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.WEB_VIEW, WebViewFragment.createBundle(item.url, false, mUniqueId)));
				}
			} else {
				GenericActivity.GenericType type = GenericActivity.GenericType.CONNECTOR;
				// Chipsea scales use their own connector screen type, and every other connector
				// type uses the generic one.
				if (item.type == ConnectorType.SCALE_CHIPSEA) {
					type = GenericActivity.GenericType.CHIPSEA_SCALE_CONNECTOR;
				}
				UIUtils.startActivityFade(this, GenericActivity.newInstance(type, ConnectorForm.createBundle(item)));
			}
			return true;
		} else if (clickedItem instanceof ItemExternalProduct) {
			return true;
		} else if (clickedItem instanceof Club && object instanceof ClubAds) {
			UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.ADS, AdsForm.createBundle((Club)clickedItem, position)));
			return true;
		}
		return false;
	}

	@Override
	protected boolean extendClickItemButton(final GenericItem itemClick, int actionType) {
		// For club items, actionType is matched against the ClubItemContext button constants, and
		// each recognised button returns true. An unknown actionType falls through to the final
		// return false.
		if (itemClick instanceof ItemClub) {
			if (actionType == ClubItemContext.NOTIFICATIONS_BUTTON_POSITION) {
				UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.NOTIFICATIONS, NotificationsListFragment.createBundle(((ItemClub) itemClick).notificationsUrl)));
				return true;
			} else if (actionType == ClubItemContext.CONTACT_BUTTON_POSITION) {
				// choiceId is mapped with ContactType.fromInteger, and each type opens the
				// matching contact field of the club. TikTok alone goes through its own helper
				// with the activity.
				new ContactsBottomSheetDialogFragment.Builder(getActivity(), ((ItemClub) itemClick).club).setOnActionDialogSelectedListener(new ListBottomSheetDialogFragment.OnActionDialogSelectedListener() {
					@Override
					public void onChoiceSelected(int choiceId) {
						ContactType type = ContactType.fromInteger(choiceId);
						if (type == ContactType.PHONE) {
							HelpUtils.openDial(DashboardListFragment.this, ((ItemClub) itemClick).club.contacts.phone);
						}
						if (type == ContactType.EMAIL) {
							HelpUtils.sendEmail(DashboardListFragment.this, ((ItemClub) itemClick).club.contacts.email);
						}
						if (type == ContactType.FACEBOOK) {
							HelpUtils.openUrl(DashboardListFragment.this, ((ItemClub) itemClick).club.contacts.facebook);
						}
						if (type == ContactType.INSTAGRAM) {
							HelpUtils.openUrl(DashboardListFragment.this, ((ItemClub) itemClick).club.contacts.instagram);
						}
						if (type == ContactType.TIKTOK) {
							HelpUtils.openTiktokLink(getActivity(), ((ItemClub) itemClick).club.contacts.tiktok);
						}
						if (type == ContactType.YOUTUBE) {
							HelpUtils.openUrl(DashboardListFragment.this, ((ItemClub) itemClick).club.contacts.youtube);
						}
						if (type == ContactType.WEB) {
							HelpUtils.openUrl(DashboardListFragment.this, ((ItemClub) itemClick).club.contacts.website);
						}
					}
				}).create();
				return true;
			} else if (actionType == ClubItemContext.BOOK_BUTTON_POSITION) {
				HelpUtils.openUrl(this, ((ItemClub) itemClick).club.bookingUrl);
				return true;
			} else if (actionType == ClubItemContext.MAP_BUTTON_POSITION) {
				HelpUtils.openLocation(this, ((ItemClub) itemClick).club.formattedAddress);
				return true;
			} else if (actionType == ClubItemContext.DETAILS_BUTTON_POSITION) {
				UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.CLUB, ClubForm.createBundle(((ItemClub) itemClick).club)));
				return true;
			} else if (actionType == ClubItemContext.SPONSORSHIP_BUTTON_POSITION) {
				// With no sponsorship club, only a "not available" tip is shown. When one exists,
				// a club with a manager opens the sponsorship presentation, and one without opens
				// the club presentation in its no-connection mode.
				ClubPreview club = ((ItemClub) itemClick).club;
				if (club.getSponsorshipClub() == null) {
					if (club.hasManager)
						showTipMessage(getString(R.string.not_available));
					else
						showTipMessage(getString(R.string.not_available));
				} else if (club.hasManager) {
					UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.SPONSORSHIP_PRESENTATION, SponsorshipFragment.createBundle(SponsorshipFragment.Type.CLUB_SPONSORSHIP, club)));
				} else {
					UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.CLUB_PRESENTATION, ClubPresentationFragment.createBundle(club, ClubPresentationFragment.Type.PRESENTATION_WITHOUT_CONNECTION)));
				}
				return true;
			} else if (actionType == ClubItemContext.PREMIUM_RIGHT_BUTTON_POSITION) {
				// Title, text, button label and target URL all come from the item's right action
				// popup. The positive button opens the URL only when it is non-empty.
				AlertDialogFragment alertDialogFragment = new AlertDialogFragment.Builder(getActivity())
						.setContent(((ItemClub) itemClick).rightAction.popup.content)
						.setTitle(((ItemClub) itemClick).rightAction.popup.title)
						.setPositiveButtonText(((ItemClub) itemClick).rightAction.popup.button)
						.setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
							@Override
							public void onPositiveClick() {
								if (!TextUtils.isEmpty(((ItemClub) itemClick).rightAction.popup.url))
									HelpUtils.openUrl(DashboardListFragment.this, ((ItemClub) itemClick).rightAction.popup.url);
							}

							@Override
							public void onNegativeClick() {
							}

							@Override
							public void onCancelClick() {
							}
						}).create();
				// The dialog is held weakly so that destroyCurrentDialog can close it later
				// without this field keeping it in memory.
				mCurrentDialogFragment = new WeakReference<>(alertDialogFragment);
				return true;
			} else if (actionType == ClubItemContext.PREMIUM_LEFT_BUTTON_POSITION) {
				AlertDialogFragment alertDialogFragment = new AlertDialogFragment.Builder(getActivity())
						.setContent(((ItemClub) itemClick).leftAction.popup.content)
						.setTitle(((ItemClub) itemClick).leftAction.popup.title)
						.setPositiveButtonText(((ItemClub) itemClick).leftAction.popup.button)
						.setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
							@Override
							public void onPositiveClick() {
								if (!TextUtils.isEmpty(((ItemClub) itemClick).leftAction.popup.url))
									HelpUtils.openUrl(DashboardListFragment.this, ((ItemClub) itemClick).leftAction.popup.url);
							}

							@Override
							public void onNegativeClick() {
							}

							@Override
							public void onCancelClick() {
							}
						}).create();
				mCurrentDialogFragment = new WeakReference<>(alertDialogFragment);
				return true;
			} else if (actionType == ClubItemContext.ALL_CLUBS_BUTTON_POSITION) {
				UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.CLUBS_LIST, null, getString(R.string.clubs), null));
				return true;
			}
		} else if (itemClick instanceof ItemUserData) {
			// For user-data items the same actionType means different things depending on
			// item.object. For example, 0 logs weight on a weight item but adds an activity on an
			// energy item. Every user-data button click returns true, even when nothing matched.
			ItemUserData item = ((ItemUserData)itemClick);
			if (item.object.equals(ItemUserDataContext.WEIGHT)) {
				if (actionType == ItemUserDataContext.LOG_WEIGHT_POSITION) {
					UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.BODY_DATA, BodyDataListFragment.createBundle(User.getLoggedUser().id, BodyDataListFragment.BodyDataType.MEASUREMENTS), User.getLoggedUser().getAuthorFullName(), null));
				} else if (actionType == ItemUserDataContext.CALCULATE_IMC_POSITION) {
					UIUtils.startActivityBottomToTop(this, DietParamsActivity.newInstance(DietParamsActivity.createBundle(false)));
				}
			} else if (item.object.equals(ItemUserDataContext.ENERGY)) {
				if (actionType == ItemUserDataContext.ADD_ACTIVITY_POSITION) {
					// Both energy and activity buttons switch the main navigation to the diary at
					// the current time. The two events differ only in their third argument, 0 here
					// and 1 for planning.
					EventBus.getDefault().post(new SelectMainNavItemEvent(R.id.navigation_diary, DateTime.now().getMillis(), 0, 2));
				} else if (actionType == ItemUserDataContext.CALCULATE_CALORIES_POSITION) {
					UIUtils.startActivityBottomToTop(this, DietParamsActivity.newInstance(DietParamsActivity.createBundle(false)));
				}
			} else if (item.object.equals(ItemUserDataContext.ACTIVITY)) {
				if (actionType == ItemUserDataContext.PLAN_ACTIVITY_POSITION) {
					EventBus.getDefault().post(new SelectMainNavItemEvent(R.id.navigation_diary, DateTime.now().getMillis(), 1, 2));
				}
			}
			return true;
		} else if (itemClick instanceof ItemConnector && actionType == 100) {
			disconnectConnector(((ItemConnector)itemClick));
		}

		return false;
	}

	private void disconnectConnector(final ItemConnector connector) {
		// The confirmation names the connector and shows the disconnect button in red.
		AlertDialogFragment alertDialogFragment = new AlertDialogFragment.Builder(getActivity())
				.setContent(getString(R.string.disconnection_confirmation, connector.name))
				.setTitle(getString(R.string.disconnection))
				.setNegativeButtonText(getString(R.string.cancel))
				.setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
				.setPositiveButtonText(getString(R.string.disconnect))
				.setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
					@Override
					public void onPositiveClick() {
						// Offline, only an error message is shown and no job is queued. Online, a
						// waiting popup stays up until DisconnectResultEvent closes it through
						// destroyCurrentDialog.
						if (NetworkUtils.isConnectivityAvailable()) {
							showWaitingPopup();

							// The job carries mUniqueId, so the result event can tell whether its
							// error message belongs to this fragment.
							MyApplication.getInstance().getJobManager().addJobInBackground(ConnectorJob.disconnect(mUniqueId, connector.id, connector.type));
						} else {
							showErrorMessage(getString(R.string.no_internet_connection_subtitle));
						}

						// For Google Fit connectors the local Google Fit link is dropped too, and
						// this happens even when the server job was not queued because the device
						// was offline.
						if (connector.gfit())
							GoogleFit.getInstance(getContext()).disconnect(getActivity(), false);
					}

					@Override
					public void onNegativeClick() {
					}

					@Override
					public void onCancelClick() {
					}
				}).create();
		mCurrentDialogFragment = new WeakReference<>(alertDialogFragment);
	}

	private ClubItemContext getClubContext(long clubId) {
		for (int i = 0, size1 = mItemAdapter.getData().size(); i < size1; i++) {
			Section mSection = (Section)((ItemSectionAdapter) mItemAdapter).getData().get(i);
			if (mSection.items != null) {
				for (int n = 0, size2 = mSection.items.size(); n < size2; n++) {
					if (mSection.items.get(n) instanceof Club) {
						Club club = (Club) mSection.items.get(n);
						if (club.id == clubId) {
							return new ClubItemContext(i, n, mSection, club);
						}
					}
				}
			}
		}
		return null;
	}

	@Override
	protected boolean extendClickSectionButton(Section dataListSectionButton) {
		// Section buttons are matched by section type, except the calendar case, which is matched
		// by URL.
		if (dataListSectionButton.type == SectionType.PARTNER_OFFERS) {
			UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.PARTNERS_OFFERS, PartnerOffersListFragment.createBundle(dataListSectionButton.url), getString(R.string.partner_offers), null));
			return true;
		} else if (dataListSectionButton.type == SectionType.RECENT_ACTIVITIES) {
			UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.CALENDAR, CalendarFragment.createBundle(DateTime.now().getMillis(), User.getLoggedUser())));
			return true;
		} else if (dataListSectionButton.type == SectionType.TEAMS) {
			UIUtils.startActivityFade(getActivity(), RankingActivity.newInstance(RankingActivity.createBundle(RankingActivity.Type.POINT, getString(R.string.ranking), getString(R.string.stats_points_title), -1L, true)));
			return true;
		} else if (dataListSectionButton.type == SectionType.NOTES) {
			UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.NOTES, NotesListFragment.createBundle(dataListSectionButton.url)));
			return true;
		} else if (!TextUtils.isEmpty(dataListSectionButton.url) && dataListSectionButton.url.equals("/calendar")) {
			UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.CALENDAR, CalendarFragment.createBundle(DateTime.now().getMillis(), User.getLoggedUser())));
			return true;
		} else if (dataListSectionButton.type == SectionType.USER_DATA) {
			UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.BODY_DATA, BodyDataListFragment.createBundle(User.getLoggedUser().id, BodyDataListFragment.BodyDataType.MEASUREMENTS), User.getLoggedUser().getAuthorFullName(), null));
			return true;
		}
		return false;
	}
	/****************************************************************
	* Refresh methods
	****************************************************************/
		
	/**
	 * Refresh the toolbar elements with the logged user data
	 */
	private void refreshUserToolbarElements()
	{
		// The title depends on mFilterType, so this must run again whenever reloadData changes it.
		MyApplication.getInstance().getWhiteLabelDashboardServices().setTitle(mFilterType, this);
		if (mAvatarView != null) {
			// While an avatar upload is flagged in progress, no URL is passed and only the default
			// avatar resource for the user's gender is given.
			mAvatarView.setAvatar(MyApplication.getInstance().getDataHolder().isUserAvatarInProgress() ? null : UIUtils.getSmallImageUrl(User.getLoggedUser().picture), User.getLoggedUserGender().getDefaultSmallAvatarResId());
			mAvatarView.setBackgroundColor(User.getLoggedUser().getAvatarColorId());

			// set visibility
			MyApplication.getInstance().getWhiteLabelDashboardServices().setAvatarMenuVisibility(mAvatarView, mFilterType, this);
		}
		if (mPremiumView != null ) {
			MyApplication.getInstance().getWhiteLabelDashboardServices().setPremiumMenuVisibility(mPremiumView, mFilterType, this);
		}

		if (mNotificationsView != null ) {
			MyApplication.getInstance().getWhiteLabelDashboardServices().setNotificationMenuVisibility(mNotificationsView, mFilterType, this);
		}
	}

	/**
	 * Button ids for club items, all distinct from 1 to 9, which extendClickItemButton compares
	 * with its actionType.
	 */
	private class ClubItemContext extends AbstractItemContext<Club> {
		public ClubItemContext(int pSectionIndex, int pClubIndex, Section pSection, Club pClub) {
			super(pSectionIndex, pClubIndex, pSection, pClub);
		}

		public static final int CONTACT_BUTTON_POSITION = 1;
		public static final int NOTIFICATIONS_BUTTON_POSITION = 2;
		public static final int BOOK_BUTTON_POSITION = 3;
		public static final int DETAILS_BUTTON_POSITION = 4;
		public static final int SPONSORSHIP_BUTTON_POSITION = 5;
		public static final int PREMIUM_RIGHT_BUTTON_POSITION = 6;
		public static final int PREMIUM_LEFT_BUTTON_POSITION = 7;
		public static final int ALL_CLUBS_BUTTON_POSITION = 8;
		public static final int MAP_BUTTON_POSITION = 9;
	}

	/**
	 * Keys for ItemUserData.object and the button positions inside each item. The positions repeat
	 * across items (0 and 1), so they only make sense together with the key.
	 */
	private static class ItemUserDataContext {
		public static final String WEIGHT = "weight";
		public static final String ENERGY = "energy";
		public static final String ACTIVITY = "activity";

		public static final int ADD_ACTIVITY_POSITION = 0;
		public static final int PLAN_ACTIVITY_POSITION = 1;
		public static final int LOG_WEIGHT_POSITION = 0;
		public static final int CALCULATE_IMC_POSITION = 1;
		public static final int CALCULATE_CALORIES_POSITION = 1;
	}

	private String getCurrentDate()
	{
		// Today's date in the server date format, taken from the device clock.
		return(TimeUnits.dateTimeToDateServer(DateTime.now()));
	}
	
	private void addNewActivity()
	{
		// The activity wizard gets mUniqueId and today's date.
		UIUtils.startActivityFade(this, ActivityWizardActivity.newInstance(ActivityWizardActivity.createBundle(mUniqueId, getCurrentDate())));
	}
	
	/**
	 * Add free training
	 */
	private void addFreeTraining()
	{
		// training date is always now without date picking
		final String originDate = getCurrentDate();
		// The training name must be 3 to 60 characters and pass TrainingNameInputFilter. A name
		// that is too short shows the error_training_name_too_short message.
		TrainingTextDialogFragment dialogFragment = new TrainingTextDialogFragment.Builder(getActivity())
					.setTitle(getString(R.string.training_name))
					.setTextHint(getString(R.string.training_name_hint))
					.setMaxChars(60)
					.setMinChars(3)	
					.setFormatInputFilter(new TrainingNameInputFilter())						
					.setErrorMinCharsResId(R.string.error_training_name_too_short)	
					.setOnActionDialogSelectedListener(new TrainingTextDialogFragment.OnActionDialogSelectedListener() {
						@Override
						public void onPositiveClick(String trainingName, String trainingDate) {
							// store training name temporary
							mTrainingName = trainingName;

							UIUtils.hideKeyboard(getActivity());
							
							// train is associated to date
							planTraining(trainingDate, originDate);
						}

						@Override
						public void onPositiveClick(String note) {
						}						
						
						@Override
						public void onNegativeClick()
						{
						}	
						
						@Override
						public void onCancelClick()
						{
						}	
					}).create();
		
		// Kept weakly so that destroyCurrentDialog can dismiss it.
		mCurrentDialogFragment = new WeakReference<>(dialogFragment);
	}

	/**
	 * Plan Free training when date is set
	 * 
	 * @param trainingDate
	 * @param originDate
	 */
	private void planTraining(String trainingDate, String originDate)
	{		
		// add training for the selected date
		UIUtils.startActivityForResultFade(this, PlanWizardActivity.newInstance(2, originDate, null, false, trainingDate), 67037);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only successful results are handled, and only while the fragment is attached. The
		// superclass still receives every result afterwards.
		if (isAdded() && resultCode == Activity.RESULT_OK) {
			// Request code 67037 is the same one planTraining uses when it starts the plan wizard.
			if (requestCode == 67037) {
				AddTrainingRequestParams params = data.getParcelableExtra("plan_result");
                // The plan wizard's "plan_result" extra carries the date, datetime and activity
                // type for the new training.
                planFreeTraining(params);
            }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void planFreeTraining(AddTrainingRequestParams params) {
        // a cross training planned now: ask whether it is already finished
        if (ActivityType.isCrossTraining(params.getActivityTypeId())) {
            if (TimeUnits.isNow(params.datetime, params.date)) {
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment.Builder(getActivity())
                        .setContent(getString(R.string.training_finish_confirmation))
                        .setPositiveButtonText(getString(R.string.training_finalized))
                        .setPositiveButtonTextColor(ContextCompat.getColor(getActivity(), R.color.red))
                        .setNegativeButtonText(getString(R.string.content_todo))
                        .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onPositiveClick() {
                                planFreeTraining(params, ContentState.FINISHED);
                            }

                            @Override
                            public void onNegativeClick() {
                                planFreeTraining(params, ContentState.TODO);
                            }

                            @Override
                            public void onCancelClick() {
                            }

                        }).create();

                mCurrentDialogFragment = new WeakReference<>(alertDialogFragment);
            } else if (TimeUnits.isPastFromNow(params.datetime, params.date) ) {
                planFreeTraining(params, ContentState.FINISHED);
            } else {
                planFreeTraining(params, ContentState.TODO);
            }
        } else {
			planFreeTraining(params, ContentState.TODO);
        }
    }

    /**
     * Plan Free training when date is set
     *
     * @param params
     * @param contentState
     */
    private void planFreeTraining(AddTrainingRequestParams params, ContentState contentState) {
        // check internet connection
        if (NetworkUtils.isConnectivityAvailable()) {
            // The waiting popup stays up until AddTrainingEvent calls destroyCurrentDialog. The
            // job receives mTrainingName from the earlier name dialog and mUniqueId.
            showWaitingPopup();

            // add training for the selected date

            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.addFreeTraining(mUniqueId, params.datetime, params.date, mTrainingName, params.activityTypeId, contentState));
        } else {
            // Offline, nothing is queued and the stored training name stays as it was.
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

	/**
	 * Triggered when receive AddTrainingEventJob
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEvent(TrainingJob.AddTrainingEvent event)
	{
		// The current dialog is closed for every AddTrainingEvent, including failed ones and those
		// queued by other screens.
		destroyCurrentDialog();
		
		// Only a successful add started by this fragment, recognised by a matching mUniqueId,
		// opens a screen.
		if (event.mIsSuccessful && event.mUniqueId == mUniqueId) {						
			// The server date string is taken from the datetime when one exists, and otherwise
			// from the plain date.
			String date = event.mTrainingDateTime != null ? TimeUnits.dateTimeToDateServer(event.mTrainingDateTime) : event.mTrainingDate;		
			LogUtils.LOGD(TAG, "AddTrainingEventJob received #" + date);
			// open the created free training			
			// A cross or body building training not in the future opens the runner for that date;
			// a future one, or one of another type, opens the training form.
			if (!TimeUnits.isFutureFromNow(event.mTrainingDateTime, event.mTrainingDate) && (event.mTraining.isBodyBuildingTraining() || event.mTraining.isCrossTraining())) {
				// The runner gets the date in milliseconds, whether that date is today, and the
				// event's force-edit flag.
				TrainingRunnerActivity.startTrainingRunner(getActivity(), event.mTraining.getId(), event.mTraining.getName(), TimeUnits.dateServerToDateTime(date).getMillis(), TimeUnits.isToday(date), event.isForceEditMode());
			} else {
				UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING, TrainingForm.createBundle(event.mTraining.getId(), event.mTraining.getName())));
			}
		}
	}
	
	/**
	 * Refresh the appearance state of the notifications counter
	 */
	private void refreshNotificationsCounter()
	{
		if (mNotificationsView != null) {
			// Any unseen count above 0 tints the icon red. For example, 3 gives red, while 0 gives
			// the normal toolbar tint.
			mNotificationsView.setColorFilter(ContextCompat.getColor(getContext(), MyApplication.getInstance().getDataHolder().getNbUnseenNotifs() > 0 ? R.color.red : R.color.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
		}
	}

	@Override
	protected String getNoResultTitle() {
		// This same three-part test, a white-label check, the main activity host and a "clubs"
		// filter type, appears in all four empty-state overrides. It swaps in club-specific texts
		// and a search action that opens the clubs list.
		if (HelpUtils.isAppartFitnessWhiteLabel() && isFromMainActivity() && StringUtils.equals(mFilterType, "clubs")) {
			return getString(R.string.user_profile_no_clubs_result_title);
		} else {
			return super.getNoResultTitle();
		}
	}

	@Override
	protected String getNoResultSubTitle() {
		if (HelpUtils.isAppartFitnessWhiteLabel() && isFromMainActivity() && StringUtils.equals(mFilterType, "clubs")) {
			return getString(R.string.user_profile_no_clubs_result_subtitle);
		} else {
			return super.getNoResultSubTitle();
		}
	}

	@Override
	protected String getNoDataAvailableActionTitle() {
		if (HelpUtils.isAppartFitnessWhiteLabel() && isFromMainActivity() && StringUtils.equals(mFilterType, "clubs")) {
			return getString(R.string.search);
		} else {
			return super.getNoDataAvailableActionTitle();
		}
	}

	@Override
	protected View.OnClickListener getNoDataAvailableActionListener() {
		if (HelpUtils.isAppartFitnessWhiteLabel() && isFromMainActivity() && StringUtils.equals(mFilterType, "clubs")) {
			return new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.CLUBS_LIST, null, getString(R.string.clubs), null));
				}
			};
		} else {
			return super.getNoDataAvailableActionListener();
		}
	}

	@Override
	protected boolean genericMenuEnabled() {
		// Always false, which turns off the superclass's generic menu for this list.
		return false;
	}

	/****************************************************************
	* Menu methods
	****************************************************************/
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// The search item is looked up before refreshItemsMenu runs, so its visibility is set on
		// this very menu.
		inflater.inflate(R.menu.menu_dashboard, menu);
		mItemMenuSearch = menu.findItem(R.id.menu_search);
		refreshItemsMenu();

		super.onCreateOptionsMenu(menu, inflater);
	}
	/**
	 * Update the state of the items menu
	 */
	private void refreshItemsMenu()
	{
		if (mItemMenuSearch != null) {
			// Whether search is shown depends on the white label and mFilterType.
			MyApplication.getInstance().getWhiteLabelDashboardServices().setSearchMenuVisibility(mItemMenuSearch, mFilterType, this);
		}

		refreshNotificationsCounter();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem itemMenu)
	{
		// A search tap opens the clubs list, subject to the same multi-click filter as the toolbar
		// icons.
		if (itemMenu.getItemId() == R.id.menu_search) {
			if (mMultiClicksFilter.isClickEnable())
				UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.CLUBS_LIST, null, getString(R.string.clubs), null));
		}
		return(false);
	}
	
	/****************************************************************
	* EventBus methods
	****************************************************************/		
	
	/**
	 * Triggered when receive NoteEvent
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NoteEvent event) {
		LogUtils.LOGD(TAG, "NoteEvent received");
		// Any note change reloads the whole dashboard. Unlike the live and booking handlers, there
		// is no isAdded check here.
		loadDataBySwipe();
	}

	/**
	 * Triggered when receive RefreshNotificationsCountEvent
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshNotificationsCountEvent event) {
		LogUtils.LOGD(TAG, "RefreshNotificationsCountEvent received");
		// Only the icon tint is refreshed, and no data is reloaded.
		refreshNotificationsCounter();
	}
	
	/**
	 * Triggered when receive RefreshUserLoggedEvent
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEvent(RefreshUserLoggedEvent event)
	{
		LogUtils.LOGD(TAG, "RefreshUserLoggedEvent received:");
		// The superclass handling runs first, then the toolbar is rebuilt for the logged user.
		super.onEvent(event);
		refreshUserToolbarElements();
	}	
	
	/**
	 * Triggered when receive ChangeAppModeEvent
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ChangeAppModeEvent event) {
		LogUtils.LOGD(TAG, "ChangeAppModeEvent received");
		// A change of app mode reloads the dashboard.
		loadDataBySwipe();
	}

	/**
	 * Triggered when receive RefreshUserEvent
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEvent(RefreshUserEvent event)
	{
		LogUtils.LOGD(TAG, "RefreshUserEvent received:");
		super.onEvent(event);
		// Only an update to the logged user's own profile changes the toolbar. Other users'
		// updates only get the superclass handling.
		if (event.mUser.id == User.getLoggedUser().id) {
			refreshUserToolbarElements();
		}		
	}

	/**
	 * Triggered when receive UpdateFormEvent
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEvent(FormJob.UpdateFormEvent event)
	{
		LogUtils.LOGD(TAG, "UpdateFormEvent received:");
		// Both form events reload the list only when the job succeeded.
		if (event.mIsSuccessful) {
			loadDataBySwipe();
		}
	}
	
	/**
	 * Triggered when receive DeleteFormEvent
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEvent(FormJob.DeleteFormEvent event)
	{
		LogUtils.LOGD(TAG, "DeleteFormEvent received:");
		if (event.mIsSuccessful) {
			loadDataBySwipe();
		}
	}	

	
	/**
	 * Triggered when receive RefreshTeamEvent
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshTeamEvent event) {
		LogUtils.LOGD(TAG, "RefreshTeamEvent received:");
		// Any team change reloads the dashboard, with no success check.
		loadDataBySwipe();
	}
	
	/**
	 * Triggered when receive SetSettingEvent
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UserJob.SetSettingEvent event) 
	{
		// Only a successful settings change reloads the list.
		if (event.mIsSuccessful) {
			loadDataBySwipe();
		}
	}

	/**
	 * Triggered when receive SetUserEventJob
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UserJob.SetUserEventJob event) 
	{
		LogUtils.LOGD(TAG, "SetUserEventJob received");
		// This reloads only for user updates made by other screens. For example, an event carrying
		// this fragment's own mUniqueId does not reload.
		if (event.mIsSuccessful && event.mUniqueId != mUniqueId) {
			loadDataBySwipe();
		}
	}

	/**
	 * Triggered when receive RefreshBodyEvent
	 *
	 * @param event
	 */
	@Subscribe
	public void onEvent(RefreshBodyEvent event)
	{
		// This subscription has no thread mode, so EventBus uses its default and delivers it on
		// the posting thread, unlike the other handlers, which run on the main thread.
		LogUtils.LOGD(TAG, "RefreshBodyEvent() received");
		loadDataBySwipe();
	}

	/**
	 * Triggered when receive RefreshDiaryDieteticEvent
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshDiaryDieteticEvent event)
	{
		LogUtils.LOGD(TAG, "RefreshDiaryDieteticEvent() received");
		// Reloads only when the diary date equals today's server date, compared
		// case-insensitively. For example, a change on yesterday's date does nothing.
		if (!TextUtils.isEmpty(event.mDate) && TimeUnits.dateTimeToDateServer(DateTime.now()).equalsIgnoreCase(event.mDate)) {
			loadDataBySwipe();
		}
	}

	/**
	 * Triggered when receive RefreshDayNutrientsEvent
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NutritionJob.RefreshDayNutrientsEvent event)
	{
		LogUtils.LOGD(TAG, "RefreshDayNutrientsEvent received:");
		// Same today-only rule as for the diary, and it also requires the nutrients job to have
		// succeeded.
		if (event.mIsSuccessful && !TextUtils.isEmpty(event.mDate) && TimeUnits.dateTimeToDateServer(DateTime.now()).equalsIgnoreCase(event.mDate)) {
			loadDataBySwipe();
		}
	}

	/**
	 * Triggered when receive ConnectorsUpdatedEvent
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ConnectorsUpdatedEvent event)
	{
		LogUtils.LOGD(TAG, "ConnectorsUpdatedEvent() received");
		// Any change to the connector list reloads, so connected states and the Google Fit section
		// are rebuilt.
		loadDataBySwipe();
	}

	/**
	 * Triggered when receive ShowToastMessageEvent
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ShowToastMessageEvent event)
	{
		LogUtils.LOGD(TAG, "ShowToastMessageEvent received:");
		// The event's message is shown directly as a tip.
		showTipMessage(event.mMessage);
	}

	/**
	 * Triggered when receive ConnectorJob.ConnectResultEvent
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ConnectorJob.ConnectResultEvent event)
	{
		LogUtils.LOGD(TAG, "ConnectResultEvent received #");
		destroyCurrentDialog();
		// On success the success text is shown. On failure the error message is shown only when
		// the job carries this fragment's mUniqueId, and null is passed otherwise. Any open
		// dialog, such as the waiting popup, is closed first.
		showTipMessage(event.mIsSuccessful ? getString(R.string.connection_successful) : event.mUniqueId == mUniqueId ? event.mErrorMessage : null);
	}

	/**
	 * Triggered when receive ConnectorJob.DisconnectResultEvent
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ConnectorJob.DisconnectResultEvent event)
	{
		LogUtils.LOGD(TAG, "DisconnectResultEvent received #");
		destroyCurrentDialog();
		// Same message choice as for connecting: the success text, the job's own error, or null.
		showTipMessage(event.mIsSuccessful ? getString(R.string.disconnection_successful) : event.mUniqueId == mUniqueId ? event.mErrorMessage : null);
	}

	/**
	 * Triggered when receive RefreshDiaryTrainingEvent()
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshDiaryTrainingEvent event)
	{
		LogUtils.LOGD(TAG, "RefreshDiaryTrainingEvent received:");
		// A diary training change reloads the dashboard.
		loadDataBySwipe();
	}

	/**
	 * Triggered when receive RefreshBookingStateEvent
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshBookingStateEvent event)
	{
		LogUtils.LOGD(TAG, "RefreshBookingStateEvent received:");
		// A booking state change reloads the dashboard.
		loadDataBySwipe();
	}

	/**
	 * Triggered when receive SubscribeEventJob
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BookingJob.SubscribeEventJob event)
	{
		LogUtils.LOGD(TAG, "SubscribeEventJob received:");
		// Booking subscribe and unsubscribe reload only when the job succeeded.
		if (event.mIsSuccessful) {
			loadDataBySwipe();
		}
	}

	/**
	 * Triggered when receive UnsubscribeEventJob
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BookingJob.UnsubscribeEventJob event)
	{
		LogUtils.LOGD(TAG, "UnsubscribeEventJob received:");
		if (event.mIsSuccessful) {
			loadDataBySwipe();
		}
	}

	/**
	 * Triggered when receive ConnectorsDataUpdatedEvent
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ConnectorsDataUpdatedEvent event)
	{
		LogUtils.LOGD(TAG, "ConnectorsDataUpdatedEvent received:");
		// New connector data reloads the dashboard.
		loadDataBySwipe();
	}

	/**
	 * Triggered when receive ConnectorGoogleFitEvent
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ConnectorGoogleFitEvent event)
	{
		LogUtils.LOGD(TAG, "ConnectorGoogleFitEvent() received");
		// Reloads only when the Google Fit flow returned RESULT_OK. Any other result code leaves
		// the list as it is.
		if (event.mResultCode == Activity.RESULT_OK) {
			loadDataBySwipe();
		}
	}

	/****************************************************************
	* Getter/Setter methods
	****************************************************************/

	@Override
	protected int getLayoutResource()
	{
		// The dashboard layout is expected to hold the avatar, premium and notifications views
		// bound above, each of which may be null when used.
		return R.layout.fragment_dashboard_list;
	}

}
