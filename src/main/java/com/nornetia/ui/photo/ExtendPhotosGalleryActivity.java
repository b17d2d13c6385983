/*
 * Full-screen photo gallery that reuses BasePhotosGalleryActivity and only swaps the toolbar back
 * icon for a close icon. Callers build the arguments with createBundle and then pass them to
 * newInstance to get the intent.
 */
package com.nornetia.ui.photo;

import android.content.Intent;
import android.os.Bundle;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.ui.gallery.BasePhotosGalleryActivity;

import java.util.ArrayList;

public class ExtendPhotosGalleryActivity extends BasePhotosGalleryActivity {

    public ExtendPhotosGalleryActivity() {
    }

    public static Bundle createBundle(ArrayList<Image> photos) {
        return createBundle(new Bundle(), photos);
    }

    public static Intent newInstance(Bundle args) {
        // The intent uses the application context, so callers do not need to supply a Context.
        Intent intent = new Intent(MyApplication.getInstance(), ExtendPhotosGalleryActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected int getBackActionToolBar() {
        return R.drawable.ic_close_white_tb;
    }
}
