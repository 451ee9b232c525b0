/*
 * Builds a no-argument callback that opens one of three list screens by class name. It launches
 * the screen through the supplied ActivityResultLauncher, so the result comes back to whoever
 * registered that launcher. The int kind picks the screen, and the activity serves as the package
 * context for Intent.setClassName.
 */
package com.welvotix.sequispro.android.newmain.newsales;

import kotlin.Unit;

import android.content.Intent;

import com.welvotix.sequispro.android.core.base.BaseActivity;

import kotlin.jvm.functions.Function0;

import androidx.activity.result.ActivityResultLauncher;

public final class OpenListAction implements Function0<Unit> {
    public final int kind;
    public final BaseActivity activity;
    public final ActivityResultLauncher<Intent> callback;

    public OpenListAction(BaseActivity activity, ActivityResultLauncher<Intent> callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        // kind 0 opens the SI list and 1 the Esub list. Every other value, including negatives,
        // opens the Polis list.
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = this.activity;
                // With a null activity nothing is launched and invoke still returns Unit, so the
                // callback does nothing rather than throwing.
                if (baseActivity != null) {
                    Intent intent = new Intent().setClassName(baseActivity, "com.welvotix.sequispro.android.SIListActivity");
                    this.callback.launch(intent);
                }
                return Unit.INSTANCE;
            case 1:
                BaseActivity esubActivity = this.activity;
                if (esubActivity != null) {
                    Intent esubIntent = new Intent().setClassName(esubActivity, "com.welvotix.sequispro.android.EsubListActivity");
                    this.callback.launch(esubIntent);
                }
                return Unit.INSTANCE;
            default:
                BaseActivity polisActivity = this.activity;
                if (polisActivity != null) {
                    Intent polisIntent = new Intent().setClassName(polisActivity, "com.welvotix.sequispro.android.PolisListActivity");
                    this.callback.launch(polisIntent);
                }
                return Unit.INSTANCE;
        }
    }
}
