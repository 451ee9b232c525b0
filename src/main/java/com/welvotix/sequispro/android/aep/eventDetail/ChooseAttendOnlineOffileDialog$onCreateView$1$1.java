/*
 * A two-argument callback that renders the choose-attend dialog's content. It calls the dialog's
 * content with 0 and the composer. If the low two bits of the second argument equal 2, for example
 * 6 & 3, and composer.M() returns true, it calls composer.b0() instead.
 */
package com.welvotix.sequispro.android.aep.eventDetail;

import W.q;

import e9.e_2;

final class ChooseAttendOnlineOffileDialog$onCreateView$1$1 implements e_2 {
    public final ChooseAttendOnlineOffileDialog dialog;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q composer = (q) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.M()) {
            composer.b0();
        } else {
            this.dialog.content(0, composer);
        }
        return R8.q.a;
    }

    public ChooseAttendOnlineOffileDialog$onCreateView$1$1(ChooseAttendOnlineOffileDialog chooseAttendOnlineOffileDialog) {
        this.dialog = chooseAttendOnlineOffileDialog;
    }
}
