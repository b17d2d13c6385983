/*
 * Binds a list of notifications to rows that all use one shared layout. For each row it chooses
 * the avatar, the click targets, the follow button, the side picture and the message styling from
 * the runtime type of the notification's content. onBindDataItemViewHolder walks a chain of
 * instanceof branches: each branch loads the avatar, installs listeners that forward to an
 * OnNotificationActionListener and sets local flags. The shared tail of the method then applies
 * those flags to the border, layout rules, visibility and message text. Content reported as
 * unknown gets a fixed placeholder row instead, and both bind paths format the date against
 * mDateTimeReference.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.Badge;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.Reward;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.form.FormPreview;
import com.nornetia.model.note.NotePreview;
import com.nornetia.model.notification.Notification;
import com.nornetia.model.notification.NotificationContentAlert;
import com.nornetia.model.notification.NotificationContentAthleteClub;
import com.nornetia.model.notification.NotificationContentBadge;
import com.nornetia.model.notification.NotificationContentBody;
import com.nornetia.model.notification.NotificationContentBookingClassFinished;
import com.nornetia.model.notification.NotificationContentClubHasManager;
import com.nornetia.model.notification.NotificationContentClubMembership;
import com.nornetia.model.notification.NotificationContentClubMessageData;
import com.nornetia.model.notification.NotificationContentClubMessagePush;
import com.nornetia.model.notification.NotificationContentClubSchedules;
import com.nornetia.model.notification.NotificationContentClubUpdateLive;
import com.nornetia.model.notification.NotificationContentCoachClub;
import com.nornetia.model.notification.NotificationContentCoachUpdateLive;
import com.nornetia.model.notification.NotificationContentComment;
import com.nornetia.model.notification.NotificationContentCustomerTraining;
import com.nornetia.model.notification.NotificationContentFollower;
import com.nornetia.model.notification.NotificationContentFollowerRelation;
import com.nornetia.model.notification.NotificationContentJoinTeam;
import com.nornetia.model.notification.NotificationContentNewForm;
import com.nornetia.model.notification.NotificationContentNewMemberTeam;
import com.nornetia.model.notification.NotificationContentNewNutritionPlan;
import com.nornetia.model.notification.NotificationContentNewPost;
import com.nornetia.model.notification.NotificationContentNewProgram;
import com.nornetia.model.notification.NotificationContentNewWorkout;
import com.nornetia.model.notification.NotificationContentNote;
import com.nornetia.model.notification.NotificationContentPartner;
import com.nornetia.model.notification.NotificationContentPost;
import com.nornetia.model.notification.NotificationContentProgramFinished;
import com.nornetia.model.notification.NotificationContentSponsorship;
import com.nornetia.model.notification.NotificationContentUnknown;
import com.nornetia.model.notification.NotificationContentUpdateLiveData;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.team.TeamPreview;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.user.CoachMembership;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.hashtaghelper.HashTagHelper;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.ui.widget.mention.AuthorMentionSpanFactory;
import com.nornetia.ui.widget.mention.MentionsEllipsizeTextView;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class ItemNotificationAdapter extends HFRecyclerViewAdapter<Notification, ItemNotificationAdapter.NotificationViewHolder> {

    private final int mDefaultImageViewBorderSize = UIUtils.getDpAsPixels(1);

    /**
     * Reference instant passed to TimeUnits.timeTagToString for every row's date text. It stays
     * null until setDateTimeReference is called.
     */
    private DateTime mDateTimeReference;

    public ItemNotificationAdapter(long containerId, Context context, ArrayList<Notification> notifications, OnNotificationActionListener listener) {
        super(containerId, context);
        // The data list and the listener are stored before any binding happens. Every click lambda
        // below reads the listener back through getListener() when the click occurs, not when the
        // row is bound.
        setData(notifications);
        setListener(listener);
    }

    @Override
    protected boolean isUnknownType(int position) {
        // A position counts as unknown only when its content object is a
        // NotificationContentUnknown. Those rows are handled by the unknown-view callbacks below.
        return getData().get(position).content instanceof NotificationContentUnknown;
    }

    public void setDateTimeReference(DateTime dateTimeReference) {
        // Only assigns the field. Rows that are already bound keep their old date text until they
        // are bound again.
        mDateTimeReference = dateTimeReference;
    }

    @Override
    public NotificationViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_view, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public NotificationViewHolder onCreateUnknownViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout and holder class as data rows. Because of this, a recycled holder
        // can move between unknown and known rows, so each bind path has to reset the views it
        // depends on.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_view, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindUnknownDataItemViewHolder(NotificationViewHolder itemHolder, int position) {
        Notification notification = getData().get(position);
        // The string resource goes through CompatUtils.fromHtml, so markup inside it is rendered.
        itemHolder.mMessageTextView.setText(CompatUtils.fromHtml(getContext().getString(R.string.notification_item_unknown)));
        itemHolder.mDateTextView.setText(TimeUnits.timeTagToString(notification.timetag, mDateTimeReference));
        // Unknown rows always use the not-read background, whatever the notification's read flag
        // says.
        itemHolder.mRootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_cell_not_read));
        GlideUtils.loadImage(getContext(), R.drawable.ic_company, itemHolder.mImageView);
        itemHolder.mCellLayout.setOnClickListener(v -> HelpUtils.openAppOnGooglePlay(false));
        // The picture and the follow button are hidden because a holder recycled from a data row
        // may still show them.
        itemHolder.mPictureView.setVisibility(View.GONE);
        itemHolder.mActionButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindDataItemViewHolder(NotificationViewHolder itemHolder, int position) {
        Notification notification = getData().get(position);
        itemHolder.mDateTextView.setText(TimeUnits.timeTagToString(notification.timetag, mDateTimeReference));
        // Unread notifications get the not-read background and read ones get background_4. The
        // colour is set on every bind, so no colour is carried over from a recycled row.
        itemHolder.mRootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), !notification.read ? R.color.background_cell_not_read : R.color.background_4));

        String message = notification.message;
        // Defaults that each branch changes only as needed: tags on, blue border on, no follow
        // button, no picture, no mention taps, no hashtags. The code after the branch chain
        // applies whatever values are left.
        boolean tagsEnabled = true, showBlueBorderForAvatar = true, showButton = false, showPicture = false, mentionListenerEnabled = false, hashTagEnabled = false;

        // Content types whose avatar is a single user.
        if (notification.content instanceof NotificationContentCoachClub
                || notification.content instanceof NotificationContentAthleteClub
                || notification.content instanceof NotificationContentCustomerTraining
                || notification.content instanceof NotificationContentFollower
                || notification.content instanceof NotificationContentFollowerRelation
                || notification.content instanceof NotificationContentPartner
                || notification.content instanceof NotificationContentNewMemberTeam
                || notification.content instanceof NotificationContentCoachUpdateLive) {
            // NotificationContentNewMemberTeam carries its user in its own field. Every other type
            // in this group casts content.author to UserPreview, so the group requires a user
            // author (or null) for those types.
            UserPreview userPreview = notification.content instanceof NotificationContentNewMemberTeam ? ((NotificationContentNewMemberTeam) notification.content).user : (UserPreview) notification.content.author;
            // Without a user, a null URL is loaded with the male avatar placeholder. With a user,
            // the user's thumbnail is loaded with the user's own placeholder.
            GlideUtils.loadImage(getContext(), userPreview != null ? UIUtils.getThumbnailImageUrl(userPreview.picture) : null, userPreview != null ? userPreview.getThumbnailPlaceHolderResId() : R.drawable.avatar_male_thumbnail, itemHolder.mImageView);
            // With no user the avatar listener is set to null, which also removes a listener left
            // over from a recycled row.
            itemHolder.mImageView.setOnClickListener(userPreview != null ? v -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showUserProfile(notification.id, position, userPreview, false);
                }
            } : null);
            if (userPreview != null) {
                // The follow button is configured for every type in this group except customer
                // training and coach live updates. For those two types showButton stays false, so
                // the button is hidden further down.
                if (!(notification.content instanceof NotificationContentCustomerTraining) && !(notification.content instanceof NotificationContentCoachUpdateLive)) {
                    // The label used in the selected state is "waiting" while the coach attachment
                    // is PENDING, and "unsubscribe" otherwise.
                    itemHolder.mActionButton.setSelectedText(getContext().getString(userPreview.coachAttachmentState == CoachMembership.PENDING ? R.string.waiting : R.string.unsubscribe));
                    // The button is selected when the attachment is pending or when the user is
                    // already followed.
                    itemHolder.mActionButton.setSelected(userPreview.coachAttachmentState == CoachMembership.PENDING || userPreview.following);
                    // The button is shown unless the attachment state is SUCCESS. For example:
                    // PENDING shows it selected with the waiting label; null with following true
                    // shows it selected with the unsubscribe label; SUCCESS hides it.
                    showButton = userPreview.coachAttachmentState == null || userPreview.coachAttachmentState != CoachMembership.SUCCESS;
                    // The toggle's open flag is forwarded unchanged as the follow value, together
                    // with the row position and the user.
                    itemHolder.mActionButton.setOnClickToggleListener((v, open) -> {
                        if (getListener() != null) {
                            ((OnNotificationActionListener) getListener()).setFollowUser(position, open, userPreview);
                        }
                    });
                }
                // Cell taps pass true for fromNotification: customer training opens the training
                // with its author as the coach, a coach live update opens the author's message
                // with its data, and the other types open the profile.
                itemHolder.mCellLayout.setOnClickListener(view -> {
                    if (getListener() != null) {
                        if (notification.content instanceof NotificationContentCustomerTraining) {
                            ((OnNotificationActionListener) getListener()).showTraining(notification.id, position, (UserPreview) notification.content.author, ((NotificationContentCustomerTraining) notification.content).training, true);
                        } else if (notification.content instanceof NotificationContentCoachUpdateLive) {
                            ((OnNotificationActionListener) getListener()).showAuthorMessage(notification.id, position, userPreview, notification.message, ((NotificationContentCoachUpdateLive) notification.content).data, notification.timetag, true);
                        } else {
                            ((OnNotificationActionListener) getListener()).showUserProfile(notification.id, position, userPreview, true);
                        }
                    }
                });
            } else {
                // With no user, the cell is not clickable.
                itemHolder.mCellLayout.setOnClickListener(null);
            }
        } else if (notification.content instanceof NotificationContentBody
                || notification.content instanceof NotificationContentSponsorship) {
            // Body and sponsorship notifications are about the logged-in user, so the avatar shows
            // that user's thumbnail instead of an author.
            GlideUtils.loadImage(getContext(), UIUtils.getImageUrlAccordingLabel(User.getLoggedUser().picture, ImageLabel.THUMBNAIL), User.getLoggedUser().getThumbnailPlaceHolderResId(), itemHolder.mImageView);
            itemHolder.mImageView.setOnClickListener(view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showUserProfile(notification.id, position, User.getLoggedUser(), false);
                }
            });
            itemHolder.mCellLayout.setOnClickListener(view -> {
                if (getListener() != null) {
                    if (notification.content instanceof NotificationContentSponsorship) {
                        ((OnNotificationActionListener) getListener()).showSponsorship(notification.id, position);
                    } else {
                        ((OnNotificationActionListener) getListener()).showUserBody(notification.id, position);
                    }
                }
            });
        } else if (notification.content instanceof NotificationContentClubSchedules
                || notification.content instanceof NotificationContentClubHasManager
                || notification.content instanceof NotificationContentClubMessagePush
                || notification.content instanceof NotificationContentClubMembership
                || notification.content instanceof NotificationContentClubUpdateLive) {
            // Club content types. Casting the author to ClubPreview requires a club author, or
            // null.
            ClubPreview clubPreview = (ClubPreview) notification.content.author;
            // The club placeholder is used whether or not a club is present. A null club loads
            // only the placeholder.
            GlideUtils.loadImage(getContext(), clubPreview != null ? UIUtils.getThumbnailImageUrl(clubPreview.picture) : null, R.drawable.avatar_club_thumbnail, itemHolder.mImageView);
            itemHolder.mImageView.setOnClickListener(clubPreview != null ? v -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showClubProfil(notification.id, position, clubPreview, false);
                }
            } : null);
            // With no club, both the avatar and the cell become non-clickable.
            itemHolder.mCellLayout.setOnClickListener(clubPreview != null ? v -> {
                if (getListener() != null) {
                    // Push messages and live updates carry different data classes. The casts
                    // choose which showAuthorMessage overload is called, because overloads are
                    // resolved from the static type.
                    if (notification.content instanceof NotificationContentClubMessagePush) {
                        ((OnNotificationActionListener) getListener()).showAuthorMessage(notification.id, position, clubPreview, notification.message, ((NotificationContentClubMessagePush) notification.content).data, notification.timetag, true);
                    } else if (notification.content instanceof NotificationContentClubUpdateLive) {
                        ((OnNotificationActionListener) getListener()).showAuthorMessage(notification.id, position, clubPreview, notification.message, ((NotificationContentClubUpdateLive) notification.content).data, notification.timetag, true);
                    } else {
                        ((OnNotificationActionListener) getListener()).showClubProfil(notification.id, position, clubPreview, true);
                    }
                }
            } : null);
        } else if (notification.content instanceof NotificationContentNewNutritionPlan) {
            // The same pattern is repeated for nutrition plans, finished bookings, programs,
            // workouts, forms, notes and posts. The avatar opens a club or user profile depending
            // on the author's runtime type, and any other author (including null) clears the
            // avatar listener.
            NotificationContentNewNutritionPlan content = (NotificationContentNewNutritionPlan) notification.content;
            GlideUtils.loadImage(getContext(), content.author != null ? content.author.getThumbnailImageUrl() : null, content.author != null ? content.author.getThumbnailPlaceHolderResId() : null, itemHolder.mImageView);
            if (content.author instanceof ClubPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showClubProfil(notification.id, position, (ClubPreview) content.author, false);
                    }
                });
            } else if (content.author instanceof UserPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showUserProfile(notification.id, position, (UserPreview) content.author, false);
                    }
                });
            } else {
                itemHolder.mImageView.setOnClickListener(null);
            }
            // The listener receives a new NutritionPlanPreview built from the plan's id, name and
            // images rather than the content's plan object. The cell is clickable only when a plan
            // is present.
            itemHolder.mCellLayout.setOnClickListener(content.plan != null ? view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showNutritionPlan(notification.id, position, new NutritionPlanPreview(content.plan.id, content.plan.name, content.plan.images), true);
                }
            } : null);
        } else if (notification.content instanceof NotificationContentBookingClassFinished) {
            NotificationContentBookingClassFinished content = (NotificationContentBookingClassFinished) notification.content;
            GlideUtils.loadImage(getContext(), content.author != null ? content.author.getThumbnailImageUrl() : null, content.author != null ? content.author.getThumbnailPlaceHolderResId() : null, itemHolder.mImageView);
            if (content.author instanceof ClubPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showClubProfil(notification.id, position, (ClubPreview) content.author, false);
                    }
                });
            } else if (content.author instanceof UserPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showUserProfile(notification.id, position, (UserPreview) content.author, false);
                    }
                });
            } else {
                itemHolder.mImageView.setOnClickListener(null);
            }
            // A finished booking opens its training as a TrainingPreview built from id, name and
            // images. It uses the showTraining overload that takes no coach.
            itemHolder.mCellLayout.setOnClickListener(content.training != null ? view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showTraining(notification.id, position, new TrainingPreview(content.training.id, content.training.name, content.training.images), true);
                }
            } : null);
        } else if (notification.content instanceof NotificationContentNewProgram) {
            NotificationContentNewProgram content = (NotificationContentNewProgram) notification.content;
            GlideUtils.loadImage(getContext(), content.author != null ? content.author.getThumbnailImageUrl() : null, content.author != null ? content.author.getThumbnailPlaceHolderResId() : null, itemHolder.mImageView);
            if (content.author instanceof ClubPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showClubProfil(notification.id, position, (ClubPreview) content.author, false);
                    }
                });
            } else if (content.author instanceof UserPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showUserProfile(notification.id, position, (UserPreview) content.author, false);
                    }
                });
            } else {
                itemHolder.mImageView.setOnClickListener(null);
            }
            // The cell is clickable only when the program is present, and receives a
            // ProgramPreview rebuilt from its id, name and images.
            itemHolder.mCellLayout.setOnClickListener(content.program != null ? view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showProgram(notification.id, position, new ProgramPreview(content.program.id, content.program.name, content.program.images), true);
                }
            } : null);
        } else if (notification.content instanceof NotificationContentProgramFinished) {
            NotificationContentProgramFinished content = (NotificationContentProgramFinished) notification.content;
            // The image comes from the program itself, resolved through getImageUri for the
            // logged-in user, with a default logo placeholder; a null program loads just the
            // placeholder.
            GlideUtils.loadImage(getContext(), content.program != null ? content.program.getImageUri(User.getLoggedUser()) : null, R.drawable.default_background_thumbnail_logo, itemHolder.mImageView);
            // The avatar listener is installed whether or not the program is present and passes
            // content.program as it is. The cell listener below requires a program.
            itemHolder.mImageView.setOnClickListener(view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showProgramFinished(notification.id, position, content.program, true);
                }
            });
            itemHolder.mCellLayout.setOnClickListener(content.program != null ? view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showProgramFinished(notification.id, position, content.program, true);
                }
            } : null);
        } else if (notification.content instanceof NotificationContentNewWorkout) {
            NotificationContentNewWorkout content = (NotificationContentNewWorkout) notification.content;
            GlideUtils.loadImage(getContext(), content.author != null ? content.author.getThumbnailImageUrl() : null, content.author != null ? content.author.getThumbnailPlaceHolderResId() : null, itemHolder.mImageView);
            if (content.author instanceof ClubPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showClubProfil(notification.id, position, (ClubPreview) content.author, false);
                    }
                });
            } else if (content.author instanceof UserPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showUserProfile(notification.id, position, (UserPreview) content.author, false);
                    }
                });
            } else {
                itemHolder.mImageView.setOnClickListener(null);
            }
            // The cell is clickable only when a workout is present, and receives a rebuilt
            // WorkoutPreview.
            itemHolder.mCellLayout.setOnClickListener(content.workout != null ? view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showWorkout(notification.id, position, new WorkoutPreview(content.workout.id, content.workout.name, content.workout.images), true);
                }
            } : null);
        } else if (notification.content instanceof NotificationContentNewForm) {
            NotificationContentNewForm content = (NotificationContentNewForm) notification.content;
            GlideUtils.loadImage(getContext(), content.author != null ? content.author.getThumbnailImageUrl() : null, content.author != null ? content.author.getThumbnailPlaceHolderResId() : null, itemHolder.mImageView);
            if (content.author instanceof ClubPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showClubProfil(notification.id, position, (ClubPreview) content.author, false);
                    }
                });
            } else if (content.author instanceof UserPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showUserProfile(notification.id, position, (UserPreview) content.author, false);
                    }
                });
            } else {
                itemHolder.mImageView.setOnClickListener(null);
            }
            // The cell is clickable only when a form is present, and receives a rebuilt
            // FormPreview.
            itemHolder.mCellLayout.setOnClickListener(content.form != null ? view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showForm(notification.id, position, new FormPreview(content.form.id, content.form.name, content.form.images), true);
                }
            } : null);
        } else if (notification.content instanceof NotificationContentNote) {
            NotificationContentNote content = (NotificationContentNote) notification.content;
            GlideUtils.loadImage(getContext(), content.author != null ? content.author.getThumbnailImageUrl() : null, content.author != null ? content.author.getThumbnailPlaceHolderResId() : null, itemHolder.mImageView);
            if (content.author instanceof ClubPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showClubProfil(notification.id, position, (ClubPreview) content.author, false);
                    }
                });
            } else if (content.author instanceof UserPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showUserProfile(notification.id, position, (UserPreview) content.author, false);
                    }
                });
            } else {
                itemHolder.mImageView.setOnClickListener(null);
            }
            // The cell is always clickable for notes. It reads content.data.id when tapped, so
            // data must be non-null. The id is converted with HelpUtils.toLong before building the
            // NotePreview.
            itemHolder.mCellLayout.setOnClickListener(view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showNote(notification.id, position, new NotePreview(HelpUtils.toLong(content.data.id)), true);
                }
            });
        } else if (notification.content instanceof NotificationContentPost) {
            NotificationContentPost content = (NotificationContentPost) notification.content;
            // Hashtags are enabled for every post content except NotificationContentNewPost.
            hashTagEnabled = !(notification.content instanceof NotificationContentNewPost);
            GlideUtils.loadImage(getContext(), content.author != null ? content.author.getThumbnailImageUrl() : null, content.author != null ? content.author.getThumbnailPlaceHolderResId() : null, itemHolder.mImageView);
            if (content.author instanceof ClubPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showClubProfil(notification.id, position, (ClubPreview) content.author, false);
                    }
                });
            } else if (content.author instanceof UserPreview) {
                itemHolder.mImageView.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showUserProfile(notification.id, position, (UserPreview) content.author, false);
                    }
                });
            } else {
                itemHolder.mImageView.setOnClickListener(null);
            }
            // The side picture is shown only when the post data has a non-empty image list; a null
            // data object or a null or empty list hides it.
            showPicture = content.data != null && content.data.image != null && content.data.image.size() > 0;
            if (showPicture) {
                itemHolder.mImageView.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(getContext(), UIUtils.getThumbnailImageUrl(content.data.image), R.drawable.default_background_thumbnail_logo, itemHolder.mPictureView);
            }
            if (content.data != null) {
                // Only comment notifications supply a comment id. Other posts pass an empty
                // string, so the details screen receives the news feed id with no comment.
                String commentId = notification.content instanceof NotificationContentComment ? ((NotificationContentComment) notification.content).data.commentId : "";
                // The picture is tappable only when it is shown. Tapping it leads to the same
                // details call as tapping the cell.
                itemHolder.mPictureView.setOnClickListener(showPicture ? view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showNewsFeedDetails(notification.id, position, content.data.newsFeedId, commentId);
                    }
                } : null);
                itemHolder.mCellLayout.setOnClickListener(view -> {
                    if (getListener() != null) {
                        ((OnNotificationActionListener) getListener()).showNewsFeedDetails(notification.id, position, content.data.newsFeedId, commentId);
                    }
                });
            } else {
                // Post content without data leaves the cell non-clickable.
                itemHolder.mCellLayout.setOnClickListener(null);
            }
            // Mention taps in the message are enabled only for post content.
            mentionListenerEnabled = true;
        } else if (notification.content instanceof NotificationContentBadge) {
            NotificationContentBadge content = (NotificationContentBadge) notification.content;
            // A badge notification shows the badge artwork, with a badge placeholder when no badge
            // is present.
            GlideUtils.loadImage(getContext(), content.badge != null ? UIUtils.getThumbnailImageUrl(content.badge.images) : null, R.drawable.avatar_badge_thumbnail, itemHolder.mImageView);
            itemHolder.mImageView.setOnClickListener(view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showBadge(notification.id, position, content.badge);
                }
            });
            // The cell opens the badge only when one is present. The avatar listener above is
            // installed either way.
            itemHolder.mCellLayout.setOnClickListener(content.badge != null ? view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showBadge(notification.id, position, content.badge);
                }
            } : null);
            // Badge and team images are drawn without the avatar border.
            showBlueBorderForAvatar = false;
        } else if (notification.content instanceof NotificationContentJoinTeam) {
            NotificationContentJoinTeam content = (NotificationContentJoinTeam) notification.content;
            // A team notification shows the team image, with a default logo placeholder when no
            // team is present.
            GlideUtils.loadImage(getContext(), content.team != null ? UIUtils.getThumbnailImageUrl(content.team.images) : null, R.drawable.default_background_thumbnail_logo, itemHolder.mImageView);
            itemHolder.mImageView.setOnClickListener(view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showTeam(notification.id, position, content.team);
                }
            });
            // The cell opens the team only when one is present.
            itemHolder.mCellLayout.setOnClickListener(content.team != null ? view -> {
                if (getListener() != null) {
                    ((OnNotificationActionListener) getListener()).showTeam(notification.id, position, content.team);
                }
            } : null);
            showBlueBorderForAvatar = false;
        }  else if (notification.content instanceof NotificationContentAlert) {
            NotificationContentAlert content = (NotificationContentAlert) notification.content;
            // Alerts always show the fixed company icon and have no avatar tap.
            GlideUtils.loadImage(getContext(), R.drawable.ic_company, itemHolder.mImageView);
            itemHolder.mImageView.setOnClickListener(null);
            itemHolder.mCellLayout.setOnClickListener(view -> {
                if (getListener() != null) {
                    // A non-empty url opens that link. A null or empty url opens the premium
                    // screen instead.
                    if (!TextUtils.isEmpty(content.url)) {
                        ((OnNotificationActionListener) getListener()).showLink(notification.id, position, content.url);
                    } else {
                        ((OnNotificationActionListener) getListener()).showPremium(notification.id, position);
                    }
                }
            });
        } else {
            // Any other content type turns tag rendering off and sets no avatar image or listeners
            // in this call.
            tagsEnabled = false;
        }

        itemHolder.mImageView.setBorderWidth(showBlueBorderForAvatar ? mDefaultImageViewBorderSize : 0);

        // Center the right actions when the follow button is shown, otherwise align them to the top
        if (showButton || showPicture) {
            // Both rules are removed before one is added, so rules from an earlier bind of this
            // holder do not pile up. When both the button and the picture are shown, the button
            // wins and the actions are centred vertically.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemHolder.mRightActions.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(showButton ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_PARENT_TOP);
            itemHolder.mRightActions.setLayoutParams(params);
        }

        // Visibility is set on every bind from the flags, which undoes whatever state a recycled
        // holder carried.
        itemHolder.mActionButton.setVisibility(showButton ? View.VISIBLE : View.GONE);
        itemHolder.mPictureView.setVisibility(showPicture ? View.VISIBLE : View.GONE);
        // Passing null removes any mention listener left from an earlier bind. Mention taps send
        // -1L in place of a notification id, and any mentionable that is not a UserPreview is cast
        // to ClubPreview.
        itemHolder.mMessageTextView.setListener(!mentionListenerEnabled ? null : mentionable -> {
            if (mentionable != null && getListener() != null) {
                if (mentionable instanceof UserPreview) {
                    ((OnNotificationActionListener) getListener()).showUserProfile(-1L, position, (UserPreview) mentionable, false);
                } else {
                    ((OnNotificationActionListener) getListener()).showClubProfil(-1L, position, (ClubPreview) mentionable, false);
                }
            }
        });
        // The raw notification message is rendered here, with tags highlighted only when
        // tagsEnabled is still true.
        itemHolder.mMessageTextView.setTagsText(message, false, tagsEnabled);
        // Hashtag handling is delegated to the news feed adapter's helper. This works because this
        // listener type extends ItemNewsFeedAdapter.ItemCommonListener.
        ItemNewsFeedAdapter.setHashTagHelper(hashTagEnabled, itemHolder.mMessageTextView, message, getContext(), (OnNotificationActionListener) getListener());
    }

    /**
     * Holds the views of a single row. Because the views are reused across notifications, every
     * bind has to overwrite the listeners and visibility it relies on.
     */
    public static class NotificationViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root_layout)
        public View mRootLayout;

        @BindView(R.id.cell_layout)
        public View mCellLayout;

        @BindView(R.id.avatar)
        public CircleImageView mImageView;

        @BindView(R.id.body_layout)
        public View mBodyLayout;

        @BindView(R.id.message)
        public MentionsEllipsizeTextView mMessageTextView;

        @BindView(R.id.date)
        public AppCompatTextView mDateTextView;

        @BindView(R.id.right_actions)
        public FrameLayout mRightActions;

        @BindView(R.id.action_button)
        public ToggleButtonView mActionButton;

        @BindView(R.id.picture)
        public AppCompatImageView mPictureView;

        NotificationViewHolder(View layout) {
            super(layout);
            // The annotated fields are filled here. The text view setup below needs
            // mMessageTextView to be bound first.
            ButterKnife.bind(this, layout);
            // Clearing the movement method and key listener stops the message view from moving its
            // text or taking key input. Mention taps are handled by the listener set at bind time
            // instead.
            mMessageTextView.setMovementMethod(null);
            mMessageTextView.setKeyListener(null);
            // The span factory is installed once per holder, so every message bound later gets
            // author mention spans from it.
            mMessageTextView.setSpanFactory(new AuthorMentionSpanFactory());
            mMessageTextView.setMaxCharacters(350);
            mMessageTextView.setMaxCrDetection(1);
        }

        @Override
        public void onClearHolder(Context context) {
            // The message view's tag is expected to be either null or a HashTagHelper. The helper
            // is detached and the tag cleared, so the next bind starts without the old hashtag
            // handling.
            HashTagHelper hashTagHelper = (HashTagHelper) mMessageTextView.getTag();
            if (hashTagHelper != null) {
                hashTagHelper.unhandle();
                mMessageTextView.setTag(null);
            }
        }

    }

    /**
     * Callbacks for every tap this adapter supports. They receive the notification id and row
     * position. For profile callbacks, cell taps pass fromNotification as true, while avatar and
     * mention taps pass false.
     */
    public interface OnNotificationActionListener extends ItemNewsFeedAdapter.ItemCommonListener {

        void showUserProfile(long notificationId, int position, UserPreview userPreview, boolean fromNotification);

        void setFollowUser(int position, boolean follow, UserPreview userPreview);

        void showClubProfil(long notificationId, int position, ClubPreview clubPreview, boolean fromNotification);

        /**
         * Used for club push messages, which carry NotificationContentClubMessageData.
         */
        void showAuthorMessage(long notificationId, int position, Author author, String message, NotificationContentClubMessageData data, DateTime timetag, boolean fromNotification);

        /**
         * Used for club and coach live updates, which carry NotificationContentUpdateLiveData.
         */
        void showAuthorMessage(long notificationId, int position, Author author, String message, NotificationContentUpdateLiveData data, DateTime timetag, boolean fromNotification);

        void showUserBody(long notificationId, int position);

        void showSponsorship(long notificationId, int position);

        void showBadge(long notificationId, int position, Badge badge);

        void showLink(long notificationId, int position, String url);

        void showReward(long notificationId, int position, Reward reward);

        void showProgram(long notificationId, int position, ProgramPreview program, boolean fromNotification);

        void showProgramFinished(long notificationId, int position, ProgramPreview program, boolean fromNotification);

        void showWorkout(long notificationId, int position, WorkoutPreview workout, boolean fromNotification);

        void showTraining(long notificationId, int position, TrainingPreview training, boolean fromNotification);

        void showNutritionPlan(long notificationId, int position, NutritionPlanPreview nutritionPlan, boolean fromNotification);

        void showExercise(long notificationId, int position, ExercisePreview exercise, boolean fromNotification);

        void showForm(long notificationId, int position, FormPreview form, boolean fromNotification);

        void showNote(long notificationId, int position, NotePreview note, boolean fromNotification);

        /**
         * commentId is an empty string when the notification is not a comment.
         */
        void showNewsFeedDetails(long notificationId, int position, String newsFeedId, String commentId);

        void showTeam(long notificationId, int position, TeamPreview team);

        void showPremium(long notificationId, int position);

        /**
         * Used for customer training cells, which also pass the notification's author as the
         * coach.
         */
        void showTraining(long notificationId, int position, UserPreview coachId, TrainingPreview training, boolean fromNotification);
    }

}
