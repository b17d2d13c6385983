package com.nornetia.ui.event;

import android.os.Bundle;

import com.nornetia.model.Barcode;
import com.nornetia.ui.codereader.CodeReaderActivity.ScanType;

/**
 * A code read by the code reader, for the screen mUniqueIdSrc that opened it with mScanType. A
 * failed read carries an error code and message instead of -1 and null. mExtraBundle is the
 * bundle the opener gave the reader, handed back as is.
 */
public class CodeReaderEvent extends BaseEvent {
    public final ScanType mScanType;
    public final long mUniqueIdSrc;
    public final Barcode mBarcode;
    public final int mErrorCode;
    public final String mErrorMessage;
    public final Bundle mExtraBundle;

    public CodeReaderEvent(ScanType scanType, long uniqueIdSrc, String content, int errorCode,
            String errorMessage,
            Bundle extraBundle) {
        super(errorMessage == null);
        mScanType = scanType;
        mUniqueIdSrc = uniqueIdSrc;
        mBarcode = new Barcode();
        mBarcode.content = content;
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mExtraBundle = extraBundle;
    }
}
