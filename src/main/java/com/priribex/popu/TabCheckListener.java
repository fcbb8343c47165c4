package com.priribex.popu;

import android.view.View;
import android.widget.ToggleButton;

/**
 * A tab's toggle opens its panel (or closes it when tapped again); the tab that was open before
 * is unchecked.
 */
class TabCheckListener implements View.OnClickListener {
    private final ExpandTabView tabView;

    TabCheckListener(ExpandTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        ToggleButton button = (ToggleButton) v;
        if (tabView.expandToggle != null && tabView.expandToggle != button) {
            tabView.expandToggle.setChecked(false);
        }
        tabView.expandToggle = button;
        tabView.selectedIndex = (Integer) button.getTag();
        tabView.toggle();
        if (tabView.tabListener != null && button.isChecked()) {
            tabView.tabListener.onTabSelected(tabView.selectedIndex);
        }
    }
}
