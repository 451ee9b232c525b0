package com.welvotix.sequispro.android.mymvi

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * IntentTransformer uses this through flatMap in mode 0. The cast below only accepts SaveClicked,
 * and any other intent throws ClassCastException.
 */
class SaveClickedFunction : Function<MyMVIIntent, Observable<List<MyMVIState>>> {
    override fun apply(it: MyMVIIntent): Observable<List<MyMVIState>> {
        it as MyMVIIntent.SaveClicked
        // No field list is kept yet, so copying it fails with a NullPointerException.
        val currentFields: List<FieldViewParam>? = null
        val fields = ArrayList<FieldViewParam>(currentFields)
        throw NullPointerException()
    }

}
