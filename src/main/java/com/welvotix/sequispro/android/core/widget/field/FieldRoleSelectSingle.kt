package com.welvotix.sequispro.android.core.widget.field

import android.view.View
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldRoleSelectSingle
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldRoleSelectSingle(
    override val fieldId: Int,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    override var error: String = "",
    val header: String,
    val headerHint: String = "",
    val verifier: ((Any?) -> String)? = null,
    val listMasterParam: List<MasterParam>,
    var listRoleSelectedMasterParam: HashMap<Role, MasterParam?>?,
    // font resource id
    val headerFont: Int = 2131296261,
    val headerTextSize: Int = 17,
    // color resource id
    val headerTextColor: Int = 2131100296,
    // JVM getter renamed so it does not clash with getHint() below
    @get:JvmName("getHintText")
    val hint: String? = null
): FieldViewParam(fieldId) {
    override val viewType: Int get() {
        return fieldId
    }

    /**
     * This is the same layout resource as FieldRoleSelectMultiple.
     */
    override val itemViewType: Int get() {
        // layout resource id
        return 2131558807
    }

    override val isEditable: Boolean get() {
        // A null map gives false and an empty map gives true. Only a role with no selection (a null
        // value) fails.
        return listRoleSelectedMasterParam?.run{
            if (isEmpty()) return true
            // forEach is inline, so this return leaves isEditable at the first null value, not
            // just the lambda.
            entries.forEach { map ->
                if (map.value == null) return false
            }
            return true
        } ?: false
    }

    override val isEnabled: Boolean get() {
        return isVisible
    }

    override val value2: String get() {
        return verifier?.invoke(listRoleSelectedMasterParam) ?: ""
    }


    override fun createViewHolder(
        itemView: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback,
    ): FieldBaseViewHolder {
        return ViewHolderFieldRoleSelectSingle(
            itemView,
            compositeDisposable,
            callback
        )
    }

}
