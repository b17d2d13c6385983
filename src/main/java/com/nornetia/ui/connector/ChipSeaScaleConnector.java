package com.nornetia.ui.connector;

import android.os.Bundle;
import android.view.View;

import com.chipsea.scale.ChipSeaScale;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.ReadWriteFileJob;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.body.BodyData;
import com.nornetia.model.generic.ItemConnector;
import com.nornetia.provider.dao.DaoChipSeaScale;
import com.nornetia.ui.author.user.body.BodyDataListFragment;
import com.nornetia.util.ParcelableUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The Bluetooth body-composition scale. Pairing needs the Bluetooth permission; the paired scale
 * is kept on the phone (the body data screen offers to weigh in with it), unpairing forgets it.
 * Once connected, the scale's weighing is logged as a weight of the body data.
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
        ChipSeaScale.connect(this::logWeighing);
    }

    /**
     * Logs the scale's weighing as a weight of the body data, in the user's unit, as the body
     * data's Add does, so the measurements and their chart show it.
     */
    private void logWeighing(float kilograms) {
        float pounds = kilograms / WeightUnits.KG_PER_POUND;
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        WeightUnits unit = WeightUnits.getCurrentWeightUnit();
        String value = unit == WeightUnits.KILOGRAMS ? format.format(kilograms) : unit == WeightUnits.POUNDS ? format.format(pounds)
                : (int) (pounds / WeightUnits.POUNDS_PER_STONE) + ";" + format.format(pounds % WeightUnits.POUNDS_PER_STONE);
        BodyDataListFragment.saveValue(this, BodyData.WEIGHT, value, () -> { });
    }

    private void unpair() {
        mScale.connected = false;
        mPaired = false;
        MyApplication.getInstance().getJobManager().addJobInBackground(ReadWriteFileJob.deleteFile(mUniqueId, new DaoChipSeaScale()));
        showTipMessage(getString(R.string.disconnection_successful));
        setBottomBarButtons();
    }
}
