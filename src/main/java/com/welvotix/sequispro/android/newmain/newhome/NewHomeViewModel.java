/*
 * Abstract androidx ViewModel: NewHomeIntent values enter through dispatch, and listen returns a
 * raw, untyped Observable.
 */
package com.welvotix.sequispro.android.newmain.newhome;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

public abstract class NewHomeViewModel extends ViewModel {
    public abstract void dispatch(NewHomeIntent newHomeIntent);
    public abstract Observable listen();
}
