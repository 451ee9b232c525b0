/*
 * One action class serves the buttons of the online or offline attend dialog, and the code given
 * at construction picks the behaviour. Code 0 only dismisses the dialog. Code 1 reports OFFLINE to
 * the dialog's callback. Any other code reports ONLINE. Every path dismisses the dialog
 * afterwards.
 */
package com.welvotix.sequispro.android.aep.eventDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChooseAttendOnlineOfflineAction implements Function0<Unit> {
    public final int action;
    public final ChooseAttendOnlineOffileDialog dialog;

    public ChooseAttendOnlineOfflineAction(ChooseAttendOnlineOffileDialog chooseAttendOnlineOffileDialog, int action) {
        this.action = action;
        this.dialog = chooseAttendOnlineOffileDialog;
    }

    @Override
    public final Unit invoke() {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                ChooseAttendOnlineOffileDialogData data = this.dialog.getData();
                // If the dialog has no data, no type is reported, but the dialog still closes.
                if (data != null) {
                    data.callback.onTypeSelected(ChooseAttendOnlineOffileDialog.Type.OFFLINE);
                }
                this.dialog.dismiss();
                return Unit.INSTANCE;
            // Every code other than 0 and 1, for example 2, selects ONLINE.
            default:
                ChooseAttendOnlineOffileDialogData data2 = this.dialog.getData();
                if (data2 != null) {
                    data2.callback.onTypeSelected(ChooseAttendOnlineOffileDialog.Type.ONLINE);
                }
                this.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
