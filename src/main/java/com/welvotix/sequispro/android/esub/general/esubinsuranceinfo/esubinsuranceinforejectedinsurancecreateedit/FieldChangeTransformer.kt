/*
 * Passes each field-change intent through FieldChangeMapper with flatMap. Each mapped Observable
 * holds one item, so the output has exactly one state per intent.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class FieldChangeTransformer : ObservableTransformer<EsubInsuranceInfoRejectedCreateEditIntent, EsubInsuranceInfoRejectedCreateEditState> {
    override fun apply(it: Observable<EsubInsuranceInfoRejectedCreateEditIntent>): Observable<EsubInsuranceInfoRejectedCreateEditState> {
        return it.flatMap(FieldChangeMapper)
    }

}
