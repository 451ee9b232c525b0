/*
 * Abstract ViewModel contract: callers push AdvanceChooseSearchIntent values through
 * dispatchIntent and read an untyped Observable of state from observeState.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

public abstract class AdvanceChooseSearchViewModel extends ViewModel {
    public abstract void dispatchIntent(AdvanceChooseSearchIntent intent);

    public abstract Observable observeState();
}
