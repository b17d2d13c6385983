/*
 * Shows the device's phone contacts as a paged, searchable list and lets the user send a
 * sponsorship invitation to one of a contact's emails or phone numbers. Loading starts only after
 * the contacts permission check. A granted result calls loadDataList, which reaches sendRequest,
 * and sendRequest queues a background FetchLocalContactsJob. The job's result comes back on the
 * main thread through onEvent, which wraps it as one page for the base list.
 * mNextIndexFetchLocalContacts carries the position of the next batch between requests and is
 * reset to 0 on swipe refresh or on a new query.
 */
package com.nornetia.ui.sponsorship;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.FetchLocalContactsJob;
import com.nornetia.model.user.Friend;
import com.nornetia.model.user.FriendsListResult;
import com.nornetia.network.Pagination;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.adapter.ItemFriendAdapter;
import com.nornetia.ui.adapter.ItemUserAdapter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ShareContentHelper;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.birbit.android.jobqueue.TagConstraint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SponsorshipUserListFragment extends UsersListFragment<Friend> implements ItemFriendAdapter.ItemFriendListener {

	private static final String TAG = LogUtils.makeLogTag(SponsorshipUserListFragment.class);

	public static final String NAME = "SponsorshipUserListFragment";

	private static final String BUNDLE_KEY_TITLE = "title";
	private static final String BUNDLE_KEY_MESSAGE = "message";
	private static final String BUNDLE_KEY_TYPE = "type";

	/**
	 * Index of the first contact the next job reads; it is replaced by each successful event's
	 * next index.
	 */
	private int mNextIndexFetchLocalContacts = 0;
	/**
	 * Batch size for one job, set in onViewCreated from the screen height.
	 */
	private int mMaxContactsCountByCycle;
	private String mTitle, mMessage;
	/**
	 * Selects the subject and message that shareInformation sends.
	 */
	private SponsorshipFragment.Type mType;
	/**
	 * Last query sent; sendRequest compares against it, and a granted permission reloads with it.
	 */
	private String mSearchable;

	/**
	 * statusId is stored under the type key and read back as a SponsorshipFragment.Type in
	 * onViewCreated.
	 */
	public static Bundle createBundle(String title, String message, int statusId) {
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_KEY_TITLE, title);
		bundle.putString(BUNDLE_KEY_MESSAGE, message);
		bundle.putInt(BUNDLE_KEY_TYPE, statusId);
		return createBundle(bundle, false);
	}

	public static SponsorshipUserListFragment newInstance(Bundle args) {
		SponsorshipUserListFragment fragment = new SponsorshipUserListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected boolean isSwipeEnable() {
		return true;
	}

	@Override
	protected boolean isSetupInitView() {
		return false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Integer division of screen height by 16 dp in pixels: for example, 1920 px at density 3
		// gives 1920 / 48 = 40 contacts per job.
		mMaxContactsCountByCycle = UIUtils.getScreenHeight() / UIUtils.getDpAsPixels(16);

		super.onViewCreated(view, savedInstanceState);

		Bundle arguments = getArguments();

		mTitle = arguments.getString(BUNDLE_KEY_TITLE, "");
		mMessage = arguments.getString(BUNDLE_KEY_MESSAGE, "");
		mType = SponsorshipFragment.Type.fromInteger(arguments.getInt(BUNDLE_KEY_TYPE));

		// The permission check leads to doAccessContactsTreatment, which is the only place the
		// first load starts.
		checkAccessContactsPerms();
	}


	@Override
	public void exit() {
		// Cancels every job with this tag, not only the ones this fragment queued, before leaving.
		MyApplication.getInstance().getJobManager().cancelJobsInBackground(null, TagConstraint.ANY, FetchLocalContactsJob.TAG);
		super.exit();
	}

	@Override
	protected ItemUserAdapter createAdapter() {
		return new ItemFriendAdapter(mUniqueId, getContext(), mDataList, this);
	}

	/**
	 * Left empty so that the base class does not start a load; loading waits for the permission
	 * result.
	 */
	@Override
	protected void loadDataListWithDelay() {
		// Do nothing on purpose
	}

	@Override
	protected void loadDataBySwipe() {
		// Resets the batch position so the reload starts again from the first contact.
		mNextIndexFetchLocalContacts = 0;
		checkAccessContactsPerms();
	}

	@Override
	public void onStartSearchQuery(String query) {
		loadDataList(query);
	}

	@Override
	public void onClearSearchQuery() {
		LogUtils.LOGD(TAG, "onClearSearchQuery");
		loadDataList(null);
	}

	@Override
	protected void doAccessContactsTreatment(final boolean granted) {
		// Empties the list first, so both outcomes start from a blank list.
		clearList();

		if (granted) {
			showLoadingSpinner(getString(R.string.read_phone_contacts_in_progress));
			loadDataList(mSearchable);
		} else {
			showTipMessage(getString(R.string.contact_permission_failed));
			// Without the permission the list cannot be filled, so the fragment closes.
			exit();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FetchLocalContactsJob.FetchLocalContactsEventJob event) {
		// Each fragment instance only handles jobs it queued with its own unique id.
		if (event.mUniqueId != mUniqueId) return;

		if (event.mIsSuccessful) {
			LogUtils.LOGD(TAG, "Successful to FetchLocalContactsJob()");

			// empty local contacts
			if (mNextIndexFetchLocalContacts == 0 && (event.mFriendsList == null || event.mFriendsList.size() == 0)) {
				// Only an empty first batch shows the no-result state; an empty later batch is
				// treated as a normal page.
				refreshIfNoDataAvailable(false);
				return;
			}

			Pagination pagination = new Pagination();
			pagination.isFirst = event.mIsFirst;
			pagination.isLast = event.mIsLast;
			// Any non-null next tells the base list that more pages exist; sendRequest only checks
			// whether this value is null.
			pagination.next = event.mIsLast ? null : "fake";
			FriendsListResult result = new FriendsListResult();
			result.items = event.mFriendsList;
			result.total = event.mFriendsList.size();
			treatResponse(pagination, result);
			// Saved after treatResponse, so the next page request starts where this batch ended.
			mNextIndexFetchLocalContacts = event.mNextIndex;
		} else {
			LogUtils.LOGW(TAG, "Failed to FetchLocalContactsJob()");
			refreshIfNoDataAvailable(false);
		}
	}

	@Override
	protected void sendRequest(String keyword, String searchable, List<UrlParameter> params) {
		// A search started again (no next page asked: keyword is the list's next page) or a changed
		// query restarts from the first contact. The next page of the same query keeps the saved
		// index, which loads the next batch.
		boolean isNewQuery = keyword == null || !StringUtils.equals(searchable, mSearchable);
		mSearchable = searchable;
		mNextIndexFetchLocalContacts = isNewQuery ? 0 : mNextIndexFetchLocalContacts;
		// The job gets the start index, the batch size and the query, and answers through onEvent.
		MyApplication.getInstance().getJobManager().addJobInBackground(FetchLocalContactsJob.fetch(mUniqueId, mNextIndexFetchLocalContacts, mMaxContactsCountByCycle, searchable));
	}

	@Override
	protected String getNoResultTitle() {
		return getString(R.string.user_profile_by_dir_contacts_no_result_title);
	}

	@Override
	protected String getNoResultSubTitle() {
		return getString(R.string.user_profile_by_dir_contacts_no_result_subtitle);
	}

	@Override
	public void selectFriend(int position, boolean fromSwipe) {
		// Positions outside the adapter data are ignored.
		if (mItemUserAdapter.getData().size() <= position || position < 0) {
			// nothing to do
			return;
		}

		final Friend friend = (Friend) mItemUserAdapter.getData().get(position);
		// Emails come first, then phones: 2 emails and 1 phone give [e1, e2, p1].
		final ArrayList<String> dataMerged = mergeData(friend.emails, friend.phones);

		ListDialogFragment.Builder dialogBuilder = new ListDialogFragment.Builder(getActivity());
		mCurrentDialogFragment = new WeakReference<>(dialogBuilder.setTitle(getString(R.string.sponsorship_dialog_title, StringUtils.formatUserFullName(friend.firstname, friend.lastname)))
				.setItems(dataMerged, getIndexDataMerged(dataMerged))
				.setItemTextColor(ContextCompat.getColor(getActivity(), R.color.theme_accent_1))
				.setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
					@Override
					public void onChoiceSelected(int position) {
						if (dataMerged.size() > position) {
							String item = dataMerged.get(position);
							// Any entry that does not match the email pattern is shared as a phone
							// number.
							shareInformation(friend, item, !Patterns.EMAIL_ADDRESS.matcher(item).matches());
						}
					}

					@Override
					public void onCancelClick() {
						// Do Nothing
					}

					@Override
					public void onClearClick() {
						// Do Nothing
					}
				}).create());
	}

	private void shareInformation(Friend friend, String contact, boolean isPhone) {
		String message = null, subject = null;

		// The first type builds a fixed invitation text, the club and booking types reuse the
		// title and message from the arguments, and any other type sends empty text.
		switch (mType) {
			case NORNETIA_SPONSORSHIP:
				subject = getString(R.string.sharing_common_title);

				message = HelpUtils.isMinutesFitWhiteLabel()
						? getString(R.string.sharing_common_desc, "https://play.google.com/store/apps/details?id=com.mrslitllefit.programs")
						: getString(R.string.sharing_common_desc, friend.firstname, getString(R.string.application_name), "https://play.google.com/store/apps/details?id=com.mrslitllefit.programs");
				break;
			case CLUB_SPONSORSHIP:
				subject = mTitle;
				message = mMessage;
				break;
			case BOOKING_SPONSORSHIP:
				subject = mTitle;
				message = mMessage;
				break;
			default:
				subject = "";
				message = "";
				break;
		}

		// An email share carries a subject; the phone share sends only the message.
		if (!isPhone) {
			ShareContentHelper.shareSponsorship(getActivity(), contact, subject, message);
		} else {
			ShareContentHelper.shareSponsorship(getActivity(), contact, message);
		}
	}

	private ArrayList<String> mergeData(ArrayList<String> emails, ArrayList<String> phones) {
		ArrayList<String> dataMerged = new ArrayList<>();
		dataMerged.addAll(emails);
		dataMerged.addAll(phones);
		return dataMerged;
	}

	/**
	 * Gives each merged entry its own index in order: 3 entries give [0, 1, 2].
	 */
	private static ArrayList<Integer> getIndexDataMerged(ArrayList<String> dataMerged) {
		ArrayList<Integer> indexList = new ArrayList<>();
		for (int i = 0; i < dataMerged.size(); i++) {
			indexList.add(i);
		}
		return indexList;
	}
}
