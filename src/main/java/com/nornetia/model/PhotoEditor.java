package com.nornetia.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.ui.widget.CropView;
import com.nornetia.util.LogUtils;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A photo picked for upload: where it comes from, the crop chosen in the editor, and the JPEG
 * file the processing job writes from that crop (outputFilePath), which is what gets uploaded.
 * Serializable too, because the upload job that carries it is persisted.
 */
public class PhotoEditor implements Parcelable, Serializable {

    private static final String TAG = LogUtils.makeLogTag(PhotoEditor.class);

    /**
     * Source of the ids that keep list rows stable while photos are reordered.
     */
    private static final AtomicLong sNextId = new AtomicLong(System.currentTimeMillis());

    public long id = sNextId.getAndIncrement();
    /**
     * Position of the photo among the selected ones, from 1; 0 when not selected.
     */
    public int selectedIndex;

    /**
     * Path or uri of the picked photo.
     */
    public String sourceFilePath;
    public String outputFilePath;

    /**
     * The crop still to render; kept in memory only, so a parceled copy has none.
     */
    private transient CropView.BitmapContextToCreate mBitmapContext;

    public PhotoEditor() {
    }

    public PhotoEditor(String sourceFilePath) {
        this.sourceFilePath = sourceFilePath;
    }

    public void setBitmapContext(CropView.BitmapContextToCreate bitmapContext) {
        mBitmapContext = bitmapContext;
    }

    /**
     * The cropped picture, or null when no crop is pending (the output file is then the picture).
     */
    public Bitmap getBitmap() {
        if (mBitmapContext == null || mBitmapContext.mBitmap == null || mBitmapContext.mBitmap.isRecycled()) {
            return null;
        }
        Bitmap source = mBitmapContext.mBitmap;
        int x = Math.max(0, Math.min(mBitmapContext.mBitmapXPosition, source.getWidth() - 1));
        int y = Math.max(0, Math.min(mBitmapContext.mBitmapYPosition, source.getHeight() - 1));
        int width = Math.max(1, Math.min(mBitmapContext.mBitmapWidth, source.getWidth() - x));
        int height = Math.max(1, Math.min(mBitmapContext.mBitmapHeight, source.getHeight() - y));
        return Bitmap.createBitmap(source, x, y, width, height);
    }

    /**
     * Drops the pending crop and, when asked, deletes the output file (once uploaded or given up).
     */
    public void clearContext(boolean deleteOutputFile) {
        if (mBitmapContext != null && mBitmapContext.mBitmap != null && !mBitmapContext.mBitmap.isRecycled()) {
            mBitmapContext.mBitmap.recycle();
        }
        mBitmapContext = null;

        if (deleteOutputFile && !TextUtils.isEmpty(outputFilePath)) {
            File file = new File(outputFilePath);
            if (file.exists() && !file.delete()) {
                LogUtils.LOGW(TAG, "Impossible to delete " + outputFilePath);
            }
            outputFilePath = null;
        }
    }

    protected PhotoEditor(Parcel in) {
        id = in.readLong();
        selectedIndex = in.readInt();
        sourceFilePath = in.readString();
        outputFilePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(selectedIndex);
        dest.writeString(sourceFilePath);
        dest.writeString(outputFilePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhotoEditor> CREATOR = new Parcelable.Creator<PhotoEditor>() {
        @Override
        public PhotoEditor createFromParcel(Parcel in) {
            return new PhotoEditor(in);
        }

        @Override
        public PhotoEditor[] newArray(int size) {
            return new PhotoEditor[size];
        }
    };
}
