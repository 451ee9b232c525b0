/*
 * Answers a field content change by sending the same fields back as a new SubmitField state, in a
 * fresh list copy. Each intent must be an OnFieldContentChange, and the dispatching composer
 * filters the stream so only that type reaches here.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit

import com.welvotix.sequispro.android.core.util.FieldUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class FieldChangeComposer :
    ObservableTransformer<EsubBeneficiaryCreateEditIntent,
            EsubBeneficiaryCreateEditState> {
    override fun apply(upstream:
                       Observable<EsubBeneficiaryCreateEditIntent>): ObservableSource<EsubBeneficiaryCreateEditState> {
        return upstream.flatMap {
            it as EsubBeneficiaryCreateEditIntent.OnFieldContentChange
            val fields = it.fields
            val fieldsClone = ArrayList(fields)
            FieldUtil.findFieldById(it.id, fields)

            return@flatMap Observable.just<EsubBeneficiaryCreateEditState>(EsubBeneficiaryCreateEditState.SubmitField(fieldsClone))
        }
    }

}
