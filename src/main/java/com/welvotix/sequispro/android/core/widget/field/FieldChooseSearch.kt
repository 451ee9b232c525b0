/*
 * Describes a choose-and-search form field backed by a fixed list of choices, with an optional
 * automatic pick when the list holds exactly one choice. Editability follows whether something is
 * selected. isEnabled follows isVisible rather than isEnable, and value2 carries the verifier's
 * message.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.view.View

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldChooseSearch

import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldChooseSearch(
        override val fieldId: Int,
        val isVisible: Boolean = true,
        val isEnable: Boolean = true,
        override var error: String = "",
        val header: String,
        val hint: String = "",
        val verifier: ((MasterParam?) -> String?)?,
        var selectedMasterParam: MasterParam?,
        val listMasterParam: List<MasterParam>,
        val showSearch: Boolean = false,
        val showRemove: Boolean = false,
        val autoSelectOne: Boolean = false
) : FieldViewParam(fieldId) {

    init {
        // Runs on every construction, including copy(). With autoSelectOne true and nothing
        // selected, a one-item list selects its only item, while an empty or longer list leaves
        // the selection null.
        if (autoSelectOne && selectedMasterParam == null && listMasterParam.size == 1) {
            selectedMasterParam = listMasterParam[0]
        }
    }

    override val itemViewType: Int
        get() {
            return 2131558794
        }

    override val viewType: Int
        get() {
            return fieldId
        }

    override val isEditable: Boolean
        get() {
            return selectedMasterParam != null
        }

    override val isEnabled: Boolean
        get() {
            return isVisible
        }

    override val value2: String
        get() {
            // Empty string both without a verifier and when the verifier returns null.
            return verifier?.invoke(selectedMasterParam) ?: ""
        }

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback
    ) : FieldBaseViewHolder {
        return ViewHolderFieldChooseSearch(view, compositeDisposable, callback)
    }

}
