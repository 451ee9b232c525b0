/*
 * Answers an OnFieldContentChange intent with one SubmitField state that holds an unchanged copy
 * of the intent's field list. The state is wrapped in an Observable so FieldChangeTransformer can
 * flatMap it.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit

import com.welvotix.sequispro.android.core.util.FieldUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal object FieldChangeMapper : Function<EsubInsuranceInfoRejectedCreateEditIntent, Observable<EsubInsuranceInfoRejectedCreateEditState>> {
    override fun apply(intent: EsubInsuranceInfoRejectedCreateEditIntent): Observable<EsubInsuranceInfoRejectedCreateEditState> {
        // Any other intent type makes this cast throw; the resolver branch of IntentRouter sends
        // only OnFieldContentChange here.
        val actual = intent as EsubInsuranceInfoRejectedCreateEditIntent.OnFieldContentChange
        val listFieldViewParam = actual.lastListFieldViewParam.toMutableList()
        val state = EsubInsuranceInfoRejectedCreateEditState.SubmitField(listFieldViewParam)
        val observe = Observable.just<EsubInsuranceInfoRejectedCreateEditState>(state)

        FieldUtil.findFieldById(actual.changedFieldId, actual.lastListFieldViewParam)

        return observe
    }

}
