/*
 * Base class for the app's fragment screens. It builds each screen's view from a layout chosen by
 * the subclass, binds it with ButterKnife, installs the fragment's toolbar as the action bar, and
 * registers for back presses when the host is a BaseActivity. onDestroyView undoes that work in a
 * fixed order. mUniqueId links the fragment to EventBus purchase and permission events: each
 * @Subscribe handler ignores events whose id differs. mCurrentDialogFragment weakly holds the most
 * recently created dialog, so that pause, view destruction, a purchase result or training
 * inactivity can dismiss it. Subclasses change behaviour by overriding empty hooks such as
 * startDataLoading, the doAccess...Treatment family and the billing callbacks.
 */
package com.nornetia.ui.base;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.PurchaseJob;
import com.nornetia.model.DataList;
import com.nornetia.network.WebServicesModule;
import com.nornetia.network.error.GenericException;
import com.nornetia.service.training.TrainingTimersService;
import com.nornetia.tool.MemoryLeakWrapper;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.WaitingDialogFragment;
import com.nornetia.ui.event.LocationPermissionEvent;
import com.nornetia.ui.event.PermissionEvent;
import com.nornetia.ui.event.ViewPagerPageSelectedEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.util.PermissionFragment;
import com.nornetia.ui.widget.BackPressedCallback;
import com.nornetia.ui.widget.ToastWrapper;
import com.nornetia.util.GlideApp;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.billing.BillingManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The default back-press answer is false. Selecting a bottom-navigation tab makes this fragment's
 * toolbar the support action bar again; unselecting does nothing.
 */
public abstract class BaseFragment extends Fragment implements BackPressedCallback,
                                                               MainActivity.OnBottomNavigationFragmentListener
{
    public static final String BUNDLE_KEY_DATA_ID="data_id";
    /**
     * Read in onViewCreated. When arguments exist but lack this key, the page index becomes -1
     * instead of staying 0.
     */
    protected static final String BUNDLE_KEY_PAGE_INDEX="page_index";
    private static final String TAG=LogUtils.makeLogTag( BaseFragment.class );
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * only carries the delayed data-loading runnable, which onDestroyView removes.
     */
    private final Handler mStartDataLoadingHandler=new Handler();
    /**
     * Bound by ButterKnife in onCreateView. Its background is replaced only when
     * getDropshadowBackground returns something other than -1.
     */
    @BindView(R.id.dropshadow)
    View              mDropshadowView;
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    /**
     * Set by showErrorMessage and showWaitingPopup, so only the latest dialog can be dismissed
     * through it. The reference is cleared after a successful dismissal.
     */
    protected WeakReference<AppCompatDialogFragment> mCurrentDialogFragment; //Warning: could be null
    /**
     * Subclasses store a request tag here. onDestroyView passes it to the rest core to cancel
     * matching requests; while it is null nothing is cancelled.
     */
    protected   Object         mNetworkPendingGetRequest;
    /**
     * Compared with the page index of each ViewPagerPageSelectedEvent to decide whether this page
     * has gained focus.
     */
    protected   int            mPageIndex=0;
    protected   int            mCurrentPageIndexSelected=0;
    /**
     * Starts as a freshly generated value, then is replaced by the "unique_id" argument when one
     * is supplied. It is passed to BillingManager and to the permission screen, and only events
     * carrying the same id are handled here.
     */
    protected   long           mUniqueId=HelpUtils.generateUniqueInteger();
    protected   MultiClicksFilter mMultiClicksFilter=new MultiClicksFilter();
    /**
     * Null unless isBillingEnable returns true when onViewCreated runs. onResume resumes it and
     * onDestroyView destroys it.
     */
    protected   BillingManager    mBillingManager;
    /**
     * Set whenever a dismissal is requested and cleared only when a dialog is actually dismissed.
     * This lets onResume repeat a dismissal that found no attached dialog.
     */
    private     boolean        mDestroyCurrentDialog;
    /**
     * Forwards billing callbacks to this fragment's hooks. Each callback checks isAdded first, so
     * a callback arriving after the fragment detaches does nothing.
     */
    private BillingManager.BillingProcessListener mBillingProcessListener=
        new BillingManager.BillingProcessListener()
        {
            @Override
            public void onBillingClientSetupFinished(boolean isBillingSupported,int responseCode)
            {
                if(isAdded())
                {
                    BaseFragment.this.onBillingClientSetupFinished( isBillingSupported,responseCode );
                }
            }

            @Override
            public void onPurchasesUpdatedSuccessful()
            {
                if(isAdded())
                {
                    // A purchase update only shows the waiting popup. The PurchaseResultEvent
                    // handler later dismisses it and reports the outcome.
                    showWaitingPopup();
                }
            }

            @Override
            public void onPurchasesUpdatedFailed(int responseCode)
            {
                if(isAdded())
                {
                    // 1: purchase canceled by the user
                    if(responseCode != 1)
                    {
                        showTipMessage( getString( R.string.purchase_failed ) );
                    } else
                    {
                        showBillingUserCanceledMessage();
                    }
                }
            }

            @Override
            public void onGetSkuDetails(List<SkuDetails> skuDetailsList)
            {
                if(isAdded())
                {
                    BaseFragment.this.onGetSkuDetails( skuDetailsList );
                }
            }

        };
    /**
     * Runs after a delay, so it checks again that the fragment is still added before starting to
     * load data.
     */
    private final Runnable mStartDataLoadingRunnable=() ->
    {

        if(isAdded())
        {
            startDataLoading();
        }
    };
    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, which AndroidX requires. The same launcher serves every direct permission request
     * in this class.
     */
    private ActivityResultLauncher<String[]> mPermissionResult=registerForActivityResult( new ActivityResultContracts.RequestMultiplePermissions(),new ActivityResultCallback<Map<String,Boolean>>()
    {
        @Override
        public void onActivityResult(Map<String,Boolean> result)
        {
            // Only the keys of the result map are read; the granted values are ignored. Each
            // treatment hook receives a fresh BaseActivity check instead.
            boolean location=false;
            boolean bluetooth=false;
            boolean camera=false;
            boolean recognition=false;
            boolean storage=false;
            boolean contacts=false;
            boolean notification=false;
            for(Map.Entry<String,Boolean> entry: result.entrySet())
            {
                if(entry.getKey().equalsIgnoreCase( Manifest.permission.ACCESS_FINE_LOCATION ) || entry.getKey().equalsIgnoreCase( Manifest.permission.ACCESS_COARSE_LOCATION ))
                {
                    location=true;
                } else if(entry.getKey().equalsIgnoreCase( Manifest.permission.BLUETOOTH ) || entry.getKey().equalsIgnoreCase( Manifest.permission.BLUETOOTH_ADMIN ) || entry.getKey().equalsIgnoreCase( Manifest.permission.BLUETOOTH_ADVERTISE ) || entry.getKey().equalsIgnoreCase( Manifest.permission.BLUETOOTH_CONNECT ) || entry.getKey().equalsIgnoreCase( Manifest.permission.BLUETOOTH_SCAN ))
                {
                    bluetooth=true;
                } else if(entry.getKey().equalsIgnoreCase( Manifest.permission.CAMERA ))
                {
                    camera=true;
                } else if(entry.getKey().equalsIgnoreCase( Manifest.permission.WRITE_EXTERNAL_STORAGE ))
                {
                    // WRITE_EXTERNAL_STORAGE, READ_MEDIA_IMAGES and READ_EXTERNAL_STORAGE all
                    // count as storage.
                    storage=true;
                } else if(entry.getKey().equalsIgnoreCase( Manifest.permission.READ_MEDIA_IMAGES ) || entry.getKey().equalsIgnoreCase( Manifest.permission.READ_EXTERNAL_STORAGE ))
                {
                    storage=true;
                } else if(entry.getKey().equalsIgnoreCase( Manifest.permission.READ_CONTACTS ))
                {
                    contacts=true;
                } else if(entry.getKey().equalsIgnoreCase( Manifest.permission.ACTIVITY_RECOGNITION ))
                {
                    recognition=true;
                } else if(entry.getKey().equalsIgnoreCase( Manifest.permission.POST_NOTIFICATIONS ))
                {
                    notification=true;
                }
            }
            // At most one hook fires, chosen in this priority order. For example, if the result
            // contains both CAMERA and WRITE_EXTERNAL_STORAGE, both camera and storage become
            // true, but only doAccessCameraTreatment runs.
            if(camera)
            {
                doAccessCameraTreatment( BaseActivity.canAccessCamera() );
            } else if(recognition)
            {
                doAccessRecognitionTreatment( BaseActivity.canAccessRecognition() );
            } else if(bluetooth)
            {
                doAccessBluetoothTreatment( BaseActivity.canAccessBluetooth() );
            } else if(contacts)
            {
                doAccessContactsTreatment( BaseActivity.canAccessContacts() );
            } else if(location)
            {
                doAccessLocationTreatment( BaseActivity.canAccessLocation() );
            } else if(storage)
            {
                doAccessStorageTreatment( BaseActivity.canAccessStorage() );
            } else if(notification)
            {
                doAccessNotificationTreatment( BaseActivity.canAccessNotification() );
            }
        }
    } );

    /**
     * Returns -1 when the fragment is detached. A non-null host must be a BaseActivity, or the
     * cast throws.
     */
    protected long getUniqueIdFromActivity()
    {
        if(getActivity() != null)
        {
            return(((BaseActivity)getActivity()).getUniqueId());
        }

        return -1;
    }


    /**
     * Each call makes this fragment's toolbar the support action bar, so the action bar follows
     * the selected tab. Nothing happens when there is no toolbar or no host.
     */
    @Override
    public void onSelectedFromMainBottomNavigation(boolean animated)
    {
        if((mToolbar != null) && (getActivity() != null))
        {
            ((AppCompatActivity)getActivity()).setSupportActionBar( mToolbar );
        }
    }

    @Override
    public void onUnSelectedFromMainBottomNavigation()
    {

    }

    /**
     * -1 means the layout's own dropshadow background is kept. Override to return a drawable
     * resource.
     */
    protected int getDropshadowBackground()
    {
        return(-1);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState)
    {
        Bundle bundle=getArguments();
        if(bundle != null)
        {
            // The notification id is handled once and then reset to -1 in the arguments. For
            // example, with notif_id 42 it is treated here and set to -1, so onViewCreated and any
            // later view recreation read -1 and skip it.
            long notifId=bundle.getLong("notif_id",-1);
            if(notifId != -1)
            {
                HelpUtils.treatPushNotification(notifId);
                bundle.putLong("notif_id",-1);
            }
        }
        View view=inflateView(inflater,container);
        // Must run before any use of mToolbar or mDropshadowView, because ButterKnife fills those
        // fields.
        ButterKnife.bind(this,view);
        // The back-press callback and the toolbar setup apply only under a BaseActivity host.
        // Other hosts get only the inflated view and the dropshadow background.
        if(getActivity() instanceof BaseActivity)
        {
            ((BaseActivity)getActivity()).addBackPressedCallbacks(this);
            if(mToolbar != null)
            {
                ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
                if(isFromMainActivity())
                {
                    // Inside MainActivity the toolbar content is inset 16dp at the start and 0 at
                    // the end.
                    mToolbar.setContentInsetsAbsolute(UIUtils.getDpAsPixels(16), 0);
                }
                // The navigation icon calls exit(), which asks a BaseActivity host to exit.
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        exit();
                    }
                });
            }
        }

        if((mDropshadowView != null) && (getDropshadowBackground() != -1))
        {
            mDropshadowView.setBackgroundResource(getDropshadowBackground());
        }

        return(view);
    }

    /**
     * The default inflates getLayoutResource() without attaching the view to the container,
     * because the fragment manager attaches the returned view. Override to build the view
     * differently.
     */
    protected View inflateView(final LayoutInflater inflater,final ViewGroup container)
    {
        return(inflater.inflate(getLayoutResource(), container, false));
    }

    @Override
    public void onViewCreated(final View view,
                              final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null)
        {
            mPageIndex=bundle.getInt(BUNDLE_KEY_PAGE_INDEX,-1);
            // A supplied id replaces the generated one so that events posted with that id reach
            // this fragment.
            mUniqueId=bundle.getLong("unique_id",mUniqueId);
            long notifId=bundle.getLong("notif_id",-1);
            if(notifId != -1)
            {
                HelpUtils.treatPushNotification(notifId);
                bundle.putLong("notif_id",-1);
            }
        }

        // Must come after mUniqueId takes its final value. BillingManager receives the id, and
        // PurchaseResultEvent is matched against the same field.
        if(isBillingEnable())
        {
            mBillingManager=new BillingManager(mUniqueId, getActivity(), getBillingProcessListener());
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu,
                                    @NonNull MenuInflater inflater)
    {
        if(menu != null)
        {
            // Tints each item by its kind. Items with an action view tint the child with id icon.
            // Icon items tint the drawable and restore full opacity. Items with only text get the
            // menu text appearance spanning the whole title.
            for(int i=0;i < menu.size();++i)
            {
                MenuItem menuItem=menu.getItem(i);
                if(menuItem.getActionView() != null)
                {
                    View iconView=menuItem.getActionView().findViewById(R.id.icon);
                    if(iconView != null)
                    {
                        ((ImageView)iconView).setColorFilter(ContextCompat.getColor(getContext(),R.color.toolbar_icon),PorterDuff.Mode.SRC_ATOP);
                    }
                } else if(menuItem.getIcon() != null)
                {
                    menuItem.getIcon().setColorFilter(ContextCompat.getColor(getContext(),R.color.toolbar_icon),PorterDuff.Mode.SRC_ATOP);
                    menuItem.getIcon().setAlpha(255);
                } else if(menuItem.getTitle() != null)
                {
                    String title=menuItem.getTitle().toString();
                    SpannableString spannableTitle=new SpannableString(title);
                    spannableTitle.setSpan(new TextAppearanceSpan(getContext(),R.style.ItemMenuTextAppearance),0,title.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    menuItem.setTitle(spannableTitle);
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Supplies the layout that inflateView inflates. Every concrete subclass must provide it.
     */
    @LayoutRes
    protected abstract int getLayoutResource();

    /**
     * Used by setNavigationActionToolbar to tint the navigation icon.
     */
    @ColorRes
    protected int getToolbarIconColor()
    {
        return(R.color.toolbar_icon);
    }

    /**
     * Return true to have onViewCreated create mBillingManager with this fragment's unique id.
     */
    protected boolean isBillingEnable()
    {
        return(false);
    }

    protected int getGenericFilterId()
    {
        return(-1);
    }

    /**
     * Override to receive billing callbacks directly. The default forwards them to the hooks
     * below, and only while the fragment is added.
     */
    protected BillingManager.BillingProcessListener getBillingProcessListener()
    {
        return(mBillingProcessListener);
    }

    protected void onBillingClientSetupFinished(boolean isBillingSupported,int responseCode)
    {
    }

    protected void onGetSkuDetails(List<SkuDetails> skuDetailsList)
    {
    }

    protected void showBillingUserCanceledMessage()
    {
    }

    /**
     * Handles only events whose id matches mUniqueId, and dismisses the waiting popup first. On
     * success it calls onPurchaseSuccessful, then consumes the purchase token if
     * markPurchasedItemAsConsumed agrees and a billing manager exists. On failure it shows the
     * event's message, or nothing if that message is empty.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvent(PurchaseJob.PurchaseResultEvent event)
    {
        LogUtils.LOGD(TAG,"PurchaseResultEvent received:");
        if(event.mUniqueId == mUniqueId)
        {
            destroyCurrentDialog();
            if(event.mIsSuccessful)
            {
                LogUtils.LOGD(TAG,"PurchaseResultEvent() successful SKU#"+event.mSkuId);
                onPurchaseSuccessful(event.mSkuId);
                if(markPurchasedItemAsConsumed() && (mBillingManager != null))
                {
                    mBillingManager.consumeAsync(event.mPurchaseToken);
                }
            } else
            {
                LogUtils.LOGE(TAG,"PurchaseResultEvent() failed SKU#"+event.mSkuId);
                showTipMessage(event.mErrorMessage);
            }
        }
    }

    protected void onPurchaseSuccessful(String skuId)
    {

    }

    /**
     * Return false to leave the purchase token unconsumed. By default each successful purchase's
     * token is passed to consumeAsync.
     */
    protected boolean markPurchasedItemAsConsumed()
    {
        return(true);
    }

    protected void unlockFeature(String skuId)
    {
        unlockFeature(getString(R.string.unlock_feature),skuId);
    }

    /**
     * Does nothing when the host is not a BaseActivity or the fragment is detached.
     */
    protected void unlockFeature(String message,String skuId)
    {
        if((getActivity() instanceof BaseActivity) && (isAdded()))
        {
            ((BaseActivity)getActivity()).unlockFeature(message,skuId);
        }
    }

    protected void setNavigationActionToolbar(Toolbar toolbar,@DrawableRes int iconRes)
    {
        BaseActivity.setNavigationActionToolbar(toolbar, iconRes,getToolbarIconColor());
    }

    /**
     * Android delivers this only when the host handles configuration changes itself instead of
     * being recreated. The new orientation is routed to the switch hooks.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        applyCurrentOrientation(newConfig.orientation);
    }

    /**
     * Hops to the UI thread, then waits 50 ms before reading the current configuration. The
     * fragment is checked again after the delay because it may detach in between. The Handler is
     * created inside the UI-thread runnable, so it binds to the main looper. Nothing happens if
     * the fragment is already detached when this is called.
     */
    protected void applyCurrentOrientation()
    {
        runOnUiThread(() ->
                      {
                          Handler handler=new Handler();
                          handler.postDelayed(() ->
                                              {
                                                  if(isAdded())
                                                  {
                                                      Configuration orientationConfiguration=getResources().getConfiguration();
                                                      applyCurrentOrientation(orientationConfiguration.orientation);
                                                  }
                                              },50);
                      });
    }

    /**
     * Any orientation other than landscape or portrait calls neither hook.
     */
    private void applyCurrentOrientation(int orientation)
    {

        if(orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            switchToLandscape();
        } else if(orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            switchToPortrait();
        }
    }

    protected void switchToLandscape()
    {
    }

    protected void switchToPortrait()
    {
    }

    // Override to handle touch events dispatched to this fragment; return true if consumed
    public boolean notifyDispatchTouchEvent(final MotionEvent event)
    {

        return(false);
    }

    protected void startDataLoadingHandler()
    {
        // The default delay before startDataLoading is 450 ms.
        startDataLoadingHandler(450);
    }

    protected void startDataLoadingHandler(int millis)
    {
        // The same runnable is posted again on each call, so startDataLoading runs once per call.
        // onDestroyView removes any post still pending.
        mStartDataLoadingHandler.postDelayed(mStartDataLoadingRunnable,millis);
    }

    protected WebServicesModule getWebServicesModule()
    {
        return MyApplication.getInstance().getDataHolder().getWebServicesModule();
    }

    // You should override this method in each fragments to start your data loading
    protected void startDataLoading()
    {
    }

    protected BaseActivity getBaseActivity()
    {
        return((BaseActivity)getActivity());
    }

    /**
     * Silently drops the runnable when the fragment is detached. Activity.runOnUiThread runs it
     * immediately when already on the UI thread and posts it otherwise.
     */
    protected void runOnUiThread(Runnable runnable)
    {
        if((getActivity() != null) && isAdded())
        {
            getActivity().runOnUiThread(runnable);
        }
    }

    protected void setDropshadowVisibility(final boolean visible)
    {
        if(mDropshadowView != null)
        {
            // INVISIBLE keeps the shadow's space in the layout, so hiding it does not shift the
            // views below.
            mDropshadowView.setVisibility((visible) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showTipMessage(final String message)
    {
        showTipMessage(message,0);
    }

    public void showTipMessage(final GenericException ge,final String messageIfMessageFromExceptionEmpty)
    {
        // Falls back when the exception is null or has an empty message. For example, a
        // GenericException whose message is "" shows the fallback text.
        String message=((ge != null) && (!TextUtils.isEmpty(ge.getMessage()))) ? ge.getMessage() : messageIfMessageFromExceptionEmpty;

        showTipMessage(message,0);
    }

    public void showTipMessage(final String message,final String messageIfMessageEmpty)
    {
        String messageFinal=TextUtils.isEmpty(message) ? messageIfMessageEmpty : message;

        showTipMessage(messageFinal,0);
    }

    /**
     * All the overloads end here with duration 0. An empty or null final message shows no toast.
     */
    protected void showTipMessage(final String message,final int duration)
    {
        if(!TextUtils.isEmpty(message))
        {
            ToastWrapper.showToast(getActivity(),message,duration);
        }
    }

    protected void showErrorMessage(final String message)
    {
        if(!TextUtils.isEmpty(message))
        {
            AlertDialogFragment.Builder builder=new AlertDialogFragment.Builder(getActivity());
            // Stores only a weak handle to the dialog. Creating another dialog later replaces this
            // handle, and destroyCurrentDialog then reaches only the newer one.
            mCurrentDialogFragment=new WeakReference<>(builder.setContent(message).setTitle(getString(R.string.oups)).setPositiveButtonText(getString(R.string.ok)).create());
        }
    }

    @Override
    public boolean onBackPressed(boolean isExpanded)
    {
        // false tells the caller this fragment did not handle the back press. Override to return
        // true when it did.
        return(false);
    }

    public boolean onKeyDown(final int keyCode)
    {

        return(false);
    }

    public boolean isFromMainActivity()
    {

        return( getActivity() instanceof MainActivity );
    }

    public void exit()
    {

        if( getActivity() instanceof  BaseActivity )
        {
            ((BaseActivity) getActivity()).exit();
        }
    }

    /**
     * Dismisses the current dialog for every inactivity event; there is no unique-id check here.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvent(TrainingTimersService.InactivityTrainingEvent inactivityTrainingEvent)
    {
        LogUtils.LOGD(TAG,"InactivityTrainingEvent received");
        destroyCurrentDialog();
    }

    /**
     * Prefers the fragment's own toolbar, then the host BaseActivity's. Returns null when detached
     * or under another host.
     */
    protected Toolbar getActionBarToolbar()
    {
        if(mToolbar != null)
        {
            return(mToolbar);
        }

        if(isAdded() && (getActivity() instanceof BaseActivity))
        {
            return(((BaseActivity)getActivity()).getActionBarToolbar());
        }

        return(null);
    }

    protected void hideToolbar()
    {
        if(mToolbar != null)
        {
            mToolbar.setVisibility(View.GONE);
        }
        else if(isAdded() && (getActivity() instanceof BaseActivity))
        {
            ((BaseActivity)getActivity()).hideToolbar( true );
        }
    }

    public void setTitle(String title)
    {
        // A form's header sets its title on each layout: the same title set again would lay out again, without end
        if(mToolbar != null && TextUtils.equals(mToolbar.getTitle(), title))
        {
            return;
        }
        // Without its own toolbar the fragment sets the activity's title, and only while added.
        if(mToolbar != null)
        {
            mToolbar.setTitle(title);
            // An action bar's toolbar takes the window title once the activity is created: set again after
            mToolbar.post(() -> mToolbar.setTitle(title));
        } else
        {
            if(isAdded())
            {
                getActivity().setTitle(title);
            }
        }
    }

    /**
     * Reads the title from whichever toolbar getActionBarToolbar resolves.
     */
    String getTitle()
    {
        return((String)getActionBarToolbar().getTitle());

    }

    /**
     * Uses the same resolution as getActionBarToolbar: the fragment's own toolbar first, otherwise
     * the host BaseActivity.
     */
    protected void setSubtitle(String subtitle)
    {
        if(mToolbar != null)
        {
            mToolbar.setSubtitle(subtitle);
        }
        else if(isAdded() && (getActivity() instanceof BaseActivity))
        {
            ((BaseActivity)getActivity()).setSubtitle(subtitle);
        }
    }

    protected void addFragment(final Fragment fragment,
                               final String tag)
    {
        // Places the child in R.id.fragment_container by default.
        addFragment(fragment,tag,R.id.fragment_container);
    }

    protected void addFragment(final Fragment fragment,
                               final String tag,
                               final int layoutId)
    {
        if(isAdded())
        {
            // Skipped when the fragment is not added. commitAllowingStateLoss lets this run after
            // the state is saved, but such a change may be lost if the fragment is later restored.
            // The child is not put on the back stack.
            getChildFragmentManager().beginTransaction().add(layoutId,fragment,tag).disallowAddToBackStack().commitAllowingStateLoss();
        }
    }

    protected Fragment getFragment(final String tag)
    {

        return(getChildFragmentManager().findFragmentByTag(tag));
    }

    protected boolean removeFragment(final String tag)
    {

        return(removeFragment(tag,true));
    }

    /**
     * Removes every child whose tag equals the given one, so duplicates are all removed. When
     * isPopBackStack is set it pops the back stack once per match; for example, two children
     * tagged "x" give two removals and two pops. Pending transactions are then executed so the
     * removal is complete on return. Returns true when at least one fragment matched.
     */
    private boolean removeFragment(final String tag,
                                   boolean isPopBackStack)
    {
        boolean isRemove=false;
        FragmentManager fragmentManager=getChildFragmentManager();
        List<Fragment> fragmentList=fragmentManager.getFragments();

        if(fragmentList != null)
        {
            for(final Fragment fragment : fragmentList)
            {
                if((fragment != null) && (fragment.getTag() != null) && (fragment.getTag().equals(tag)))
                {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                    if(isPopBackStack)
                    {
                        fragmentManager.popBackStack();
                    }
                    isRemove=true;
                }
            }

            if(isRemove)
            {
                fragmentManager.executePendingTransactions();
            }
        }

        return(isRemove);
    }

    protected void replaceFragment(final Fragment fragment,
                                   final String tag)
    {
        if(isAdded())
        {
            // Added to the back stack with no name, so popping the back stack restores the
            // previous child. The animated overload below does not add to the back stack.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container,fragment,tag).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    protected void replaceFragment(final Fragment fragment,
                                   final String tag,
                                   final int enter,
                                   final int exit)
    {
        if(isAdded())
        {
            getChildFragmentManager().beginTransaction().setCustomAnimations(enter,exit).replace(R.id.fragment_container,fragment,tag).disallowAddToBackStack().commitAllowingStateLoss();
        }
    }

    protected Fragment getFragmentFromBackStack(final String tag)
    {

        // findFragmentByTag searches the added fragments first and then those on the back stack,
        // so this returns the same result as getFragment.
        return(getChildFragmentManager().findFragmentByTag(tag));
    }

    @Override
    public void onDestroyView()
    {
        // Teardown order: the delayed loading runnable is cancelled first so it cannot start
        // loading against a destroyed view. Then the dialog is dismissed, the tagged network
        // requests are cancelled, Glide's memory cache is cleared and billing is released before
        // super runs.
        mStartDataLoadingHandler.removeCallbacks(mStartDataLoadingRunnable);
        destroyCurrentDialog(true);
        cancelPendingGetRequest();
        // clearMemory empties Glide's whole in-memory cache, not just this screen's images.
        GlideApp.get(getContext()).clearMemory();
        if(mBillingManager != null)
        {
            mBillingManager.destroy();
        }
        super.onDestroyView();
        // Called last, after super.onDestroyView has run.
        MemoryLeakWrapper.watch(this);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        GlideApp.get(getContext()).clearMemory();
    }

    /**
     * Without a threadMode, EventBus delivers this on the posting thread. onFocusPage runs only
     * when the selected index equals this fragment's mPageIndex.
     */
    @Subscribe
    public void onEvent(final ViewPagerPageSelectedEvent event)
    {
        mCurrentPageIndexSelected=event.mPageIndex;
        if(mCurrentPageIndexSelected == mPageIndex)
        {
            onFocusPage();
        }
    }

    /**
     * Cancels only requests tagged with mNetworkPendingGetRequest, and only when the rest core
     * exists.
     */
    protected void cancelPendingGetRequest()
    {
        if(getWebServicesModule().provideRestCore() != null)
        {
            if(mNetworkPendingGetRequest != null)
            {
                getWebServicesModule().provideRestCore().cancelPendingRequests(mNetworkPendingGetRequest);
            }
        }
    }

    /**
     * Cancels every pending GET through the shared rest core, not just this fragment's.
     */
    protected void cancelAllPendingGetRequests()
    {
        if(getWebServicesModule().provideRestCore() != null)
        {
            getWebServicesModule().provideRestCore().cancelAllPendingGetRequests();
        }
    }

    protected void dispatchFiltersAvailability(boolean isAvailable,DataList filterIdList)
    {
    }

    private void onFocusPage()
    {
    }

    protected void clearAllMenu()
    {
        if(isAdded())
        {
            if(getBaseActivity() != null)
            {
                getBaseActivity().clearAllMenu();
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pausing always tries to dismiss the current dialog.
        destroyCurrentDialog(true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Repeats a dismissal requested while no attached dialog was found. After that, billing
        // resumes when a manager exists.
        if(mDestroyCurrentDialog)
        {
            destroyCurrentDialog();
        }
        if(mBillingManager != null)
        {
            mBillingManager.resume();
        }
    }

    /**
     * Raises the flag first. If no attached dialog is found, the flag stays set and onResume tries
     * again.
     */
    protected void destroyCurrentDialog()
    {
        mDestroyCurrentDialog=true;
        destroyCurrentDialog(false);
    }

    private void destroyCurrentDialog(boolean isReset)
    {
        destroyCurrentDialog(mCurrentDialogFragment,true);
    }

    /**
     * Acts only when the weak reference still holds a dialog that is added.
     * dismissAllowingStateLoss works even after the state is saved. Clearing the reference makes
     * later calls do nothing until a new dialog is stored.
     */
    private void destroyCurrentDialog(WeakReference<AppCompatDialogFragment> currentDialogFragment,boolean isReset)
    {
        if((currentDialogFragment != null) && (currentDialogFragment.get() != null))
        {
            if(currentDialogFragment.get().isAdded())
            {
                if(dismissCurrentDialogFragment())
                {
                    if(isReset)
                    {
                        mDestroyCurrentDialog=false;
                    }
                    currentDialogFragment.get().dismissAllowingStateLoss();
                    currentDialogFragment.clear();
                }

            }
        }
    }

    private boolean dismissCurrentDialogFragment()
    {
        return(true);
    }

    protected void checkAccessLocationPerms()
    {
        checkAccessLocationPerms(true);
    }

    protected void checkAccessLocationPerms(boolean startPermissionActivity)
    {
        checkAccessLocationPerms(startPermissionActivity,false);
    }

    /**
     * If location is already granted, doAccessLocationTreatment(true) is called synchronously.
     * Otherwise, when startPermissionActivity is false nothing happens and no hook is called. With
     * requestDirectly the system dialog is shown and its answer arrives through mPermissionResult.
     * Without it, the permission screen opens with mUniqueId, and its answer returns as a matching
     * event.
     */
    protected void checkAccessLocationPerms(boolean startPermissionActivity,boolean requestDirectly)
    {
        if(BaseActivity.canAccessLocation())
        {
            doAccessLocationTreatment(true);
        } else if(startPermissionActivity)
        {
            if(!requestDirectly)
            {
                UIUtils.startActivityFade(this,GenericActivity.newInstance(GenericActivity.GenericType.PERMISSION,PermissionFragment.createBundle(mUniqueId,PermissionFragment.PermissionTarget.LOCATION)));
            } else
            {
                mPermissionResult.launch(BaseActivity.LOCATION_PERMS);
            }
        }
    }

    protected void doAccessLocationTreatment(boolean isSuccess)
    {

    }

    /**
     * Location answers can come from this event or from a PermissionEvent with the LOCATION
     * target. Both call the same hook when the id matches.
     */
    @Subscribe
    public void onEvent(final LocationPermissionEvent event)
    {
        LogUtils.LOGD(TAG,"LocationPermissionEvent received");
        if(event.mUniqueId == mUniqueId)
        {
            doAccessLocationTreatment(event.mIsPermissionSuccess);
        }
    }
    /**
     * Routes the permission screen's answer to the same hook a direct request would call, but only
     * for this fragment's id.
     */
    @Subscribe
    public void onEvent(final PermissionEvent event)
    {
        LogUtils.LOGD(TAG,"PermissionEvent received");
        if(event.mUniqueId == mUniqueId)
        {
            switch (event.mTarget)
            {
                case CAMERA:
                    doAccessCameraTreatment(event.mIsPermissionSuccess);
                    break;
                case BLUETOOTH:
                    doAccessBluetoothTreatment(event.mIsPermissionSuccess);
                    break;
                case RECOGNITION:
                    doAccessRecognitionTreatment(event.mIsPermissionSuccess);
                    break;
                case STORAGE:
                    doAccessStorageTreatment(event.mIsPermissionSuccess);
                    break;
                case CONTACTS:
                    doAccessContactsTreatment(event.mIsPermissionSuccess);
                    break;
                case LOCATION:
                    doAccessLocationTreatment(event.mIsPermissionSuccess);
                    break;
                case NOTIFICATIONS:
                    doAccessNotificationTreatment(event.mIsPermissionSuccess);
                    break;
            }
        }
    }

    protected void checkAccessCameraPerms()
    {
        // The no-argument form also requires storage access.
        checkAccessCameraPerms(true,false);
    }

    protected void checkAccessCameraPerms(boolean withStorage)
    {
        checkAccessCameraPerms(withStorage,false);
    }

    protected void checkAccessCameraPerms(boolean withStorage,boolean requestDirectly)
    {
        // With withStorage, camera access alone is not enough. For example, if camera is granted
        // but storage is not, a request is made; with withStorage false, the same state calls
        // doAccessCameraTreatment(true) at once. The permission screen is opened with the CAMERA
        // target either way.
        if(BaseActivity.canAccessCamera() && (!withStorage || BaseActivity.canAccessStorage()))
        {
            doAccessCameraTreatment(true);
        } else
        {
            if(!requestDirectly)
            {
                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PERMISSION,PermissionFragment.createBundle(mUniqueId,PermissionFragment.PermissionTarget.CAMERA)));
            }
            else
            {
                mPermissionResult.launch(withStorage?BaseActivity.CAMERA_PERMS_WITH_STORAGE:BaseActivity.CAMERA_PERMS);
            }
        }
    }

    protected void doAccessCameraTreatment(boolean isSuccess)
    {

    }

    protected void checkAccessNotificationPerms()
    {
        // Defaults to opening the permission screen rather than the system dialog. The bluetooth,
        // recognition, contacts and storage checks below share this default.
        checkAccessNotificationPerms(false);
    }

    protected void checkAccessNotificationPerms(boolean requestDirectly)
    {
        if(BaseActivity.canAccessNotification())
        {
            doAccessNotificationTreatment(true);
        } else {
            if(!requestDirectly)
            {
                UIUtils.startActivityFade(this,
                        GenericActivity.newInstance(GenericActivity.GenericType.PERMISSION,
                                PermissionFragment.createBundle(mUniqueId,
                                        PermissionFragment.PermissionTarget.NOTIFICATIONS)));
            }
            else
            {
                mPermissionResult.launch(BaseActivity.NOTIFICATION_PERMS);
            }
        }
    }

    protected void doAccessNotificationTreatment(boolean isSuccess)
    {

    }

    protected void checkAccessBluetoothPerms()
    {
        checkAccessBluetoothPerms(false);
    }

    /**
     * Granted access calls the hook at once. Otherwise the request goes to the permission screen,
     * or to the system dialog when requestDirectly is set, and the hook is called when the answer
     * returns.
     */
    protected void checkAccessBluetoothPerms(boolean requestDirectly)
    {
        if(BaseActivity.canAccessBluetooth())
        {
            doAccessBluetoothTreatment(true);
        } else {
            if(!requestDirectly)
            {
                UIUtils.startActivityFade(this,
                        GenericActivity.newInstance(GenericActivity.GenericType.PERMISSION,
                                PermissionFragment.createBundle(mUniqueId,
                                        PermissionFragment.PermissionTarget.BLUETOOTH)));
            }
            else
            {
                mPermissionResult.launch(BaseActivity.BLUETOOTH_PERMS);
            }
        }
    }

    protected void doAccessBluetoothTreatment(boolean isSuccess)
    {

    }

    protected void checkAccessRecognitionPerms()
    {
        checkAccessRecognitionPerms(false);
    }

    protected void checkAccessRecognitionPerms(boolean requestDirectly)
    {
        if(BaseActivity.canAccessRecognition())
        {
            doAccessRecognitionTreatment(true);
        } else {
            if(!requestDirectly)
            {
                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PERMISSION,PermissionFragment.createBundle(mUniqueId,PermissionFragment.PermissionTarget.RECOGNITION)));
            }
            else
            {
                mPermissionResult.launch(BaseActivity.RECOGNITION_PERMS);
            }
        }
    }

    protected void doAccessRecognitionTreatment(boolean isSuccess)
    {

    }

    protected void checkAccessContactsPerms()
    {
        checkAccessContactsPerms(false);
    }

    protected void checkAccessContactsPerms(boolean requestDirectly)
    {
        if(BaseActivity.canAccessContacts())
        {
            doAccessContactsTreatment(true);
        } else {
            if(!requestDirectly)
            {
                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PERMISSION,PermissionFragment.createBundle(mUniqueId,PermissionFragment.PermissionTarget.CONTACTS)));
            }
            else
            {
                mPermissionResult.launch(BaseActivity.CONTACTS_PERMS);
            }
        }
    }

    protected void doAccessContactsTreatment(boolean isSuccess)
    {

    }

    protected void checkAccessStoragePerms()
    {
        checkAccessStoragePerms(false);
    }

    protected void checkAccessStoragePerms(boolean requestDirectly)
    {
        if(BaseActivity.canAccessStorage())
        {
            doAccessStorageTreatment(true);
        } else {
            if(!requestDirectly)
            {
                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PERMISSION,PermissionFragment.createBundle(mUniqueId,PermissionFragment.PermissionTarget.STORAGE)));
            }
            else
            {
                mPermissionResult.launch(BaseActivity.STORAGE_PERMS);
            }
        }
    }

    protected void doAccessStorageTreatment(boolean isSuccess)
    {

    }

    protected void showWaitingPopup()
    {
        WaitingDialogFragment.Builder builder=new WaitingDialogFragment.Builder(getActivity());
        // Replaces the dialog handle, so this waiting dialog becomes the one dismissed by a
        // purchase result, a pause, an inactivity event or view destruction.
        mCurrentDialogFragment=new WeakReference<>(builder.create());
    }
}
