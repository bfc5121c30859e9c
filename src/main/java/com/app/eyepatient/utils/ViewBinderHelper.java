/*
 * Remembers which rows are open as a set of ids and replays that state each time a recycled row is
 * bound to an id.
 */
package com.app.eyepatient.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which list rows are swiped open, by the id each row is bound with, so a recycled
 * SwipeRevealLayout shows the state of the row it now holds.
 */
public class ViewBinderHelper {

    private final Set<String> openIds = new HashSet<>();

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        // The old listener is dropped first, so restoring this row's state is not recorded under
        // the id the view held before.
        swipeLayout.setOnStateChangeListener(null);
        swipeLayout.setOpened(openIds.contains(id));
        swipeLayout.setOnStateChangeListener(opened -> {
            if (opened) {
                openIds.add(id);
            } else {
                openIds.remove(id);
            }
        });
    }
}
