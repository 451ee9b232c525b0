/*
 * Runs one of two actions on an AdvanceChooseSearchDialog when invoked, chosen by the type fixed
 * at construction. Type 0 dismisses the dialog, and any other type asks the dialog's view model to
 * initialise from the dialog's data.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch;

import R8.q;

public final class AdvanceChooseSearchDialogAction implements e9.a_2 {
    public final int type;
    public final AdvanceChooseSearchDialog dialog;

    public AdvanceChooseSearchDialogAction(AdvanceChooseSearchDialog advanceChooseSearchDialog, int type) {
        this.type = type;
        this.dialog = advanceChooseSearchDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        AdvanceChooseSearchDialog advanceChooseSearchDialog = this.dialog;
        switch (i) {
            case 0:
                advanceChooseSearchDialog.dismiss();
                return q.a;
            default:
                // Every type other than 0 lands here; when dialogData is null nothing is
                // dispatched, and q.a is still returned.
                AdvanceChooseSearchDialogData advanceChooseSearchDialogData = advanceChooseSearchDialog.dialogData;
                if (advanceChooseSearchDialogData != null) {
                    ((AdvanceChooseSearchViewModel) ((R8.f_2) advanceChooseSearchDialog.viewModel).getValue()).dispatchIntent(new AdvanceChooseSearchIntent.Init(advanceChooseSearchDialogData));
                }
                return q.a;
        }
    }
}
