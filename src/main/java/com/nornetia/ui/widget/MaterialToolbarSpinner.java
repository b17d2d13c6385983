package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner shown in a toolbar: the closed spinner draws the selection as a toolbar title, the
 * dropdown draws the choices as rows.
 */
public class MaterialToolbarSpinner extends AppCompatSpinner {

    /**
     * Adapter with one look for the toolbar title and another for the dropdown rows.
     */
    public abstract static class Adapter extends BaseAdapter {

        public abstract View getToolbarView(int position, View convertView, ViewGroup parent);

        public abstract View getDownView(int position, View convertView, ViewGroup parent);

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getToolbarView(position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getDownView(position, convertView, parent);
        }
    }

    public MaterialToolbarSpinner(Context context) {
        super(context);
    }

    public MaterialToolbarSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialToolbarSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows this choice without reporting it as a user selection.
     */
    public void setDefaultPosition(int position) {
        if (getAdapter() != null && position >= 0 && position < getAdapter().getCount()) {
            setSelection(position, false);
        }
    }
}
