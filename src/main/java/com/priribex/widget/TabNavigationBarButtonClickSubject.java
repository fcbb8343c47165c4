/*
 * Process-wide registry that routes tab button events to observers. A notify call compares the tab
 * name, ignoring case, with each observer's class simple name and calls only the first match.
 * Observers stay in the list until removeObserver is called.
 */
package com.priribex.widget;

import java.util.ArrayList;
import java.util.List;

public class TabNavigationBarButtonClickSubject {
    private static volatile TabNavigationBarButtonClickSubject instance;
    private List observers = new ArrayList();

    private TabNavigationBarButtonClickSubject() {

    }

    public static TabNavigationBarButtonClickSubject getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (null == instance) {
            synchronized (TabNavigationBarButtonClickSubject.class) {
                if (null == instance) {
                    instance = new TabNavigationBarButtonClickSubject();
                }
            }
        }
        return instance;
    }

    public void addObserver(TabNavigationBarButtonClickObserver observer) {
        // The same object is never registered twice; a new object replaces any earlier one of its
        // class, so the latest one gets events.
        if (!observers.contains(observer)) {
            // The loop walks backwards so that removing an entry does not shift the indexes still
            // to be visited.
            for (int i = observers.size() - 1; i >= 0; i--) {
                if (observers.get(i).getClass() == observer.getClass()) {
                    observers.remove(i);
                }
            }
            observers.add(observer);
        }
    }

    public void removeObserver(TabNavigationBarButtonClickObserver observer) {
        observers.remove(observer);
    }

    public void notifyTabReselected(String tabName) {
        int size = observers.size();
        TabNavigationBarButtonClickObserver observer = null;
        for (int i = 0; i < size; i++) {
            observer = (TabNavigationBarButtonClickObserver) (observers.get(i));
            // For example, an observer whose class is named CouponTab answers to couponTab or
            // COUPONTAB.
            if (observer.getClass().getSimpleName().equalsIgnoreCase(tabName)) {
                observer.onTabReselected();
                // The search stops at the first match.
                break;
            }
        }
    }

    public void notifyTabClicked(String tabName) {
        int size = observers.size();
        TabNavigationBarButtonClickObserver observer = null;
        for (int i = 0; i < size; i++) {
            observer = (TabNavigationBarButtonClickObserver) (observers.get(i));
            // Matching is done as in notifyTabReselected: by class simple name, ignoring case,
            // first match only.
            if (observer.getClass().getSimpleName().equalsIgnoreCase(tabName)) {
                observer.onTabClicked();
                break;
            }
        }
    }
}
