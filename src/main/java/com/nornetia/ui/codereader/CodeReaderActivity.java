/*
 * Starts a barcode scan for a caller and reports the outcome through EventBus rather than as an
 * activity result. Callers build extras with createBundle and an Intent with newInstance; onCreate
 * reads the scan type, source id and optional extra bundle back, then checks camera permission.
 * With permission, setupScanning launches ExtendCaptureActivity, asking for QR codes for CODE,
 * HARDWARE and SCALE and one-dimensional formats otherwise. A non-empty result is posted as a
 * CodeReaderEvent carrying the same scan type, source id and extra bundle before the activity
 * exits. It also exits on CloseCodeReaderEvent, which the capture screen posts when it is
 * destroyed.
 */
package com.nornetia.ui.codereader;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;

import com.nornetia.MyApplication;
import com.nornetia.model.Settings;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.event.CloseCodeReaderEvent;
import com.nornetia.ui.event.CodeReaderEvent;
import com.nornetia.util.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodeReaderActivity extends BaseActivity {

    public static final String TAG = LogUtils.makeLogTag(CodeReaderActivity.class);

    /**
     * These keys are shared by createBundle, which writes them, and onCreate, which reads them.
     */
    private static final String BUNDLE_KEY_SCAN_TYPE = "scan_type";
    private static final String BUNDLE_KEY_UNIQUE_ID_SRC = "unique_id_src";
    private static final String BUNDLE_EXTRA_BUNDLE = "extra_bundle";

    private Bundle mExtraBundle;

    private ScanType mScanType;

    /**
     * Set by the caller and echoed back in the event, so a subscriber can match a result to its
     * own request.
     */
    private long mUniqueIdSrc;

    public enum ScanType {
        FOOD_MAIN_FROM_NAVBAR, FOOD_MAIN, FOOD_WIZARD, HARDWARE, SCALE, CODE, NONE;

        /**
         * Maps an ordinal back to its constant, e.g. 2 gives FOOD_WIZARD. Anything outside 0 to 6,
         * such as 7 or -1, gives null.
         */
        static ScanType fromInteger(int i) {
            for (ScanType t : values()) {
                if (t.ordinal() == i) {
                    return t;
                }
            }
            return null;
        }
    }

    /**
     * Registered during field initialisation, which satisfies the AndroidX rule that result
     * launchers be registered before the activity is started.
     */
    private final ActivityResultLauncher<ScanOptions> mBarcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                // A cancelled or empty scan posts nothing and does not exit here. The activity
                // then closes on the CloseCodeReaderEvent sent when the capture screen is
                // destroyed.
                if (!TextUtils.isEmpty(result.getContents())) {
                    String barcodeContent = result.getContents();

                    if (!TextUtils.isEmpty(barcodeContent)) {
                        EventBus.getDefault().post(new CodeReaderEvent(mScanType, mUniqueIdSrc, barcodeContent, -1, null, mExtraBundle));
                    }
                    exit();
                }
            });

    public static Bundle createBundle(ScanType scanType, long uniqueIdSrc) {
        return createBundle(scanType, null, uniqueIdSrc);
    }

    public static Bundle createBundle(ScanType scanType, Bundle extraBundle, long uniqueIdSrc) {
        Bundle bundle = new Bundle();
        // Stored as an ordinal, so reordering the enum constants changes how stored values decode.
        bundle.putInt(BUNDLE_KEY_SCAN_TYPE, scanType.ordinal());
        bundle.putLong(BUNDLE_KEY_UNIQUE_ID_SRC, uniqueIdSrc);
        if (extraBundle != null) {
            bundle.putBundle(BUNDLE_EXTRA_BUNDLE, extraBundle);
        }
        return bundle;
    }

    public static Intent newInstance(Bundle bundle) {
        Intent i = new Intent(MyApplication.getInstance(), CodeReaderActivity.class);
        i.putExtras(bundle);
        return i;
    }

    @Override
    protected int getLayoutResource() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle bundle = getIntent().getExtras();
        // Extras must be present, as newInstance ensures. A missing scan-type key reads as 0,
        // which is FOOD_MAIN_FROM_NAVBAR.
        mScanType = ScanType.fromInteger(bundle.getInt(BUNDLE_KEY_SCAN_TYPE));
        mUniqueIdSrc = bundle.getLong(BUNDLE_KEY_UNIQUE_ID_SRC);
        if (bundle.containsKey(BUNDLE_EXTRA_BUNDLE)) {
            mExtraBundle = bundle.getBundle(BUNDLE_EXTRA_BUNDLE);
        }

        checkAccessCameraPerms(false);
    }

    @Override
    protected boolean forceOnlyPortraitOrientation() {
        return false;
    }

    /**
     * Receives the outcome of the camera permission check: scan when granted, otherwise close with
     * no event posted.
     */
    @Override
    protected void doAccessCameraTreatment(boolean hasPermission) {
        if (hasPermission) {
            setupScanning();
        } else {
            exit();
        }
    }

    private void setupScanning() {
        ExtendIntentScanOptions scanOpt = new ExtendIntentScanOptions();
        scanOpt.setCaptureActivity(ExtendCaptureActivity.class);
        // mScanType must be non-null here, because switching on a null enum throws.
        switch (mScanType) {
            case CODE:
            case HARDWARE:
            case SCALE:
                scanOpt.setDesiredBarcodeFormats(BarcodeFormat.QR_CODE.name());
                break;
            default:
                scanOpt.setDesiredBarcodeFormats(ScanOptions.ONE_D_CODE_TYPES);
                break;
        }
        // The capture screen reads a scan type from its intent to decide whether to offer manual
        // code entry.
        scanOpt.setScanType(mScanType);
        scanOpt.setPrompt("");
        scanOpt.setCameraId(0);
        scanOpt.setBeepEnabled(false);
        scanOpt.setBarcodeImageEnabled(true);
        // This later call overrides the one above, so the user's barcodeBeep setting decides.
        scanOpt.setBeepEnabled(Settings.getSettings().barcodeBeep);
        mBarcodeLauncher.launch(scanOpt);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseCodeReaderEvent event) {
        LogUtils.LOGD(TAG, "RenewSubscriptionResultEvent received");
        exit();
    }
}
