package com.nornetia.ui.codereader;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.ui.codereader.CodeReaderActivity.ScanType;
import com.nornetia.ui.event.CloseCodeReaderEvent;
import com.nornetia.ui.util.MultiClicksFilter;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the barcode camera view in a custom layout and forwards lifecycle, permission and key
 * callbacks to an ExtendCaptureManager, which does the decoding. For the CODE scan type it also
 * shows a text field and a send button, so a code of up to 16 characters can be typed and returned
 * through the same manager as if it had been scanned. The button's colour tracks whether the field
 * is empty. On destroy it posts CloseCodeReaderEvent, which makes CodeReaderActivity exit as well.
 */
public class ExtendCaptureActivity extends AppCompatActivity {

    private ExtendCaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private View mSendCodeButton;
    private EditText mCodeEditText;
    /**
     * Stays NONE when the intent has no scan-type extra. An out-of-range value gives null, and the
     * CODE check below is then simply false.
     */
    private ScanType mScanType = ScanType.NONE;
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view first, so the findViewById calls that follow can find their views.
        barcodeScannerView = initializeContent();
        mCodeEditText = findViewById(R.id.code);
        mSendCodeButton = findViewById(R.id.send);

        if (getIntent() != null && getIntent().hasExtra("EXTEND_SCAN_TYPE")) {
            mScanType = ScanType.fromInteger(getIntent().getIntExtra("EXTEND_SCAN_TYPE", ScanType.NONE.ordinal()));
        }

        capture = new ExtendCaptureManager(this, barcodeScannerView);
        // Options from the intent and any saved state are applied before decode starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();

        if (mScanType == ScanType.CODE) {
            findViewById(R.id.code_layout).setVisibility(View.VISIBLE);
            mSendCodeButton.setOnClickListener(view -> {
                // Sends only when the field is non-empty and the click filter accepts the click.
                if (!TextUtils.isEmpty(mCodeEditText.getText()) && mMultiClicksFilter.isClickEnable()) {
                    capture.returnResult(mCodeEditText.getText().toString());
                }
            });

            // Limits typed codes to at most 16 characters.
            mCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            mCodeEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    refreshSendButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mCodeEditText.setOnEditorActionListener((v, actionId, event) -> {
                // Enter or the Done action route through the same click handler, so the
                // empty-field check and click filter still apply. Returning false lets the editor
                // continue its default handling.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    mSendCodeButton.callOnClick();
                }
                return false;
            });

            // Sets the starting colour while the field is still empty.
            refreshSendButton();
        }
    }

    private void refreshSendButton() {
        boolean enabled = !TextUtils.isEmpty(mCodeEditText.getText());
        // Only the colour changes; the button stays clickable and the click handler rejects empty
        // input.
        mSendCodeButton.setBackgroundColor(ContextCompat.getColor(this, enabled ? R.color.theme_accent_1 : R.color.theme_accent_1_no_selected));
    }

    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.zxing_custom_capture);

        return findViewById(R.id.zxing_barcode_scanner);

    }

    @Override
    protected void onResume() {
        super.onResume();

        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The manager is released before the close event goes out.
        capture.onDestroy();

        // CodeReaderActivity's subscriber exits on this, including after a cancel, which posts no
        // result.
        EventBus.getDefault().post(new CloseCodeReaderEvent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Camera permission results are handled entirely by the manager.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first, and the default handling runs only when it
        // declines.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
