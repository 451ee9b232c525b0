/*
 * Holds a single-choice form field whose chosen MasterParam, if any, is stored in
 * selectedMasterParam, and hands drawing to ViewHolderFieldSelectSingle. With autoSelectOne set,
 * construction picks the only option when none was given. isEditable then reads that choice, and
 * value2 passes it, possibly null, to the optional verifier.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.view.View
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldSelectSingle
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldSelectSingle(
    override val fieldId: Int,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    override var error: String = "",
    val header: String,
    val verifier: ((Any?) -> String)? = null,
    val listMasterParam: List<MasterParam>,
    var selectedMasterParam: MasterParam? = null,
    // font resource id
    val headerFont: Int = 2131296261,
    val headerTextSize: Int = 13,
    // color resource id
    val headerTextColor: Int = 2131100299,
    val canDeselect: Boolean = false,
    val autoSelectOne: Boolean = false
): FieldViewParam(fieldId) {
    override val viewType: Int get() {
        return fieldId
    }

    override val itemViewType: Int get() {
        // layout resource id
        return 2131558809
    }

    override val isEditable: Boolean get() {
        return selectedMasterParam != null
    }

    override val isEnabled: Boolean get() {
        return isVisible
    }

    override val value2: String get() {
        // Empty string when no verifier is set.
        return verifier?.invoke(selectedMasterParam) ?: ""
    }


    override fun createViewHolder(
        itemView: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback,
    ): FieldBaseViewHolder {
        return ViewHolderFieldSelectSingle(
            itemView,
            compositeDisposable,
            callback
        )
    }

    /**
     * Runs after the properties are set. It picks an option only with autoSelectOne, no given
     * selection and exactly one option, so listOf(x) yields x, while two options or an empty list
     * leave null.
     */
    init {
        if (
            autoSelectOne &&
            selectedMasterParam == null &&
            listMasterParam.size == 1
        ) {
            selectedMasterParam = listMasterParam[0]
        }
    }
}
