package com.nornetia.ui.codereader;

import com.journeyapps.barcodescanner.ScanOptions;

/**
 * Scan options that also carry what the scan is for, read back by ExtendCaptureActivity.
 */
public class ExtendIntentScanOptions extends ScanOptions {

    public static final String EXTRA_SCAN_TYPE = "EXTEND_SCAN_TYPE";

    public ExtendIntentScanOptions setScanType(CodeReaderActivity.ScanType scanType) {
        addExtra(EXTRA_SCAN_TYPE, scanType.ordinal());
        return this;
    }
}
