package com.priribex.popu;

import android.view.View;

/**
 * A tap on the shaded area around an open panel closes it.
 */
class TabClickListener implements View.OnClickListener {
    private final ExpandTabView tabView;

    TabClickListener(ExpandTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        tabView.dismissPanel();
    }
}
