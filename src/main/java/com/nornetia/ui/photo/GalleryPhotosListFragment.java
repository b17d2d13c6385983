package com.nornetia.ui.photo;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.photo.PhotoProcessingJob;
import com.nornetia.model.DataList;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.Photo;
import com.nornetia.model.PhotoEditor;
import com.nornetia.model.PhotosList;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.event.AddCameraPhotoDoneEvent;
import com.nornetia.ui.util.PhotosListFragment;
import com.nornetia.util.FileUtils;
import com.nornetia.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The pictures of the device, newest first. A tap picks a picture: with single selection it is
 * sent at once, with multiple selection taps toggle pictures and the bottom button sends them.
 * Sending copies each picked picture to a temporary file and runs
 * PhotoProcessingJob.generateOutputFiles, whose event closes PhotoActivity and gives the files to
 * the screen that asked (mUniqueId, action type). A camera shot counts as a picked picture.
 */
public class GalleryPhotosListFragment extends PhotosListFragment<Photo> {

    public static final String TAG = LogUtils.makeLogTag(GalleryPhotosListFragment.class);
    public static final String NAME = "GalleryPhotosListFragment";

    private static final String BUNDLE_KEY_REQUESTER_ID = "requester_id";

    private long mRequesterId;
    private boolean mWithMultipleSelectionAllowed;
    /**
     * The pictures the screen already had; they stay in the answer.
     */
    private ArrayList<PhotoEditor> mBasePhotos = new ArrayList<>();
    /**
     * Position in mBasePhotos of the picture to replace, or -1 to add pictures.
     */
    private int mBasePhotoSelectedPosition = -1;
    private int mActionType;

    /**
     * Positions in the list of the picked pictures, in picking order.
     */
    private final ArrayList<Integer> mSelectedPositions = new ArrayList<>();

    private final ActivityResultLauncher<String[]> mStoragePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (isAdded() && BaseActivity.canAccessStorage()) {
                    loadDataList();
                } else if (isAdded()) {
                    showLoadingDataFailed();
                }
            });

    /**
     * @param requesterId the unique id of the screen waiting for the pictures
     * @param basePhotos  the pictures it already has (may be null)
     * @param basePhotoSelectedPosition the one to replace, or -1
     * @param actionType  PhotoActivity.ACTION_*, given back with the pictures
     */
    public static Bundle createBundle(long requesterId, boolean withMultipleSelectionAllowed, ArrayList<PhotoEditor> basePhotos,
                                      int basePhotoSelectedPosition, int actionType) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_REQUESTER_ID, requesterId);
        bundle.putBoolean(PhotoActivity.BUNDLE_KEY_WITH_MULTIPLE_SELECTION_ALLOWED, withMultipleSelectionAllowed);
        if (basePhotos != null) {
            bundle.putParcelableArrayList(PhotoActivity.BUNDLE_KEY_BASE_PHOTOS, basePhotos);
        }
        bundle.putInt(PhotoActivity.BUNDLE_KEY_BASE_PHOTO_SELECTED_POSITION, basePhotoSelectedPosition);
        bundle.putInt(PhotoActivity.BUNDLE_KEY_ACTION_TYPE, actionType);
        return bundle;
    }

    public static GalleryPhotosListFragment newInstance(Bundle bundle) {
        GalleryPhotosListFragment fragment = new GalleryPhotosListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        mRequesterId = bundle.getLong(BUNDLE_KEY_REQUESTER_ID, -1L);
        mWithMultipleSelectionAllowed = bundle.getBoolean(PhotoActivity.BUNDLE_KEY_WITH_MULTIPLE_SELECTION_ALLOWED, false);
        ArrayList<PhotoEditor> basePhotos = bundle.getParcelableArrayList(PhotoActivity.BUNDLE_KEY_BASE_PHOTOS);
        if (basePhotos != null) {
            mBasePhotos = basePhotos;
        }
        mBasePhotoSelectedPosition = bundle.getInt(PhotoActivity.BUNDLE_KEY_BASE_PHOTO_SELECTED_POSITION, -1);
        mActionType = bundle.getInt(PhotoActivity.BUNDLE_KEY_ACTION_TYPE);

        super.onViewCreated(v, savedInstanceState);

        if (mWithMultipleSelectionAllowed) {
            mItemPhotoAdapter.setSelectedPositions(mSelectedPositions);
            addPersistentButton(R.id.bottom_bar_generic_button, getString(R.string.validate), view -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    sendSelectedPhotos();
                }
            });
        }
    }

    @Override
    protected int getLayoutResource() {
        // PhotoActivity holds the toolbar, with its close button
        return R.layout.fragment_list_nested;
    }

    @Override
    protected boolean isSwipeEnable() {
        return false;
    }

    /**
     * The device pictures, read off the main thread.
     */
    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        if (!BaseActivity.canAccessStorage()) {
            mStoragePermissionLauncher.launch(BaseActivity.STORAGE_PERMS);
            return;
        }
        final ContentResolver resolver = requireContext().getContentResolver();
        new Thread(() -> {
            final PhotosList photos = queryDevicePhotos(resolver);
            runOnUiThread(() -> {
                if (isAdded()) {
                    mSelectedPositions.clear();
                    refreshSelectionCount();
                    treatResponse(null, photos);
                }
            });
        }, TAG).start();
    }

    private static PhotosList queryDevicePhotos(ContentResolver resolver) {
        PhotosList photos = new PhotosList();
        photos.items = new ArrayList<>();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID};
        try (Cursor cursor = resolver.query(collection, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    photos.items.add(newPhoto(id, ContentUris.withAppendedId(collection, id).toString()));
                }
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Failed to read the device pictures", e);
        }
        photos.total = photos.items.size();
        return photos;
    }

    /**
     * A device picture as a list row: its uri stands for every image size.
     */
    private static Photo newPhoto(long id, String uri) {
        Photo photo = new Photo();
        photo.id = id;
        Image image = new Image();
        image.label = ImageLabel.SMALL;
        image.url = uri;
        photo.images = new ArrayList<>();
        photo.images.add(image);
        return photo;
    }

    /**
     * A tap picks the picture (or, with multiple selection, unpicks it).
     */
    @Override
    protected void startPhotosGallery(PhotosList photosList, int pos, boolean longClick) {
        if (!mWithMultipleSelectionAllowed) {
            mSelectedPositions.clear();
            mSelectedPositions.add(pos);
            sendSelectedPhotos();
            return;
        }
        if (mSelectedPositions.contains(pos)) {
            mSelectedPositions.remove(Integer.valueOf(pos));
        } else {
            mSelectedPositions.add(pos);
        }
        refreshSelectionCount();
        // the marks show the new picking order
        notifyAdapter();
    }

    private void refreshSelectionCount() {
        if (mWithMultipleSelectionAllowed) {
            setSubtitle(mSelectedPositions.isEmpty() ? null : String.valueOf(mSelectedPositions.size()));
            animatePersistentBar(!mSelectedPositions.isEmpty());
        }
    }

    /**
     * Copies the picked pictures to temporary files and asks for the output files.
     */
    private void sendSelectedPhotos() {
        ArrayList<PhotoEditor> picked = new ArrayList<>();
        for (Integer position : mSelectedPositions) {
            if (position >= 0 && position < mDataList.size()) {
                PhotoEditor photo = copyToTempFile(mDataList.get(position).images.get(0).url);
                if (photo != null) {
                    picked.add(photo);
                }
            }
        }
        if (picked.isEmpty()) {
            showTipMessage(getString(R.string.processing_treatment_error));
            return;
        }
        sendPhotos(picked);
    }

    private void sendPhotos(ArrayList<PhotoEditor> picked) {
        ArrayList<PhotoEditor> result = new ArrayList<>(mBasePhotos);
        if (mBasePhotoSelectedPosition >= 0 && mBasePhotoSelectedPosition < result.size()) {
            result.set(mBasePhotoSelectedPosition, picked.remove(0));
            result.addAll(mBasePhotoSelectedPosition + 1, picked);
        } else {
            result.addAll(picked);
        }
        for (int i = 0; i < result.size(); i++) {
            result.get(i).selectedIndex = i;
        }
        showLoadingSpinner();
        MyApplication.getInstance().getJobManager().addJobInBackground(
                PhotoProcessingJob.generateOutputFiles(mRequesterId, result, mActionType));
    }

    /**
     * The picture as a PhotoEditor whose output file is a private copy, so cleaning it after the
     * upload never touches the device picture.
     */
    private PhotoEditor copyToTempFile(String uri) {
        File file = FileUtils.createInternalTempImageFile("_nornetia_img_src_");
        if (file == null) {
            return null;
        }
        try (InputStream in = requireContext().getContentResolver().openInputStream(Uri.parse(uri));
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Failed to copy picture " + uri, e);
            file.delete();
            return null;
        }
        PhotoEditor photo = new PhotoEditor(uri);
        photo.outputFilePath = file.getAbsolutePath();
        return photo;
    }

    /**
     * The camera shot is already a private file of the app: it is sent as it is, with the
     * pictures picked so far.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCameraPhotoDoneEvent event) {
        if (TextUtils.isEmpty(event.mPhotoPath) || !isAdded()) {
            return;
        }
        ArrayList<PhotoEditor> picked = new ArrayList<>();
        PhotoEditor shot = new PhotoEditor(event.mPhotoPath);
        shot.outputFilePath = event.mPhotoPath;
        picked.add(shot);
        if (mWithMultipleSelectionAllowed) {
            for (Integer position : mSelectedPositions) {
                if (position >= 0 && position < mDataList.size()) {
                    PhotoEditor photo = copyToTempFile(mDataList.get(position).images.get(0).url);
                    if (photo != null) {
                        picked.add(photo);
                    }
                }
            }
        }
        sendPhotos(picked);
    }
}
