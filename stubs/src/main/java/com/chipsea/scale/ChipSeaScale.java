package com.chipsea.scale;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ChipSea Bluetooth body scale, a device that can't be had here: once connected,
 * it hands its listener a weighing of the person standing on it, in kilograms, on the main thread.
 */
public final class ChipSeaScale {

    /** Receives the scale's weighings. */
    public interface OnWeighingListener {
        void onWeighing(float kilograms);
    }

    // the person standing on the scale
    private static final float WEIGHT_KG = 71.3f;

    private ChipSeaScale() {
    }

    public static void connect(OnWeighingListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onWeighing(WEIGHT_KG));
    }
}
