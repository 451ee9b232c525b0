package com.welvotix.sequispro.android

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The applied-insurance page's explanation (its subtitle's tap): a title and a text in a bottom sheet.
 */
open class InsuranceInfoBottomSheetFragment : BottomSheetDialogFragment() {

    data class ViewParam(val title: String, val text: String)

    var viewParam: ViewParam? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            viewParam?.let {
                addView(TextView(context).apply { text = it.title; textSize = 18f })
                addView(TextView(context).apply { text = it.text })
            }
        }
    }
}

/** The explanation the applied-insurance page shows: the section's title and the page's note. */
object EsubInsuranceInfoAppliedViewParamCreator {
    fun get(context: Context) = InsuranceInfoBottomSheetFragment.ViewParam(
        context.getString(R.string.lit_7f1400bd),
        context.getString(R.string.esubinsuranceinfo_form_title_applied_note)
    )
}
