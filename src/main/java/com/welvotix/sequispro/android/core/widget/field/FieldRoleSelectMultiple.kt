/*
 * Describes a form field in which each Role maps to a list of chosen MasterParam options out of
 * listMasterParam, and hands drawing to ViewHolderFieldRoleSelectMultiple. Completeness comes from
 * the role map through isEditable, and value2 passes that same map to the optional verifier, so
 * replacing listRoleSelectedMasterParam changes both.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.view.View
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldRoleSelectMultiple
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldRoleSelectMultiple(
    override val fieldId: Int,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    override var error: String = "",
    val header: String,
    val headerHint: String = "",
    val verifier: ((Any?) -> String)? = null,
    val listMasterParam: List<MasterParam>,
    var listRoleSelectedMasterParam: HashMap<Role, List<MasterParam>?>?,
    // font resource id
    val headerFont: Int = 2131296261,
    val headerTextSize: Int = 17,
    // color resource id
    val headerTextColor: Int = 2131100296,
    val showIndexNumber: Boolean = true,
): FieldViewParam(fieldId) {

    /**
     * Sets every other property to the primary constructor's default values, which are written out
     * again here, so changing one set of defaults does not change the other.
     */
    constructor(fieldId: Int, header: String, headerHint: String, verifier: ((Any?) -> String)? = null, listMasterParam: List<MasterParam>, listRoleSelectedMasterParam: HashMap<Role, List<MasterParam>?>?): this(fieldId = fieldId, isVisible = true, isEnable = true, error = "", header = header, headerHint = headerHint, verifier = verifier, listMasterParam = listMasterParam, listRoleSelectedMasterParam = listRoleSelectedMasterParam, headerFont = 2131296261, headerTextSize = 17, headerTextColor = 2131100296, showIndexNumber = true)

    override val viewType: Int get() {
        return fieldId
    }

    override val itemViewType: Int get() {
        // layout resource id
        return 2131558807
    }

    override val isEditable: Boolean get() {
        // A null map gives false, and an empty map gives true because all holds with no entries.
        // Otherwise each role needs a non-null, non-empty list, so {A=[x], B=[]} gives false.
        return listRoleSelectedMasterParam?.all { it.value.isNullOrEmpty() == false } ?: false
    }

    override val isEnabled: Boolean get() {
        return isVisible
    }

    override val value2: String get() {
        // The verifier gets the whole map, which may be null.
        return verifier?.invoke(listRoleSelectedMasterParam) ?: ""
    }


    override fun createViewHolder(
        itemView: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback,
    ): FieldBaseViewHolder {
        return ViewHolderFieldRoleSelectMultiple(
            itemView,
            compositeDisposable,
            callback
        )
    }

}
