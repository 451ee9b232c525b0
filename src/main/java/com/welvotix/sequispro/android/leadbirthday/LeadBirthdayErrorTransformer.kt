/*
 * Ends a failing state stream with the single Error list from LeadBirthdayErrorComposer, so
 * subscribers get that list and then normal completion instead of an error.
 */
package com.welvotix.sequispro.android.leadbirthday

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class LeadBirthdayErrorTransformer : ObservableTransformer<List<LeadBirthdayState>, List<LeadBirthdayState>> {
    override fun apply(upstream: Observable<List<LeadBirthdayState>>): ObservableSource<List<LeadBirthdayState>> {
        return upstream.onErrorReturn(LeadBirthdayErrorComposer)
    }
}
