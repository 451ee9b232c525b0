/*
 * Shows a full-height bottom sheet where the user picks a data type from grouped options. The
 * fragment owns the groups list and gives that same list to ChooseDataGroupAdapter, so the
 * presenter refills it in place and then notifies the adapter. dialogData must be set before
 * onViewCreated runs. It supplies the adapter's current selection and the screen and date types
 * used for loading; without it, neither is set up.
 */
package com.welvotix.sequispro.android.monitoring.choosedata

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.core.base.BaseExMonActivity
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.DialogExmonChooseGroupBinding
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionGroupViewParam

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class ChooseDataDialog : BaseBottomSheetDialogFragment(), ChooseDataView {

    interface Callback {
        val activity: BaseExMonActivity?
        fun onCancel()
        fun onSave(dataType: ExMonDataType)
    }

    /**
     * Exists only if dialogData was set in onViewCreated. generateOption runs under the same
     * check, so the presenter's notify always reaches an initialized adapter.
     */
    lateinit var adapter: ChooseDataGroupAdapter
    var dialogData: ChooseDataDialogData? = null

    var binding: DialogExmonChooseGroupBinding? = null

    /**
     * The adapter holds this same list by reference, so the presenter clears and refills it
     * instead of replacing it.
     */
    val groups = ArrayList<ChooseOptionGroupViewParam>()

    /**
     * Resolved from Koin on first use, with this dialog passed as the parameter.
     */
    private val presenterLazy: Lazy<ChooseDataPresenter> = lazy {
        getKoin().get<ChooseDataPresenter>() { parametersOf(this) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Opens the sheet at full height, expanded
            setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as BottomSheetDialog)
                    .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
                // The MATCH_PARENT height plus the expanded state make the sheet fill its parent.
                // If the container view is not found, the listener returns and the sheet keeps its
                // default size.
                bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogExmonChooseGroupBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree. The binding!! uses elsewhere assume they run between
        // onCreateView and this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogData?.let {
            adapter = ChooseDataGroupAdapter(
                selectedExMonDataType = it.exMonDataType,
                selectedExMonDateType = it.exMonDateType,
                listChooseOptionGroupViewParam = groups
            )
        }

        binding!!.run {
            subtitleText.text = getString(R.string.exmon_choose_data_subtitle)

            button.setOnClickListener(ChooseDataClickListener(this@ChooseDataDialog, 0))
            titleText.setOnClickListener(ChooseDataClickListener(this@ChooseDataDialog, 1))

            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                // Reading an unassigned lateinit throws, so without dialogData the list is left
                // with no adapter.
                if (this@ChooseDataDialog::adapter.isInitialized) adapter = this@ChooseDataDialog.adapter
                addItemDecoration(StartOffsetDividerItem(context, 1, 20, 2131100339))
                addItemDecoration(DividerItem(context, 1, 20, 2131100339))
                addItemDecoration(EndOffsetDividerItem(context, 1, 20, 2131100339))
            }
        }

        dialogData?.let {
            // Loading starts after the list is wired, so the refilled groups land in an adapter
            // that is already attached.
            presenterLazy.value.generateOption(it.exMonScreenType, it.exMonDateType)
        }
    }
}
