package com.nornetia.model.training;

import android.text.TextUtils;

import com.nornetia.model.ContentState;
import com.nornetia.model.workout.WorkoutTemplate;
import com.nornetia.model.workout.WorkoutTemplateWod;
import com.nornetia.util.HelpUtils;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * A WOD: an optional timer, the score types it is ranked on, its variations (one per level) and
 * the athlete's score for the current variation. rounds counts the rounds done in the runner.
 */
public class TrainingPartWod extends TrainingPartCrossTraining {

    @SerializedName("timer")
    public TrainingPartTimer timer;
    @SerializedName("rounds")
    public String rounds;
    @SerializedName("score_types")
    public ArrayList<TrainingPartScoreType> scoreTypes;
    @SerializedName("score")
    public TrainingPartScore score;
    @SerializedName("scores")
    public ArrayList<TrainingPartScore> scores;
    @SerializedName("variations")
    public ArrayList<TrainingPartVariation> variations;
    @SerializedName("variation_id")
    public String variationId;
    @SerializedName("has_leaderboard")
    public boolean hasLeaderBoard;
    @SerializedName("leaderboard")
    public TrainingLeaderBoard leaderBoard;
    @SerializedName("level_type")
    public String levelType;

    // The summary screen changed the score; it is sent when the summary is validated.
    public transient boolean scoreUpdatedFromTrainingResume;

    public TrainingPartWod() {
        super(TrainingPartType.WOD);
    }

    public boolean hasTimer() {
        return timer != null && timer.getType() != WodTimerType.NOTHING;
    }

    public WodTimerType getTimerType() {
        return timer != null ? timer.getType() : WodTimerType.NOTHING;
    }

    /**
     * Whether the timer has run its whole length since the part started.
     */
    public boolean isTimerFinished() {
        if (!hasTimer() || startedAt == null) {
            return false;
        }
        long total = timer.getTotalDuration();
        return total > 0 && DateTime.now().getMillis() - startedAt.getMillis() >= total * 1000;
    }

    public boolean hasScoreTypes() {
        return scoreTypes != null && scoreTypes.size() > 0;
    }

    public boolean hasScore(TrainingPartScoreType type) {
        return scoreTypes != null && scoreTypes.contains(type);
    }

    public boolean isScoreAvailable(TrainingPartScoreType type) {
        return hasScore(type);
    }

    public void setScoreTypesValue(int[] values) {
        scoreTypes = new ArrayList<>();
        if (values != null) {
            for (int value : values) {
                TrainingPartScoreType type = TrainingPartScoreType.fromInteger(value);
                if (type != null) {
                    scoreTypes.add(type);
                }
            }
        }
    }

    public boolean isScoreFill() {
        return score != null && score.isFilled();
    }

    /**
     * A score can be shown once it is entered and the server formatted it.
     */
    public boolean isScoreAvailableToShow() {
        return isScoreFill() && !TextUtils.isEmpty(score.formattedScore);
    }

    public String getFormattedScore() {
        return score != null ? score.formattedScore : null;
    }

    /**
     * A WOD of a training (not of a workout being viewed) takes its score once it is done.
     */
    @Override
    public boolean isSetScoreEnable(Training training) {
        return training != null && hasScoreTypes() && (state == ContentState.FINISHED || state == ContentState.CANCELED);
    }

    /**
     * Rounds counted in the runner fill the score on the device only (their job sends nothing), so
     * rounds alone are a score given once the server has formatted them.
     */
    @Override
    public boolean isSetScoreDone(Training training) {
        return isScoreAvailableToShow() || score != null && (!TextUtils.isEmpty(score.time) || !TextUtils.isEmpty(score.reps)
                || !TextUtils.isEmpty(score.distance) || !TextUtils.isEmpty(score.energy) || !TextUtils.isEmpty(score.weight));
    }

    private TrainingPartScore score() {
        if (score == null) {
            score = new TrainingPartScore();
        }
        return score;
    }

    public void clearScore() {
        score = null;
    }

    // Any entered value makes the server's formatted score stale.
    public void setScoreTime(String value) {
        score().time = value;
        score.formattedScore = null;
    }

    public void setScoreNbRounds(String value) {
        score().rounds = value;
        score.formattedScore = null;
    }

    public void setScoreNbReps(String value) {
        score().reps = value;
        score.formattedScore = null;
    }

    public void setScoreDistance(String value) {
        score().distance = value;
        score.formattedScore = null;
    }

    public void setScoreIsMeter(String value) {
        score().isMeters = value;
    }

    public void setScoreEnergy(String value) {
        score().energy = value;
        score.formattedScore = null;
    }

    public void setScoreWeight(String value) {
        score().weight = value;
        score.formattedScore = null;
    }

    public void setScoreNotes(String value) {
        score().notes = value;
    }

    public void setScoreVideoUrl(String value) {
        score().video = value;
    }

    public String getScoreTime() {
        return score != null ? score.time : null;
    }

    public String getScoreNbRounds() {
        return score != null ? score.rounds : null;
    }

    public String getScoreNbReps() {
        return score != null ? score.reps : null;
    }

    public String getScoreDistance() {
        return score != null ? score.distance : null;
    }

    public String getScoreIsMeter() {
        return score != null ? score.isMeters : null;
    }

    public String getScoreEnergy() {
        return score != null ? score.energy : null;
    }

    public String getScoreWeight() {
        return score != null ? score.weight : null;
    }

    public String getScoreNotes() {
        return score != null ? score.notes : null;
    }

    public String getScoreVideoUrl() {
        return score != null ? score.video : null;
    }

    public ArrayList<TrainingPartScore> getScores() {
        return scores;
    }

    public TrainingLeaderBoard getLeaderBoard() {
        return leaderBoard;
    }

    /**
     * The current variation: the one of variationId, else the first one; never null, so that
     * callers can read its id.
     */
    public TrainingPartVariation getVariation() {
        if (variations != null) {
            for (TrainingPartVariation variation : variations) {
                if (TextUtils.equals(variation.id, variationId)) {
                    return variation;
                }
            }
            if (variations.size() > 0) {
                return variations.get(0);
            }
        }
        TrainingPartVariation variation = new TrainingPartVariation();
        variation.id = variationId;
        return variation;
    }

    /**
     * Id of the variation of a level, -1 when no variation has that level.
     */
    public long getVariationId(int levelId) {
        if (variations != null) {
            for (TrainingPartVariation variation : variations) {
                if (variation.getLevelId() == levelId) {
                    return HelpUtils.toLong(variation.id);
                }
            }
        }
        return -1;
    }

    public String getVariationName() {
        return getVariation().name;
    }

    public TrainingPartLevel getLevel() {
        return getVariation().level;
    }

    /**
     * The level is a choice only when the WOD has several variations.
     */
    public boolean isLevelEditable() {
        return variations != null && variations.size() > 1 && getLevel() != null;
    }

    /**
     * Moves to the variation of a level. With updateDescription the part shows that variation's
     * description.
     */
    public void setVariationByLevelId(int levelId, boolean updateDescription) {
        if (variations != null) {
            for (TrainingPartVariation variation : variations) {
                if (variation.getLevelId() == levelId) {
                    selectVariation(variation, updateDescription);
                    return;
                }
            }
        }
    }

    public void setVariationByVariationId(int id, boolean updateDescription) {
        if (variations != null) {
            for (TrainingPartVariation variation : variations) {
                if (HelpUtils.toInt(variation.id) == id) {
                    selectVariation(variation, updateDescription);
                    return;
                }
            }
        }
    }

    /**
     * Follows the variation the current score was done at.
     */
    public void setVariationAccordingScore() {
        if (score != null && !TextUtils.isEmpty(score.variationId)) {
            setVariationByVariationId(HelpUtils.toInt(score.variationId), true);
        }
    }

    private void selectVariation(TrainingPartVariation variation, boolean updateDescription) {
        variationId = variation.id;
        if (updateDescription && !TextUtils.isEmpty(variation.description)) {
            description = variation.description;
        }
    }

    /**
     * A WOD template also brings its timer.
     */
    @Override
    public void copyOf(WorkoutTemplate workoutTemplate) {
        super.copyOf(workoutTemplate);
        if (workoutTemplate instanceof WorkoutTemplateWod) {
            timer = ((WorkoutTemplateWod) workoutTemplate).timer;
        }
    }

    @Override
    public void consolidate(TrainingPart part) {
        super.consolidate(part);
        if (part instanceof TrainingPartWod) {
            TrainingPartWod wod = (TrainingPartWod) part;
            timer = wod.timer;
            scoreTypes = wod.scoreTypes;
            score = wod.score;
            if (wod.scores != null) {
                scores = wod.scores;
            }
            if (wod.variations != null) {
                variations = wod.variations;
            }
            variationId = wod.variationId;
            hasLeaderBoard = wod.hasLeaderBoard;
            leaderBoard = wod.leaderBoard;
            levelType = wod.levelType;
        }
    }
}
