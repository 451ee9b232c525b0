package com.welvotix.sequispro.android.core.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.choosesearch.ChooseSearchAdapter
import com.welvotix.sequispro.android.choosesearch.ChooseSearchIntent
import com.welvotix.sequispro.android.choosesearch.ChooseSearchState
import com.welvotix.sequispro.android.choosesearch.ChooseSearchViewModel
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.databinding.DialogChooseSearchBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Full-height bottom sheet listing dialogData's options with a search bar. Typing filters the
 * options by name (through ChooseSearchViewModel); picking one reports it and dismisses the sheet.
 */
class ChooseSearchDialog : BottomSheetDialogFragment() {

    interface Callback {
        fun onMasterParamSelected(masterParam: MasterParam)
    }

    var binding: DialogChooseSearchBinding? = null

    var dialogData: ChooseSearchDialogData? = null

    private val viewModel: ChooseSearchViewModel by inject()

    private val disposables = CompositeDisposable()

    private val adapter = ChooseSearchAdapter(object : ChooseSearchAdapter.Callback {
        override fun onSelected(masterParam: MasterParam) {
            dialogData?.callback?.onMasterParamSelected(masterParam)
            dismiss()
        }
    })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Full height and expanded, as BottomSheetShowListener does for the pickers.
            setOnShowListener {
                val sheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
                sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = DialogChooseSearchBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = dialogData ?: return
        val binding = binding!!
        binding.tvTitle.text = data.title
        binding.btnClose.setOnClickListener(ChooseSearchClickListener(this, 0))
        binding.ivClear.setOnClickListener(ChooseSearchClickListener(this, 1))
        val searchVisibility = if (data.showSearch) View.VISIBLE else View.GONE
        binding.searchBar.visibility = searchVisibility
        binding.ivClear.visibility = searchVisibility
        binding.rvSearch.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSearch.adapter = adapter

        // The reload mapper hands on the states as one list.
        disposables.add((viewModel.listen() as Observable<*>).cast(Any::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states -> (states as? List<*> ?: listOf(states)).forEach(::render) }, { Timber.e(it) }))
        // The current text (empty at first) lists every option.
        disposables.add(binding.searchBar.textChanges()
            .subscribe({ keyword ->
                viewModel.process(ChooseSearchIntent.Reload(keyword.toString(), data.selectedMasterParam, data.listMasterParam))
            }, { Timber.e(it) }))
    }

    private fun render(state: Any?) {
        if (state is ChooseSearchState.SetData) adapter.submitList(state.listChooseSearchViewParam)
    }
}
