package com.welvotix.sequispro.android.aep.eventDetail;

import R8.q;

/**
 * Action 0 only dismisses, action 1 reports OFFLINE, and any other value reports ONLINE.
 */
public final class ChooseAttendOnlineOfflineAction implements e9.a_2 {
    public final int action;
    public final ChooseAttendOnlineOffileDialog dialog;

    public ChooseAttendOnlineOfflineAction(ChooseAttendOnlineOffileDialog chooseAttendOnlineOffileDialog, int i7) {
        this.action = i7;
        this.dialog = chooseAttendOnlineOffileDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return q.a;
            case 1:
                ChooseAttendOnlineOffileDialogData data = this.dialog.data;
                // Without data the dialog still closes, but no type is reported.
                if (data != null) {
                    data.callback.onTypeSelected(ChooseAttendOnlineOffileDialog.Type.OFFLINE);
                }
                this.dialog.dismiss();
                return q.a;
            default:
                ChooseAttendOnlineOffileDialogData data2 = this.dialog.data;
                if (data2 != null) {
                    data2.callback.onTypeSelected(ChooseAttendOnlineOffileDialog.Type.ONLINE);
                }
                this.dialog.dismiss();
                return q.a;
        }
    }
}
