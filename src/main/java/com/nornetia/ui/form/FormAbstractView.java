package com.nornetia.ui.form;

/**
 * A page of a horizontal form (login, sign-up, onboarding, coach forms), told by its pager how
 * the user moves through the pages.
 */
public interface FormAbstractView {

    /**
     * The form starts over: the page forgets what was typed.
     */
    default void clear() {
    }

    void advisePageAfterGoToNextPage();

    void advisePageBeforeGoToPrevPage();

    void pageSelected(boolean isFinalSelection);

    /**
     * Whether the page lets the pager move on from it.
     */
    boolean isPageSelected();
}
