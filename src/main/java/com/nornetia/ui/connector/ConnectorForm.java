/*
 * Shows the detail screen for one connector. The connector arrives as bytes in the fragment
 * arguments, and the screen fills its title, description, images and bottom-bar buttons from it.
 * Connect, disconnect and scan actions either queue background jobs or call Google Fit directly.
 * Results come back as EventBus events handled on the main thread, and most handlers act only when
 * the event's unique id equals this fragment's mUniqueId. Success generally ends in exit(), while
 * failure shows a tip message. ebiody and gfit connectors get connect/disconnect; accuniq gets a
 * scan button and an optional last-report button.
 */
package com.nornetia.ui.connector;

import static android.text.TextUtils.isEmpty;
import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;
import static com.nornetia.util.LogUtils.makeLogTag;
import static com.nornetia.util.ParcelableUtils.marshall;
import static com.nornetia.util.ParcelableUtils.unmarshall;
import static com.nornetia.util.UIUtils.getLargeImageUrl;
import static com.nornetia.util.UIUtils.getSmallImageUrl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.ConnectorJob;
import com.nornetia.model.generic.ItemConnector;
import com.nornetia.model.user.User;
import com.nornetia.ui.codereader.CodeReaderActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.event.CodeReaderEvent;
import com.nornetia.ui.event.ConnectorGoogleFitEvent;
import com.nornetia.ui.event.ConnectorsUpdatedEvent;
import com.nornetia.ui.event.OpenUrlEvent;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.device.gfit.GoogleFit;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectorForm extends ContentFormFragment {
	/**
	 * Key under which createBundle stores the marshalled connector and from which onViewCreated
	 * reads it back.
	 */
	public static final String BUNDLE_KEY_CONNECTOR="connector";
	public static final String NAME="ConnectorForm";
	private static final String TAG=makeLogTag(ConnectorForm.class);
	
	/**
	 * Expects arguments built by createBundle, because onViewCreated decodes the connector only
	 * from BUNDLE_KEY_CONNECTOR.
	 */
	public static ConnectorForm newInstance(Bundle args) {
		ConnectorForm f=new ConnectorForm();
		f.setArguments(args);
		return f;
	}
	
	public static Bundle createBundle(ItemConnector connector) {
		Bundle args=new Bundle();
		// The connector is stored as the byte array from marshall, so reading it needs unmarshall
		// with ItemConnector.CREATOR, as onViewCreated does.
		args.putByteArray(BUNDLE_KEY_CONNECTOR, marshall(connector));
		return args;
	}
	
	/**
	 * Set in onViewCreated; the buttons, click listeners and event handlers all read it.
	 */
	private ItemConnector mConnector;
	
	private AppCompatTextView mTitleTextView;
	private AppCompatTextView mDescriptionTextView;
	private ImageView mIconImageView;
	private ImageView mCompanyImageView;
	private ImageView mConnectorImageView;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Decoded before super.onViewCreated and before any view is filled, since the title,
		// description and buttons below all depend on it.
		mConnector=unmarshall(getArguments().getByteArray(BUNDLE_KEY_CONNECTOR), ItemConnector.CREATOR);
		super.onViewCreated(view, savedInstanceState);
		
		mBottomOverlayImages.setVisibility(View.GONE);
		setTitle(mConnector.name);
		
		// By this point bindChildForm must have bound mTitleTextView and the other views.
		mTitleTextView.setText(mConnector.name);
		
		// Lets links inside the HTML description be clicked.
		mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
		
		startDataLoading();
	}

	@Override
	protected float getAppBarHeightFormat() {
		return 1.0f;
	}

	@Override
	protected int getChildFormLayoutResource() {
		return R.layout.connector_form;
	}

	@Override
	protected void bindChildForm(View contentView) {
		mTitleTextView=(AppCompatTextView) contentView.findViewById(R.id.title);
		mDescriptionTextView=(AppCompatTextView) contentView.findViewById(R.id.description);
		mCompanyImageView=(ImageView) contentView.findViewById(R.id.company);
		mIconImageView=(ImageView) contentView.findViewById(R.id.icon);
		mConnectorImageView=(ImageView) contentView.findViewById(R.id.connector);
		
		// Company and connector images are squares of screen width / 4.3, and the icon is a square
		// of width / 6; e.g. a 1080 px wide screen gives 1080/4.3 = 251.16, rounded to 251 px, and
		// 1080/6 = 180 px.
		mCompanyImageView.getLayoutParams().width=Math.round(UIUtils.getScreenWidth()/4.3f);
		mCompanyImageView.getLayoutParams().height=mCompanyImageView.getLayoutParams().width;
		
		mConnectorImageView.getLayoutParams().width=mCompanyImageView.getLayoutParams().width;
		mConnectorImageView.getLayoutParams().height=mConnectorImageView.getLayoutParams().width;
		
		mIconImageView.getLayoutParams().width=Math.round(UIUtils.getScreenWidth()/6f);
		mIconImageView.getLayoutParams().height=mIconImageView.getLayoutParams().width;
	}
	
	@Override
	protected void startDataLoading() {
		refreshConnector();
	}
	
	/**
	 * Any exception while filling views is logged, reported and passed on as
	 * adviseDataTreatment(false); a full pass ends with adviseDataTreatment(true).
	 */
	private void refreshConnector() {
		try {
			mDescriptionTextView.setText(CompatUtils.fromHtml(mConnector.description));
			// isEmpty is true for null or "", so the description is hidden when missing.
			mDescriptionTextView.setVisibility(!isEmpty(mConnector.description)?View.VISIBLE:View.GONE);
			
			setImages(getLargeImageUrl(mConnector.images));
			// The company image shows the logged-in user's small picture, with that user's own
			// placeholder.
			GlideUtils.loadImage(getContext(), UIUtils.getSmallImageUrl(User.getLoggedUser().picture), User.getLoggedUser().getThumbnailPlaceHolderResId(), mCompanyImageView);
			GlideUtils.loadImage(getContext(), R.drawable.ic_sync, mIconImageView);
			GlideUtils.loadImage(getContext(), getSmallImageUrl(mConnector.logos), R.drawable.default_background_small_logo, mConnectorImageView);
			
			setBottomBarButtons();
			adviseDataTreatment(true);
		} catch (Exception e) {
			LOGE(TAG, "refreshConnector() failed: ", e);
			CrashlyticsUtils.log(TAG, e);
			adviseDataTreatment(false);
		}
	}
	
	@Override
	protected void setBottomBarButtons() {
		// Cleared first so that a repeated call starts from no buttons.
		clearBottomBarButtons();
		// The label follows connected at build time, but the click checks connected again when it
		// happens.
		if (mConnector.ebiody() || mConnector.gfit()) {
			setBottomBarButton(R.id.bottom_bar_generic_button, getString(mConnector.connected?R.string.disconnect:R.string.connect), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mConnector.connected) {
						disconnect();
					} else {
						connect();
					}
				}
			});
		} else if (mConnector.accuniq()) {
			// accuniq only offers scanning; there is no disconnect path for it here.
			setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.scan), new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					connect();
				}
			});
			// The second button appears only when lastReportUrl is non-empty.
			if (!TextUtils.isEmpty(mConnector.lastReportUrl)) {
				setBottomBarButton(R.id.bottom_bar_generic2_button, getString(R.string.see_last_report), new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						EventBus.getDefault().post(new OpenUrlEvent(mConnector.lastReportUrl, mConnector.isExternalLink));
					}
				});
			}
		}
		// Connectors that match none of the three kinds end up with no buttons.
		refreshBottomBarVisibility();
	}
	
	/**
	 * ebiody queues a connect job (result as ConnectResultEvent) when online; gfit starts a
	 * permission check that continues in doAccessRecognitionTreatment; accuniq opens the scanner
	 * tagged with SCALE and mUniqueId, which answers with a CodeReaderEvent.
	 */
	protected void connect() {
		if (mConnector.ebiody()) {
			if (NetworkUtils.isConnectivityAvailable()) {
				showWaitingPopup();
				MyApplication.getInstance().getJobManager().addJobInBackground(ConnectorJob.connect(mUniqueId, mConnector.id, mConnector.type));
			} else {
				showErrorMessage(getString(R.string.no_internet_connection_subtitle));
			}
		} else if (mConnector.gfit()) {
			checkAccessRecognitionPerms();
		} else if (mConnector.accuniq()) {
			UIUtils.startActivityFade(ConnectorForm.this, CodeReaderActivity.newInstance(CodeReaderActivity.createBundle(CodeReaderActivity.ScanType.SCALE, mUniqueId)));
		}
	}
	
	/**
	 * Asks for confirmation first; the built dialog is held weakly in mCurrentDialogFragment.
	 */
	private void disconnect() {
		AlertDialogFragment.Builder builder=new AlertDialogFragment.Builder(getActivity());
		mCurrentDialogFragment=new WeakReference<>(builder
				.setContent(getString(R.string.disconnection_confirmation, mConnector.name))
				.setTitle(getString(R.string.disconnection))
				.setNegativeButtonText(getString(R.string.cancel))
				.setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
				.setPositiveButtonText(getString(R.string.disconnect))
				.setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
					@Override
					public void onPositiveClick() {
						// ebiody disconnects through a job whose result arrives as
						// DisconnectResultEvent, whereas gfit disconnects locally and exits
						// immediately without a job.
						if (mConnector.ebiody()) {
							if (NetworkUtils.isConnectivityAvailable()) {
								showWaitingPopup();
								MyApplication.getInstance().getJobManager().addJobInBackground(ConnectorJob.disconnect(mUniqueId, mConnector.id, mConnector.type));
							} else {
								showErrorMessage(getString(R.string.no_internet_connection_subtitle));
							}
						} else if (mConnector.gfit()) {
							GoogleFit.getInstance(getContext()).disconnect(getActivity(), false);
							showTipMessage(getString(R.string.disconnection_successful));
							exit();
						}
					}
					@Override
					public void onNegativeClick() {
						// Nothing to do
					}
					@Override
					public void onCancelClick() {
						// Nothing to do
					}
				})
				.create());
	}
	
	@Override
	protected void doAccessRecognitionTreatment(boolean accessRecognitionPermGranted) {
		// Both a granted permission and a true return from GoogleFit.connect are required;
		// otherwise nothing is queued here.
		if (accessRecognitionPermGranted && GoogleFit.getInstance(getContext()).connect(getActivity())) {
			MyApplication.getInstance().getJobManager().addJobInBackground(ConnectorJob.connect(mUniqueId, mConnector.id, mConnector.type));
			if (mConnector.gfit()) {
				GoogleFit.poll(getActivity());
			}
		}
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEvent(CodeReaderEvent event) {
		LOGD(TAG, "BarcodeEvent received.");
		// Reacts only to scale scans that carry this fragment's id, so scans started from other
		// screens are ignored.
		if (event.mScanType==CodeReaderActivity.ScanType.SCALE && event.mUniqueIdSrc==mUniqueId) {
			if (NetworkUtils.isConnectivityAvailable()) {
				showWaitingPopup();
				// The scanned content and the connector id (as a string) go to the report job,
				// whose answer is GetAccuniqReportEvent.
				MyApplication.getInstance().getJobManager().addJobInBackground(ConnectorJob.getAccuniqReport(mUniqueId, event.mBarcode.content, Long.toString(mConnector.id)));
			} else {
				showErrorMessage(getString(R.string.no_internet_connection_subtitle));
			}
		}
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEvent(ConnectorGoogleFitEvent event) {
		LOGD(TAG, "ConnectorGoogleFitEvent() received, result code="+event.mResultCode);
		// On RESULT_OK the connect job is queued, the session saved and polling started, then the
		// screen exits without waiting for ConnectResultEvent; any other code is shown in the
		// failure message.
		if (event.mResultCode==Activity.RESULT_OK) {
			showTipMessage(getString(R.string.connection_gfit_successful));
			MyApplication.getInstance().getJobManager().addJobInBackground(ConnectorJob.connect(mUniqueId, mConnector.id, mConnector.type));
			GoogleFit.getInstance(getContext()).saveLoggedUserSession(getContext());
			GoogleFit.poll(getActivity());
			exit();
		} else {
			showTipMessage(getString(R.string.connection_gfit_failed, event.mResultCode));
		}
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEvent(ConnectorsUpdatedEvent event) {
		LOGD(TAG, "ConnectorsUpdatedEvent() received");
		// Any connectors update closes the screen, with no id check.
		exit();
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEvent(ConnectorJob.GetAccuniqReportEvent event) {
		LOGD(TAG, "GetAccuniqReportEvent received #");
		// The null check covers events that arrive before onViewCreated has set mConnector; the id
		// check drops results meant for other screens.
		if (mConnector!=null && mUniqueId==event.mUniqueId) {
			destroyCurrentDialog();
			// Success needs a non-empty report url; a successful event without one still shows the
			// error message.
			if (event.mIsSuccessful && event.mResponse!=null && !isEmpty(event.mResponse.url)) {
				EventBus.getDefault().post(new OpenUrlEvent(event.mResponse.url, mConnector.isExternalLink));
				exit();
			} else {
				showTipMessage(event.mErrorMessage);
			}
		}
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEvent(ConnectorJob.ConnectResultEvent event) {
		LOGD(TAG, "ConnectResultEvent received #");
		if (mConnector!=null && mUniqueId==event.mUniqueId) {
			destroyCurrentDialog();
			if (event.mIsSuccessful) {
				if (mConnector.ebiody()) {
					// Only ebiody opens the connector url after connecting; other kinds just exit.
					EventBus.getDefault().post(new OpenUrlEvent(mConnector.url, mConnector.isExternalLink));
				}
				exit();
			} else {
				showTipMessage(event.mErrorMessage);
			}
		}
	}
	
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onEvent(ConnectorJob.DisconnectResultEvent event) {
		LOGD(TAG, "DisconnectResultEvent received #");
		if (mConnector!=null && mUniqueId==event.mUniqueId) {
			// Same handling as the other result events: close the dialog, then exit on success or
			// show the error message.
			destroyCurrentDialog();
			if (event.mIsSuccessful) {
				exit();
			} else {
				showTipMessage(event.mErrorMessage);
			}
		}
	}
	
}
