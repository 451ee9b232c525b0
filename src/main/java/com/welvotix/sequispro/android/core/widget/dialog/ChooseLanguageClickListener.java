/*
 * Handles taps in ChooseLanguageDialog, where kind 0 reports Language.ID and kind 1 reports
 * Language.EN to the callback in the dialog's data. Every kind closes the dialog afterwards. The
 * data is fetched through getData() on each click, and a null result skips the callback.
 */
package com.welvotix.sequispro.android.core.widget.dialog;

import android.view.View;

import com.welvotix.sequispro.android.core.entity.Language;

public final class ChooseLanguageClickListener implements View.OnClickListener {
    public final int kind;
    public final ChooseLanguageDialog dialog;

    public ChooseLanguageClickListener(ChooseLanguageDialog chooseLanguageDialog, int kind) {
        this.kind = kind;
        this.dialog = chooseLanguageDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChooseLanguageDialog chooseLanguageDialog = this.dialog;
        switch (this.kind) {
            case 0:
                ChooseLanguageDialogData chooseLanguageDialogData = chooseLanguageDialog.getData();
                if (chooseLanguageDialogData != null) {
                    chooseLanguageDialogData.callback.onSelectLanguage(Language.ID);
                }
                // If onSelectLanguage throws, dismiss is never reached and the dialog stays open.
                chooseLanguageDialog.dismiss();
                return;
            case 1:
                ChooseLanguageDialogData chooseLanguageDialogData2 = chooseLanguageDialog.getData();
                if (chooseLanguageDialogData2 != null) {
                    chooseLanguageDialogData2.callback.onSelectLanguage(Language.EN);
                }
                chooseLanguageDialog.dismiss();
                return;
            // Unknown kinds only close the dialog and select no language.
            default:
                chooseLanguageDialog.dismiss();
                return;
        }
    }
}
