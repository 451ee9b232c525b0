/*
 * Opens one of two screens from ReminderActivity, chosen by kind. Kind 0 starts
 * LeadBirthdayActivity and any other kind starts PremiumDueActivity, each through an explicit
 * intent with no extras.
 */
package com.welvotix.sequispro.android;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class ReminderClickListener implements View.OnClickListener {
    public final int kind;
    public final ReminderActivity activity;

    public ReminderClickListener(ReminderActivity reminderActivity, int kind) {
        this.kind = kind;
        this.activity = reminderActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity serves as the Context both for building the explicit intent and for
        // starting it.
        Context context = this.activity;
        switch (this.kind) {
            case 0: {
                int initialState = ReminderActivity.INITIAL_STATE;
                context.startActivity(new Intent(context, LeadBirthdayActivity.class));
                return;
            }
            // Any kind other than 0, such as 1, opens the premium due screen.
            default: {
                int initialState = ReminderActivity.INITIAL_STATE;
                context.startActivity(new Intent(context, PremiumDueActivity.class));
                return;
            }
        }
    }
}
