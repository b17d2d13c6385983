package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonObject;

import com.nornetia.jobs.photo.PhotoProcessingJob;
import com.nornetia.jobs.photo.PostUserPhotoJob;
import com.nornetia.model.PhotoEditor;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.provider.DataHolder;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.author.user.network.FollowingListFragment;
import com.nornetia.ui.author.user.network.UserNetworkActivity;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.newsfeed.NewsFeedFragment;
import com.nornetia.ui.newsfeed.NewsFeedPostActivity;
import com.nornetia.ui.photo.ExtendPhotosGalleryActivity;
import com.nornetia.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Photo jobs: picking and preparing photos, uploading, removing and reporting an avatar, galleries. */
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
        // the job deletes the file and then forgets its path
        TestUser.settle(() -> !written.exists() && ready.outputFilePath == null);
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

    /** The profile page of the user, or of the member, once it shows their name. */
    private static Activity profile(UserCompact member) throws Exception {
        Activity form = AppHost.follow(GenericActivity.newInstance(GenericType.USER,
                member == null ? null : UserForm.createBundle(member)));
        TestUser.settle(() -> TestUser.shows(form, "Robin"));
        return form;
    }

    /** O3: the avatar of one's own profile offers to delete the picture, which the server then drops. */
    @Test
    public void ownAvatarPictureIsDeletedFromTheProfile() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("users/me/picture", "{\"url\":\"http://127.0.0.1/avatar.jpg\"}");
        // the app's account holds the picture, as after its next refresh: the page may show it before its own request answers
        User.refreshUserLogged(GsonUtils.createGsonBuilder(true).fromJson(user.get("users/me"), User.class));
        Activity me = profile(null);

        TestUser.tap(me.findViewById(R.id.avatar));
        TestUser.tapInDialogs((FragmentActivity) me, me.getString(R.string.delete_image));

        TestUser.settleOnServer(() -> user.get("users/me").getAsJsonArray("picture").size() == 0);
        TestUser.settle(() -> User.getLoggedUser().picture == null);
    }

    /** O4: a member's avatar opens their gallery, whose menu reports the picture to the server. */
    @Test
    public void membersAvatarIsReportedFromItsGallery() throws Exception {
        TestUser other = TestUser.signUp();
        other.post("users/me/picture", "{\"url\":\"http://127.0.0.1/member.jpg\"}");
        UserCompact member = GsonUtils.createGsonBuilder(true).fromJson(other.get("users/me"), UserCompact.class);
        TestUser.signUp();
        Activity form = profile(member);

        TestUser.tap(form.findViewById(R.id.avatar));
        Activity gallery = AppHost.follow(TestUser.nextStarted());
        TestUser.tapMenu(gallery, R.id.menu_show_items_photo);
        TestUser.tapInDialogs((FragmentActivity) gallery, gallery.getString(R.string.report));
        TestUser.tapInDialogs((FragmentActivity) gallery, gallery.getString(R.string.content_report_spam));

        TestUser.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(gallery.getString(R.string.content_report_sent_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(1, other.get("users/me").getAsJsonArray("picture_reports").size());
    }

    /** O5: the muscles picture of an exercise page opens it in the gallery (its sizes make one photo). */
    @Test
    public void exerciseMusclesPictureOpensItsGallery() throws Exception {
        TestUser user = TestUser.signUp();
        JsonObject exercise = user.post("exercises", "{\"name\":\"Pendlay row\",\"primary_muscles\":[{\"tag_id\":7,\"name\":\"Lats\"}],"
                + "\"muscles_images\":[{\"label\":\"small\",\"url\":\"http://127.0.0.1/small.png\"},"
                + "{\"label\":\"big\",\"url\":\"http://127.0.0.1/big.png\"}]}");
        Activity page = AppHost.follow(GenericActivity.newInstance(GenericType.EXERCISE,
                ExerciseForm.createBundle(GsonUtils.createGsonBuilder(true).fromJson(exercise, ExercisePreview.class))));
        TestUser.settle(() -> TestUser.shows(page, "Lats"));

        TestUser.tap(TestUser.find(page.findViewById(R.id.muscles), ImageView.class));
        Activity gallery = AppHost.follow(TestUser.nextStarted());
        assertEquals(ExtendPhotosGalleryActivity.class, gallery.getClass());
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /** A picture as a camera leaves it: a JPEG, 64 px square. */
    private static final byte[] PICTURE = jpeg();

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The device's picture library, holding the pictures of the given ids. */
    private static void galleryHolds(long... ids) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
                for (long id : ids) {
                    cursor.addRow(new Object[]{id});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/jpeg";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        for (long id : ids) {
            shadowOf(MyApplication.getInstance().getContentResolver()).registerInputStreamSupplier(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                    () -> new ByteArrayInputStream(PICTURE));
        }
    }

    /** O1, O2: the avatar of one's profile opens the device's pictures; the one picked becomes the avatar, also in member rows. */
    @Test
    public void pictureFromTheGalleryBecomesTheAvatar() throws Exception {
        TestUser alma = TestUser.signUp();
        TestUser user = TestUser.signUp();
        alma.put("users/me/following/" + user.id, "{}");
        freeSpace(64);
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        galleryHolds(42L);
        Activity me = profile(null);
        TestUser.settle(() -> false == me.findViewById(R.id.default_view).isShown());

        TestUser.tap(me.findViewById(R.id.avatar));
        Activity gallery = AppHost.follow(TestUser.nextStarted());
        RecyclerView pictures = gallery.findViewById(R.id.list);
        TestUser.settle(() -> pictures.getChildCount() == 1);
        TestUser.tap(pictures, pictures.getChildAt(0));

        TestUser.settleOnServer(() -> user.get("users/me").has("picture"));
        TestUser.settle(gallery::isFinishing);
        assertFalse(MyApplication.getInstance().getDataHolder().isUserAvatarInProgress());
        // the profile's avatar draws the picture uploaded, not the default disc
        ImageView avatar = TestUser.find(me.findViewById(R.id.avatar), ImageView.class);
        TestUser.settle(() -> avatar.getDrawable() instanceof BitmapDrawable
                && !shadowOf(((BitmapDrawable) avatar.getDrawable()).getBitmap()).getDescription().contains("avatar_"));
        // the row of a member's network that lists the user draws it too
        FragmentActivity network = (FragmentActivity) AppHost.follow(UserNetworkActivity.newInstance(
                UserNetworkActivity.createBundle("Alma", alma.id, false)));
        TestUser.tap(network, network.getString(R.string.following));
        TestUser.settle(() -> {
            TestUser.drawFrames(network.getWindow().getDecorView(), Duration.ofMillis(16));
            return pictures(TestUser.fragment(network, FollowingListFragment.class).getView()) == 1;
        });
    }

    /**
     * O1, I3: the post screen's pictures button opens the device's pictures; the two picked are marked, and Confirm adds them
     * to the post, which shows them (drawn as a phone draws them: their size is read from their files).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesPickedInTheGalleryAreAddedToThePost() throws Exception {
        TestUser.signUp();
        freeSpace(64);
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        galleryHolds(51L, 52L, 53L);
        Activity write = AppHost.follow(NewsFeedPostActivity.newInstance(NewsFeedPostActivity.createBundle(null, true, false, -1)));

        TestUser.tap(write.findViewById(R.id.pictures_button));
        Activity gallery = AppHost.follow(TestUser.nextStarted());
        RecyclerView pictures = gallery.findViewById(R.id.list);
        TestUser.settle(() -> pictures.getChildCount() == 3);
        TestUser.tap(pictures, pictures.getChildAt(0));
        TestUser.tap(pictures, pictures.getChildAt(2));
        assertTrue(TestUser.shows(pictures.getChildAt(2), "2"));
        TestUser.tap(gallery, gallery.getString(R.string.validate));

        TestUser.settle(gallery::isFinishing);
        TestUser.settle(() -> TestUser.shows(write, "2/4"));
        TestUser.settle(() -> pictures(write.findViewById(R.id.pictures_list)) == 2);
        // the add button after them shows a sign on its disc: the disc's middle is drawn in two clearly different colours
        ViewGroup list = write.findViewById(R.id.pictures_list);
        View add = list.getChildAt(list.getChildCount() - 1);
        assertTrue(ExerciseFormJobsTest.chipContrast(add, new Rect(0, 0, add.getWidth() / 4, add.getHeight() / 4)) >= 3);

        // published, they show in the author's feed and in the post's details
        TestUser.tapMenu(write, R.id.menu_save);
        Activity feed = AppHost.follow(GenericActivity.newInstance(GenericType.NEWSFEED_LIST, NewsFeedFragment.createBundle(User.getLoggedUser())));
        TestUser.settle(() -> pictures(feed.getWindow().getDecorView()) > 0);
        TestUser.nextStarted();
        TestUser.tap(feed.findViewById(R.id.nb_comments_button));
        Activity details = AppHost.follow(TestUser.nextStarted());
        TestUser.settle(() -> pictures(details.getWindow().getDecorView()) > 0);
    }

    /** How many pictures loaded from a file or an address (no drawable of the app) the tree shows with a size. */
    private static int pictures(View root) {
        int count = 0;
        // the app loads them through Glide, whose request of the view completes once the picture is drawn
        Request load = root instanceof ImageView && TestUser.onScreen(root) ? new DrawableImageViewTarget((ImageView) root).getRequest() : null;
        if (load != null && load.isComplete()) {
            count++;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            count += pictures(((ViewGroup) root).getChildAt(i));
        }
        return count;
    }
}
