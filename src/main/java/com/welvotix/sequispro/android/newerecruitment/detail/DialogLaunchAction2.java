/*
 * Runs one dialog button action on the recruitment detail screens. Each kind passes the stored
 * scope to E_2.w along with a new block that carries the dialog state. kind picks which dialog's
 * block is built: pick-agent, AssignDialog, ConvertToEflkConfirmDialog, two ExpiredDialog buttons,
 * or RejectDialog for any other kind.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import P.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.delay.E_2;

public final class DialogLaunchAction2 implements Function0 {
    public final int kind;
    public final u9.e_2 scope;
    public final Function0 action;
    public final e0_2 state;

    /**
     * This three-argument constructor always sets kind 2, the ConvertToEflkConfirmDialog branch.
     * Its parameters come in a different order from the four-argument constructor below.
     */
    public DialogLaunchAction2(e0_2 dialogState, Function0 function0, u9.e_2 coroutineScope) {
        this.kind = 2;
        this.scope = coroutineScope;
        this.action = function0;
        this.state = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                E_2.w(this.scope, null, null, new ErecruitmentDetailPickAgentScreenKt$ErecruitmentDetailPickAgentScreen$2$1$1$1(this.state, this.action, null), 3);
                return Unit.INSTANCE;
            case 1:
                E_2.w(this.scope, null, null, new ErecruitmentDetailScreenKt$AssignDialog$2$1$1$1(this.state, this.action, null), 3);
                return Unit.INSTANCE;
            case 2:
                // Only this branch calls the callback directly, right after the call to E_2.w; the
                // block built here gets the state but not the callback.
                E_2.w(this.scope, null, null, new ErecruitmentDetailScreenKt$ConvertToEflkConfirmDialog$2$2$1$1(this.state, null), 3);
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                E_2.w(this.scope, null, null, new ErecruitmentDetailScreenKt$ExpiredDialog$2$1$1$1(this.state, this.action, null), 3);
                return Unit.INSTANCE;
            case 4:
                E_2.w(this.scope, null, null, new ErecruitmentDetailScreenKt$ExpiredDialog$2$3$1$1(this.state, this.action, null), 3);
                return Unit.INSTANCE;
            default:
                E_2.w(this.scope, null, null, new ErecruitmentDetailScreenKt$RejectDialog$2$1$1$1(this.state, this.action, null), 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor in which the caller picks the kind. Values 0 to 4 select the named
     * branches, and any other value selects the RejectDialog branch.
     */
    public DialogLaunchAction2(u9.e_2 coroutineScope, e0_2 dialogState, Function0 function0, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.state = dialogState;
        this.action = function0;
    }
}
