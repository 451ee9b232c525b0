/*
 * Zero-argument action behind the video-or-audio choice dialog, where kind selects cancel, pick
 * audio or pick video. Each path ends by dismissing the dialog and then returns q.a as the result.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist;

import R8.q;

public final class ChooseVideoAudioClickAction implements e9.a_2 {
    public final int kind;
    public final ChooseVideoAudioDialog dialog;

    public ChooseVideoAudioClickAction(ChooseVideoAudioDialog chooseVideoAudioDialog, int kind) {
        this.kind = kind;
        this.dialog = chooseVideoAudioDialog;
    }

    @Override
    public final Object invoke() {
        // Kind 0 only dismisses, kind 1 reports AUDIO, and any other kind reports VIDEO.
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                ChooseVideoAudioDialog chooseVideoAudioDialog = this.dialog;
                ChooseVideoAudioParcelData chooseVideoAudioParcelData = chooseVideoAudioDialog.parcelData;
                // If there is no parcel data, no type is reported, but the dialog is still
                // dismissed.
                if (chooseVideoAudioParcelData != null) {
                    chooseVideoAudioParcelData.callback.onVideoAudioTypeSelected(ChooseVideoAudioType.AUDIO);
                }
                chooseVideoAudioDialog.dismiss();
                break;
            default:
                ChooseVideoAudioDialog chooseVideoAudioDialog2 = this.dialog;
                ChooseVideoAudioParcelData chooseVideoAudioParcelData2 = chooseVideoAudioDialog2.parcelData;
                if (chooseVideoAudioParcelData2 != null) {
                    // This follows the same order as the audio path: notify first, then dismiss.
                    chooseVideoAudioParcelData2.callback.onVideoAudioTypeSelected(ChooseVideoAudioType.VIDEO);
                }
                chooseVideoAudioDialog2.dismiss();
                break;
        }
        return q.a;
    }
}
