/*
 * Keeps the parts of a training as a list, prepares a list read from the server, finds a part by
 * id and tells whether a warm-up or a cool-down is present. Lookups match either the server id or
 * the temporary id, so a part can be found before the server has numbered it.
 */
package com.nornetia.model.training;

import android.text.TextUtils;

import com.nornetia.model.TimerState;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The parts of a training, in position order once build() has run.
 */
public class TrainingPartsList extends ArrayList<TrainingPart> {

    public TrainingPartsList() {
    }

    /**
     * Prepares a list read from the server: parts sorted by position, set positions numbered from
     * 1, and every timer the server does not track set idle with its full duration left.
     */
    public void build() {
        // Collections.sort is stable, so parts with the same position keep the order in which they
        // arrived; Integer.compare avoids the overflow that subtracting positions could cause.
        Collections.sort(this, (a, b) -> Integer.compare(a.position, b.position));
        for (TrainingPart part : this) {
            if (part instanceof TrainingPartBodybuilding) {
                TrainingPartBodybuilding bodybuilding = (TrainingPartBodybuilding) part;
                // Only a missing state is filled in, so a timer state already carried by the part
                // is kept.
                if (bodybuilding.restTimerState == null) {
                    bodybuilding.restTimerState = TimerState.IDLE;
                }
                // An empty remaining duration starts from the full rest time, e.g. restTime "90"
                // gives "90".
                if (TextUtils.isEmpty(bodybuilding.restTimerRemainingDuration)) {
                    bodybuilding.restTimerRemainingDuration = bodybuilding.restTime;
                }
                if (bodybuilding.sets != null) {
                    // Positions are renumbered 1, 2, 3 in list order, replacing whatever the
                    // server sent; the sets themselves are not sorted.
                    for (int i = 0; i < bodybuilding.sets.size(); i++) {
                        TrainingSet set = bodybuilding.sets.get(i);
                        set.position = i + 1;
                        if (set.sets != null) {
                            for (TrainingSetContent content : set.sets) {
                                // Rest entries get an idle state and their full duration when
                                // those are missing; exercise entries only get the idle state.
                                if (content instanceof TrainingSetContentRest) {
                                    TrainingSetContentRest rest = (TrainingSetContentRest) content;
                                    if (rest.timerState == null) {
                                        rest.timerState = TimerState.IDLE;
                                    }
                                    if (TextUtils.isEmpty(rest.remainingDuration)) {
                                        rest.remainingDuration = rest.duration;
                                    }
                                } else if (content instanceof TrainingSetContentExercise
                                        && ((TrainingSetContentExercise) content).timerState == null) {
                                    ((TrainingSetContentExercise) content).timerState = TimerState.IDLE;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The part with this id (server or temporary), or null.
     */
    public TrainingPart retrieveTrainingPart(String trainingPartId) {
        if (trainingPartId != null) {
            for (TrainingPart part : this) {
                // The server id is checked before the temporary id, and the first match in list
                // order wins; a null id returns null without scanning.
                if (trainingPartId.equals(part.getId()) || trainingPartId.equals(part.tempId)) {
                    return part;
                }
            }
        }
        return null;
    }

    public TrainingPart getTrainingPart(String trainingPartId) {
        return retrieveTrainingPart(trainingPartId);
    }

    public boolean hasWarmupTrainingPart() {
        for (TrainingPart part : this) {
            // instanceof also matches subclasses of the warm-up part.
            if (part instanceof TrainingPartWarmup) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCooldownTrainingPart() {
        for (TrainingPart part : this) {
            if (part instanceof TrainingPartCoolDown) {
                return true;
            }
        }
        return false;
    }
}
