/*
 * Shows a recipe's preparation steps as a bulleted list under a section header; the setters pass
 * the title and subtitle to the header and the step texts to the bullet list view.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.BulletListTextView;

import java.util.ArrayList;

public class SliceRecipePreparation extends LinearLayoutCompat {

    @BindView(R.id.header)
    SliceSectionTitle mHeaderView;
    @BindView(R.id.bullet_list)
    BulletListTextView mPreparationList;

    public SliceRecipePreparation(Context context) {
        super(context);
        init();
    }

    public SliceRecipePreparation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceRecipePreparation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.slice_recipe_preparation, this);
        ButterKnife.bind(this);
    }

    public void clear(){
        // The cast selects the CharSequence overload; a bare null would match both it and the
        // ArrayList overload, and the call would not compile.
        mPreparationList.setText((CharSequence) null);
    }

    public void setTitle(String title){
        mHeaderView.setTitle(title);
    }

    public void setSubTitle(String subTitle){
        mHeaderView.setSubTitle(subTitle);
    }

    public void setText(ArrayList<String> text){
        mPreparationList.setText(text);
    }

    /**
     * Passes both arguments to the bullet list's two-argument setText, keeping the first text
     * apart from the list items.
     */
    public void setText(String firstText, ArrayList<String> text){
        mPreparationList.setText(firstText, text);
    }
}
