/*
 * Shows a bottom sheet of option groups for choosing a custom sort and product view. When the view
 * is created, it builds a group adapter over the shared groups list, wires the recycler view, and
 * then asks the presenter to fill that list. The presenter receives this dialog through Koin's
 * parametersOf, writes into groups, and refreshes adapter. The data field must be assigned before
 * the view is created, because the adapter and the presenter call both depend on it.
 */
package com.welvotix.sequispro.android.monitoring.choosecustom

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.core.base.BaseExMonActivity
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.DialogExmonChooseGroupBinding
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionGroupViewParam
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class ChooseCustomDialog: BaseBottomSheetDialogFragment(), ChooseCustomView {
    /**
     * The caller implements this and passes it in through ChooseCustomDialogData.callback.
     */
    internal interface Callback {
        val activity: BaseExMonActivity?
        fun onCancel()
        fun onSave(dataType: ExMonDataType, viewByType: ExMonViewByType, sortType: ExMonSortType)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! uses here are valid only
     * between those two calls.
     */
    private var binding: DialogExmonChooseGroupBinding? = null
    private val presenter: ChooseCustomPresenter by inject { parametersOf(this) }

    /**
     * This same list instance is handed to the adapter and later cleared and refilled by the
     * presenter, so the adapter sees the presenter's groups without being given a new list.
     */
    val groups = arrayListOf<ChooseOptionGroupViewParam>()
    /**
     * Assigned only when data is non-null, so data must be set before the view is created; it is
     * read below only once assigned.
     */
    lateinit var adapter: ChooseCustomGroupAdapter
    /**
     * If this is null, onViewCreated creates no adapter and makes no presenter call, so the list
     * stays empty.
     */
    internal var data: ChooseCustomDialogData? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Opens the sheet fully expanded
            setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as BottomSheetDialog)
                    .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                // The sheet view is looked up by the Material id, and the lookup can return null,
                // so the state is changed only when the view is found.
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogExmonChooseGroupBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        data?.let {
            adapter = ChooseCustomGroupAdapter(it.exMonSortType, it.exMonViewProductType, groups)
        }

        binding!!.subtitleText.text = getString(R.string.exmon_choosecustom_title)
        binding!!.button.setOnClickListener(ChooseCustomClickListener(this, 0))
        binding!!.titleText.setOnClickListener(ChooseCustomClickListener(this, 1))

        with(binding!!.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // The adapter is only assigned when data was set, so this check avoids an
            // UninitializedPropertyAccessException when data is null.
            if (this@ChooseCustomDialog::adapter.isInitialized) adapter = this@ChooseCustomDialog.adapter

            val color = R.color.divider
            addItemDecoration(StartOffsetDividerItem(context, RecyclerView.VERTICAL, 20, color))
            addItemDecoration(DividerItem(context, RecyclerView.VERTICAL, 20, color))
            addItemDecoration(EndOffsetDividerItem(context, RecyclerView.VERTICAL, 20, color))

        }
        // This must run after the adapter is created, because the presenter calls
        // adapter.notifyDataSetChanged. It runs under the same data check as the adapter
        // assignment, which keeps that order.
        data?.let { presenter.selectDataType(it.exMonScreenType, it.exMonDataType) }
    }
}
