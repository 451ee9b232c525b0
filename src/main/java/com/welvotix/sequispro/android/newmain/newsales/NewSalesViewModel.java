/*
 * Abstract view model contract: subclasses publish a stream of NewSalesState and take
 * NewSalesIntent values through dispatchIntent.
 */
package com.welvotix.sequispro.android.newmain.newsales;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

public abstract class NewSalesViewModel extends ViewModel {
    public abstract Observable<NewSalesState> getState();

    public abstract void dispatchIntent(NewSalesIntent intent);
}
