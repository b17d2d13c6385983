/*
 * Shows a form step as a group of checkable buttons, one per Choice, and keeps each Choice's
 * selected flag in step with taps. Subclasses fill the group in createList, and addChoice turns a
 * Choice into a button tagged with it. init clears the group before rebuilding it, so it can run
 * again without duplicating buttons. Selection is single unless a subclass overrides
 * isMultiSelectionEnabled.
 */
package com.nornetia.ui.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.nornetia.R;
import com.nornetia.model.form.Choice;
import com.nornetia.model.form.Form;
import com.nornetia.ui.widget.button.MaterialToggleButtons;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.button.MaterialButton;

/**
 * This abstract class is mainly used to present a list of items
 * from which the user can select one or more items
 */
public abstract class FormListView extends FormBaseTypeView {

    /* VIEWS */
    private MaterialToggleButtons mMaterialToggleButtons;

    public FormListView(Context context) {
        super(context);
    }

    public FormListView(Context context, int position, int lastPosition, Form form) {
        super(context, position, lastPosition, form);
    }

    public FormListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ---------------------------------------
     * VIEW
     * ---------------------------------------
     */
    @Override
    protected void init() {
        super.init();
        mMaterialToggleButtons.removeAllViews();
        createList();
        // createList has to run between removeAllViews and setup; the selection mode is read from
        // isMultiSelectionEnabled at this point.
        mMaterialToggleButtons.setup(isMultiSelectionEnabled());
        mMaterialToggleButtons.setOnButtonClickListener(new MaterialToggleButtons.OnButtonClickListener() {
            @Override
            public void onClickButton(int position, Object object, boolean checked) {
                onCLickToggleButton(position, object, checked);
            }
        });

        refreshMoreDataVisibility(true);
    }

    protected void onCLickToggleButton(int position, Object object, boolean checked) {
        // Matches the tapped button's Choice by id. In single-selection mode every other choice is
        // cleared, while in multi-selection mode the others keep their flags. Example: with choice
        // 1 selected, tapping choice 3 in single mode leaves only 3 selected.
        for (Choice choice : getFormStep().choices) {
            if (choice.id == ((Choice) object).id)
                choice.selected = checked;
            else if(!isMultiSelectionEnabled())
                choice.selected = false;
        }
    }

    protected abstract void createList();

    protected int getSelectionCount() {
        // Counts the selected flags across the step's choices; the result is 0 when nothing is
        // selected.
        int i = 0;
        for (Choice choice : getFormStep().choices) {
            if (choice.selected) i++;
        }
        return i;
    }

    @Override
    protected boolean showInfoVisibility() {
        return false;
    }

    protected void addChoice(Choice choice) {
        MaterialButton materialButton = (MaterialButton) inflate(getContext(), R.layout.button_form, null);
        // Each button gets a generated id, and every button except the first gets a 6 dp top
        // margin, so the buttons stack with gaps.
        materialButton.setId(HelpUtils.generateUniqueInteger());
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        lp.setMargins(
                0,
                mMaterialToggleButtons.getChildCount() > 0 ? UIUtils.getDpAsPixels(6) : 0,
                0,
                0
        );
        materialButton.setLayoutParams(lp);
        materialButton.setCheckable(true);
        materialButton.setText(choice.name);
        // The Choice is stored as the tag, and onCLickToggleButton casts it back to find the
        // matching choice by id.
        materialButton.setTag(choice);
        materialButton.setChecked(choice.selected);
        // In read-only mode the buttons still show the saved selection but cannot be toggled.
        materialButton.setEnabled(!isReadOnlyMode());
        mMaterialToggleButtons.addView(materialButton);
    }

    protected boolean isMultiSelectionEnabled() {
        return false;
    }

    @Override
    protected void bindFields(View rootView) {
        // Forms
        mMaterialToggleButtons = findViewById(R.id.toggle);
    }

    @Override
    protected int getFieldsLayout() {
        return R.layout.form_list;
    }
}
