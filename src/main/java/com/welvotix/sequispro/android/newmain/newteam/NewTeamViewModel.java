/*
 * Abstract view model contract: it exposes an untyped state Observable and accepts NewTeamIntent
 * values through dispatchIntent.
 */
package com.welvotix.sequispro.android.newmain.newteam;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

public abstract class NewTeamViewModel extends ViewModel {
    public abstract Observable getState();

    public abstract void dispatchIntent(NewTeamIntent intent);
}
