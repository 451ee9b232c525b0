/*
 * Reacts to clicks on the presenter's forms. Picking a value in form 6, the yes/no flag selector,
 * shows or hides form 7, the monthly-income text field, and then refreshes the view. Value changes
 * are only logged.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createfamily

import timber.log.Timber

import com.welvotix.sequispro.android.core.util.FormUtil
import com.welvotix.sequispro.android.core.widget.form.FormCallback
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam

class FormCallbackImpl(private val presenter: EFLKCreateFamilyPresenterImpl) : FormCallback {

    override fun onClick(viewParam: FormViewParam) {

        Timber.tag("kos").d("onDone")
        when (viewParam.viewType) {
            6 -> {
                val familyRelation = viewParam as? FormTextSingleSelect
                val familyRelationData = familyRelation?.selectedParam
                // Only "Y" shows form 7. "N" also clears its text before hiding it, and any other
                // code hides it but keeps its content. A click with no selection changes nothing.
                familyRelationData?.let {
                    val isMarried = it.customCode == "Y"
                    val father = FormUtil.findFormViewParamById(7, presenter.eflkCreateFamilyView.items.toList()) as? FormTextEdit
                    father?.let { p ->
                        if (it.customCode == "N") {
                            p.clear()
                        }
                        p.visible = isMarried
                        presenter.eflkCreateFamilyView.refreshForms()
                    }
                }
            }
        }

    }

    override fun onValueChanged(viewParam: FormViewParam, value: Any?) {
        Timber.tag("kos").d("onClick")
    }
}
