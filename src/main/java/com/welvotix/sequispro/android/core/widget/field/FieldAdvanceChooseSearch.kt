/*
 * Describes a choose-and-search form field whose choices come from a function instead of a stored
 * list, and builds ViewHolderFieldAdvanceChooseSearch for it. The getters derive the base class
 * state from the current selection, so assigning selectedMasterParam changes isEditable and
 * value2.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.view.View

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldAdvanceChooseSearch

import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldAdvanceChooseSearch(
    override val fieldId: Int,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    override var error: String = "",
    val header: String,
    val hint: String = "",
    val verifier: ((MasterParam?) -> String?)?,
    var selectedMasterParam: MasterParam?,
    val showSearch: Boolean = true,
    val showRemove: Boolean = false,
    val getListMasterParam: () -> List<MasterParam>

) : FieldViewParam(fieldId) {

    override val viewType: Int
        get() {
            return fieldId
        }

    override val itemViewType: Int
        get() {
            return 2131558794
        }

    override val isEditable: Boolean
        get() {
            return selectedMasterParam != null
        }

    /**
     * Follows isVisible; the isEnable flag does not affect this value.
     */
    override val isEnabled: Boolean
        get() {
            return isVisible
        }

    override val value2: String
        get() {
            // Empty when no verifier is set or when the verifier returns null for the current
            // selection.
            return verifier?.invoke(selectedMasterParam) ?: ""
        }

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback
    ) : FieldBaseViewHolder {
        return ViewHolderFieldAdvanceChooseSearch(view, compositeDisposable, callback)
    }

}
