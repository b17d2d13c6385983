package com.nornetia.ui.codereader;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The scanner's capture manager, which also returns a code the user typed by hand, the same way
 * as a scanned one.
 */
public class ExtendCaptureManager extends CaptureManager {

    private final Activity mActivity;

    public ExtendCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        mActivity = activity;
    }

    /**
     * Ends the scan with this text as its result.
     */
    public void returnResult(String code) {
        Intent intent = new Intent(Intents.Scan.ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intents.Scan.RESULT, code);
        mActivity.setResult(Activity.RESULT_OK, intent);
        closeAndFinish();
    }
}
