package com.welvotix.sequispro.android.core.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryAdapter
import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryIntent
import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryState
import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryViewModel
import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryViewParam
import com.welvotix.sequispro.android.databinding.DialogChoosePhoneCountryBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Full-height bottom sheet listing the phone countries (ChoosePhoneCountryViewModel), filtered by
 * the search bar. Picking one reports its code and dismisses the sheet.
 */
class ChoosePhoneCountryDialog : BottomSheetDialogFragment() {

    interface Callback {
        fun onCountrySelected(countryCode: String)
    }

    companion object {
        /**
         * Shows the dialog over context, which must be an AppCompatActivity.
         */
        fun show(context: Context, callback: Callback, selectedCountryCode: String? = null) {
            ChoosePhoneCountryDialog().apply {
                dialogData = ChoosePhoneCountryDialogData(selectedCountryCode, callback)
            }.show((context as AppCompatActivity).supportFragmentManager, "")
        }
    }

    var binding: DialogChoosePhoneCountryBinding? = null

    var dialogData: ChoosePhoneCountryDialogData? = null

    private val viewModel: ChoosePhoneCountryViewModel by inject()

    private val disposables = CompositeDisposable()

    private var countries: List<ChoosePhoneCountryViewParam> = emptyList()

    private val adapter = ChoosePhoneCountryAdapter(object : ChoosePhoneCountryAdapter.Callback {
        override fun onCountrySelected(countryCode: String) {
            dialogData?.callback?.onCountrySelected(countryCode)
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
        val inflated = DialogChoosePhoneCountryBinding.inflate(inflater, container, false)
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
        binding.btnClose.setOnClickListener(ChoosePhoneCountryClickListener(this, 0))
        binding.ivClear.setOnClickListener(ChoosePhoneCountryClickListener(this, 1))
        binding.rvCountry.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCountry.adapter = adapter

        disposables.add((viewModel.listen() as Observable<*>).cast(Any::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                if (state is ChoosePhoneCountryState.SetData) {
                    countries = state.listChoosePhoneCountryViewParam
                    filter(binding.searchBar.text.toString())
                }
            }, { Timber.e(it) }))
        disposables.add(binding.searchBar.textChanges().skipInitialValue()
            .subscribe({ filter(it.toString()) }, { Timber.e(it) }))
        viewModel.process(ChoosePhoneCountryIntent.Init(data.selectedCountryCode))
    }

    private fun filter(keyword: String) {
        adapter.submitList(countries.filter { it.displayText.contains(keyword, true) })
    }
}
