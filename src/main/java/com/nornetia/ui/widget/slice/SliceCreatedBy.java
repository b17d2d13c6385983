/*
 * Shows who created an item: an avatar, a name and a title, with a click that opens the author's
 * page. setAuthor stores the author and binds the views. While attached to a window the view
 * listens on the default EventBus, and when the logged-in user changes it swaps a matching author
 * for the fresh logged user object and reloads avatar and name.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.model.Author;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.author.club.ClubForm;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.RefreshUserEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.newsfeed.NewsFeedFragment;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SliceCreatedBy extends LinearLayoutCompat {

    @BindView(R.id.avatar)
    CircleImageView mAvatarView;

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.name)
    TextView mNameTextView;

    private Author mAuthor;

    public SliceCreatedBy(Context context) {
        super(context);

        init();
    }

    public SliceCreatedBy(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SliceCreatedBy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Registering here and unregistering on detach means events reach only attached views and the
     * bus stops holding a detached one.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void init() {
        View _view = inflate(getContext(), R.layout.slice_createdby, this);
        ButterKnife.bind(this, _view);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * author must be non-null; the placeholder resource stands in for the thumbnail until it
     * loads.
     */
    private void setAuthor(Author author) {
        GlideUtils.loadImage(getContext(), author.getThumbnailImageUrl(), author.getThumbnailPlaceHolderResId(), mAvatarView);
        mNameTextView.setText(author.getAuthorFullName());
    }

    public void setAuthor(Author author, Fragment fragment) {
        setAuthor(author, fragment, true);
    }

    /**
     * A null author shows the application icon and name when showDefaultAuthor is true, else hides
     * the view; nothing here sets it back to VISIBLE for a later author.
     */
    public void setAuthor(Author author, Fragment fragment, boolean showDefaultAuthor) {
        mAuthor = author;
        if (author != null)
            setAuthor(author);
        else if (showDefaultAuthor) {
            mAvatarView.setImageResource(R.drawable.ic_company);
            mNameTextView.setText(getContext().getString(R.string.application_name));
        }
        else
            setVisibility(View.GONE);

        if (mAuthor != null) {
            // The click reads mAuthor when it fires, not the author passed in, so a replacement
            // made by setUserLogged is what gets opened.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id and ghost check guards both branches: the trailing else pairs with
                    // the instanceof test. Any author that is not a UserPreview is cast to
                    // ClubPreview, and the unknown-user tip needs fragment to be a BaseFragment.
                    if (mAuthor.id > 0 && !mAuthor.isGhost)
                        if (mAuthor instanceof UserPreview) {
                            if (mAuthor.isNornetia(true))
                                UIUtils.startActivityFade(fragment, GenericActivity.newInstance(GenericActivity.GenericType.NEWSFEED_LIST, NewsFeedFragment.createBundle((UserPreview) mAuthor)));
                            else if(!mAuthor.isUnknown())
                                UIUtils.startActivityFade(fragment, GenericActivity.newInstance(GenericActivity.GenericType.USER, UserForm.createBundle((UserPreview) mAuthor)));
                            else
                                ((BaseFragment)fragment).showTipMessage(getContext().getString(R.string.unknown_user));
                        }
                        else
                            UIUtils.startActivityFade(fragment, GenericActivity.newInstance(GenericActivity.GenericType.CLUB, ClubForm.createBundle((ClubPreview) mAuthor)));
                }
            });
        }
        else
            this.setOnClickListener(null);
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserEvent refreshUserEvent) {
        setUserLogged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJob.SetUserEventJob setUserEventJob) {
        // Only a successful set refreshes; a failed one leaves the shown author as it was.
        if (setUserEventJob.mIsSuccessful)
            setUserLogged();
    }

    private void setUserLogged() {
        // Matches by id only, and only for user authors; the logged user object then replaces
        // mAuthor, so later clicks use it too.
        if(mAuthor != null && mAuthor instanceof UserPreview && mAuthor.id == User.getLoggedUser().id)
            setAuthor(mAuthor = User.getLoggedUser());
    }
}
