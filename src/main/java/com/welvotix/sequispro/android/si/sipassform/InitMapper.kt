/*
 * Turns an Init intent into a Loading state followed by the states from InitAgeMapper. The age
 * comes from DateUtil, or is 0 when the policy holder or the birthdate is null, and errors become
 * an Error state through errorTransformer.
 */
package com.welvotix.sequispro.android.si.sipassform

import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class InitMapper(private val sipfVM: SIPassFormViewModelImpl) : Function<Any, Any> {
    override fun apply(value: Any) = (value as SIPassFormIntent.Init).run {
        (siPolicyHolder?.birthdate
            ?.let { birthdate -> Single.just(DateUtil.getAge(birthdate)) }
            ?: Single.just(0))
            .toObservable()
            .map(InitAgeMapper(init = this, sipfVM = sipfVM))
            .compose(sipfVM.errorTransformer)
            .run {
                Observable.concatArray(
                    Observable.just(listOf(SIPassFormState.Loading)),
                    this
                )
            }
    }
}
