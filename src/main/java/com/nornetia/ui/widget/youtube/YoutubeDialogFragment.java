/*
 * Shows a YouTube video in an overlay inside the host activity. An EventBus event carrying an
 * exercise preview is accepted only when its unique id matches the one the fragment was created
 * with; it then sets the title, switches layout and orientation, and asks for playback. The player
 * is initialized in onCreateView. Whichever arrives last, the ready callback or play(), calls
 * showPlayer, whose enter animation ends by parsing the video id and start second out of the URL
 * and loading them. exit, and the close, title and backdrop clicks that call it, pause the player,
 * return to portrait and hide the overlay; onDestroyView releases the player.
 */
package com.nornetia.ui.widget.youtube;

import static com.nornetia.util.LogUtils.LOGD;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.ui.widget.ToastWrapper;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YoutubeDialogFragment extends Fragment {

    public static final String TAG = LogUtils.makeLogTag(YoutubeDialogFragment.class);
    public static final String NAME = "YoutubeDialogFragment";

    /**
     * Key under which newInstance stores the id and onCreateView reads it back.
     */
    private static final String BUNDLE_KEY_TRAINING_PART_UNIQUE_ID = "unique_id";

    @BindView(R.id.root)
    View mRootView;
    @BindView(R.id.close)
    View mButtonCloseView;
    @BindView(R.id.video_player_container)
    View mYouTubePlayerContainer;
    @BindView(R.id.video_player)
    YouTubePlayerView mYouTubePlayerView;
    @BindView(R.id.control_layout)
    View mControlLayout;
    @BindView(R.id.title_button)
    View mTitleButton;
    @BindView(R.id.fullscreen_button)
    View mFullScreenButton;
    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.root_player)
    View mRootPlayer;
    @BindView(R.id.spinner)
    View mSpinnerView;

    /**
     * Set by play() and cleared by exit() and onDestroyView(); the player-ready callbacks only
     * show the player while it is true, so a player that becomes ready with no pending request
     * stays hidden.
     */
    private boolean mPlayRequestDone;
    /**
     * URL of the exercise video last passed to play(); it is parsed only when the enter animation
     * of showPlayer ends.
     */
    private String mYoutubeVideoUrl;
    /**
     * Id read from the arguments; onEvent ignores events carrying another id, so several instances
     * can share the EventBus.
     */
    private long mUniqueId;
    /**
     * Horizontal padding applied to the root in landscape so the 16:9 player sits centered;
     * computed once in onCreateView.
     */
    private int mPaddingLeftRight;
    /**
     * Copied from the exercise on each play event; chooses between the full-screen black portrait
     * layout and the padded popup layout.
     */
    private boolean mIsFullPortraitMode;

    /**
     * Null until the player view reports it is ready; play() and exit() check it before use.
     */
    private YouTubePlayer mYouTubePlayer;

    /**
     * Only onReady and onStateChange act; the other callbacks are left empty.
     */
    private final YouTubePlayerListener mYoutubePlayerListener = new YouTubePlayerListener() {
        @Override
        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
            mYouTubePlayer = youTubePlayer;
            if (mPlayRequestDone) {
                showPlayer();
            }
        }

        @Override
        public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState playerState) {
            // When a video ends it is paused and rewound to second 0, so it rests at the start and
            // the next play begins from the beginning.
            if (playerState == PlayerConstants.PlayerState.ENDED) {
                youTubePlayer.pause();
                youTubePlayer.seekTo(0);
            }
        }

        @Override
        public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality) {

        }

        @Override
        public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate) {

        }

        @Override
        public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError playerError) {

        }

        @Override
        public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float v) {

        }

        @Override
        public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float v) {

        }

        @Override
        public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float v) {

        }

        @Override
        public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {

        }

        @Override
        public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String s) {

        }
    };

    /**
     * Simple youtube url parameter bundle.
     */
    public static class YoutubeParameters {
        /**
         * The 11-character video id captured by group 1 of the pattern, or null when the URL does
         * not match.
         */
        public String id;
        /**
         * Start offset in seconds taken from the t query parameter; stays 0 when that parameter is
         * absent or empty.
         */
        public int sequence = 0;
    }

    /**
     * Parse and extract Youtube parameters from the given url.
     *
     * @param url the Youtube url to parse.
     * @return the loading parameters object.
     */
    @NonNull
    public static YoutubeParameters extractUrlParameters(@NonNull String url) {
        YoutubeParameters parameters = new YoutubeParameters();

        // Group 1 takes 11 word or hyphen characters after a youtu.be path or a youtube.com or
        // youtube-nocookie.com URL part, refusing a match that begins with videoseries; case is
        // ignored.
        Pattern pattern = Pattern.compile("(?:https?:)?(?:\\/\\/)?(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube(?:-nocookie)?\\.com\\/\\S*?[^\\w\\s-])((?!videoseries)[\\w-]{11})(?=[^\\w-]|$)(?![?=&+%\\w.-]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w.-]?(t=[0-9A-Z-]+)*", Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(url);

        // Id
        if (matcher.find() && matcher.groupCount() >= 2) {
            // Only the first match is used; without one, id stays null and sequence stays 0.
            parameters.id = matcher.group(1);

            // Sequence
            Uri uri = Uri.parse(url);
            // The offset is read from the query string through Uri, independent of the pattern's
            // second group.
            String param = uri.getQueryParameter("t");
            if (!TextUtils.isEmpty(param)) {
                // A plain number, such as t=90, is taken directly as seconds.
                if (param.matches("\\d+(?:\\.\\d+)?")) {
                    parameters.sequence = HelpUtils.toInt(param);
                } else {
                    // Otherwise the value is read as h/m/s units; for 1h2m3s the indexes are h=1,
                    // m=3, s=5, giving 1*3600 + 2*60 + 3 = 3723.
                    int indexOfHours = param.indexOf("h");
                    int indexOfMinutes = param.indexOf("m");
                    int indexOfSeconds = param.indexOf("s");

                    // Each unit needs an index above 0, so a unit letter at position 0 adds
                    // nothing.
                    if (indexOfHours > 0) {
                        parameters.sequence = HelpUtils.toInt(param.substring(0, indexOfHours)) * 3600;
                    }
                    if (indexOfMinutes > 0) {
                        // With no h, indexOfHours is -1 and the minutes substring starts at 0: for
                        // 2m30s this gives 2*60 = 120.
                        parameters.sequence += HelpUtils.toInt(param.substring(indexOfHours + 1, indexOfMinutes)) * 60;
                    }
                    if (indexOfSeconds > 0) {
                        // Seconds start after whichever of h and m comes later; for 2m30s that is
                        // index 2, giving 30 and a total of 150.
                        parameters.sequence += HelpUtils.toInt(param.substring(Math.max(indexOfHours, indexOfMinutes) + 1, indexOfSeconds));
                    }
                }
            }

        }

        return parameters;
    }

    /**
     * Should youtube button to be enable, or not.
     *
     * @return true if yes, false otherwise.
     */
    public static boolean enableYouTubeButton() {
        String manufacturer = Build.MANUFACTURER;
        // True only on API 28 with a manufacturer string equal to HUAWEI or SAMSUNG as
        // StringUtils.equals compares them; any other version or maker gives false.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P && (
                StringUtils.equals(manufacturer, "HUAWEI")
                        || StringUtils.equals(manufacturer, "SAMSUNG"));
    }

    /**
     * Stores the id in the arguments so it survives fragment recreation and is read back in
     * onCreateView.
     */
    public static YoutubeDialogFragment newInstance(long uniqueId) {
        YoutubeDialogFragment fragment = new YoutubeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_TRAINING_PART_UNIQUE_ID, uniqueId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_youtube_dialog, container, false);
        // Binds the annotated view fields; all view access below depends on this running first.
        ButterKnife.bind(this, rootView);

        // Youtube player view has a 16/9 ratio. Compute the left and right padding used in landscape mode.
        float calculatedPlayerHeight = (UIUtils.getScreenWidth() - UIUtils.getStatusBarHeight()) * 1.7777F;
        // In landscape the player's height is the screen width minus the status bar, so its 16:9
        // width is that times 1.7777, and half of the remaining screen height pads each side. E.g.
        // width 1080, status bar 72, height 2340: 1008*1.7777≈1791.9, leaving 548.1, so 274 px per
        // side.
        float remainingDynamicWidth = UIUtils.getScreenHeight() - calculatedPlayerHeight;
        // A player wider than the screen leaves no room, so a fixed 24dp padding is used instead.
        if (remainingDynamicWidth < 0) {
            mPaddingLeftRight = UIUtils.getDpAsPixels(24);
        } else {
            mPaddingLeftRight = Math.round(remainingDynamicWidth / 2);
        }

        // Requires the arguments set by newInstance.
        mUniqueId = getArguments().getLong(BUNDLE_KEY_TRAINING_PART_UNIQUE_ID);

        // Through this observer the player view follows the fragment lifecycle.
        getLifecycle().addObserver(mYouTubePlayerView);
        // The player shows its own controls but no built-in full-screen button; full screen is
        // handled by mFullScreenButton instead.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder().controls(1).fullscreen(0).build();
        mYouTubePlayerView.initialize(mYoutubePlayerListener, options);
        // Both this callback and onReady store the player and show it if a play request is
        // pending, covering a request that came before the player was ready.
        mYouTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> {
            mYouTubePlayer = youTubePlayer;
            if (mPlayRequestDone) {
                showPlayer();
            }
        });

        // Tapping the backdrop, the close button or the title fully exits, not just leaves
        // landscape.
        mRootView.setOnClickListener(v -> exit(false));
        mButtonCloseView.setOnClickListener(v -> exit(false));
        mTitleButton.setOnClickListener(v -> exit(false));

        // The full-screen button only switches to landscape; returning to portrait goes through
        // exit.
        mFullScreenButton.setOnClickListener(v -> switchRequestedOrientation(false));

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered while attached so PlayYoutubeVideoEvent reaches the fragment; unregistered in
        // onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a late ready callback does not try to show a player whose views are gone; the
        // listener is then removed and the player released.
        mPlayRequestDone = false;
        mYouTubePlayerView.removeYouTubePlayerListener(mYoutubePlayerListener);
        mYouTubePlayerView.release();
    }

    /*
     * Event
     */

    @Subscribe
    public void onEvent(PlayYoutubeVideoEvent event) {
        LOGD(TAG, "PlayYoutubeVideoEvent received:");
        // Events for other ids are ignored.
        if (mUniqueId == event.mUniqueId) {
            // The mode must be set before switchRequestedOrientation, which reads it to pick the
            // portrait layout.
            mIsFullPortraitMode = event.mExercise.isPortraitMode();
            switchRequestedOrientation(true);
            play(event.mExercise);
        }
    }

    /**
     * Switch the orientation.
     *
     * @param isPortrait: is portrait orientation required.
     */
    private void switchRequestedOrientation(boolean isPortrait) {
        // Portrait full mode fills the screen with the player on black and hides the controls; the
        // portrait popup keeps the controls with 16dp side padding on a translucent background;
        // landscape hides the controls and pads the root by mPaddingLeftRight on black.
        if (isPortrait) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (mIsFullPortraitMode) {
                mButtonCloseView.setVisibility(View.VISIBLE);
                mControlLayout.setVisibility(View.GONE);
                mRootPlayer.setPadding(0, 0, 0, 0);
                mRootView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));

                // Container and player view both become MATCH_PARENT so the player fills the
                // screen in full portrait mode.
                mYouTubePlayerContainer.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mYouTubePlayerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mYouTubePlayerContainer.invalidate();
                mYouTubePlayerView.invalidate();
            } else {
                mControlLayout.setVisibility(View.VISIBLE);
                mRootView.setPadding(UIUtils.getDpAsPixels(16), 0, UIUtils.getDpAsPixels(16), 0);
                mRootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.popup_background_transparent));
            }
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mControlLayout.setVisibility(View.GONE);
            mRootView.setPadding(mPaddingLeftRight, 0, mPaddingLeftRight, 0);
            mRootView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
        }
    }

    /**
     * Youtube player is open or not.
     *
     * @return true if yes, false otherwise.
     */
    public boolean isOpen() {
        // False when the views are not bound, since mRootView is then null.
        return mRootView != null && mRootView.getVisibility() == View.VISIBLE;
    }

    /*
     * Play specific youtube video.
     */

    private void play(ExercisePreview exercisePreview) {
        // Marks the request so a player that becomes ready later shows itself.
        mPlayRequestDone = true;
        mYoutubeVideoUrl = exercisePreview.video;

        mTitleTextView.setText(exercisePreview.name);
        mRootView.setVisibility(View.VISIBLE);

        // With no ready player or an empty URL, the spinner shows and the player area stays
        // invisible while keeping its layout space.
        if (mYouTubePlayer != null && !TextUtils.isEmpty(mYoutubeVideoUrl)) {
            showPlayer();
        } else {
            mSpinnerView.setVisibility(View.VISIBLE);
            mRootPlayer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exit the player.
     *
     * @param backKey: when true and in landscape, only switch back to portrait.
     */
    public void exit(boolean backKey) {
        // The back key in landscape only returns to portrait and keeps playing; any other call
        // pauses and hides the player.
        if (backKey && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            switchRequestedOrientation(true);
        } else {
            // Cleared first so a ready callback arriving afterwards does not reopen the player.
            mPlayRequestDone = false;
            if (mYouTubePlayer != null) {
                mYouTubePlayer.pause();
            }
            // Portrait is requested before hiding, resetting the layout for the next play.
            switchRequestedOrientation(true);
            hidePlayer();
        }
    }

    /*
     * Show / hide
     */

    private void showPlayer() {
        mSpinnerView.setVisibility(View.INVISIBLE);
        mRootPlayer.setVisibility(View.VISIBLE);

        // The video is loaded only when the enter animation ends, so playback starts after the
        // player has finished appearing.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_enter_youtube_player);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                /* Do nothing */
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fragment may have been removed, or the player may not be ready yet, by the
                // time the animation ends; loading is skipped then.
                if (isAdded() && mYouTubePlayer != null) {
                    try {
                        YoutubeParameters parameters = extractUrlParameters(mYoutubeVideoUrl);
                        mYouTubePlayer.loadVideo(parameters.id, parameters.sequence);
                    } catch (Exception e) {
                        // Any exception from parsing or loading is logged, reported with a toast,
                        // and closes the player.
                        CrashlyticsUtils.log(TAG, e);
                        ToastWrapper.showToast(getActivity(), getString(R.string.play_video_failed), Toast.LENGTH_SHORT);
                        exit(false);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                /* Do nothing */
            }
        });
        mYouTubePlayerContainer.startAnimation(anim);
    }

    private void hidePlayer() {
        // A player area that is not visible, as while the spinner shows, skips the animation and
        // the overlay is hidden at once.
        if (mRootPlayer.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_exit_youtube_player);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    /* Do nothing */
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The root is hidden only if the fragment is still added when the exit
                    // animation ends.
                    if (isAdded()) {
                        mRootView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    /* Do nothing */
                }
            });
            mYouTubePlayerContainer.startAnimation(anim);
        } else {
            mRootView.setVisibility(View.GONE);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
