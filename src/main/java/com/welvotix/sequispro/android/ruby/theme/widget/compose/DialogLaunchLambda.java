/*
 * Zero-argument action that acts only when dialogState.d() returns true: it then hands the stored
 * scope and a new suspend block bound to that same dialog state to E_2.w. The mode picks which
 * dialog's block is built, and every path returns R8.q.a whether or not anything was handed over.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose;

import P.e0_2;

import R8.q;

import app.delay.E_2;

public final class DialogLaunchLambda implements e9.a_2 {
    public final u9.e_2 scope;

    public final e0_2 dialogState;
    public final int mode;

    /**
     * The parameter order differs from the field order: state first, then scope, then mode.
     */
    public DialogLaunchLambda(e0_2 dialogState, u9.e_2 coroutineScope, int mode) {
        this.mode = mode;
        this.dialogState = dialogState;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        // 0 means the confirm dialog, 1 the pick-option dialog, and any other value, such as 2 or
        // -1, the region/branch dialog.
        switch (this.mode) {
            case 0:
                e0_2 dialogState = this.dialogState;
                if (dialogState.d()) {
                    E_2.w(this.scope, null, null, new ComposeConfirmDialogKt$ComposeConfirmDialog$1$1$1(dialogState, null), 3);
                }
                return q.a;
            case 1:
                e0_2 dialogState2 = this.dialogState;
                if (dialogState2.d()) {
                    E_2.w(this.scope, null, null, new ComposePickOptionDialogKt$ComposePickOptionDialog$1$1$1(dialogState2, null), 3);
                }
                return q.a;
            default:
                e0_2 dialogState3 = this.dialogState;
                if (dialogState3.d()) {
                    E_2.w(this.scope, null, null, new ComposePickRegionBranchDialogKt$ComposePickRegionBranchDialog$1$1$1(dialogState3, null), 3);
                }
                return q.a;
        }
    }
}
