package com.nornetia.model.program;

import android.os.Parcelable;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.note.File;
import com.nornetia.model.training.ParcelJson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A program with its detail: presentation, level and goal, length, files, phases (the programs
 * of a cycle), notes, and its calendar in one or more versions, each a list of weeks.
 */
public class Program extends ProgramPreview {

    @SerializedName("preview")
    public String preview;
    @SerializedName("level")
    public String level;
    @SerializedName("goal")
    public String goal;
    @SerializedName("total_weeks")
    public int nbWeeks;
    @SerializedName("total_days")
    public int nbDays;
    @SerializedName("url")
    public String url;
    @SerializedName("files")
    public ArrayList<File> files;
    @SerializedName("phases")
    public ArrayList<ProgramPreview> phases;
    @SerializedName("calendar")
    public ArrayList<ArrayList<ProgramWeek>> calendar;
    @SerializedName("can_show_note")
    public boolean canShowNote;
    @SerializedName("can_edit_note")
    public boolean canEditNote;
    @SerializedName("can_favorite")
    public boolean canFavorite;
    @SerializedName("can_share")
    public boolean canShare;

    public Program() {
    }

    /**
     * Starts from what a preview (or another program) holds.
     */
    public Program(ProgramPreview program) {
        super(program);
    }

    public boolean canBeShared() {
        return canShare;
    }

    /**
     * Names of the calendar versions for a chooser: "Program version 1", "Program version 2"...
     */
    public String[] getProgramVersionsName() {
        int count = calendar != null ? calendar.size() : 0;
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = MyApplication.getInstance().getString(R.string.program_version) + " " + (i + 1);
        }
        return names;
    }

    /**
     * The indexes in calendar that match getProgramVersionsName.
     */
    public int[] getProgramVersionsValue() {
        int count = calendar != null ? calendar.size() : 0;
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i;
        }
        return values;
    }

    /**
     * Whether a training of the calendar has this id.
     */
    public boolean isTrainingLinkedWith(String trainingId) {
        if (calendar != null && trainingId != null) {
            for (ArrayList<ProgramWeek> weeks : calendar) {
                if (weeks == null) {
                    continue;
                }
                for (ProgramWeek week : weeks) {
                    if (week.days == null) {
                        continue;
                    }
                    for (ProgramDay day : week.days) {
                        if (day.content == null) {
                            continue;
                        }
                        for (ProgramDayContent content : day.content) {
                            if (trainingId.equals(Long.toString(content.id))) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static final Parcelable.Creator<Program> CREATOR = ParcelJson.creator(Program.class);
}
