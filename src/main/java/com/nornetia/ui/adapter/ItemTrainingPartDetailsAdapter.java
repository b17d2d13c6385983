package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.BaseModel;
import com.nornetia.model.ContentState;
import com.nornetia.model.DistanceUnits;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.TimerState;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.exercise.ElasticBand;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.DropSet;
import com.nornetia.model.training.SetType;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartBodybuilding;
import com.nornetia.model.training.TrainingSet;
import com.nornetia.model.training.TrainingSetContent;
import com.nornetia.model.training.TrainingSetContentDuration;
import com.nornetia.model.training.TrainingSetContentDurationDistance;
import com.nornetia.model.training.TrainingSetContentDurationEnergy;
import com.nornetia.model.training.TrainingSetContentDurationEnergyDistance;
import com.nornetia.model.training.TrainingSetContentDurationRepWeightBand;
import com.nornetia.model.training.TrainingSetContentExercise;
import com.nornetia.model.training.TrainingSetContentRest;
import com.nornetia.model.training.TrainingSetState;
import com.nornetia.ui.event.CloseTrainingCrashAppearsEvent;
import com.nornetia.ui.training.FakeEditItemDurationEnergyDistance;
import com.nornetia.ui.training.FakeEditItemDurationRepWeightBand;
import com.nornetia.ui.training.TrainingPartFragment;
import com.nornetia.ui.widget.FakeEditTextView;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter over BaseModel rows. The list it shows is the one produced by the static builders, and
 * mTrainingPartMode drives all mode-dependent rendering.
 */
public class ItemTrainingPartDetailsAdapter extends HFRecyclerViewAdapter<BaseModel, ItemTrainingPartDetailsAdapter.BaseItemViewHolder>
{

    private static final    String                   TAG                      = LogUtils.makeLogTag(ItemTrainingPartDetailsAdapter.class);
    /**
     * View type ids. The values only need to differ from each other, because getItemViewType and
     * onCreateDataItemViewHolder both switch on them.
     */
    private static final    int                      VIEW_TYPE_SET_EXERCISE_BASE                 = 0x16;
    private static final    int                      VIEW_TYPE_SET_EXERCISE_DURATION_REP_WEIGHT  = 0x17;
    private static final    int                      VIEW_TYPE_SET_EXERCISE_CARDIO               = 0x18;
    private static final    int                      VIEW_TYPE_SET_EXERCISE_ADD_DROP             = 0x19;
    private static final    int                      VIEW_TYPE_SET_EXERCISE_NOTES                = 0x20;
    private static final    int                      VIEW_TYPE_SET_REST                          = 0x21;
    private static final    int                      VIEW_TYPE_PART_REST                         = 0x23;
    private static final    int                      VIEW_TYPE_SET_HEADER                        = 0x24;
    private static final    int                      VIEW_TYPE_PART_ADD_SET                      = 0x22;
    private static final    int                      VIEW_TYPE_PART_FOOTER                       = 0x25;


    /**
     * Read at bind time by every refresh method. It stays null until setMode is called, and
     * isReadOnlyMode(null) is false, so an unset mode renders as editable.
     */
    private TrainingPartFragment.TrainingPartMode mTrainingPartMode;

    /**
     * Registers the click listener and starts with an empty list, so getItemCount is 0 until data
     * is supplied.
     */
    public ItemTrainingPartDetailsAdapter(long itemId, Context context, ItemPartSetContentListener listener)
    {
        super(itemId, context);
        setListener(listener);

        mList = new ArrayList<>();
    }

    /**
     * Only rows bound after this call reflect the new mode. Rows already on screen keep the
     * visibility and listeners from their last bind.
     */
    public void setMode(TrainingPartFragment.TrainingPartMode mode)
    {
        mTrainingPartMode = mode;
    }

    /**
     * Four modes count as read-only. Every other value, including RUNNER_MODE, EDIT_MODE,
     * FORCE_EDIT_MODE and null, is treated as editable.
     */
    public static boolean isReadOnlyMode(TrainingPartFragment.TrainingPartMode trainingPartMode)
    {
        return trainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_EXCEPT_RW_NOTES_MODE_OR_WOD_DESCRIPTION ||
                trainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_EXCEPT_R_NOTES_MODE ||
                trainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_EXCEPT_R_TIPS_MODE ||
                trainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_MODE;
    }

    /**
     * Re-stamps setState on an already built row list so that the set following the rest number
     * lastRestPosition becomes the current one. lastRestPosition counts TrainingSetRest rows in
     * list order, starting at 0. Rows before that rest become DONE. Rows from it up to and
     * including the next TrainingSetRest become IN_PROGRESS. Rows after that become NONE. The same
     * list instance is modified and returned.
     */
    public static ArrayList<BaseModel> builder(TrainingPart part, int lastRestPosition, ArrayList<BaseModel> oldPartContent)
    {
        // Nothing changes, and the list is returned as is, when the list is null or empty, when it
        // holds no more rows than lastRestPosition, or when the part is not IN_PROGRESS.
        if (oldPartContent == null || oldPartContent.size() <= 0 || oldPartContent.size() <= lastRestPosition || part.state != ContentState.IN_PROGRESS)
            return oldPartContent;

        // On identifie l'index du premier SET suivant la dernière pause à laquelle revenir
        int lastIndex = -1;
        boolean find = false;
        int count = oldPartContent.size();


        // Counts only TrainingSetRest rows. The index i runs over all rows, so position and i
        // differ as soon as other rows come first.
        int position = 0;
        for (int i = 0; i < count; i++)
        {
            BaseModel item = oldPartContent.get(i);
            if (item instanceof TrainingSetRest)
            {
                if (position == lastRestPosition)
                {
                    // Example: rows [Header0, Base, Notes, Input, Rest0, Header1, …] with
                    // lastRestPosition 0. Rest0 sits at index 4, so lastIndex becomes 5 (Header1).
                    // If no rest has that number, lastIndex stays -1 and no state is touched.
                    lastIndex = i + 1;
                    break;
                }

                position++;
            }
        }

        if (lastIndex > -1)
        {


            // On définit l'état de tous les SETS précédent le set actuel.
            // Ou tous les éléments compris entre l'index 0 et l'index lastIndex (exclu)
            for (int i = 0; i < lastIndex; i++)
            {
                BaseModel item = oldPartContent.get(i);
                // TrainingSetRest rows are BaseTrainingSet too, so the rest that closed the
                // previous set is also marked DONE here.
                if (item instanceof BaseTrainingSet)
                {
                    ((BaseTrainingSet) item).setState = TrainingSetState.DONE;
                }
            }

            // On définit l'état de tous les SETS à partir de l'index lastIndex
            int size = oldPartContent.size();
            // Starts at the first row of the current set. The loop stops on the first
            // TrainingSetRest it meets, and that rest gets IN_PROGRESS before the break. The
            // builder adds no TrainingSetRest to the last set, so if the current set is the last
            // one no rest is met. In that case find stays false and every remaining row, including
            // the add-set and part-rest rows, stays IN_PROGRESS.
            for (int i = lastIndex; i < count; i++)
            {
                BaseModel item = oldPartContent.get(i);
                if (item instanceof BaseTrainingSet)
                {
                    ((BaseTrainingSet) item).setState = TrainingSetState.IN_PROGRESS;
                }

                // The rest row closes the current set. Rows after it belong to later sets.
                if (item instanceof TrainingSetRest)
                {
                    // On incrémente lastIndex pour qu'il soit l'élément suivant le repos actuellement en
                    // cours, pour réinitialiser l'état de tous les éléments qui suivent.
                    if (i + 1 < size)
                        lastIndex = i + 1;

                    find = true;
                    break;
                }
            }

            // Runs only when a closing rest was found. It clears states left over from an earlier
            // call, so no later set keeps DONE or IN_PROGRESS.
            if (find)
            {
                // On définit l'état de tous les éleméents à partir de l'index lastIndex
                int count2 = oldPartContent.size();
                for (int i = lastIndex; i < count2; i++)
                {
                    BaseModel item = oldPartContent.get(i);
                    if (item instanceof BaseTrainingSet)
                    {
                        ((BaseTrainingSet) item).setState = TrainingSetState.NONE;
                    }
                }
            }
        }


        // This is the caller's own list, mutated in place.
        return oldPartContent;

    }

    /**
     * Convenience form that always builds an editable list (readOnly false).
     */
    public static ArrayList<BaseModel> builder(TrainingPart part, ArrayList<BaseModel> oldPartContent, boolean forceEditMode)
    {
        return builder(part, oldPartContent, false, forceEditMode);
    }

    /**
     * Clears oldPartContent and refills that same list. Callers holding the reference see the new
     * rows, and the returned value is the same object. Only TrainingPartBodybuilding parts with at
     * least one set produce rows. Any other part, or an empty set list, leaves the list empty.
     * Each set yields a header, then rows for each content in order, and the last set also gets
     * the optional add-set row and the part rest row.
     */
    public static ArrayList<BaseModel> builder(TrainingPart part, ArrayList<BaseModel> oldPartContent, boolean readOnly, boolean forceEditMode)
    {
        // On remet à vide l'ancien contenu du fragment
        oldPartContent.clear();


        // Caches lookups from part.getExercises() by exerciseId cast to int, so an exercise used
        // in several sets is searched for only once per build.
        SparseArray<ExercisePreview> previewsFinded = new SparseArray<>();


        ArrayList<BaseModel> newPartContent = oldPartContent;
        // Any other part type falls through and returns the cleared, empty list.
        if (part instanceof TrainingPartBodybuilding)
        {
            TrainingPartBodybuilding bodybuilding = (TrainingPartBodybuilding) part;
            if (bodybuilding.sets != null && bodybuilding.sets.size() > 0)
            {
                // !!!! PRIMORDIAL ! REINITIALISATION DES INDICATEURS
                ArrayList<TrainingSetState> setsIndicators = null;
                boolean hasInProgressSet = false;
                // Set states are computed only while the part is IN_PROGRESS. Otherwise
                // setsIndicators stays null and every row gets a null setState, which the refresh
                // methods render like a set that is not in progress.
                if (part.state == ContentState.IN_PROGRESS)
                {
                    setsIndicators = new ArrayList<>();
                    for (int i = 0, count = bodybuilding.sets.size(); i < count; i++)
                        setsIndicators.add(TrainingSetState.NONE);


                    // Si le SET possède un SET de type de pause en dernier indice.
                    // Alors, si la minuterie est "IN PROGRESS" (ou jamais démarrée, sans set déjà en cours) => C'est le Set actuellement en cours
                    // Si la minuterie a été démarrée et est en pause => Le Set est terminé
                    for (int i = 0, count = bodybuilding.sets.size(); i < count; i++)
                    {
                        // Only sets whose last content is a TrainingSetContentRest take part in
                        // this pass. The state of that trailing rest timer decides the set's
                        // state. Sets without one keep NONE unless the DONE branch of an earlier
                        // set promotes them.
                        TrainingSet set = bodybuilding.sets.get(i);
                        if (set.sets != null && set.sets.size() > 0 &&
                                set.sets.get(set.sets.size() - 1) instanceof TrainingSetContentRest)
                        {
                            TrainingSetContentRest restContent = (TrainingSetContentRest) set.sets.get(set.sets.size() - 1);
                            // A running timer always marks its set as the current one, even when
                            // an earlier set was already marked.
                            if (restContent.startedAt > 0 && restContent.timerState == TimerState.IN_PROGRESS)
                            {
                                // Le minuteur de cet intervalle est en cours
                                setsIndicators.set(i, TrainingSetState.IN_PROGRESS);
                                hasInProgressSet = true;
                            }
                            else if (hasInProgressSet == false && restContent.startedAt == 0 && restContent.timerState == TimerState.IDLE)
                            {
                                // A timer that was never started marks the set as current only if
                                // no set has been marked yet. The first untouched set wins.
                                // Example: rests [finished, never started, never started] give
                                // [DONE, IN_PROGRESS, NONE], because the finished set already
                                // promoted set 1.
                                setsIndicators.set(i, TrainingSetState.IN_PROGRESS);
                                hasInProgressSet = true;
                            }
                            else if (restContent.startedAt > 0 && restContent.timerState == TimerState.IDLE)
                            {
                                // Le minuteur actuel n'est plus en cours, c'est le dernier
                                if (setsIndicators.get(i) == TrainingSetState.IN_PROGRESS)
                                    hasInProgressSet = false;

                                // A timer that was started and is back to IDLE means the set is
                                // finished. If this set had just been marked IN_PROGRESS, the flag
                                // is cleared first so the next set can take over.
                                setsIndicators.set(i, TrainingSetState.DONE);


                                // Sinon si, ce minuteur était le dernier
                                // Le prochain set (si hasInProgressSet == false) est le set en cours
                                if (hasInProgressSet == false && i < count - 2)
                                {
                                    // Promotes the following set only while i < count - 2. Example
                                    // with 4 sets: a finished rest in set 0 or set 1 promotes set
                                    // 1 or set 2, but a finished rest in set 2 promotes nothing.
                                    setsIndicators.set(i + 1, TrainingSetState.IN_PROGRESS);
                                    hasInProgressSet = true;
                                }


                            }
                        }
                    }
                }

                // #POPULATE UI LIST
                for (int setPosition = 0, countSets = bodybuilding.sets.size(); setPosition < countSets; setPosition++)
                {
                    TrainingSet set = bodybuilding.sets.get(setPosition);

                    // The caption receives a 1-based set number (setPosition + 1). The header's
                    // delete button depends on mIsRemovable, which is computed from the set index
                    // and the total count.
                    newPartContent.add(new TrainingSetHeader(setsIndicators, setPosition, set, countSets, bodybuilding.getSetCaption(setPosition + 1)));

                    for (int position = 0, count = set.sets.size(); position < count; position++)
                    {
                        // A content that is not a TrainingSetContentExercise becomes a
                        // TrainingSetRest row, except in the last set, where no set rest row is
                        // added. This is why the lastRestPosition overload never finds a rest
                        // after the final set.
                        TrainingSetContent setContent = set.sets.get(position);
                        if (setContent instanceof TrainingSetContentExercise)
                        {
                            //#1 - ITEM: Informations sur l'exercice
                            // On recherche d'abord l'exercice à afficher.
                            ExercisePreview exercise = previewsFinded.get((int) ((TrainingSetContentExercise) setContent).exerciseId);
                            // On a cache miss the part's exercise list is scanned linearly. When
                            // no exercise matches, exercise stays null and this content produces
                            // no rows at all.
                            if (exercise == null)
                            {
                                // On le cherche parmi les exercices de la partie via l'identifiant "exerciseId",
                                // puis on le garde en cache.
                                for (ExercisePreview itemExercise : part.getExercises())
                                {
                                    if (itemExercise.id == ((TrainingSetContentExercise) setContent).exerciseId)
                                    {
                                        exercise = itemExercise;
                                        previewsFinded.put((int) ((TrainingSetContentExercise) setContent).exerciseId, exercise);
                                        break;

                                    }
                                }
                            }

                            // Base and notes rows always come as a pair. The notes row also
                            // records whether this content belongs to the last set.
                            if (exercise != null)
                            {
                                newPartContent.add(new TrainingSetExerciseBase(setsIndicators, setPosition, position, setContent, exercise));

                                // #2 - ITEM: Texte explicatif (avec des Tips. Qui prends une ou plusieurs lignes)
                                newPartContent.add(new TrainingSetExerciseNotes(setsIndicators, setPosition, position, setContent, exercise, setPosition == countSets - 1));
                            }

                            // ### On insère l'élément approprié en fonction de type de contenu de l'exercice
                            if (exercise != null && setContent instanceof TrainingSetContentDurationRepWeightBand)
                            {
                                //#3 - ITEM: Poids, Répétitions, Durée et élastique ou Bodyweight
                                newPartContent.add(new TrainingSetExerciseDurationRepWeightBand(setsIndicators, setPosition, position, setContent, exercise));

                                int countDropSets = 0;
                                // Drop rows are added only for SetType.DROP with a non-empty
                                // dropSets list. Each row carries its DropSet and its index i, and
                                // later edits use that index as the drop position.
                                if (((TrainingSetContentExercise) setContent).setType == SetType.DROP && ((TrainingSetContentExercise) setContent).dropSets != null && ((TrainingSetContentExercise) setContent).dropSets.size() > 0)
                                {
                                    // On ajoute les lignes de Drop Sets
                                    countDropSets = ((TrainingSetContentExercise) setContent).dropSets.size();
                                    int countExerciseDropSets = ((TrainingSetContentExercise) setContent).dropSets.size();
                                    for (int i = 0; i < countExerciseDropSets; i++)
                                    {
                                        DropSet dropSet = ((TrainingSetContentExercise) setContent).dropSets.get(i);
                                        newPartContent.add(new TrainingSetExerciseDurationRepWeightBand(setsIndicators, setPosition, position, setContent, exercise, dropSet, i));
                                    }

                                }


                                //#6 - ITEM: Illustration d'ajout de Drop Set.
                                if (part.state != null)
                                    if (!readOnly && (forceEditMode || (part.state != ContentState.FINISHED && part.state != ContentState.CANCELED)))
                                    {
                                        // The add-drop row appears only when the list is editable:
                                        // part.state is non-null, readOnly is false, and either
                                        // forceEditMode is set or the part is not FINISHED or
                                        // CANCELED. It is also left out once ten drop sets exist.
                                        // Example: 9 drop sets still get the row, 10 do not.
                                        if (countDropSets < 10)
                                            newPartContent.add(new TrainingSetExerciseAddDrop(setsIndicators, setPosition, position, setContent, exercise));
                                    }

                            }
                            else if (exercise != null && setContent instanceof TrainingSetContentDuration)
                            {
                                //#4 - ITEM: Temps et optionnellement la distance et/ou l'énergie consommée
                                newPartContent.add(new TrainingSetExerciseCardio(setsIndicators, setPosition, position, setContent, exercise));
                            }


                        }
                        else
                        {
                            // #5 - ITEM: Temps de récupération (entre chaque série)
                            if (setPosition != countSets - 1)
                                newPartContent.add(new TrainingSetRest(setsIndicators, setPosition, position, setContent));
                        }
                    }

                    //#7 - ITEM: Illustration d'ajout de Set (uniquement sur le dernier Set et si activé)
                    //#8 - ITEM: Afficher le temps de pause entre 2 sets de l'activité
                    if (setPosition == countSets - 1)
                    {
                        // Closing rows of the part. The add-set row obeys the same editability
                        // rule as the add-drop row. The part rest row is always added after it.
                        if (part.state != null)
                            if (!readOnly && (forceEditMode || (part.state != ContentState.FINISHED && part.state != ContentState.CANCELED)))
                            {
                                // No add-set row once the part has 20 sets.
                                if (countSets < 20)
                                    newPartContent.add(new TrainingPartAddSet(setsIndicators, setPosition));
                            }

                        // The part rest row is created only here, for bodybuilding parts.
                        // refreshTrainingPartRest depends on that when it casts the part to
                        // TrainingPartBodybuilding.
                        newPartContent.add(new TrainingPartRest(setsIndicators, setPosition, part));
                    }


                }
            }
        }


        // Same object as oldPartContent.
        return newPartContent;
    }

    /**
     * A null data list counts as empty instead of failing.
     */
    @Override
    public int getItemCount()
    {
        return getData() != null ? getData().size() : 0;
    }

    /**
     * The row classes do not extend each other, so the order of these tests does not matter. Any
     * row that is none of them, TrainingPartFooter included, is given the footer type.
     */
    @Override
    public int getItemViewType(int position)
    {

        if (getData().get(position) instanceof TrainingSetExerciseBase)
        {
            return VIEW_TYPE_SET_EXERCISE_BASE;
        }
        else if (getData().get(position) instanceof TrainingSetExerciseNotes)
        {
            return VIEW_TYPE_SET_EXERCISE_NOTES;
        }
        else if (getData().get(position) instanceof TrainingSetExerciseDurationRepWeightBand)
        {
            return VIEW_TYPE_SET_EXERCISE_DURATION_REP_WEIGHT;
        }
        else if (getData().get(position) instanceof TrainingSetExerciseAddDrop)
        {
            return VIEW_TYPE_SET_EXERCISE_ADD_DROP;
        }
        else if (getData().get(position) instanceof TrainingSetExerciseCardio)
        {
            return VIEW_TYPE_SET_EXERCISE_CARDIO;
        }
        else if (getData().get(position) instanceof TrainingSetRest)
        {
            return VIEW_TYPE_SET_REST;
        }
        else if (getData().get(position) instanceof TrainingPartRest)
        {
            return VIEW_TYPE_PART_REST;
        }
        else if (getData().get(position) instanceof TrainingSetHeader)
        {
            return VIEW_TYPE_SET_HEADER;
        }
        else if (getData().get(position) instanceof TrainingPartAddSet)
        {
            return VIEW_TYPE_PART_ADD_SET;
        }
        else
            return VIEW_TYPE_PART_FOOTER;

    }

    /**
     * Handles a bind failure by posting CloseTrainingCrashAppearsEvent on the default EventBus.
     * The exception itself is neither inspected nor logged here.
     */
    @Override
    protected void onBindViewHolderExceptionTreatment(Exception exception)
    {
        EventBus.getDefault().post(new CloseTrainingCrashAppearsEvent());
    }

    /**
     * Dispatches on the holder class. TrainingPartRestViewHolder extends
     * TrainingSetRestViewHolder, so its test has to stay ahead of the set rest test. Otherwise
     * part rest rows would be bound as set rests and their row would fail the cast to
     * TrainingSetRest.
     */
    @Override
    public void onBindDataItemViewHolder(BaseItemViewHolder holder, int position)
    {
        if (holder instanceof TrainingSetExerciseBaseViewHolder)
        {
            //#1 - ITEM: Informations sur l'exercice

            refreshTrainingSetExerciseBase(((TrainingSetExerciseBaseViewHolder) holder), position);
        }
        else if (holder instanceof TrainingSetExerciseNotesViewHolder)
        {
            //#2 - ITEM: Texte explicatif (avec des Tips. Qui prends une ou plusieurs lignes)

            refreshTrainingSetExerciseNotes(((TrainingSetExerciseNotesViewHolder) holder), position);
        }
        else if (holder instanceof TrainingSetExerciseDurationRepWeightBandViewHolder)
        {
            //#3 - ITEM: Poids, Répétitions, Durée et élastique ou Bodyweight

            refreshTrainingSetExerciseDurationRepWeightBand(((TrainingSetExerciseDurationRepWeightBandViewHolder) holder), position);
        }
        else if (holder instanceof TrainingSetExerciseAddDropViewHolder)
        {
            //#6 - ITEM: Illustration d'ajout de Drop Set.

            refreshTrainingSetExerciseAddDrop(((TrainingSetExerciseAddDropViewHolder) holder), position);
        }
        else if (holder instanceof TrainingSetExerciseCardioViewHolder)
        {
            //#4 - ITEM: Temps et optionnellement la distance et/ou l'énergie consommée

            refreshTrainingSetExerciseCardio(((TrainingSetExerciseCardioViewHolder) holder), position);
        }
        else if (holder instanceof TrainingPartRestViewHolder)
        {
            //#8 - ITEM: Afficher le temps de pause entre 2 sets de l'activité

            refreshTrainingPartRest(((TrainingPartRestViewHolder) holder), position);
        }
        else if (holder instanceof TrainingSetRestViewHolder)
        {
            //#5 - ITEM: Temps de récupération (entre chaque série)

            refreshTrainingSetRest(((TrainingSetRestViewHolder) holder), position);
        }
        else if (holder instanceof TrainingSetHeaderViewHolder)
        {
            //#9 - ITEM: Le titre d'une série (Série 1, Série 2)

            refreshTrainingSetHeader(((TrainingSetHeaderViewHolder) holder), position);
        }
        else if (holder instanceof TrainingPartAddSetViewHolder)
        {
            //#7 - ITEM: Illustration d'ajout de Set

            refreshTrainingPartAddSet(((TrainingPartAddSetViewHolder) holder), position);
        }
        else if (holder instanceof TrainingPartFooterViewHolder)
        {

            //#10 - ITEM: Le footer
            refreshFooter(((TrainingPartFooterViewHolder) holder), position);

        }
    }


    /**
     * Renders a set title with its progress suffix and a delete button.
     */
    private void refreshTrainingSetHeader(TrainingSetHeaderViewHolder holder, final int position)
    {
        final TrainingSetHeader trainingSetHeader = (TrainingSetHeader) getData().get(position);

        // Barre de couleur rouge si SET IN PROGRESS
        setBarColor(trainingSetHeader.setState, holder.mBarView);


        // The number badge switches to the in-progress background only for IN_PROGRESS. NONE, DONE
        // and null all share the normal background.
        holder.mSectionNameTextView.setBackgroundResource(trainingSetHeader.setState != TrainingSetState.IN_PROGRESS ? R.drawable.bg_training_set_number : R.drawable.bg_training_set_number_in_progress);

        String caption = trainingSetHeader.mCaption;
        String label;
        // Example: caption "Set 2" with state DONE gives "Set 2 — " followed by the finished
        // label. With a null or NONE state only the caption is shown.
        if (trainingSetHeader.setState == null || trainingSetHeader.setState == TrainingSetState.NONE)
            label = caption;
        else
            label = caption + " — " + getContext().getString(trainingSetHeader.setState == TrainingSetState.IN_PROGRESS ? R.string.set_inprogress : R.string.set_finished);

        // Clears any click listener on the whole row, so taps on a header do nothing.
        holder.itemView.setOnClickListener(null);
        // Hidden in read-only modes, for the first set and when the part has a single set.
        holder.mDeleteButton.setVisibility((isReadOnlyMode(mTrainingPartMode) || !trainingSetHeader.mIsRemovable) ? View.GONE : View.VISIBLE);
        // Even when the button is hidden for a non-removable set, a listener is still attached
        // outside read-only modes. The click reports the position captured at bind time and the
        // set index.
        holder.mDeleteButton.setOnClickListener((isReadOnlyMode(mTrainingPartMode)) ? null : (View v) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).deleteSet(position, trainingSetHeader.mSetPosition);

        });

        holder.mSectionNameTextView.setText(label);
    }

    /**
     * The add-set row only forwards the click. The listener's addSet receives no position.
     */
    private void refreshTrainingPartAddSet(TrainingPartAddSetViewHolder holder, int position)
    {
        TrainingPartAddSet trainingPartAddSet = (TrainingPartAddSet) getData().get(position);

        // Barre de couleur rouge si SET IN PROGRESS
        setBarColor(trainingPartAddSet.setState, holder.mBarView);


        // The row can be in the list and still show nothing: the builder decides from part state,
        // while these checks use the current mode.
        holder.mAddNextSetTextView.setVisibility((isReadOnlyMode(mTrainingPartMode)) ? View.GONE : View.VISIBLE);
        holder.mAddNextSetIconView.setVisibility((isReadOnlyMode(mTrainingPartMode)) ? View.GONE : View.VISIBLE);
        holder.mAddActionButton.setOnClickListener((isReadOnlyMode(mTrainingPartMode)) ? null : (View v) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).addSet();
        });
    }

    /**
     * Callers reach this only through the footer view type, so the row at this position has to be
     * a TrainingPartFooter or the cast throws.
     */
    private void refreshFooter(TrainingPartFooterViewHolder holder, int position)
    {
        TrainingPartFooter footerItem = (TrainingPartFooter) getData().get(position);

        // Le footer n'est visible qu'en mode lecture seule
        holder.itemView.setVisibility(isReadOnlyMode(mTrainingPartMode) ? View.VISIBLE : View.GONE);

    }

    private void refreshTrainingSetRest(TrainingSetRestViewHolder holder, int position)
    {
        final TrainingSetRest trainingSetRest = (TrainingSetRest) getData().get(position);
        final TrainingSetContentRest trainingSetContentRest = (TrainingSetContentRest) trainingSetRest.mTrainingSetContent;

        // Barre de couleur rouge si SET IN PROGRESS
        setBarColor(trainingSetRest.setState, holder.mBarView);


        // The rest icon turns to the in-progress color only for the current set.
        holder.mIconView.setFillColor(ContextCompat.getColor(getContext(), (trainingSetRest.setState != TrainingSetState.IN_PROGRESS) ? R.color.icon_4_color : R.color.training_vertical_bar_in_progress));

        // Priority order: a running timer gives the focused background, then read-only gives the
        // disabled one, and anything else gives the enabled one.
        holder.mRestDurationTextView.setValueBackgroundShapeColor(ContextCompat.getColor(getContext(),
                (trainingSetContentRest.timerState == TimerState.IN_PROGRESS) ? R.color.edittext_background_focus : isReadOnlyMode(mTrainingPartMode) ? R.color.edittext_background_disable : R.color.edittext_background_enable));


        // On affiche le bouton du minuteur uniquement en mode RUNNER, et si la durée à consommer est > 0
        // et si la minuteur n'est pas en cours et cet état est en cours
        // (C'est à dire, le set actuellement en cours).
        if (mTrainingPartMode == TrainingPartFragment.TrainingPartMode.RUNNER_MODE && HelpUtils.toLong(trainingSetContentRest.remainingDuration) > 0 && trainingSetRest.setState == TrainingSetState.IN_PROGRESS
                && trainingSetContentRest.timerState == TimerState.IDLE)
        {
            // The start button needs all of these: RUNNER_MODE, remaining duration above 0, this
            // set in progress, and an idle timer. In every other case the button is hidden and its
            // listener removed, so a recycled holder never keeps a stale action.
            holder.mTimerButton.setOnClickListener((View view) ->
            {
                // The timer state is checked again at click time, so a second tap after the timer
                // has started does nothing.
                if (getListener() != null && trainingSetContentRest.timerState == TimerState.IDLE)
                    ((ItemPartSetContentListener) getListener()).startSetRestTimer(position, trainingSetRest.mSetPosition, trainingSetContentRest);

            });
            holder.mTimerButton.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mTimerButton.setOnClickListener(null);
            holder.mTimerButton.setVisibility(View.GONE);
        }

        // On affiche le bouton du skiper en mode RUNNER, et uniquement si le chronomètre n'est pas en cours
        // et si le set est en cours
        if (mTrainingPartMode == TrainingPartFragment.TrainingPartMode.RUNNER_MODE &&
                trainingSetRest.setState == TrainingSetState.IN_PROGRESS &&
                trainingSetContentRest.timerState == TimerState.IDLE)
        {
            // Skipping has the same conditions as starting but does not require a positive
            // remaining duration, so a set whose rest has run out can still be skipped.
            holder.mSkipButton.setOnClickListener((View view) ->
            {
                if (getListener() != null)
                    ((ItemPartSetContentListener) getListener()).skipSetRestTimer(position, trainingSetRest.mSetPosition, trainingSetContentRest);
            });
            holder.mSkipButton.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mSkipButton.setOnClickListener(null);
            holder.mSkipButton.setVisibility(View.GONE);
        }

        // The value is highlighted only while the timer runs.
        holder.mRestDurationTextView.setValueColor(trainingSetContentRest.timerState == TimerState.IN_PROGRESS ? ContextCompat.getColor(getContext(), R.color.theme_accent_1) : ContextCompat.getColor(getContext(), R.color.text_1_color));
        // RUNNER_MODE shows the time left and other modes show the configured duration. Both are
        // seconds, formatted with their units included, which is why the separate scale is set to
        // an empty string.
        holder.mRestDurationTextView.setValue(TimeUnits.secondsToHHMMSSWithUnits(HelpUtils.toInt((mTrainingPartMode == TrainingPartFragment.TrainingPartMode.RUNNER_MODE) ? trainingSetContentRest.remainingDuration : trainingSetContentRest.duration)));
        holder.mRestDurationTextView.setScale("");

        // One tap edits the rest while the timer is idle and stops the timer otherwise. In
        // read-only modes the listener is removed.
        holder.mRestDurationTextView.setOnClickListener((isReadOnlyMode(mTrainingPartMode)) ? null : (View v) ->
        {
            if (getListener() != null)
            {
                if (trainingSetContentRest.timerState == TimerState.IDLE)
                    ((ItemPartSetContentListener) getListener()).editSetRestTime(position, trainingSetRest.mSetPosition, trainingSetContentRest);
                else
                    ((ItemPartSetContentListener) getListener()).stopTimer();
            }
        });
    }

    /**
     * Renders the rest that follows the whole part, shown after the last set.
     */
    private void refreshTrainingPartRest(TrainingPartRestViewHolder holder, int position)
    {
        final TrainingPartRest trainingPartRest = (TrainingPartRest) getData().get(position);
        final TrainingPart trainingPart = trainingPartRest.mTrainingPart;


        // Barre de couleur rouge si SET IN PROGRESS
        setBarColor(trainingPartRest.setState, holder.mBarView);


        holder.mIconView.setFillColor(ContextCompat.getColor(getContext(), R.color.icon_4_color));

        // Unlike the set rest row, this row is disabled as a whole in read-only modes.
        holder.mRestDurationTextView.setEnabled(!isReadOnlyMode(mTrainingPartMode));
        // The cast holds because the builder creates TrainingPartRest only for
        // TrainingPartBodybuilding. RUNNER_MODE shows restTimerRemainingDuration and other modes
        // show restTime, both in seconds.
        holder.mRestDurationTextView.setValue(TimeUnits.secondsToHHMMSSWithUnits((mTrainingPartMode == TrainingPartFragment.TrainingPartMode.RUNNER_MODE) ? HelpUtils.toInt(((TrainingPartBodybuilding) trainingPart).restTimerRemainingDuration) : HelpUtils.toInt(((TrainingPartBodybuilding) trainingPart).restTime)));
        holder.mRestDurationTextView.setScale("");

        holder.mRestDurationTextView.setOnClickListener((isReadOnlyMode(mTrainingPartMode)) ? null : (View v) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).editPartRestTime(position, trainingPart);
        });

    }

    /**
     * Binds the notes and tips row of one exercise. Its expanded state is stored in the content's
     * isNotesExpand, so it survives recycling and rebuilding as long as the same content object is
     * used.
     */
    private void refreshTrainingSetExerciseNotes(TrainingSetExerciseNotesViewHolder holder, int position)
    {
        final TrainingSetExerciseNotes trainingSetExerciseNotes = (TrainingSetExerciseNotes) getData().get(position);
        final TrainingSetContentExercise trainingSetContentExercise = (TrainingSetContentExercise) trainingSetExerciseNotes.mTrainingSetContent;

        // Barre de couleur rouge si SET IN PROGRESS
        setBarColor(trainingSetExerciseNotes.setState, holder.mBarView);


        // Availability is asked with false only in READ_ONLY_MODE. The result only tints the
        // collapsed button icon.
        boolean hasTipsAvailable = trainingSetContentExercise.isNoteAvailable(mTrainingPartMode != TrainingPartFragment.TrainingPartMode.READ_ONLY_MODE);
        refreshStateNote(holder, trainingSetExerciseNotes, trainingSetContentExercise, hasTipsAvailable);

        // The ternary is the lowest-precedence operator here. The listener is removed only when
        // the mode is READ_ONLY, READ_ONLY_EXCEPT_R_NOTES or READ_ONLY_EXCEPT_R_TIPS and the tips
        // are empty. In every other case a tap toggles the expansion on the model and restyles the
        // row on the spot.
        holder.mNotesButton.setOnClickListener((mTrainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_MODE || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_EXCEPT_R_NOTES_MODE
                || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_EXCEPT_R_TIPS_MODE) && TextUtils.isEmpty(trainingSetContentExercise.tips) ? null : (View view) ->
        {
            trainingSetContentExercise.isNotesExpand = !trainingSetContentExercise.isNotesExpand;
            refreshStateNote(holder, trainingSetExerciseNotes, trainingSetContentExercise, hasTipsAvailable);
        });

        // In READ_ONLY_EXCEPT_R_NOTES_MODE the title uses the label for the user's tips. Every
        // other mode uses the label for your own tips.
        holder.mNotesTitleTextView.setText(getContext().getString(mTrainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_EXCEPT_R_NOTES_MODE ? R.string.training_user_tips : R.string.training_your_tips));

        // The foreground is removed only in this mode. Other modes leave it as it is.
        if (mTrainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_EXCEPT_R_NOTES_MODE)
        {
            holder.mNotesTextView.setForeground(null);
        }
        // Opening the notes editor is off in READ_ONLY_MODE and READ_ONLY_EXCEPT_R_NOTES_MODE. The
        // editor receives the current notes text.
        holder.mNotesTextView.setOnClickListener((mTrainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_MODE || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_EXCEPT_R_NOTES_MODE)
                ? null : (View view) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).openNotes(position, trainingSetExerciseNotes.mSetPosition, trainingSetExerciseNotes.mExercise, trainingSetContentExercise.notes);
        });

    }

    /**
     * Applies the expansion state and the mode to every part of the notes row. The notes toggle
     * calls it again after each tap.
     */
    private void refreshStateNote(TrainingSetExerciseNotesViewHolder holder, TrainingSetExerciseNotes trainingSetExerciseNotes, TrainingSetContentExercise trainingSetContentExercise, boolean hasTipsAvailable)
    {
        // Writes back to the model: in READ_ONLY_MODE the expansion is forced off. A toggle made
        // in that mode is therefore undone right away, and the datas and tips layouts stay hidden.
        trainingSetContentExercise.isNotesExpand = (mTrainingPartMode != TrainingPartFragment.TrainingPartMode.READ_ONLY_MODE) && trainingSetContentExercise.isNotesExpand;

        holder.mNotesButtonIconView.setImageResource(trainingSetContentExercise.isNotesExpand ? R.drawable.ic_close : R.drawable.ic_info);

        // Expanded uses icon_1. Collapsed uses the accent color when notes or tips are available
        // and the enabled edit-text background color otherwise.
        holder.mNotesButtonIconView.setColorFilter(ContextCompat.getColor(getContext(), trainingSetContentExercise.isNotesExpand ? R.color.icon_1_color : (hasTipsAvailable ? R.color.theme_accent_2 : R.color.edittext_background_enable)));

        holder.mNotesButton.setBackgroundResource(trainingSetContentExercise.isNotesExpand ? R.drawable.bg_training_button_notes_expand : R.drawable.bg_training_button_notes_collapse);
        holder.mNotesTextView.setBackgroundResource((mTrainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_MODE || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_EXCEPT_R_NOTES_MODE) ? R.drawable.bg_training_notes_disable : R.drawable.bg_training_notes_enable);
        // The user's notes block is hidden in READ_ONLY_MODE and READ_ONLY_EXCEPT_R_TIPS_MODE.
        holder.mNotesLayout.setVisibility((mTrainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_MODE || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.READ_ONLY_EXCEPT_R_TIPS_MODE) ? View.GONE : View.VISIBLE);
        // Tips are rendered as HTML. The holder set LinkMovementMethod on this view, so links in
        // the tips respond to taps.
        holder.mTipsTextView.setText(CompatUtils.fromHtml(trainingSetContentExercise.tips, true));
        holder.mNotesTextView.setText(trainingSetContentExercise.notes);
        holder.mNotesTextView.setMinLines((mTrainingPartMode != TrainingPartFragment.TrainingPartMode.READ_ONLY_MODE ? 2 : 1));
        // The tips block needs both expansion and non-empty tips. The datas block needs expansion
        // only.
        holder.mTipsLayout.setVisibility(trainingSetContentExercise.isNotesExpand && !TextUtils.isEmpty(trainingSetContentExercise.tips) ? View.VISIBLE : View.GONE);
        holder.mDatasLayout.setVisibility((trainingSetContentExercise.isNotesExpand) ? View.VISIBLE : View.GONE);
    }

    /**
     * A null state counts as not in progress, so rows built for a part that is not running use the
     * normal bar color.
     */
    private void setBarColor(TrainingSetState setState, View barView)
    {
        // Barre de couleur rouge si SET IN PROGRESS
        barView.setBackgroundColor(ContextCompat.getColor(getContext(), (setState != TrainingSetState.IN_PROGRESS) ? R.color.training_vertical_bar : R.color.training_vertical_bar_in_progress));
    }

    /**
     * Binds the exercise title and its optional requirements caption. Tapping the name always
     * opens the exercise preview, including in read-only modes.
     */
    private void refreshTrainingSetExerciseBase(TrainingSetExerciseBaseViewHolder holder, final int position)
    {
        final TrainingSetExerciseBase trainingSetExercise = (TrainingSetExerciseBase) getData().get(position);

        final TrainingSetContentExercise trainingSetContentExercise = (TrainingSetContentExercise) trainingSetExercise.mTrainingSetContent;
        final ExercisePreview exercise = ((TrainingSetExerciseBase) getData().get(position)).mExercise;

        // Barre de couleur rouge si SET IN PROGRESS
        setBarColor(trainingSetExercise.setState, holder.mBarView);

        // Bullet de couleur rouge si SET IN PROGRESS
        holder.mBulletView.setBackgroundResource(trainingSetExercise.setState != TrainingSetState.IN_PROGRESS ? R.drawable.circle_training_exercise : R.drawable.circle_training_exercise_in_progress);

        holder.mExerciseNameTextView.setOnClickListener((View v) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).showExercise(exercise, true);
        });

        holder.mExerciseNameTextView.setText(exercise.name);


        // Calcul si l'exercice possède des caractéristiques spécifiques
        boolean withSpecificFeatures = withSpecificRequirements(trainingSetContentExercise, exercise);

        // On verifie si on a quelque chose à afficher en description pour cet exercice
        if (withSpecificFeatures)
        {
            // A caption is shown only when the exercise qualifies for one and
            // formatExerciseCaption returns non-empty text. That text can be empty in read-only
            // modes when there is no set type, unilateral flag or tempo to show.
            final String infos = formatExerciseCaption(trainingSetContentExercise);
            if (!TextUtils.isEmpty(infos))
            {
                holder.mExerciseRequirementsTextView.setText(infos);
                holder.mExerciseRequirementsLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.mExerciseRequirementsLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.mExerciseRequirementsLayout.setVisibility(View.GONE);
        }

        // The caption looks like a link, disabled in read-only modes.
        holder.mExerciseRequirementsTextView.setBackgroundResource(isReadOnlyMode(mTrainingPartMode) ? R.drawable.bg_fake_link_disable : R.drawable.bg_fake_link_enable);

        // The caption opens the requirements editor only outside read-only modes and only for
        // exercises that have specific requirements.
        holder.mExerciseRequirementsLayout.setOnClickListener(isReadOnlyMode(mTrainingPartMode) || !withSpecificFeatures ? null : (View v) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).editRequirements(position, trainingSetExercise.mSetPosition, exercise, trainingSetContentExercise);
        });

    }

    /**
     * Binds the row that adds a drop set. The builder adds it only when editing is allowed and
     * fewer than ten drop sets exist. The click sends the parent content so the listener can
     * append a DropSet.
     */
    private void refreshTrainingSetExerciseAddDrop(TrainingSetExerciseAddDropViewHolder holder, int position)
    {
        final TrainingSetExerciseAddDrop trainingSetExercise = (TrainingSetExerciseAddDrop) getData().get(position);
        final TrainingSetContentExercise trainingSetContentExercise = (TrainingSetContentExercise) trainingSetExercise.mTrainingSetContent;


        // Barre de couleur rouge si SET IN PROGRESS
        setBarColor(trainingSetExercise.setState, holder.mBarView);


        holder.mTextView.setText(getContext().getString(R.string.add_drop));

        // Unlike most rows, this listener does not depend on the mode.
        holder.mRootView.setOnClickListener((View v) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).addDropSet(position, trainingSetExercise.mSetPosition, trainingSetExercise.mExercise, trainingSetContentExercise);
        });

    }

    /**
     * Binds one rep/weight/band input row, either for the main set (mDropSet null) or for one drop
     * set. Values come from the content, through the DropSet overloads for drop rows. A value
     * carrying a suggestion marker is stripped and shown with the suggestion style. The new-record
     * badge shows only when reps are supported, the mode is neither EDIT_MODE nor FORCE_EDIT_MODE,
     * the row is the main row rather than a drop row, and the content is flagged isRecord.
     */
    private void refreshTrainingSetExerciseDurationRepWeightBand(TrainingSetExerciseDurationRepWeightBandViewHolder holder, int position)
    {
        final TrainingSetExerciseDurationRepWeightBand trainingSetExercise = (TrainingSetExerciseDurationRepWeightBand) getData().get(position);

        final TrainingSetContentExercise trainingSetContentExercise = (TrainingSetContentExercise) trainingSetExercise.mTrainingSetContent;


        LogUtils.LOGD("XXXX", "************* TRAINING PART DETAILS ******");


        // Barre de couleur rouge si SET IN PROGRESS
        setBarColor(trainingSetExercise.setState, holder.mBarView);


        // On désactive le widget si nous sommes en mode lecture seule
        holder.mInputView.setEnabled(!isReadOnlyMode(mTrainingPartMode));

        // On détermine si les valeurs doivent être ou non résumées, ou si les datas pour cet exercice
        // doivent tout simplement être masquées.

        boolean isRepsSupported = trainingSetExercise.mExercise.isRepsSupported();
        // Always false here. As a result isRecordSupported equals isRepsSupported and the duration
        // click listener below is always null.
        boolean isDurationSupported = false;
        boolean isBandSupported = trainingSetExercise.mExercise.isBandSupported();
        // Weight and band are mutually exclusive: an exercise that supports a band never shows a
        // weight input.
        boolean isWeightSupported = !isBandSupported;
        boolean isRecordSupported = isRepsSupported || isDurationSupported;

        LogUtils.LOGD("XXXX", "isRepsSupported=" + isRepsSupported);
        LogUtils.LOGD("XXXX", "isDurationSupported=" + isDurationSupported);
        LogUtils.LOGD("XXXX", "isBandSupported=" + isBandSupported);
        LogUtils.LOGD("XXXX", "isWeightSupported=" + isWeightSupported);
        LogUtils.LOGD("XXXX", "isRecordSupported=" + isRecordSupported);

        // Tells the input view which fields to show before any value is set.
        holder.mInputView.refreshSetup(isRepsSupported, isWeightSupported, isBandSupported, isDurationSupported);


        // ## WEIGHT - NB REPS - NB REPS OBJECTIFS
        String weight = null;
        String nbReps = null;
        String band = null;

        // Drop rows cast to TrainingSetContentDurationRepWeightBand. This holds because the
        // builder creates drop rows only inside its TrainingSetContentDurationRepWeightBand
        // branch.
        if (isRepsSupported)
            nbReps = (trainingSetExercise.mDropSet == null) ? trainingSetContentExercise.getNbReps() : ((TrainingSetContentDurationRepWeightBand) trainingSetContentExercise).getNbReps((trainingSetExercise.mDropSet));
        if (isWeightSupported)
            weight = (trainingSetExercise.mDropSet == null) ? trainingSetContentExercise.getWeight() : ((TrainingSetContentDurationRepWeightBand) trainingSetContentExercise).getWeight((trainingSetExercise.mDropSet));
        if (isBandSupported)
            band = trainingSetExercise.mDropSet == null ? trainingSetContentExercise.getBandId() : ((TrainingSetContentDurationRepWeightBand) trainingSetContentExercise).getBandId((trainingSetExercise.mDropSet));


        // ## WEIGHT - NB REPS - NB REPS OBJECTIFS - BAND - DURATION
        float diffNbReps = 0;
        // In EDIT_MODE the difference indicators are forced to 0. Other modes read the stored
        // difference for the main set or for the drop set.
        if (isRepsSupported)
            diffNbReps = (mTrainingPartMode == TrainingPartFragment.TrainingPartMode.EDIT_MODE) ? 0f : (trainingSetExercise.mDropSet == null) ? trainingSetContentExercise.getNbRepsDiff() : ((TrainingSetContentDurationRepWeightBand) trainingSetContentExercise).getNbRepsDiff((trainingSetExercise.mDropSet));


        // Computed even when weight is not supported. In that case the value is simply never
        // passed to the view.
        float diffWeight = (mTrainingPartMode == TrainingPartFragment.TrainingPartMode.EDIT_MODE) ? 0f : (trainingSetExercise.mDropSet == null) ? trainingSetContentExercise.getWeightDiff() : ((TrainingSetContentDurationRepWeightBand) trainingSetContentExercise).getWeightDiff((trainingSetExercise.mDropSet));


        // Reps use the suggestion style only when they are supported. Weight and band are tested
        // on whatever value was read, which stays null when the field is unsupported.
        boolean isSuggestedWeight = StringUtils.isSuggestedValue(weight);
        boolean isSuggestedNbReps = isRepsSupported && StringUtils.isSuggestedValue(nbReps);
        boolean isSuggestedBand = StringUtils.isSuggestedValue(band);


        // ## WEIGHT - NB REPS - NB REPS OBJECTIFS
        weight = isSuggestedWeight ? StringUtils.getValueWithoutSuggestion(weight) : weight;
        // Only marked values are stripped. An unmarked value is displayed as stored.
        nbReps = isSuggestedNbReps ? StringUtils.getValueWithoutSuggestion(nbReps) : nbReps;
        band = isSuggestedBand ? StringUtils.getValueWithoutSuggestion(band) : band;

        LogUtils.LOGD("XXXX", "isSuggestedWeight=" + isSuggestedWeight);
        LogUtils.LOGD("XXXX", "isSuggestedNbReps=" + isSuggestedNbReps);
        LogUtils.LOGD("XXXX", "isSuggestedBand=" + isSuggestedBand);

        LogUtils.LOGD("XXXX", "nbReps=" + nbReps);
        LogUtils.LOGD("XXXX", "weight=" + weight);
        LogUtils.LOGD("XXXX", "bandId=" + band);
        LogUtils.LOGD("XXXX", "time=" + null);

        // Valeur des Repetitions avec la cible objectif
        // Valeur du Poids
        // Couleur de la bande en l'absence de bande, utilisation de 'Transparent'
        // Nom de la bande

        if (isRepsSupported)
        {
            // The second argument selects the suggestion style. EDIT_MODE always uses it, whether
            // or not the value is a suggestion.
            holder.mInputView.setNbReps(nbReps, isSuggestedNbReps || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.EDIT_MODE);
            holder.mInputView.setNbRepsIndicationVisibility(diffNbReps);
            holder.mInputView.setNbRepsScale(getContext().getString(R.string.repetitions_count_abbr));
        }
        if (isWeightSupported)
        {
            // The stored weight is formatted through WeightUnits, and the scale comes from the
            // current weight unit.
            holder.mInputView.setWeight(WeightUnits.toString(weight, false, true), isSuggestedWeight || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.EDIT_MODE);
            holder.mInputView.setWeightIndicationVisibility(diffWeight);
            holder.mInputView.setWeightScale(WeightUnits.getCurrentWeightUnit().toAbbrString());

            // On définit une valeur spécifique si un exercice peut ajouter un poids en plus du poids du corps
            if (trainingSetExercise.mExercise.isBodyWeight)
            {
                float weightF = HelpUtils.toFloat(weight);
                // The "bodyweight without weight" hint appears only for a non-empty weight that
                // parses to 0 or less. Example: "0" shows it, while "" and "12.5" hide it with
                // INVISIBLE, which keeps the space it takes.
                holder.mInputView.setWeightInfoVisibility((weightF > 0 || TextUtils.isEmpty(weight)) ? View.INVISIBLE : View.VISIBLE);
                holder.mInputView.setWeightInfoText(getContext().getString(R.string.bodyweight_without_weight));
                holder.mInputView.setWeightInfoTextColor(getWeightInfoColorValue(isSuggestedWeight || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.EDIT_MODE));

                // The bodyweight hint opens the same weight editor as the weight field, with this
                // row's drop position, which is -1 for the main row.
                holder.mInputView.setOnClickBodyWeightTypeListener((isReadOnlyMode(mTrainingPartMode)) ? null : (View v) ->
                {
                    if (getListener() != null)
                        ((ItemPartSetContentListener) getListener()).editWeight(position, trainingSetExercise.mSetPosition, trainingSetExercise.mExercise, trainingSetExercise.mDropPosition, trainingSetContentExercise);
                });
            }
            else
            {
                holder.mInputView.setWeightInfoVisibility(View.INVISIBLE);
                holder.mInputView.setOnClickBodyWeightTypeListener(null);
            }

        }
        if (isBandSupported)
        {
            // The band is looked up by the stored id. An unknown id gives a transparent color, the
            // name "-" and an error log entry instead of a failure.
            ElasticBand elasticBand = trainingSetExercise.mExercise.getBandById(band);
            holder.mInputView.setBandColor(elasticBand != null ? HelpUtils.toColor(elasticBand.color) : Color.TRANSPARENT);
            holder.mInputView.setBandName((elasticBand != null ? elasticBand.name : "-"), isSuggestedBand || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.EDIT_MODE);


            if (elasticBand == null)
                LogUtils.LOGE(TAG, "Impossible to find a default an elastic band!");
        }

        // Indication de nouveau record
        holder.mInputView.setNewRecordVisibility(isRecordSupported && mTrainingPartMode != TrainingPartFragment.TrainingPartMode.EDIT_MODE && mTrainingPartMode != TrainingPartFragment.TrainingPartMode.FORCE_EDIT_MODE && trainingSetExercise.mDropSet == null && trainingSetContentExercise.isRecord ? View.VISIBLE : View.GONE);


        // Listener sur le nombre de répétition
        holder.mInputView.setOnClickNbRepsListener(!isRepsSupported || isReadOnlyMode(mTrainingPartMode) ? null : (View v) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).editNbReps(position, trainingSetExercise.mSetPosition, trainingSetExercise.mExercise, trainingSetExercise.mDropPosition, trainingSetContentExercise);
        });

        // Listener sur le poids
        holder.mInputView.setOnClickWeightListener(!isWeightSupported || isReadOnlyMode(mTrainingPartMode) ? null : (View v) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).editWeight(position, trainingSetExercise.mSetPosition, trainingSetExercise.mExercise, trainingSetExercise.mDropPosition, trainingSetContentExercise);
        });

        // Listener sur l'élastique
        holder.mInputView.setOnClickBandListener(!isBandSupported || isReadOnlyMode(mTrainingPartMode) ? null : (View v) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).editElasticBand(position, trainingSetExercise.mSetPosition, trainingSetExercise.mExercise, trainingSetExercise.mDropPosition, trainingSetContentExercise);
        });


        // Listener sur le changement de durée
        // Dans le cas present: Chronometre / Minuteur
        holder.mInputView.setOnClickDurationListener((isDurationSupported) ? ((v) -> handleDurationClick(trainingSetContentExercise, position, trainingSetExercise, v)) : null);

        // Only drop rows can show a delete button, and only for drop sets flagged isAdd outside
        // read-only modes. The click sends the drop position so the listener can remove that
        // DropSet.
        if (trainingSetExercise.mDropSet != null)
        {
            // ## Le bouton de suppression n'est visible que pour les drop sets ajoutés.
            holder.mInputView.setDeleteButtonVisibility((isReadOnlyMode(mTrainingPartMode)) ? View.GONE : (trainingSetExercise.mDropSet.isAdd) ? View.VISIBLE : View.GONE);

            // On affiche l'indication de suppression uniquement si le drop set sélectionné peut être supprimé.
            holder.mInputView.setOnClickDeleteButtonListener((isReadOnlyMode(mTrainingPartMode)) ? null : (trainingSetExercise.mDropSet.isAdd ? (View v) ->
            {
                if (getListener() != null)
                    ((ItemPartSetContentListener) getListener()).deleteDropSet(position, trainingSetExercise.mSetPosition, trainingSetExercise.mDropPosition, trainingSetExercise.mExercise, trainingSetContentExercise);
            } : null));
        }
        else
        {

            // The main row never shows the delete button. This also resets a recycled holder that
            // last showed a drop row.
            holder.mInputView.setDeleteButtonVisibility(View.GONE);
        }
    }

    /**
     * Edits the duration while the content's timer is idle and stops the timer otherwise. The
     * five-argument editDuration carries the drop position.
     */
    private void handleDurationClick(TrainingSetContentExercise trainingSetContentExercise, final int position, final TrainingSetExerciseDurationRepWeightBand trainingSetExercise, View v)
    {
        if (getListener() != null)
        {
            if (trainingSetContentExercise.timerState == TimerState.IDLE)
            {
                ((ItemPartSetContentListener) getListener()).editDuration(position, trainingSetExercise.mSetPosition, trainingSetExercise.mExercise, trainingSetExercise.mDropPosition, trainingSetContentExercise);
            }
            else
            {
                ((ItemPartSetContentListener) getListener()).stopTimer();
            }
        }
    }

    /**
     * Starts the cardio timer only when the timer is idle and a listener is registered.
     */
    private void handleCardioTimerClick(TrainingSetContentExercise trainingSetContentExercise, final int position, final TrainingSetExerciseDurationRepWeightBand trainingSetExercise, View v)
    {
        if (getListener() != null && trainingSetContentExercise.timerState == TimerState.IDLE)
        {
            ((ItemPartSetContentListener) getListener()).startCardioTimer(position, trainingSetExercise.mSetPosition, trainingSetExercise.mExercise, trainingSetExercise.mDropPosition, trainingSetContentExercise);
        }
    }

    /**
     * Binds a cardio row. The content subtype decides which of distance and energy are shown. In
     * RUNNER_MODE the duration shows the time left, and the timer button follows the same rules as
     * the set rest timer. The casts to TrainingSetContentDuration hold because the builder creates
     * cardio rows only for that content type.
     */
    private void refreshTrainingSetExerciseCardio(TrainingSetExerciseCardioViewHolder holder, int position)
    {
        final TrainingSetExerciseCardio trainingSetExercise = (TrainingSetExerciseCardio) getData().get(position);
        final TrainingSetContentExercise trainingSetContentExercise = (TrainingSetContentExercise) trainingSetExercise.mTrainingSetContent;

        // Barre de couleur rouge si SET IN PROGRESS
        setBarColor(trainingSetExercise.setState, holder.mBarView);

        // On masque/affiche les composants de l'interface selon les caractéristiques de l'exerice
        holder.mInputView.setEnabled(!isReadOnlyMode(mTrainingPartMode));

        // TrainingSetContentDurationEnergyDistance is tested first, so it gets both fields even if
        // it also matches one of the narrower types below.
        if (trainingSetContentExercise instanceof TrainingSetContentDurationEnergyDistance)
        {
            holder.mInputView.setDistanceVisibility(View.VISIBLE);
            holder.mInputView.setEnergyVisibility(View.VISIBLE);
            holder.mInputView.setBottomAreaVisibility(View.VISIBLE);


            holder.mInputView.restorePositions();
        }
        else if (trainingSetContentExercise instanceof TrainingSetContentDurationDistance)
        {
            holder.mInputView.setDistanceVisibility(View.VISIBLE);
            holder.mInputView.setEnergyVisibility(View.GONE);
            holder.mInputView.setBottomAreaVisibility(View.VISIBLE);

            // Only the distance-only layout swaps the field positions. Every other case calls
            // restorePositions, so a recycled holder never keeps a swapped layout.
            holder.mInputView.swapPositionsOfEnergyDistance();
        }
        else if (trainingSetContentExercise instanceof TrainingSetContentDurationEnergy)
        {
            holder.mInputView.setDistanceVisibility(View.GONE);
            holder.mInputView.setEnergyVisibility(View.VISIBLE);
            holder.mInputView.setBottomAreaVisibility(View.VISIBLE);

            holder.mInputView.restorePositions();
        }
        else
        {
            holder.mInputView.setDistanceVisibility(View.GONE);
            holder.mInputView.setEnergyVisibility(View.GONE);
            holder.mInputView.setBottomAreaVisibility(View.GONE);

            holder.mInputView.restorePositions();
        }

        // The distance value is written for the distance and energy-distance types. The energy
        // value below is written only when the content is a TrainingSetContentDurationEnergy.
        if (trainingSetContentExercise instanceof TrainingSetContentDurationEnergyDistance ||
                trainingSetContentExercise instanceof TrainingSetContentDurationDistance)
        {
            final String distanceS = trainingSetContentExercise.getDistance();
            final boolean isSuggestedDistance = StringUtils.isSuggestedValue(distanceS);
            final String distanceS_jsonfree = isSuggestedDistance ? StringUtils.getValueWithoutSuggestion(distanceS) : distanceS;

            holder.mInputView.setDistance(DistanceUnits.toString(distanceS_jsonfree, false), isSuggestedDistance || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.EDIT_MODE, 0f);
            // A content flagged as meters uses the metre abbreviation. Otherwise the user's
            // current distance unit applies.
            holder.mInputView.setDistanceScale(HelpUtils.toBoolean(trainingSetContentExercise.getDistanceIsMeters()) ? getContext().getString(R.string.metrics_distance_abbr_m) : DistanceUnits.getCurrentDistanceUnit().toAbbrString());

        }
        if (trainingSetContentExercise instanceof TrainingSetContentDurationEnergy)
        {
            final String energyS = trainingSetContentExercise.getEnergy();
            final boolean isSuggestedEnergy = StringUtils.isSuggestedValue(energyS);
            final String energyS_jsonFree = isSuggestedEnergy ? StringUtils.getValueWithoutSuggestion(energyS) : energyS;

            holder.mInputView.setEnergy(EnergyUnits.toString(energyS_jsonFree, false), isSuggestedEnergy || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.EDIT_MODE, 0f);
            holder.mInputView.setEnergyScale(EnergyUnits.getCurrentEnergyUnit().toAbbrString());
        }

        // In RUNNER_MODE the time left is shown, otherwise the target time. An empty value
        // displays as an empty string instead of being formatted.
        final String timeS = ((mTrainingPartMode == TrainingPartFragment.TrainingPartMode.RUNNER_MODE) ? trainingSetContentExercise.getRemainingTime() : trainingSetContentExercise.getTime());
        final boolean isSuggestedTime = StringUtils.isSuggestedValue(timeS);
        final String timeS_jsonFree = isSuggestedTime ? StringUtils.getValueWithoutSuggestion(timeS) : timeS;

        // The cardio flag of the exercise decides whether hours are part of the duration display.
        holder.mInputView.setDurationWithHours(trainingSetExercise.mExercise.isCardio);
        // The third argument marks a running timer, and the last one repeats the cardio flag of
        // the exercise.
        holder.mInputView.setDuration(!TextUtils.isEmpty(timeS_jsonFree) ? TimeUnits.secondsToHHMMSSWithUnits(HelpUtils.toInt(timeS_jsonFree)) : "", isSuggestedTime || mTrainingPartMode == TrainingPartFragment.TrainingPartMode.EDIT_MODE,
                trainingSetContentExercise.timerState == TimerState.IN_PROGRESS, 0f, 1f, trainingSetExercise.mExercise.isCardio);
        holder.mInputView.setDurationScale("");

        // Indication de nouveau record
        holder.mInputView.setNewRecordVisibility(mTrainingPartMode != TrainingPartFragment.TrainingPartMode.EDIT_MODE && trainingSetContentExercise.isRecord ? View.VISIBLE : View.GONE);


        // This path uses the four-argument editDuration and startCardioTimer, with no drop
        // position, because cardio rows have no drop sets.
        holder.mInputView.setOnClickDurationListener((isReadOnlyMode(mTrainingPartMode)) ? null : (View v) ->
        {
            if (getListener() != null)
            {
                // Timer state is read again at click time: idle opens the editor, running stops
                // the timer.
                if (((TrainingSetContentDuration) trainingSetContentExercise).timerState == TimerState.IDLE)
                    ((ItemPartSetContentListener) getListener()).editDuration(position, trainingSetExercise.mSetPosition, trainingSetExercise.mExercise, trainingSetContentExercise);
                else
                    ((ItemPartSetContentListener) getListener()).stopTimer();
            }
        });
        holder.mInputView.setOnClickDistanceListener((isReadOnlyMode(mTrainingPartMode)) ? null : (View v) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).editDistance(position, trainingSetExercise.mSetPosition, trainingSetExercise.mExercise, trainingSetContentExercise);
        });
        holder.mInputView.setOnClickEnergyListener((isReadOnlyMode(mTrainingPartMode)) ? null : (View v) ->
        {
            if (getListener() != null)
                ((ItemPartSetContentListener) getListener()).editEnergy(position, trainingSetExercise.mSetPosition, trainingSetExercise.mExercise, trainingSetContentExercise);
        });

        // On affiche le bouton du minuteur uniquement en mode RUNNER, et si la durée à consommer est vide ou > 0
        // et si la minuteur n'est pas en cours et cet état est en cours
        // (C'est à dire, le set actuellement en cours).
        if (mTrainingPartMode == TrainingPartFragment.TrainingPartMode.RUNNER_MODE && (TextUtils.isEmpty(timeS_jsonFree) || HelpUtils.toLong(timeS_jsonFree) > 0) && trainingSetExercise.setState == TrainingSetState.IN_PROGRESS
                && ((TrainingSetContentDuration) trainingSetContentExercise).timerState == TimerState.IDLE)
        {
            // The start button needs RUNNER_MODE, a time that is empty or above 0, this set in
            // progress and an idle timer. Unlike the set rest button, an empty time still allows
            // it.
            holder.mInputView.setOnClickTimerButtonListener((View view) ->
            {
                if (getListener() != null && ((TrainingSetContentDuration) trainingSetContentExercise).timerState == TimerState.IDLE)
                    ((ItemPartSetContentListener) getListener()).startCardioTimer(position, trainingSetExercise.mSetPosition, trainingSetExercise.mExercise, trainingSetContentExercise);

            });
            // The else branch removes both the listener and the button, so a recycled holder does
            // not keep a stale start action.
            holder.mInputView.setTimerButtonVisibility(View.VISIBLE);
        }
        else
        {
            holder.mInputView.setOnClickTimerButtonListener(null);
            holder.mInputView.setTimerButtonVisibility(View.GONE);
        }

        // On affiche l'icône du minuteur également si le chronomètre est en cours
        holder.mInputView.setTimerInProgress((((TrainingSetContentDuration) trainingSetContentExercise).timerState == TimerState.IN_PROGRESS) ? true : false, !isReadOnlyMode(mTrainingPartMode));

    }


    /**
     * A suggested value uses the requirements color, and anything else is drawn in black.
     */
    private int getWeightInfoColorValue(boolean isSuggestedWeight)
    {
        return isSuggestedWeight ? ContextCompat.getColor(getContext(), R.color.item_exercise_requirements) : Color.BLACK;
    }

    /**
     * Rep/weight/band content always qualifies. Cardio content qualifies only when the exercise
     * has a tempo or a unilateral notion.
     */
    private boolean withSpecificRequirements(TrainingSetContentExercise trainingSetContentExercise, ExercisePreview exercise)
    {
        return trainingSetContentExercise instanceof TrainingSetContentDurationRepWeightBand ||
                exercise.isExerciseWithTempoNotion() ||
                exercise.isExerciseWithUnilateralNotion();
    }

    /**
     * Builds the requirements caption from the set type, the unilateral flag and the tempo.
     * Example for a STANDARD set, unilateral true and tempo "3010": the label becomes the
     * unilateral string, then ", " and then the lowercased tempo label followed by "3010". For a
     * DROP set with neither flag nor tempo, the caption is only the set type's abbreviation.
     */
    private String formatExerciseCaption(TrainingSetContentExercise trainingSetContentExercise)
    {
        final String unilaterallyS = trainingSetContentExercise.getUnilateral(mTrainingPartMode == TrainingPartFragment.TrainingPartMode.EDIT_MODE);
        // The suggestion marker is stripped without first testing for it. EDIT_MODE is passed
        // through to getUnilateral and getTempo.
        final String unilaterallyS_jsonFree = StringUtils.getValueWithoutSuggestion(unilaterallyS);

        // Any set type other than STANDARD puts its abbreviation first, so the labels that follow
        // are lowercased.
        final boolean ignoreStartCapital = trainingSetContentExercise.setType != SetType.STANDARD;

        String unilaterallyLabel = "";
        boolean isUnilaterally = false;
        // An empty value, or one that does not read as true, adds nothing.
        if (!TextUtils.isEmpty(unilaterallyS_jsonFree) && HelpUtils.toBoolean(unilaterallyS_jsonFree))
        {
            unilaterallyLabel = getContext().getString(R.string.unilateral);
            unilaterallyLabel = ignoreStartCapital ? unilaterallyLabel.toLowerCase() : unilaterallyLabel;
            isUnilaterally = true;
        }

        final String tempoS = trainingSetContentExercise.getTempo(mTrainingPartMode == TrainingPartFragment.TrainingPartMode.EDIT_MODE);
        final String tempoS_jsonfree = StringUtils.getValueWithoutSuggestion(tempoS);

        // An empty tempo and the literal "----" both count as no tempo.
        if (!TextUtils.isEmpty(tempoS_jsonfree) && !tempoS_jsonfree.equals("----"))
        {
            // The tempo part is lowercased when it is not the first word: after a set type or
            // after the unilateral label.
            unilaterallyLabel += (TextUtils.isEmpty(unilaterallyLabel) ? "" : ", ") + ((ignoreStartCapital || isUnilaterally) ? ((getContext().getString(R.string.movment_delay) + " " + tempoS_jsonfree).toLowerCase()) : getContext().getString(R.string.movment_delay) + " " + tempoS_jsonfree);

        }


        final String valueF;
        if (ignoreStartCapital)
        {
            valueF = trainingSetContentExercise.setType.toAbbrString() + (TextUtils.isEmpty(unilaterallyLabel) ? "" : (", " + unilaterallyLabel));
        }
        else if (TextUtils.isEmpty(unilaterallyLabel))
        {
            // A STANDARD set with nothing to show displays an empty caption in read-only modes,
            // and the "advanced setting" label in editable modes.
            valueF = isReadOnlyMode(mTrainingPartMode) ? unilaterallyLabel : getContext().getString(R.string.advanced_setting);
        }
        else
        {
            valueF = unilaterallyLabel;
        }
        return valueF;
    }

    /**
     * Two switches: the first picks the layout, the second the holder class for the same view
     * type. An unknown view type inflates nothing and returns null.
     */
    @Override
    public BaseItemViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType)
    {
        int layoutId = -1;
        switch (viewType)
        {
            case VIEW_TYPE_SET_EXERCISE_BASE: //#1 - ITEM: Informations sur l'exercice
                layoutId = R.layout.item_exercise_base_training_view;
                break;
            case VIEW_TYPE_SET_EXERCISE_NOTES: //#2 - ITEM: Texte explicatif (avec des Tips. Qui prends une ou plusieurs lignes)
                layoutId = R.layout.item_exercise_notes_training_view;
                break;
            case VIEW_TYPE_SET_EXERCISE_DURATION_REP_WEIGHT: //#3 - ITEM: Poids, Répétitions, Durée et élastique ou Bodyweight
                layoutId = R.layout.item_exercise_duration_rep_weight_band_training_view;
                break;
            case VIEW_TYPE_SET_EXERCISE_ADD_DROP: //#6 - ITEM: Illustration d'ajout de Drop Set.
                layoutId = R.layout.item_exercise_add_drop_training_view;
                break;
            case VIEW_TYPE_SET_EXERCISE_CARDIO: //#4 - ITEM: Temps et optionnellement la distance et/ou l'énergie consommée
                layoutId = R.layout.item_exercise_cardio_training_view;
                break;
            case VIEW_TYPE_PART_REST: //#8 - ITEM: Afficher le temps de pause entre 2 sets de l'activité
                layoutId = R.layout.item_rest_part_training_view;
                break;
            case VIEW_TYPE_SET_REST: //#5 - ITEM: Temps de récupération (entre chaque série)
                layoutId = R.layout.item_rest_set_training_view;
                break;
            case VIEW_TYPE_SET_HEADER: //#9 - ITEM: Le titre d'une série (Série 1, Série 2)
                layoutId = R.layout.item_header_training_set_view;
                break;
            case VIEW_TYPE_PART_ADD_SET: //#7 - ITEM: Illustration d'ajout de Set
                layoutId = R.layout.item_add_set_training_view;
                break;
            case VIEW_TYPE_PART_FOOTER: //#10 - ITEM: Footer
                layoutId = R.layout.item_footer_training_view;
                break;

        }

        // Set and part rest holders also receive the context, because their setup reads dimensions
        // and colors while the holder is being built.
        if (layoutId != -1)
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            switch (viewType)
            {
                case VIEW_TYPE_SET_EXERCISE_BASE:
                    return new TrainingSetExerciseBaseViewHolder(itemView);

                case VIEW_TYPE_SET_EXERCISE_NOTES:
                    return new TrainingSetExerciseNotesViewHolder(itemView);

                case VIEW_TYPE_SET_EXERCISE_DURATION_REP_WEIGHT:
                    return new TrainingSetExerciseDurationRepWeightBandViewHolder(itemView);

                case VIEW_TYPE_SET_EXERCISE_ADD_DROP:
                    return new TrainingSetExerciseAddDropViewHolder(itemView);

                case VIEW_TYPE_SET_EXERCISE_CARDIO:
                    return new TrainingSetExerciseCardioViewHolder(itemView);

                case VIEW_TYPE_PART_REST:
                    return new TrainingPartRestViewHolder(itemView, getContext());

                case VIEW_TYPE_SET_REST:
                    return new TrainingSetRestViewHolder(itemView, getContext());

                case VIEW_TYPE_SET_HEADER:
                    return new TrainingSetHeaderViewHolder(itemView);

                case VIEW_TYPE_PART_ADD_SET:
                    return new TrainingPartAddSetViewHolder(itemView);

                case VIEW_TYPE_PART_FOOTER:
                    return new TrainingPartFooterViewHolder(itemView);

            }
        }

        return null;
    }

    /**
     * Callbacks for every editing action of the rows. position is the adapter position captured at
     * bind time, and setPosition is the set's index in the part.
     */
    public interface ItemPartSetContentListener extends BaseRecyclerViewAdapter.ItemBaseListener
    {
        void editPartRestTime(int position, TrainingPart trainingPart);

        void editSetRestTime(int position, int setPosition, TrainingSetContentRest trainingSetContentRest);

        /**
         * Used for rep/weight rows. dropPosition is -1 for the main row and the DropSet index for
         * drop rows.
         */
        void editDuration(int position, int setPosition, ExercisePreview exercise, int dropPosition, TrainingSetContentExercise trainingSetContentExercise);


        void editNbReps(int position, int setPosition, ExercisePreview exercise, int dropPosition, TrainingSetContentExercise trainingSetContentExercise);

        void editWeight(int position, int setPosition, ExercisePreview exercise, int dropPosition, TrainingSetContentExercise trainingSetContentExercise);

        /**
         * Used by cardio rows, which have no drop sets.
         */
        void editDuration(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise trainingSetContentExercise);

        void editElasticBand(int position, int setPosition, ExercisePreview exercise, int dropPosition, TrainingSetContentExercise trainingSetContentExercise);

        void editEnergy(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise trainingSetContentExercise);

        void editDistance(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise trainingSetContentExercise);

        void editRequirements(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise trainingSetContentExercise);

        void addDropSet(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise trainingSetContentExercise);

        void startSetRestTimer(int position, int setPosition, TrainingSetContentRest trainingSetContentRest);

        void skipSetRestTimer(int position, int setPosition, TrainingSetContentRest trainingSetContentRest);

        /**
         * Overloaded like editDuration: this form carries a drop position, and the four-argument
         * form below is used by cardio rows.
         */
        void startCardioTimer(int position, int setPosition, ExercisePreview exercise, int dropPosition, TrainingSetContentExercise trainingSetContentExercise);

        void startCardioTimer(int position, int setPosition, ExercisePreview exercise, TrainingSetContentExercise trainingSetContentExercise);

        void deleteDropSet(int position, int setPosition, int dropPosition, ExercisePreview exercise, TrainingSetContentExercise trainingSetContentExercise);

        void addSet();

        void stopTimer();

        void showExercise(ExercisePreview exercise, boolean preview);

        void openNotes(int position, int setPosition, ExercisePreview exercise, String notes);

        void deleteSet(int position, int positionSet);
    }

    /**
     * Row for a rest content inside a set. The builder adds none for the last set, and the
     * lastRestPosition overload counts these rows.
     */
    private static class TrainingSetRest extends BaseTrainingSet
    {
        final TrainingSetContent                    mTrainingSetContent;
        final int                                   mSetContentPosition;

        TrainingSetRest(final ArrayList<TrainingSetState> setsIndicators, int setPosition, int setContentPosition, final TrainingSetContent trainingSetContent)
        {
            super(setsIndicators, setPosition);

            mSetContentPosition = setContentPosition;
            mTrainingSetContent = trainingSetContent;
        }
    }

    /**
     * Row for the notes and tips of an exercise. Expansion lives on the content model, not on this
     * row.
     */
    private static class TrainingSetExerciseNotes extends BaseTrainingSet
    {
        final TrainingSetContent                    mTrainingSetContent;
        final int                                   mSetContentPosition;
        final ExercisePreview                        mExercise;
        final boolean                               mIsLastSet;

        TrainingSetExerciseNotes(final ArrayList<TrainingSetState> setsIndicators, int setPosition, int setContentPosition, final TrainingSetContent trainingSetContent, final ExercisePreview exercise, boolean isLastSet)
        {
            super(setsIndicators, setPosition);

            mSetContentPosition = setContentPosition;
            mTrainingSetContent = trainingSetContent;
            mExercise = exercise;
            mIsLastSet = isLastSet;
        }
    }

    /**
     * Row for a set title. The caption is computed by the part at build time.
     */
    private static class TrainingSetHeader extends BaseTrainingSet
    {
        final   TrainingSet                         mTrainingSet;
        private final int                           mNbSets;
        private final String                        mCaption;
        final   boolean   mIsRemovable;

        TrainingSetHeader(final ArrayList<TrainingSetState> setsIndicators, int setPosition, final TrainingSet trainingSet, int nbSets, String caption)
        {
            super(setsIndicators, setPosition);

            mTrainingSet = trainingSet;
            mNbSets = nbSets;
            // The first set can never be removed, and neither can a part's only set. Example: with
            // 3 sets, only indices 1 and 2 are removable.
            mIsRemovable = setPosition > 0 && mNbSets > 1;
            mCaption = caption;
        }

        /**
         * Returns the set model's own position field, not the row index or mSetPosition.
         */
        public int getPosition()
        {
            return mTrainingSet.position;
        }
    }

    /**
     * The builder never creates this row. getItemViewType gives the footer type to it and to any
     * other unmatched row.
     */
    private static class TrainingPartFooter extends BaseModel
    {
        public TrainingPartFooter()
        {
        }
    }

    /**
     * Row that adds a drop set. It keeps the content so that the listener can append to its
     * dropSets.
     */
    private static class TrainingSetExerciseAddDrop extends BaseTrainingSet
    {
        final ExercisePreview                        mExercise;
        final TrainingSetContent                    mTrainingSetContent;
        final int                                   mSetContentPosition;

        TrainingSetExerciseAddDrop(final ArrayList<TrainingSetState> setsIndicators, int setPosition, int setContentPosition, final TrainingSetContent trainingSetContent, final ExercisePreview exercise)
        {
            super(setsIndicators, setPosition);

            mTrainingSetContent = trainingSetContent;
            mExercise = exercise;
            mSetContentPosition = setContentPosition;
        }
    }

    /**
     * Row that adds a set. It carries only the last set's index and state.
     */
    private static class TrainingPartAddSet extends BaseTrainingSet
    {

        TrainingPartAddSet(final ArrayList<TrainingSetState> setsIndicators, int setPosition)
        {
            super(setsIndicators, setPosition);
        }
    }


    /**
     * Common base of every set-related row. setState stays mutable because the lastRestPosition
     * builder rewrites it in place.
     */
    private static class BaseTrainingSet extends BaseModel
    {
        final int                                   mSetPosition;
        TrainingSetState                     setState;

        BaseTrainingSet(final ArrayList<TrainingSetState> setsIndicators, int setPosition)
        {
            mSetPosition = setPosition;
            // The state is copied once from the indicator list by set index. A null list, used
            // when the part is not in progress, gives a null state.
            setState = setsIndicators != null ? setsIndicators.get(setPosition) : null;
        }
    }

    /**
     * Row for the exercise title. It is public and exposes mExercise, unlike the other row
     * classes.
     */
    public static class TrainingSetExerciseBase extends BaseTrainingSet
    {
        final TrainingSetContent                    mTrainingSetContent;
        final int                                   mSetContentPosition;
        public ExercisePreview                       mExercise;

        TrainingSetExerciseBase(final ArrayList<TrainingSetState> setsIndicators, int setPosition, int setContentPosition, final TrainingSetContent trainingSetContent, final ExercisePreview exercise)
        {
            super(setsIndicators, setPosition);

            mSetContentPosition = setContentPosition;
            mTrainingSetContent = trainingSetContent;
            mExercise = exercise;
        }
    }

    /**
     * Input row for reps, weight or band, for the main set or for one drop set.
     */
    private static class TrainingSetExerciseDurationRepWeightBand extends BaseTrainingSet
    {
        final TrainingSetContent                    mTrainingSetContent;
        final int                                   mSetContentPosition;
        final int                                   mDropPosition;

        final ExercisePreview                        mExercise;
        final DropSet mDropSet;

        TrainingSetExerciseDurationRepWeightBand(final ArrayList<TrainingSetState> setsIndicators, int setPosition, int setContentPosition, final TrainingSetContent trainingSetContent, final ExercisePreview exercise)
        {
            // Main row: no DropSet, and drop position -1.
            this(setsIndicators, setPosition, setContentPosition, trainingSetContent, exercise, null, -1);
        }

        TrainingSetExerciseDurationRepWeightBand(final ArrayList<TrainingSetState> setsIndicators, int setPosition, int setContentPosition, final TrainingSetContent trainingSetContent, final ExercisePreview exercise, final DropSet dropSet, int dropPosition)
        {
            super(setsIndicators, setPosition);

            mSetContentPosition = setContentPosition;
            mTrainingSetContent = trainingSetContent;
            mExercise = exercise;
            mDropSet = dropSet;
            mDropPosition = dropPosition;
        }
    }

    /**
     * Row for duration with optional distance and energy. The builder creates it only for
     * TrainingSetContentDuration content.
     */
    private static class TrainingSetExerciseCardio extends BaseTrainingSet
    {

        final int                                   mSetContentPosition;
        final TrainingSetContent                    mTrainingSetContent;
        final ExercisePreview                        mExercise;

        TrainingSetExerciseCardio(final ArrayList<TrainingSetState> setsIndicators, int setPosition, int setContentPosition, final TrainingSetContent trainingSetContent, final ExercisePreview exercise)
        {
            super(setsIndicators, setPosition);


            mSetContentPosition = setContentPosition;
            mTrainingSetContent = trainingSetContent;
            mExercise = exercise;
        }
    }

    /**
     * Row for the rest after the whole part. It keeps the part itself, since the rest time is a
     * field of the part.
     */
    private static class TrainingPartRest extends BaseTrainingSet
    {
        final TrainingPart                          mTrainingPart;

        TrainingPartRest(final ArrayList<TrainingSetState> setsIndicators, int setPosition, final TrainingPart trainingPart)
        {
            super(setsIndicators, setPosition);
            mTrainingPart = trainingPart;
        }
    }

    /**
     * Base holder. Binding runs against the runtime subclass, so subclass fields are already
     * filled when subclass constructors run.
     */
    public static class BaseItemViewHolder extends BaseRecyclerViewHolder
    {
        private final int mItemHeight;

        BaseItemViewHolder(View itemView)
        {
            super(itemView);
            // ButterKnife.bind receives the subclass instance, which is why
            // TrainingPartFooterViewHolder can skip its own bind call.
            ButterKnife.bind(this, itemView);

            // measure(0, 0) is an unspecified measure spec, so mItemHeight is the row's natural
            // height at creation, before any data is bound.
            itemView.measure(0, 0);
            mItemHeight = itemView.getMeasuredHeight();
        }

        int getItemHeight()
        {
            return mItemHeight;
        }

        @Override
        public void onClearHolder(Context context)
        {
        }
    }

    public static class TrainingSetExerciseBaseViewHolder extends BaseItemViewHolder
    {
        @BindView(R.id.mBulletView)
        public View mBulletView;

        @BindView(R.id.mBarView)
        public View mBarView;

        @BindView(R.id.mExerciseNameTextView)
        public AppCompatTextView mExerciseNameTextView;

        @BindView(R.id.mExerciseRequirementsLayout)
        public View mExerciseRequirementsLayout;

        @BindView(R.id.mExerciseRequirementsTextView)
        public AppCompatTextView mExerciseRequirementsTextView;


        TrainingSetExerciseBaseViewHolder(View itemView)
        {
            super(itemView);
            // Binds again after the base constructor. The views were already bound there, so this
            // call finds the same views.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context)
        {
        }
    }

    public static class TrainingSetExerciseDurationRepWeightBandViewHolder extends BaseItemViewHolder
    {
        @BindView(R.id.mBarView)
        public View mBarView;

        @BindView(R.id.mInputView)
        public FakeEditItemDurationRepWeightBand mInputView;

        TrainingSetExerciseDurationRepWeightBandViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context)
        {
        }
    }

    public static class TrainingSetExerciseAddDropViewHolder extends BaseItemViewHolder
    {
        @BindView(R.id.mBarView)
        public View mBarView;

        @BindView(R.id.mTextView)
        public AppCompatTextView mTextView;

        @BindView(R.id.mRootView)
        public View mRootView;

        TrainingSetExerciseAddDropViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context)
        {
        }
    }

    public static class TrainingSetExerciseCardioViewHolder extends BaseItemViewHolder
    {
        @BindView(R.id.mBarView)
        public View mBarView;

        @BindView(R.id.mInputView)
        public FakeEditItemDurationEnergyDistance mInputView;

        TrainingSetExerciseCardioViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context)
        {
        }
    }

    public static class TrainingSetExerciseNotesViewHolder extends BaseItemViewHolder
    {
        @BindView(R.id.mBarView)
        public View mBarView;

        @BindView(R.id.mNotesButton)
        public View mNotesButton;

        @BindView(R.id.mNotesButtonIconView)
        public IconView mNotesButtonIconView;

        @BindView(R.id.mNotesTextView)
        public AppCompatTextView mNotesTextView;

        @BindView(R.id.mNotesTitleTextView)
        public AppCompatTextView mNotesTitleTextView;

        @BindView(R.id.mTipsTextView)
        public AppCompatTextView mTipsTextView;

        @BindView(R.id.mDatasLayout)
        public View mDatasLayout;

        @BindView(R.id.mNotesLayout)
        public View mNotesLayout;

        @BindView(R.id.mTipsLayout)
        public View mTipsLayout;

        TrainingSetExerciseNotesViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Makes links in the HTML tips respond to taps.
            mTipsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        @Override
        public void onClearHolder(Context context)
        {
        }
    }

    public static class TrainingSetHeaderViewHolder extends BaseItemViewHolder
    {
        @BindView(R.id.mBarView)
        public View mBarView;

        @BindView(R.id.mSectionNameTextView)
        public AppCompatTextView mSectionNameTextView;

        @BindView(R.id.mDeleteButton)
        public View mDeleteButton;

        TrainingSetHeaderViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context)
        {
        }
    }

    public static class TrainingSetRestViewHolder extends BaseItemViewHolder
    {
        @BindView(R.id.mBarView)
        public View mBarView;

        @BindView(R.id.mRestDurationTextView)
        public FakeEditTextView mRestDurationTextView;

        @BindView(R.id.mIconLayout)
        public View mIconLayout;

        @BindView(R.id.mIconView)
        public IconView mIconView;

        @BindView(R.id.mTimerButton)
        public View mTimerButton;

        @BindView(R.id.mTimerIcon)
        public IconView mTimerIcon;

        @BindView(R.id.mSkipButton)
        public View mSkipButton;

        /**
         * Fields are already bound by the base constructor, so they can be configured here. setup
         * is virtual: TrainingPartRestViewHolder's version runs instead of this one.
         */
        TrainingSetRestViewHolder(View itemView, Context context)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // On masque l'indication du composant
            mRestDurationTextView.setIndicationVisibility(View.GONE);

            setup(context);
        }

        /**
         * Set rest layout: larger value text, the set rest minimum width, and a plain icon area
         * with a white background.
         */
        void setup(Context context)
        {
            mRestDurationTextView.setValueSize(20);
            mRestDurationTextView.setMinWidth(Math.round(context.getResources().getDimension(R.dimen.edittext_set_rest_time_width)));

            mIconLayout.setBackground(null);
            mIconView.setBackgroundColor(Color.WHITE);
            mIconView.setFillColor(ContextCompat.getColor(context, R.color.icon_1_color));
        }

        @Override
        public void onClearHolder(Context context)
        {
        }
    }

    public static class TrainingPartRestViewHolder extends TrainingSetRestViewHolder
    {
        TrainingPartRestViewHolder(View itemView, Context context)
        {
            super(itemView, context);
        }

        /**
         * Replaces the set rest setup entirely without calling it, so part rest rows keep the
         * layout's value size. The timer button is hidden here once, and refreshTrainingPartRest
         * never shows it.
         */
        @Override
        protected void setup(Context context)
        {
            // Uses the part rest width dimension instead of the set rest one.
            mRestDurationTextView.setMinWidth(Math.round(context.getResources().getDimension(R.dimen.edittext_part_rest_time_width)));
            mTimerButton.setVisibility(View.GONE);
            mIconLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_training_rest_part));
            mIconView.setBackground(null);
            mIconView.setFillColor(Color.WHITE);
        }

        @Override
        public void onClearHolder(Context context)
        {
            super.onClearHolder(context);
        }
    }

    /**
     * Holder for the add-set row. The text and icon are hidden together in read-only modes.
     */
    public static class TrainingPartAddSetViewHolder extends BaseItemViewHolder
    {
        @BindView(R.id.mAddNextSetTextView)
        AppCompatTextView mAddNextSetTextView;

        @BindView(R.id.mAddNextSetIconView)
        View mAddNextSetIconView;

        @BindView(R.id.mAddActionButton)
        View mAddActionButton;

        @BindView(R.id.mBarView)
        public View mBarView;

        TrainingPartAddSetViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context)
        {
        }
    }

    public static class TrainingPartFooterViewHolder extends BaseItemViewHolder
    {
        @BindView(R.id.mBarView)
        public View mBarView;

        /**
         * Does not call ButterKnife.bind itself. mBarView is bound by the base constructor.
         */
        TrainingPartFooterViewHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public void onClearHolder(Context context)
        {
        }
    }
}
