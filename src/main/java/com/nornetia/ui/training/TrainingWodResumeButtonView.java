/*
 * A composite row that inflates its own layout and links a name button to an expandable
 * description child. It also shows a score button and a ranking button, forwarding their taps to
 * listeners the host supplies. refreshResume fills the texts and visibility from a training part,
 * which it casts to TrainingPartWod, so callers must pass a WOD part or get a ClassCastException.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartWod;

/**
 * @see R.layout#training_wod_resume_button_view
 */
public class TrainingWodResumeButtonView extends RelativeLayout {

    @BindView(R.id.name)
    TrainingResumeButtonView mNameButton;

    @BindView(R.id.description)
    TrainingResumeButtonView mDescriptionButton;

    @BindView(R.id.score)
    TrainingResumeButtonView mScoreButton;

    @BindView(R.id.ranking)
    View mRankingButton;

    /**
     * Both listeners are read at tap time, not captured in init, so the host may set or replace
     * them after construction; a null listener makes the tap do nothing.
     */
    private View.OnClickListener mOnRankingClickListener;
    private View.OnClickListener mOnScoreClickListener;

    public TrainingWodResumeButtonView(Context context) {
        super(context);
        init();
    }

    public TrainingWodResumeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrainingWodResumeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout and returns this view, so the bind call
        // can find the child ids.
        final View contentView = inflate(getContext(), R.layout.training_wod_resume_button_view, this);
        ButterKnife.bind(this, contentView);
        mNameButton.setIcon(R.drawable.ic_wod_resume);
        mNameButton.setParentElement();
        mDescriptionButton.setChildElement();
        // The false flag is passed as the description's starting state when it is linked as the
        // name button's expand area.
        mNameButton.setExpandArea(mDescriptionButton, false);
        mDescriptionButton.setTitle(getContext().getString(R.string.description));

        mDescriptionButton.setChildElement();
        mNameButton.setExpandArea(mDescriptionButton, false);
        mDescriptionButton.setTitle(getContext().getString(R.string.description));

        mScoreButton.setChildElement();
        // The lambda wraps the field instead of passing the listener directly, so later calls to
        // setScoreClickListener still take effect.
        mScoreButton.setAction(true, view -> {
            if (mOnScoreClickListener != null) {
                mOnScoreClickListener.onClick(view);
            }
        });

        mRankingButton.setOnClickListener(view -> {
            if (mOnRankingClickListener != null) {
                mOnRankingClickListener.onClick(view);
            }
        });
    }

    public void setScoreClickListener(OnClickListener onScoreClickListener) {
        this.mOnScoreClickListener = onScoreClickListener;
    }

    public void setRankingClickListener(OnClickListener rankingClickListener) {
        this.mOnRankingClickListener = rankingClickListener;
    }

    public void refreshResume(TrainingPart block) {
        mNameButton.setTitle(formatName(block));
        mDescriptionButton.setSubTitle(block.getDescription(false));
        TrainingPartWod wod = (TrainingPartWod) block;
        if (wod.hasScoreTypes()) {
            final String formattedScore = wod.getFormattedScore();
            // An empty or null score shows a dash, e.g. the score label followed by " -"; a score
            // of "12:30" gives the label, a space and "12:30".
            mScoreButton.setTitle(getContext().getString(R.string.score) + " " + (TextUtils.isEmpty(formattedScore) ? "-" : formattedScore));
            mScoreButton.setVisibility(VISIBLE);
        } else {
            mScoreButton.setVisibility(GONE);
        }

        // Leaderboard availability is read straight from the hasLeaderBoard field to show or hide
        // ranking.
        mRankingButton.setVisibility(wod.hasLeaderBoard ? VISIBLE : GONE);
    }


    /**
     * An editable level is appended in brackets, e.g. a part named "Fran" at a level named "RX"
     * becomes "Fran (RX)"; otherwise the plain name is used.
     */
    private String formatName(TrainingPart part) {
        TrainingPartWod wod = (TrainingPartWod) part;
        if (wod.isLevelEditable()) {
            return part.getName() + " (" + wod.getLevel().name + ")";
        }
        return part.getName();
    }
}
