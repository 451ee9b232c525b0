/*
 * An RxJava Action that turns loading off on the attachment presenter's view when run. The view
 * must be non-null at that moment.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.attachment;

import io.reactivex.rxjava3.functions.Action;

// Hides the loading indicator when the presenter's work finishes.
public final class AttachmentLoadingAction implements Action {
    /**
     * Selects the switch branch in run; values other than 0 to 2 fall to the default.
     */
    public final int index;
    /**
     * Presenter whose view field run uses.
     */
    public final EFLKAttachmentPresenterImpl presenter;

    public AttachmentLoadingAction(EFLKAttachmentPresenterImpl eFLKAttachmentPresenterImpl, int i) {
        this.index = i;
        this.presenter = eFLKAttachmentPresenterImpl;
    }

    @Override
    public final void run() {
        // Indexes 0, 1, 2 and any other value all reach the same showLoading(false) call, so the
        // index does not change the outcome.
        switch (this.index) {
            case 0:
                this.presenter.view.showLoading(false);
                return;
            case 1:
                this.presenter.view.showLoading(false);
                return;
            case 2:
                this.presenter.view.showLoading(false);
                return;
            default:
                this.presenter.view.showLoading(false);
                return;
        }
    }
}
