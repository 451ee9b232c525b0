/*
 * Switches the find-lead screen between its two pages on click and reloads it.
 */
package com.welvotix.sequispro.android;

import android.view.View;

public final class FindLeadFilterClickListener implements View.OnClickListener {
    // Filter index selected on click.
    public final int kind;
    public final FindLeadActivity activity;

    public FindLeadFilterClickListener(FindLeadActivity findLeadActivity, int kind) {
        this.kind = kind;
        this.activity = findLeadActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FindLeadActivity findLeadActivity = this.activity;
        // Only kind 0 selects page 0; every other value, such as 2 or -1, selects page 1, and both
        // branches call refresh() right after switching.
        switch (this.kind) {
            case 0:
                findLeadActivity.selectPage(0);
                findLeadActivity.refresh();
                break;
            default:
                findLeadActivity.selectPage(1);
                findLeadActivity.refresh();
                break;
        }
    }
}
