package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nornetia.jobs.photo.PhotoProcessingJob;
import com.nornetia.jobs.photo.PostUserPhotoJob;
import com.nornetia.model.PhotoEditor;
import com.nornetia.provider.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Photo jobs: preparing picked photos, uploading an album photo and an avatar. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {

    /** A picked photo whose output file is written already, as the crop step leaves it. */
    private static PhotoEditor writtenPhoto() throws IOException {
        File file = File.createTempFile("photo", ".jpg", MyApplication.getInstance().getCacheDir());
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        PhotoEditor photo = new PhotoEditor(file.getAbsolutePath());
        photo.outputFilePath = file.getAbsolutePath();
        return photo;
    }

    /** Free space of the app's internal storage as the device reports it. */
    private static void freeSpace(long megabytes) {
        ShadowStatFs.registerStats(MyApplication.getInstance().getFilesDir(), 1024, (int) megabytes * 256, (int) megabytes * 256);
    }

    /**
     * O1, O6: photos are prepared only with 5 MB free; a photo that has neither a crop nor a file
     * fails the batch, and the files already written are cleaned.
     */
    @Test
    public void aPhotoWithoutPictureFailsTheBatchAndItsFilesAreCleaned() throws Exception {
        TestUser.signUp();
        PhotoEditor ready = writtenPhoto();
        File written = new File(ready.outputFilePath);
        ArrayList<PhotoEditor> one = new ArrayList<>(List.of(ready));

        freeSpace(4);
        PhotoProcessingJob.GenerateOutputFilesEvent full = Backend.run(PhotoProcessingJob.generateOutputFiles(40L, one, 2),
                PhotoProcessingJob.GenerateOutputFilesEvent.class);
        assertFalse(full.mIsSuccessful);
        assertEquals(MyApplication.getInstance().getString(R.string.internal_space_full, "5Mo"), full.mErrorMessage);

        freeSpace(64);
        PhotoProcessingJob.GenerateOutputFilesEvent done = Backend.run(PhotoProcessingJob.generateOutputFiles(41L, one, 2),
                PhotoProcessingJob.GenerateOutputFilesEvent.class);
        assertTrue(done.mIsSuccessful);
        assertEquals(41L, done.mUniqueId);
        assertEquals(2, done.mActionType);
        assertEquals(one, done.mFiles);

        ArrayList<PhotoEditor> two = new ArrayList<>(List.of(ready, new PhotoEditor("content://media/missing")));
        PhotoProcessingJob.GenerateOutputFilesEvent failed = Backend.run(PhotoProcessingJob.generateOutputFiles(42L, two, 2),
                PhotoProcessingJob.GenerateOutputFilesEvent.class);
        assertFalse(failed.mIsSuccessful);
        assertNull(failed.mFiles);
        assertEquals(MyApplication.getInstance().getString(R.string.processing_treatment_error), failed.mErrorMessage);
        TestUser.settle(() -> !written.exists());
        assertNull(ready.outputFilePath);
    }

    /** O2: an album photo and an avatar are uploaded, their upload marks are cleared and the sent files removed. */
    @Test
    public void albumPhotoAndAvatarAreUploaded() throws Exception {
        TestUser user = TestUser.signUp();
        DataHolder holder = MyApplication.getInstance().getDataHolder();

        PhotoEditor photo = writtenPhoto();
        File photoFile = new File(photo.outputFilePath);
        PostUserPhotoJob photoJob = PostUserPhotoJob.postPhoto(photo);
        assertEquals(1, holder.getNbUserPhotosInProgress());
        PostUserPhotoJob.PostUserPhotoEvent posted = Backend.run(photoJob, PostUserPhotoJob.PostUserPhotoEvent.class);
        assertTrue(posted.mIsSuccessful);
        assertEquals(0, holder.getNbUserPhotosInProgress());
        assertEquals(1, user.get("users/me/photos").getAsJsonArray("items").size());
        assertFalse(photoFile.exists());

        PostUserPhotoJob avatarJob = PostUserPhotoJob.postAvatar(writtenPhoto());
        assertTrue(holder.isUserAvatarInProgress());
        PostUserPhotoJob.PostUserAvatarEvent avatar = Backend.run(avatarJob, PostUserPhotoJob.PostUserAvatarEvent.class);
        assertTrue(avatar.mIsSuccessful);
        assertFalse(holder.isUserAvatarInProgress());
    }
}
