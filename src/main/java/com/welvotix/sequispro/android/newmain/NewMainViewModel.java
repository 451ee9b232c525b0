/*
 * Abstract androidx ViewModel: NewMainIntent values enter through dispatch, and listen returns a
 * raw, untyped Observable.
 */
package com.welvotix.sequispro.android.newmain;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

public abstract class NewMainViewModel extends ViewModel {
    public abstract void dispatch(NewMainIntent newMainIntent);
    public abstract Observable listen();
}
