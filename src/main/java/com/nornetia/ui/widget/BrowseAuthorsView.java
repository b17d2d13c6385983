/*
 * Shows a header with an author count and a horizontal, animated list of authors, in one of two
 * modes, likers or participants, chosen from XML or by setBrowseType. create() loads a fresh copy
 * of the authors and records where the logged user sits. The like toggle, addUserLogged,
 * removeUserLogged and revert then insert or remove the logged user in that shared list. Each
 * change pushes the list to ItemBrowseAuthorAdapter and switches to the info message when the list
 * becomes empty. The onEvent methods drop a user or club whose id matches the event, and a tap on
 * an item goes to the OnSelectAuthorListener.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.adapter.ItemBrowseAuthorAdapter;
import com.nornetia.ui.event.ClubNotFoundEvent;
import com.nornetia.ui.event.UserNotFoundEvent;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.ui.widget.list.decoration.HSpacesItemDecoration;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class BrowseAuthorsView extends RelativeLayout {

	@BindView(R.id.root)
	View mRootView;

	@BindView(R.id.authors_count_layout)
	View mAuthorsCountLayout;

	@BindView(R.id.like)
	LikeButtonView mIconView;

	@BindView(R.id.nb_authors)
	AppCompatTextView mNbAuthorsTextView;

	@BindView(R.id.nb_authors_detail)
	AppCompatTextView mNbAuthorsDetailTextView;

	@BindView(R.id.infos)
	AppCompatTextView mInfosTextView;

	@BindView(R.id.authors_list)
	RecyclerView mAuthorsListView;

	private ItemBrowseAuthorAdapter mItemBrowseAuthorAdapter;

	private LinearLayoutManager mLinearLayoutManager;

	private OnSelectAuthorListener mOnSelectAuthorListener;

	/**
	 * List users : likers or participants (from attributes).
	 */
	private BrowseUsersType mBrowseUsersType = BrowseUsersType.LIKERS;

	/**
	 * Working list shown by the adapter; it is null until create() or addUserLogged(), and each
	 * method that changes it either guards against null or creates it.
	 */
	private ArrayList<Author> mAuthors;

	/**
	 * Position of the logged user in the list, used to restore it on revert.
	 */
	private int mInitialIndexUserLogged;

	/**
	 * Context-only construction keeps the LIKERS default, since no attributes are read.
	 */
	public BrowseAuthorsView(Context context) {
		super(context);
		init();
	}

	public BrowseAuthorsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		treatAttributes(context, attrs);
		init();
	}

	public BrowseAuthorsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		treatAttributes(context, attrs);
		init();
	}

	private void init() {
		View root = inflate(getContext(), R.layout.browse_authors_view, this);
		ButterKnife.bind(this, root);

		mAuthorsListView.setHasFixedSize(true);

		mLinearLayoutManager = new SmoothScrollLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
		mAuthorsListView.setLayoutManager(mLinearLayoutManager);
		// Nested scrolling is turned off for the horizontal list, so it takes no part in a
		// scrolling parent's nested scroll.
		ViewCompat.setNestedScrollingEnabled(mAuthorsListView, false);
		mAuthorsListView.addItemDecoration(new HSpacesItemDecoration(UIUtils.getDpAsPixels(2)));

		LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.anim_layout_from_right);
		mAuthorsListView.setLayoutAnimation(animation);
		mAuthorsListView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mAuthorsListView, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Guards against positions outside the adapter's data, such as a negative one;
				// setOnSelectItemListener must have been called before the first tap reaches here.
				if (mItemBrowseAuthorAdapter.getData().size() > position && position >= 0) {
					Author author = mItemBrowseAuthorAdapter.getData().get(position);
					mOnSelectAuthorListener.onSelectAuthor(author);
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		}));
		mItemBrowseAuthorAdapter = new ItemBrowseAuthorAdapter(HelpUtils.generateUniqueInteger(), getContext());
		mAuthorsListView.setAdapter(mItemBrowseAuthorAdapter);

		// setup() runs last because it needs the bound views and the type possibly read from
		// attributes.
		setup();
	}

	private void setup() {
		if (mBrowseUsersType == BrowseUsersType.LIKERS) {
			mInfosTextView.setText(StringUtils.getNoLike(false));
		} else if (mBrowseUsersType == BrowseUsersType.PARTICIPANTS) {
			mIconView.setVisibility(GONE);
			mNbAuthorsDetailTextView.setVisibility(VISIBLE);
			mAuthorsCountLayout.setPadding(0, 0, 0, 0);

			mInfosTextView.setText(StringUtils.getNoParticipant(false));
		}
	}

	/**
	 * Re-runs setup() so the views match the new type; set the type before create(), because
	 * create() and setNbAuthors check the mode when they run.
	 */
	public void setBrowseType(BrowseUsersType browseUsersType) {
		mBrowseUsersType = browseUsersType;

		setup();
	}

	private void treatAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BrowseAuthorsView);
		int n = a.getIndexCount();
		for (int i = 0; i < n; ++i) {
			int attr = a.getIndex(i);
			switch (attr) {
				case 0: // browse type
					// getInt falls back to 0, and fromInteger maps any integer without a match to
					// LIKERS.
					mBrowseUsersType = BrowseUsersType.fromInteger(a.getInt(attr, 0));
					break;
			}
		}
		a.recycle();
	}

	public void setOnSelectItemListener(OnSelectAuthorListener onSelectAuthorListener) {
		mOnSelectAuthorListener = onSelectAuthorListener;
	}

	public void setOnClickIconListener(final ToggleIconView.OnClickToggleListener onClickToggleListener) {
		// The list is changed before the caller's listener runs, so the caller already sees the
		// logged user added at the front or removed; the listener passed in must be non-null.
		mIconView.setOnClickToggleListener((view, statusToggle) -> {
			if (statusToggle) {
				addUserLogged();
			} else {
				removeUserLogged();
			}

			onClickToggleListener.onClick(view, statusToggle);
		});
	}

	/**
	 * Example: create(true, 3, 10, authors, null) in LIKERS mode turns the toggle on, shows "3/10"
	 * and copies the authors into a new list. The null message keeps the info text from setup(),
	 * and the logged user's index (or -1) is recorded before the adapter receives the list.
	 */
	public void create(boolean state, int nbAuthors, int nbLeft, ArrayList<? extends Author> authors, String infosMessage) {
		if (mBrowseUsersType == BrowseUsersType.LIKERS) {
			mIconView.setState(state);
		}
		setNbAuthors(nbAuthors, nbLeft);

		mAuthors = new ArrayList<>();
		if (authors != null) {
			mAuthors.addAll(authors);
		}
		if (!TextUtils.isEmpty(infosMessage)) {
			mInfosTextView.setText(infosMessage);
		}
		updateInfosListViews();

		// Taken from the new list so that revert(true) can put the logged user back at this
		// position.
		mInitialIndexUserLogged = searchUserLogged();

		mItemBrowseAuthorAdapter.setData(mAuthors, false);
		mItemBrowseAuthorAdapter.notifyDataSetChanged();
	}

	/**
	 * Replaces the logged user's entry with the object currently returned by User.getLoggedUser(),
	 * so the list shows its current data; does nothing when the user is not listed.
	 */
	public void refreshUserLogged() {
		int index = searchUserLogged();
		if (index != -1) {
			mAuthors.set(index, User.getLoggedUser());
			mItemBrowseAuthorAdapter.notifyDataSetChanged();
		}
	}

	private void updateInfosListViews() {
		// Exactly one of the list and the info message is visible; a null or empty list shows the
		// message.
		if (mAuthors == null || mAuthors.size() == 0) {
			mAuthorsListView.setVisibility(GONE);
			mInfosTextView.setVisibility(VISIBLE);
		} else {
			mAuthorsListView.setVisibility(VISIBLE);
			mInfosTextView.setVisibility(GONE);
		}
	}

	public void addUserLogged() {
		addUserLogged(0);
	}

	private void addUserLogged(int index) {
		// The list is created here when create() was never called.
		if (mAuthors == null) mAuthors = new ArrayList<>();
		// index must lie between 0 and the list size, otherwise ArrayList.add throws
		// IndexOutOfBoundsException.
		mAuthors.add(index, User.getLoggedUser());

		// The adapter receives the list again because the list may have just been created.
		mItemBrowseAuthorAdapter.setData(mAuthors, false);

		// The recorded position follows the latest insertion, for example 0 after the toggle is
		// turned on.
		mInitialIndexUserLogged = index;

		updateInfosListViews();
		mItemBrowseAuthorAdapter.notifyDataSetChanged();
		// Scrolls so that the inserted item sits at the start of the visible area.
		mLinearLayoutManager.scrollToPositionWithOffset(index, 0);
	}

	public void removeUserLogged() {
		// Only the first match is removed. mInitialIndexUserLogged is left unchanged so that
		// revert(true) can reinsert at the same spot.
		int userLogged = searchUserLogged();
		if (userLogged != -1) {
			mAuthors.remove(userLogged);
			updateInfosListViews();
			mItemBrowseAuthorAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Example: the logged user is at index 3 after create(); turning the toggle off removes them,
	 * and revert(true) turns it back on and reinserts them at index 3. revert(false) removes the
	 * logged user if present.
	 */
	public void revert(boolean state) {
		if (mBrowseUsersType == BrowseUsersType.LIKERS) {
			mIconView.setState(state);
		}
		if (state) {
			// The logged user was not in the shown list, so there is no position to restore.
			if (mInitialIndexUserLogged != -1) {
				addUserLogged(mInitialIndexUserLogged);
			}
		} else {
			removeUserLogged();
		}
	}

	/**
	 * Compares only UserPreview entries by id with the logged user, so club entries never match;
	 * returns the first index, or -1, including when the list is null.
	 */
	private int searchUserLogged() {
		if (mAuthors == null) {
			return -1;
		}

		int nbAuthors = mAuthors.size();
		for (int i = 0; i < nbAuthors; ++i) {
			Author author = mAuthors.get(i);
			if (author instanceof UserPreview && ((UserPreview) author).id == User.getLoggedUser().id) {
				return i;
			}
		}

		return -1;
	}

	public void setNbAuthors(int nb) {
		setNbAuthors(nb, -1);
	}

	private void setNbAuthors(int nb, int nbLeft) {
		// Example: nb 3 with nbLeft 10 shows "3/10"; with nbLeft 0 or -1 the text comes from
		// StringUtils.toStringQuantityIndex(3, true).
		mNbAuthorsTextView.setText(nbLeft > 0 ? nb + "/" + nbLeft : StringUtils.toStringQuantityIndex(nb, true));

		if (mBrowseUsersType == BrowseUsersType.PARTICIPANTS) {
			// The plural form is chosen from nb, and this line is updated only in participant
			// mode.
			mNbAuthorsDetailTextView.setText(getResources().getQuantityString(R.plurals.nb_participants, nb));
		}
	}

	/**
	 * Removes the first UserPreview whose id equals the event's id; other authors, clubs included,
	 * are left in place.
	 */
	public void onEvent(UserNotFoundEvent event) {
		if (mAuthors == null) return;

		int nbAuthors = mAuthors.size();
		for (int i = 0; i < nbAuthors; ++i) {
			if (mAuthors.get(i) instanceof UserPreview) {
				UserPreview userPreview = (UserPreview) mAuthors.get(i);
				if (userPreview.id == event.mId) {
					removeAuthor(i);
					// Returning at once stops the loop from running on with the size read before
					// the removal.
					return;
				}
			}
		}
	}

	/**
	 * Same as the user event, but matches ClubPreview entries.
	 */
	public void onEvent(ClubNotFoundEvent event) {
		if (mAuthors == null) return;

		int nbAuthors = mAuthors.size();
		for (int i = 0; i < nbAuthors; ++i) {
			if (mAuthors.get(i) instanceof ClubPreview) {
				ClubPreview clubPreview = (ClubPreview) mAuthors.get(i);
				if (clubPreview.id == event.mId) {
					removeAuthor(i);
					return;
				}
			}
		}
	}

	/**
	 * Callers pass an index already found in the list; the count text is not changed here.
	 */
	private void removeAuthor(int index) {
		mAuthors.remove(index);
		updateInfosListViews();
		mItemBrowseAuthorAdapter.notifyDataSetChanged();
	}

	/**
	 * Listener on select author.
	 */
	public interface OnSelectAuthorListener {

		void onSelectAuthor(Author author);
	}

	/**
	 * Type users.
	 */
	public enum BrowseUsersType {
		/**
		 * These numbers are the integers that treatAttributes reads from the browse-type
		 * attribute.
		 */
		LIKERS(0),
		PARTICIPANTS(1);

		private final int value;

		BrowseUsersType(int value) {
			this.value = value;
		}

		private int getValue() {
			return value;
		}

		/**
		 * Linear search over the constants; an integer with no match yields LIKERS.
		 */
		static BrowseUsersType fromInteger(int value) {
			for (BrowseUsersType browseUsersType : BrowseUsersType.values()) {
				if (browseUsersType.getValue() == value) {
					return browseUsersType;
				}
			}
			return BrowseUsersType.LIKERS;
		}
	}
}
