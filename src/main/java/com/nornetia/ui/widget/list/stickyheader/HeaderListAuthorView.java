/*
 * Abstract header row that shows an author's name, avatar and a type label, and turns taps on
 * either its filter button or its author area into one click on the author area. Subclasses fix
 * the author type T. setAuthor fills the name and avatar, setType fills the label, and
 * setOnClickListener attaches its listener to the author area instead of the header itself. Views
 * are bound in init, so every setter requires construction to have finished.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HeaderListAuthorView<T extends Author> extends LinearLayoutCompat {

    @BindView(R.id.button)
    View mFilterButton;
    @BindView(R.id.author)
    View mAuthorButton;
    @BindView(R.id.name)
    AppCompatTextView mAuthorNameTextView;
    @BindView(R.id.avatar)
    CircleImageView mAuthorAvatarView;
    @BindView(R.id.type)
    AppCompatTextView mAuthorTypeTextView;

    public HeaderListAuthorView(Context context) {
        super(context);

        init();
    }

    public HeaderListAuthorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);

        init();
    }

    public HeaderListAuthorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);

        init();
    }

    /**
     * Called from every constructor, so an override in a subclass runs before that subclass's own
     * field initializers. inflate attaches the layout to this view and returns this view, which
     * then becomes the root searched for the bound children.
     */
    protected void init() {
        View view = inflate(getContext(), R.layout.sticky_header_list_author, this);
        ButterKnife.bind(this, view);

        // Forwarding through callOnClick lets the single listener given to setOnClickListener
        // serve both buttons.
        mFilterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAuthorButton.callOnClick();
            }
        });
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

    public void setType(String type) {
        mAuthorTypeTextView.setText(type);
    }

    public void setButtonEnable(boolean clickable) {
        mFilterButton.setClickable(clickable);
        mAuthorButton.setClickable(clickable);
    }

    /**
     * A null author shows "-" and loads a null image, so the placeholder stays; because null is
     * not a UserPreview, that placeholder is the club one. A UserPreview gets the male
     * placeholder, and any other Author gets the club placeholder.
     */
    public void setAuthor(T author) {

        mAuthorNameTextView.setText(author != null ? author.getAuthorFullName() : "-");

        GlideUtils.loadImage(getContext(), author != null ? UIUtils.getThumbnailImageUrl(author.getPictures()) : null
            , (author instanceof UserPreview) ? R.drawable.avatar_male_thumbnail : R.drawable.avatar_club_thumbnail
            , mAuthorAvatarView);
    }

    /**
     * Routes the listener to the author area, so this layout's own click listener stays unset.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mAuthorButton.setOnClickListener(l);
    }


}
