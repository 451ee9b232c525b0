package com.welvotix.sequispro.android.core.widget.field

import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldRoleSelectSingle
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldRoleSelectSingle(
    val fieldId: Int,
    val isVisible: Boolean = true,
    val isEnable: Boolean = true,
    var error: String = "",
    val header: String,
    val headerHint: String = "",
    val verifier: ((Any?) -> String)? = null,
    val listMasterParam: List<Any>,
    var listRoleSelectedMasterParam: HashMap<Any, MutableCollection<Any?>?>?,
    // font resource id
    val headerFont: Int = 2131296261,
    val headerTextSize: Int = 17,
    // color resource id
    val headerTextColor: Int = 2131100296,
    // JVM getter renamed so it does not clash with getHint() below
    @get:JvmName("getHintText")
    val hint: String? = null
): FieldViewParam(fieldId) {
    override fun getViewType(): Int {
        return fieldId
    }

    /**
     * This is the same layout resource as FieldRoleSelectMultiple.
     */
    override fun getItemViewType(): Int {
        // layout resource id
        return 2131558807
    }

    override fun isEditable(): Boolean {
        // A null map gives false and an empty map gives true. Unlike the multiple variant, an
        // empty collection counts as set here; only a null value fails.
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

    override fun isEnabled(): Boolean {
        return isVisible
    }

    override fun getValue2(): String {
        return verifier?.invoke(listRoleSelectedMasterParam) ?: ""
    }

    override fun getHint(): String {
        return error
    }

    override fun createViewHolder(
        itemView: View?,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback?,
    ): FieldBaseViewHolder {
        return ViewHolderFieldRoleSelectSingle(
            itemView,
            compositeDisposable,
            callback
        )
    }

}
