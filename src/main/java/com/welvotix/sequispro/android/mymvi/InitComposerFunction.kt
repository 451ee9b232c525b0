/*
 * Turns one intent into a state stream that first emits a Loading list. It then loads leads and
 * the first notification page, of 20 items, together on the io scheduler and maps both into the
 * initial form states.
 */
package com.welvotix.sequispro.android.mymvi

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class InitComposerFunction(private val myViewModel: MyMVIViewModelImpl) : Function<MyMVIIntent, Observable<List<MyMVIState>>> {
    override fun apply(it: MyMVIIntent): Observable<List<MyMVIState>> {
        // zip waits for both Singles; if either fails, the stream ends in error after Loading.
        val initZip =
            Single.zip(
                myViewModel.findLeadUsecase.getAllLeads() as Single<List<*>>,
                myViewModel.notificationUsecase.getNotificationPage(1, 20, null),
                ListStateCombiner
            ).subscribeOn(Schedulers.io())
                .toObservable()
                .map(InitialStateFunction(myViewModel))
        return Observable.concat(Observable.just(listOf(MyMVIState.Loading)), initZip)
    }

}
