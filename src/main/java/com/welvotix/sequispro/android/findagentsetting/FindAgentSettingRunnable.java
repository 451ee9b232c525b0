/*
 * Packs three presenter callbacks into one RxJava Action, chosen by an integer id fixed at
 * construction. Ids 0 and 1 both hide the loading indicator through the presenter's view, and any
 * other id finishes the screen with result 0.
 */
package com.welvotix.sequispro.android.findagentsetting;

import io.reactivex.rxjava3.functions.Action;

public final class FindAgentSettingRunnable implements Action {
    public final int id;
    public final FindAgentSettingPresenterImpl presenter;

    public FindAgentSettingRunnable(FindAgentSettingPresenterImpl findAgentSettingPresenterImpl, int id) {
        this.id = id;
        this.presenter = findAgentSettingPresenterImpl;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // The id selects which presenter callback this action performs
        switch (this.id) {
            case 0:
                FindAgentSettingPresenterImpl findAgentSettingPresenterImpl = this.presenter;
                findAgentSettingPresenterImpl.view.showLoading(false);
                return;
            case 1:
                FindAgentSettingPresenterImpl findAgentSettingPresenterImpl2 = this.presenter;
                findAgentSettingPresenterImpl2.view.showLoading(false);
                return;
            // Every id other than 0 or 1, negatives included, lands here and closes the screen
            // instead of touching the loading indicator.
            default:
                FindAgentSettingPresenterImpl findAgentSettingPresenterImpl3 = this.presenter;
                findAgentSettingPresenterImpl3.view.finishScreen(0);
                return;
        }
    }
}
