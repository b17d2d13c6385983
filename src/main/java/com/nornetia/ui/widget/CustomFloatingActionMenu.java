/*
 * Adds floating action buttons to the menu and remembers which ones it added. The screen can then
 * show or hide one button or all of them, and each button's label follows. An open menu closes
 * when a touch is released on the menu view itself. Only buttons passed to attachChildButtons are
 * reached by the show-all and hide-all call, so they must be attached before it.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating action menu whose actions are declared in the screen's layout and attached to it in
 * code, each shown or hidden by the screen; it closes when the dimmed background is touched.
 */
public class CustomFloatingActionMenu extends FloatingActionMenu {

    /**
     * Buttons added through attachChildButtons, in the order they were attached.
     */
    private final List<FloatingActionButton> mChildButtons = new ArrayList<>();

    public CustomFloatingActionMenu(Context context) {
        super(context);
    }

    public CustomFloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Moves the buttons into the menu, in this order.
     */
    public void attachChildButtons(FloatingActionButton... buttons) {
        for (FloatingActionButton button : buttons) {
            // Null entries and buttons already attached are skipped, so attaching the same button
            // twice adds only one menu item.
            if (button == null || mChildButtons.contains(button)) {
                continue;
            }
            // A view can have only one parent, so a button declared elsewhere in the layout is
            // detached first; adding it while it still has a parent would throw.
            if (button.getParent() instanceof ViewGroup && button.getParent() != this) {
                ((ViewGroup) button.getParent()).removeView(button);
            }
            addMenuButton(button);
            mChildButtons.add(button);
        }
    }

    public void setupChildButtonVisibility(FloatingActionButton button, boolean visible) {
        if (button != null) {
            // GONE rather than INVISIBLE, so a hidden button leaves no gap among the others.
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
            button.setLabelVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setupChildButtonsVisibility(boolean visible) {
        for (FloatingActionButton button : mChildButtons) {
            setupChildButtonVisibility(button, visible);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the menu is open, a finger lifted on the menu view closes it with animation, and
        // the event is consumed; when closed, the default handling applies.
        if (isOpened() && event.getAction() == MotionEvent.ACTION_UP) {
            close(true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
