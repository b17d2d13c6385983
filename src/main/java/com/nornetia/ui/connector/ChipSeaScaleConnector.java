package com.nornetia.ui.connector;

import android.os.Bundle;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.ReadWriteFileJob;
import com.nornetia.model.generic.ItemConnector;
import com.nornetia.provider.dao.DaoChipSeaScale;
import com.nornetia.util.ParcelableUtils;

/**
 * The Bluetooth body-composition scale. Pairing needs the Bluetooth permission; the paired scale
 * is kept on the phone (the body data screen offers to weigh in with it), unpairing forgets it.
 */
public class ChipSeaScaleConnector extends ConnectorForm {

    public static final String NAME = "ChipSeaScaleConnector";

    private ItemConnector mScale;
    private boolean mPaired;

    public static ChipSeaScaleConnector newInstance(Bundle args) {
        ChipSeaScaleConnector fragment = new ChipSeaScaleConnector();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mScale = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_CONNECTOR), ItemConnector.CREATOR);
        // The dashboard shows every scale card as connected; the phone is paired once it keeps the scale.
        mPaired = ReadWriteFileJob.readFile(new DaoChipSeaScale()) != null;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setBottomBarButtons() {
        clearBottomBarButtons();
        if (mScale != null) {
            setBottomBarButton(R.id.bottom_bar_generic_button, getString(mPaired ? R.string.disconnect : R.string.connect), v -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    if (mPaired) {
                        unpair();
                    } else {
                        connect();
                    }
                }
            });
        }
        refreshBottomBarVisibility();
    }

    @Override
    protected void connect() {
        // Pairing goes on in doAccessBluetoothTreatment once the permission is answered.
        checkAccessBluetoothPerms();
    }

    @Override
    protected void doAccessBluetoothTreatment(boolean isSuccess) {
        if (!isSuccess) {
            return;
        }
        mScale.connected = true;
        mPaired = true;
        MyApplication.getInstance().getJobManager().addJobInBackground(ReadWriteFileJob.writeFile(mUniqueId, new DaoChipSeaScale(), mScale));
        showTipMessage(getString(R.string.connection_successful));
        setBottomBarButtons();
    }

    private void unpair() {
        mScale.connected = false;
        mPaired = false;
        MyApplication.getInstance().getJobManager().addJobInBackground(ReadWriteFileJob.deleteFile(mUniqueId, new DaoChipSeaScale()));
        showTipMessage(getString(R.string.disconnection_successful));
        setBottomBarButtons();
    }
}
