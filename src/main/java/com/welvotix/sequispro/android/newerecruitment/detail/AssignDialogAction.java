/*
 * A Function0 callback whose work depends on kind. Kinds 0 and 1 pass the target, cast to u9.e_2,
 * to E_2.w together with a new block object that wraps the arg callback. Any other kind returns
 * the value of a.a_2.H, built from the activity's default view-model creation extras and a
 * DetailCallbackHandler over the parcel data.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.delay.E_2;

public final class AssignDialogAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public AssignDialogAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                E_2.w((u9.e_2) this.target, null, null, new ErecruitmentDetailScreenKt$AssignSuccessDialog$2$1$1$1((Function0) this.arg, null), 3);
                return unit;
            case 1:
                E_2.w((u9.e_2) this.target, null, null, new ErecruitmentDetailScreenKt$AssignSuccessDialog$2$2$1$1((Function0) this.arg, null), 3);
                return unit;
            default:
                int i = ErecruitmentDetailActivity.DEFAULT_CODE;
                // On this branch target must be an ErecruitmentDetailActivity and arg an
                // ErecruitmentDetailParcelData; otherwise the casts throw ClassCastException.
                return a.a_2.H(((ErecruitmentDetailActivity) this.target).getDefaultViewModelCreationExtras(), new DetailCallbackHandler((ErecruitmentDetailParcelData) this.arg, 1));
        }
    }
}
