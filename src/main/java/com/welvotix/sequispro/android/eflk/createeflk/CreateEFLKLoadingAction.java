/*
 * An RxJava Action that reads the presenter's view field when run and calls showLoading(false) on
 * it. The presenter's view must be non-null when the action fires.
 */
package com.welvotix.sequispro.android.eflk.createeflk;

import io.reactivex.rxjava3.functions.Action;

// Hides the loading indicator when the presenter's work finishes.
public final class CreateEFLKLoadingAction implements Action {
    /**
     * Selects the switch branch in run; any int is accepted because the default covers unlisted
     * values.
     */
    public final int index;
    /**
     * Owner of the view that run turns loading off on.
     */
    public final CreateEFLKPresenterImpl presenter;

    public CreateEFLKLoadingAction(CreateEFLKPresenterImpl createEFLKPresenterImpl, int i) {
        this.index = i;
        this.presenter = createEFLKPresenterImpl;
    }

    @Override
    public final void run() {
        // Indexes 0, 1 and every other value all reach the same showLoading(false) call, so the
        // index does not change the result.
        switch (this.index) {
            case 0:
                this.presenter.view.showLoading(false);
                return;
            case 1:
                this.presenter.view.showLoading(false);
                return;
            default:
                this.presenter.view.showLoading(false);
                return;
        }
    }
}
