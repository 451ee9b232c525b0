/*
 * Shows a list dialog for picking a view-by type, backed by a Koin-injected presenter that gets
 * this dialog as its view. onCreateDialog inflates the layout, wires cancel and apply to
 * TelsaRenDialogClickListener with indices 0 and 1, stores the apply button, attaches
 * optionAdapter to the RecyclerView, and then calls presenter.confirm(), which refills the shared
 * options list and marks the earlier choice. Clicking an option writes its type into dialogData
 * and re-evaluates the apply button. dialogData should be set before creation so the presenter can
 * find the previous choice.
 */
package com.welvotix.sequispro.android.monitoring.telsaren

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseExMonActivity
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.widget.adapter.ChooseOptionAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TelsaRenDialog: DialogFragment(), TelsaRenView {

    /**
     * Resolved lazily on first use; parametersOf(this) hands this dialog to the presenter so it
     * can fill options and the adapter.
     */
    private val presenter: TelsaRenPresenter by inject { parametersOf(this) }

    val tracker: Lazy<TrackerUsecase> = inject()

    interface Callback {
        val activity: BaseExMonActivity
        fun onCancel()
        fun onSave(viewByType: ExMonViewByType)
    }

    var dialogData: TelsaRenDialogData? = null

    /**
     * The same list instance is given to the adapter, so the presenter fills it in place instead
     * of replacing it.
     */
    val options = ArrayList<ChooseOptionViewParam>()

    /**
     * Must be assigned in onCreateDialog before updateApplyButton runs, or the lateinit access
     * throws.
     */
    lateinit var apply: View

    val optionAdapter: ChooseOptionAdapter =
        ChooseOptionAdapter(
            options,
            object : ChooseOptionAdapter.Callback {
                override fun onOptionClicked(param: ChooseOptionViewParam) {
                    // The cast relies on each option's data being an ExMonViewByType, as the
                    // presenter builds them.
                    dialogData?.lastExMonViewByType = param.data as ExMonViewByType
                    updateApplyButton()
                }
            },
            1
        )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())

        val inflater = requireActivity().layoutInflater

        val dialogView = inflater.inflate(R.layout.choose_view_by_dialog, null)
        builder.setView(dialogView)

        dialogView.findViewById<TextView>(R.id.dialog_title)!!.setText(R.string.monitoring_detail_view_by_dialog_title)

        dialogView.findViewById<View>(R.id.cancel_button)!!
            .setOnClickListener(TelsaRenDialogClickListener(this, 0))

        dialogView.findViewById<View>(R.id.apply_button)!!
            .setOnClickListener(TelsaRenDialogClickListener(this, 1))
        // Assigned before updateApplyButton on the next line, which reads it.
        apply = dialogView.findViewById<View>(R.id.apply_button)!!
        updateApplyButton()

        val optionsRecyclerView = dialogView.findViewById<RecyclerView>(R.id.choose_view_by_dialog_options)!!
        optionsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        optionsRecyclerView.adapter = optionAdapter
        optionsRecyclerView.addItemDecoration(DividerItem(requireContext(), LinearLayoutManager.VERTICAL, 20, R.color.welvotix_list_divider_color))

        // Runs after the adapter is attached, so the refilled list is in place for the first
        // layout.
        presenter.confirm()

        return builder.create()
    }

    // Without dialog data the button stays enabled; it is only disabled while no view-by type is chosen.
    fun updateApplyButton() {
        apply.isEnabled = dialogData?.lastExMonViewByType != ExMonViewByType.UNSET
    }
}
