/*
 * Lists a club's booking types so the user can pick which ones filter the booking schedule, one at
 * a time or several at once depending on the club's multi-select setting. onViewCreated reads the
 * arguments built by createBundle. The result of sendRequest feeds a snapshot (mLastBookingTypes),
 * the mention header and the adapter. Each selection change goes through
 * ClubPreview.selectBookingType for the club id, then refreshes the header mention, the row and
 * the footer. Confirming posts a RefreshBookingDayEvent and exits, while back restores the
 * snapshot.
 */
package com.nornetia.ui.booking;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.booking.BookingCoach;
import com.nornetia.model.booking.BookingType;
import com.nornetia.model.booking.BookingTypesList;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.RestApiBooking;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemBookingTypeAdapter;
import com.nornetia.ui.adapter.ItemStaticHeaderListMentionAdapter;
import com.nornetia.ui.event.RefreshBookingDayEvent;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.ui.widget.list.decoration.DividerItemDecoration;
import com.nornetia.ui.widget.list.stickyheader.HeaderListMentionsView;
import com.nornetia.ui.widget.mention.CustomMentionable;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookingTypesListFragment extends BaseListFragment<BookingType>
        implements ItemBookingTypeAdapter.ItemBookingTypeListener {
  private static final String TAG = LogUtils.makeLogTag(BookingTypesListFragment.class);

  /**
   * La clé de localisation du Bundle pour récupérer l'objet {@link BookingCoach} indiquant le coach à utiliser.
   */
  private static final String BUNDLE_KEY_COACH = "coach";

  public static final String NAME = "BookingTypesListFragment";

  //region Attributes
  private ClubPreview mClub;
  private BookingCoach mCoach;

  private ItemBookingTypeAdapter mItemBookingTypeAdapter;

  /**
   * Menu item that toggles between all and none; it is only set once onCreateOptionsMenu has run,
   * so it is null-checked before use.
   */
  private MenuItem mItemMenuAllNone;

  /**
   * Throttles repeated taps on menu items in onOptionsItemSelected.
   */
  private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
  //endregion

  //region Factory
  public static Bundle createBundle(ClubPreview club, UserPreview coach, boolean hasSearchFeature) {
    Bundle bundle = new Bundle();
    // A null club or coach leaves its key out of the bundle, which onViewCreated detects with
    // containsKey.
    if (club != null) {
      bundle.putByteArray("club", ParcelableUtils.marshall(club));
    }
    if (coach != null) {
      bundle.putByteArray(BUNDLE_KEY_COACH, ParcelableUtils.marshall(coach));
    }
    return BaseListFragment.createBundle(bundle, hasSearchFeature);
  }

  /**
   * Arguments must come from createBundle, because onViewCreated reads getArguments() without a
   * null check.
   */
  public static BookingTypesListFragment newInstance(Bundle bundle) {
    BookingTypesListFragment fragment = new BookingTypesListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
  //endregion

  //region Lifecycle
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    // mClub and mCoach are restored before the super call; overridden methods here such as
    // getStaticHeaderView read mClub.
    Bundle bundle = getArguments();

    if (bundle.containsKey("club")) {
      mClub = ParcelableUtils.unmarshall(bundle.getByteArray("club"), ClubPreview.CREATOR);
    }
    if (bundle.containsKey(BUNDLE_KEY_COACH)) {
      mCoach = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_COACH), BookingCoach.CREATOR);
    }

    super.onViewCreated(view, savedInstanceState);

    // The adapter shares mDataList with the base list and is told whether rows are multi-select;
    // this fragment receives its selectType callbacks.
    mItemBookingTypeAdapter = new ItemBookingTypeAdapter(mUniqueId, getContext(),
            mClub != null && mClub.isBookingMultiselectEnable(), mDataList, this);

    setHasOptionsMenu(mClub != null && mClub.isBookingMultiselectEnable());

    // With multi-select the list gets bottom padding equal to the footer bar height plus 8 dp,
    // both in pixels, so the last rows can scroll above the validate bar; otherwise the padding is
    // 0.
    setupList(new DividerItemDecoration(getContext()), 1,
            (mClub != null && mClub.isBookingMultiselectEnable()) ?
                    (int) getResources().getDimension(R.dimen.bottom_bar_buttons_height)
                            + UIUtils.getDpAsPixels(8) : 0,
            true, !mIsSearchMode);

    ((PagingRecyclerView) mListView).setAdapter(mItemBookingTypeAdapter);

    // Single selection: tapping a row applies the choice at once, so no validate footer is used;
    // the lambda relies on mClub being non-null, which this condition ensures.
    if (mClub != null && !mClub.isBookingMultiselectEnable()) {
      ((PagingRecyclerView) mListView).setOnItemClickListener((holderPosition, fromClickEvent) -> {

        // Gestion des clics sur les éléments de la liste (en mode sélection simple)
        if (mItemBookingTypeAdapter.getData().size() > holderPosition && holderPosition >= 0) {

          // 65534 : identifiant du type de cours virtuel "Tous"
          if (mItemBookingTypeAdapter.getData().get(holderPosition).id == 65534L) {
            // Choosing the virtual entry passes every other row to the four-argument
            // selectBookingType with true, false; the entry at the tapped position itself is
            // skipped.
            int count = mItemBookingTypeAdapter.getData().size();
            for (int i = 0; i < count; i++) {
              if (holderPosition != i) {
                ClubPreview.selectBookingType(mClub.id, mItemBookingTypeAdapter.getData().get(i), true, false);
              }
            }
          }
          else {
            ClubPreview.selectBookingType(mClub.id, mItemBookingTypeAdapter.getData().get(holderPosition), true);
          }

          // The event carries this fragment's mUniqueId, so this fragment's own
          // onEvent(RefreshBookingDayEvent) does not exit on it; the fifth argument is true only
          // when the club has at least one booking group.
          EventBus.getDefault().post(new RefreshBookingDayEvent(
                  mUniqueId, mClub, mCoach,
                  true, (mClub.bookingGroups != null && mClub.bookingGroups.size() > 0), true,
                  true));

          exit();
        }
      });
    }

    // The footer state is computed before any data arrives; refreshPersistentFooter runs again
    // after each load and each selection change.
    refreshPersistentFooter();

    loadDataListWithDelay();
  }

  @Override
  public void onDestroyView() {
    // Adapter listeners are removed before the base class tears down the view.
    mItemBookingTypeAdapter.removeListeners();
    super.onDestroyView();
  }

  @Override
  public boolean onBackPressed(boolean fromSystem) {
    // On restaure la liste des types de cours du club telle qu'elle a été mémorisée au chargement
    if (mClub != null) {
      // Back discards changes: the club's types are reset to the snapshot taken on the first load,
      // so selections made here are not kept.
      ClubPreview.setBookingTypes(mClub.id, mLastBookingTypes);
    }
    return super.onBackPressed(fromSystem);
  }

  /**
   * Acts only once the menu exists, and the item is then always shown.
   */
  protected void refreshStateMenuItems() {
    if (mItemMenuAllNone != null) {
      boolean displayItemAll = true;
      mItemMenuAllNone.setVisible(displayItemAll);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_booking_types, menu);

    mItemMenuAllNone = menu.findItem(R.id.menu_selection);

    refreshStateMenuItems();

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // When the filter rejects a rapid repeat tap, the selection is not toggled and the item goes
    // to super.
    if (mMultiClicksFilter.isClickEnable()) {
      int itemId = item.getItemId();
      if (itemId == R.id.menu_selection) {
        selectOrUnselectAllTypes();
        return true;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * If every type is already selected, all are cleared; otherwise all are selected. For flags
   * [true, false], allSelected becomes false and both are set to true; an empty list leaves
   * allSelected true and changes nothing. Mentions are set with false as last argument and the
   * header is refreshed once after the loop.
   */
  private void selectOrUnselectAllTypes() {
    if (mItemBookingTypeAdapter.getData() != null) {

      boolean allSelected = true;
      for (BookingType bookingType : mItemBookingTypeAdapter.getData()) {
        allSelected &= bookingType.isSelected;
      }
      int count = mItemBookingTypeAdapter.getData().size();
      for (int i = 0; i < count; i++) {
        BookingType bookingType = mItemBookingTypeAdapter.getData().get(i);
        ClubPreview.selectBookingType(mClub.id, bookingType, !allSelected);
        ((HeaderListMentionsView) getStickyHeader(R.id.sticky_header_mentions)).setMention(bookingType, !allSelected, false);
      }
      ((HeaderListMentionsView) getStickyHeader(R.id.sticky_header_mentions)).refreshData();

      // The whole list is redrawn since every row may have changed.
      mItemBookingTypeAdapter.notifyDataSetChanged();

      refreshPersistentFooter();
    }
  }

  /**
   * Copies each row's isSelected from mClub.bookingTypes by matching id and counts the selected
   * rows. For example, 2 selected of 3 gives countSelected 2, which adds the validate button and
   * shows the footer, while 0 hides it. Does nothing for single-select clubs or when mClub is
   * null.
   */
  private void refreshPersistentFooter() {
    if (mClub != null && mClub.isBookingMultiselectEnable()) {
      int countSelected = 0;

      for (BookingType bookingType : mItemBookingTypeAdapter.getData()) {
        if (mClub.bookingTypes != null) {
          for (BookingType bookingTypeSource : mClub.bookingTypes) {
            if (bookingType.id == bookingTypeSource.id) {
              bookingType.isSelected = bookingTypeSource.isSelected;
            }
          }
        }
        if (bookingType.isSelected) {
          countSelected++;
        }
      }

      if (countSelected > 0) {
        addPersistentButton(R.id.bottom_bar_generic_button, getString(R.string.validate),
                view -> {
                  // Posts the refresh only if the club's types differ from the snapshot; exit
                  // happens either way.
                  if (ClubPreview.isBookingTypesChanged(mClub.id, mLastBookingTypes)) {
                    EventBus.getDefault().post(new RefreshBookingDayEvent(
                            mUniqueId,
                            mClub, mCoach,
                            true, (mClub.bookingGroups != null && mClub.bookingGroups.size() > 0), true,
                            true));
                  }
                  exit();
                });
      }

      UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, (countSelected > 0));

    }
  }

  @Override
  protected View getStaticHeaderView() {
    // Returns null unless multi-select is on, so single-select lists get no mention header; an
    // existing sticky header is reused rather than created again.
    HeaderListMentionsView header = null;
    if (mClub != null && mClub.isBookingMultiselectEnable()) {
      header = (HeaderListMentionsView) getStickyHeader(R.id.sticky_header_mentions);
      if (header == null) {
        header = new HeaderListMentionsView<>(getContext());
      }
      header.setDefaultTitle(getString(R.string.no_selected_booking_type));
      header.setOnMentionListener(new ItemStaticHeaderListMentionAdapter.ItemStaticHeaderListMentionListener() {
        @Override
        public void open(CustomMentionable customMentionable) {
        }

        // Closing a mention chip unselects its booking type everywhere; opening one does nothing.
        @Override
        public void close(CustomMentionable customMentionable) {
          unselectBookingTypeFromMention((BookingType) customMentionable);
        }
      });
    }
    return header;
  }

  /**
   * Clears the type in the mention header, in the club store and in the adapter row with the same
   * id, which may be a different object from the mention's. Only the first match is notified, then
   * the footer is recounted.
   */
  private void unselectBookingTypeFromMention(BookingType bookingType) {
    bookingType.isSelected = false;

    View staticHeader = getStickyHeader(R.id.sticky_header_mentions);
    if (staticHeader != null) {
      ((HeaderListMentionsView) staticHeader).setMention(bookingType, false);
    }
    ClubPreview.selectBookingType(mClub.id, bookingType, false);

    int index = 0;
    int count = mItemBookingTypeAdapter.getData().size();
    for (; index < count; index++) {
      BookingType currentBookingType = mItemBookingTypeAdapter.getData().get(index);
      if (currentBookingType.id == bookingType.id) {
        currentBookingType.isSelected = false;
        mItemBookingTypeAdapter.notifyItemChanged(index);
        break;
      }
    }

    refreshPersistentFooter();
  }

  @Override
  protected int getContentLayoutResource() {
    return R.layout.fragment_data_recyclerview;
  }
  //endregion

  //region Implementation (BaseListFragment)
  @Override
  protected boolean isSwipeEnable() {
    // Returns false so the base list disables its swipe behaviour.
    return false;
  }

  // Etat courant des types de cours du club
  private ArrayList<BookingType> mLastBookingTypes = new ArrayList<>();

  // DATA

  @Override
  protected void notifyAdapter() {
    // Sur réception de la liste des types de réservations
    mItemBookingTypeAdapter.notifyDataSetChanged();
  }

  @Override
  protected void sendRequest(String paramName, String paramValue, List<UrlParameter> additionalParameters) {
    // Appel de l'API Booking pour récupérer la liste des types de réservations
    if (mClub != null) {
      // The pending request is kept in mNetworkPendingGetRequest; both callbacks check isAdded, so
      // a response that arrives after the fragment is detached does nothing.
      mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBooking().getBookingTypes(
              new RestApiBooking.OnGetBookingTypesListener() {
                @Override
                public void onResult(BookingTypesList result) {
                  if (isAdded()) {
                    LOGD(TAG, "Successful to getBookingTypes()");

                    // Compatibilité de virtual booking types avec la configuration multi-sélection du club
                    ArrayList<BookingType> bookingTypes = ClubPreview.cleanBookingTypes(mClub, result);

                    // On mémorise l'état des types de cours du club (pour le comparer lors de la validation)
                    if (bookingTypes != null && !mIsFirstLoadingTreated) {
                      // The snapshot is only taken while mIsFirstLoadingTreated is false, so later
                      // reloads do not overwrite what onBackPressed and the validate check compare
                      // against; each entry is a new BookingType built from a cleaned type.
                      mLastBookingTypes.clear();
                      for (BookingType bookingType : bookingTypes) {
                        mLastBookingTypes.add(new BookingType(bookingType));
                      }
                    }

                    // On vide la liste des mentions puis on insère chaque type de cours en mention si la sélection multiple est activée
                    if (mClub.isBookingMultiselectEnable()) {
                      ((HeaderListMentionsView) getStickyHeader(R.id.sticky_header_mentions)).clearAll();
                      // Mentions are built from the raw result, not the cleaned list, and before
                      // consolidateData runs; the "all" entry it may add never becomes a mention,
                      // since it is only added without multi-select.
                      for (BookingType bookingType : result) {
                        ((HeaderListMentionsView) getStickyHeader(R.id.sticky_header_mentions))
                                .setMention(bookingType, bookingType.isSelected);
                      }
                    }

                    // On affiche les données dans la liste
                    BookingTypesList data = consolidateData(result);
                    treatResponse(null, data.toDataList());

                    // On met à jour les options de menu
                    refreshStateMenuItems();

                    refreshPersistentFooter();
                  }
                }

                @Override
                public void onFailure(GenericException error) {
                  if (isAdded()) {
                    LOGE(TAG, "Failed to getBookingTypes()" + error.toString(), error);
                    showLoadingDataFailed(error);
                  }
                }
              },
              mClub.id, null);
    }
    else {
      // Impossible de réaliser la requête, car [mClub == null]
      showLoadingDataFailed();
    }
  }

  /**
   * Mutates and returns the same list. For single-select clubs it prepends a virtual entry with id
   * 65534 and the localized all-classes name, which the row click handler recognizes; multi-select
   * lists are returned unchanged.
   */
  private BookingTypesList consolidateData(BookingTypesList bookingTypesList) {

    // On ajoute un type de cours spécial "Tous" dans la liste des types de cours
    if (!mClub.isBookingMultiselectEnable()) {
      BookingType bookingType = new BookingType();
      bookingType.id = 65534L;
      bookingType.name = MyApplication.getInstance().getString(R.string.booking_all_classes);
      bookingTypesList.add(0, bookingType);
    }

    return bookingTypesList;
  }
  //endregion

  //region Events
  @Subscribe
  public void onEvent(RefreshBookingDayEvent event) {
    // A refresh from another instance closes this one; events posted here carry this mUniqueId and
    // are ignored.
    if (event.mUniqueId != mUniqueId) {
      exit();
    }
  }

  /**
   * A club registration change closes the list, handled on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshClubRegisterEvent event) {
    LOGD(TAG, "Refresh club profile (RefreshClubRegisterEvent)");
    exit();
  }
  //endregion

  //region ItemBookingTypeListener
  @Override
  public void selectType(BookingType item, boolean isSelected, int position) {
    // Adapter callback: updates the club store, the mention header, the single row at position and
    // the footer count, in that order.
    ClubPreview.selectBookingType(mClub.id, item, isSelected);

    ((HeaderListMentionsView) getStickyHeader(R.id.sticky_header_mentions))
            .setMention(item, isSelected);

    // Rafraichissement du type de cours
    mItemBookingTypeAdapter.notifyItemChanged(position);

    refreshPersistentFooter();
  }
  //endregion
}
