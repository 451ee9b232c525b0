package com.welvotix.sequispro.android.calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.welvotix.sequispro.android.R
import androidx.navigation.fragment.findNavController
import com.welvotix.sequispro.android.calculator.util.IDRPatternResultFormatter
import com.welvotix.sequispro.android.databinding.FragmentCalculatorEkonomiBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The economic value calculator (the index's first card): the user's age, retirement age, monthly
 * income, income growth, deposit interest and years of protection give the five values of
 * EkonomiCalculation. Built like DanaPensiunFragment: every edit is an intent, folded by
 * CalculatorEkonomiStateReducer, and each state is rendered with its ErrorState.
 */
class CalculatorEkonomiFragment : Fragment() {

    val viewModelLazy = viewModel<CalculatorEkonomiViewmodelImpl>()

    private var binding: FragmentCalculatorEkonomiBinding? = null
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCalculatorEkonomiBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        // back goes up the calculator graph, and closes the activity from its first screen
        b.toolbar.setNavigationOnClickListener { if (!findNavController().navigateUp()) requireActivity().finish() }
        val subject = viewModelLazy.value.subject
        disposables.add(
            subject.scan(CalculatorEkonomiState("", -1, -1, -1, -1, -1, -1), CalculatorEkonomiStateReducer())
                .skip(1)
                .map { it as CalculatorEkonomiState }
                .subscribe({ state -> render(state) }, { e -> Timber.e(e) })
        )
        subject.accept(CalculatorEkonomiIntent.UpdateName(""))
        disposables.add(
            Observable.merge(
                listOf(
                    b.nameInput.listenChanges().skip(1).map { CalculatorEkonomiIntent.UpdateName(it) },
                    b.ageInput.listenChanges().skip(1).map { CalculatorEkonomiIntent.UpdateUsia(CalculatorUtil.parseLongOrInvalid(it).toInt()) },
                    b.retirementAgeInput.listenChanges().skip(1).map { CalculatorEkonomiIntent.UpdateUsiaPensiun(CalculatorUtil.parseLongOrInvalid(it).toInt()) },
                    b.monthlyIncomeInput.listenChanges().skip(1).map { CalculatorEkonomiIntent.UpdatePenghasilanPerbulan(CalculatorUtil.parseIdr(it)) },
                    b.growthRateInput.listenChanges().skip(1).map { CalculatorEkonomiIntent.UpdateAsumsiPertumbuhanPertahun(CalculatorUtil.parsePercent(it).toInt()) },
                    b.depositInterestInput.listenChanges().skip(1).map { CalculatorEkonomiIntent.UpdateAsumsiBungaDepositoPertahun(CalculatorUtil.parsePercent(it).toInt()) },
                    b.protectionYearsInput.listenChanges().skip(1).map { CalculatorEkonomiIntent.UpdateAlternatifProteksi(CalculatorUtil.parseLongOrInvalid(it).toInt()) },
                )
            ).subscribe({ subject.accept(it) }, { e -> Timber.e(e) })
        )
    }

    private fun render(state: CalculatorEkonomiState) {
        val b = binding ?: return
        setTextIfChanged(b.nameInput.binding.editText, state.namaLengkap)
        setTextIfChanged(b.ageInput.binding.editText, CalculatorUtil.formatLong(state.usia.toLong()))
        setTextIfChanged(b.retirementAgeInput.binding.editText, CalculatorUtil.formatLong(state.usiaPensiun.toLong()))
        setTextIfChanged(b.monthlyIncomeInput.binding.editText, CalculatorUtil.formatIdr(state.penghasilanPerBulan))
        setTextIfChanged(b.growthRateInput.binding.editText, CalculatorUtil.formatPercent(state.asumsiPertumbuhanPenghasilanPertahun.toLong()))
        setTextIfChanged(b.depositInterestInput.binding.editText, CalculatorUtil.formatPercent(state.asumsiBungaDepositoPerTahun.toLong()))
        setTextIfChanged(b.protectionYearsInput.binding.editText, CalculatorUtil.formatLong(state.alternatifProteksi.toLong()))

        val errors = ErrorState(
            scaleError(state.usia.toLong()),
            if (!CalculatorUtil.isPlaceholder(state.usia.toLong()) && !CalculatorUtil.isPlaceholder(state.usiaPensiun.toLong()) && state.usiaPensiun < state.usia) {
                R.string.dana_pensiun_calculation_result_input_retirement_age_to_low
            } else {
                scaleError(state.usiaPensiun.toLong())
            },
            if (state.penghasilanPerBulan == -2L) R.string.dana_pensiun_calculation_result_input_cant_be_negative else 0,
            scaleError(state.asumsiPertumbuhanPenghasilanPertahun.toLong()),
            scaleError(state.asumsiBungaDepositoPerTahun.toLong()),
            if (state.alternatifProteksi == -2) R.string.dana_pensiun_calculation_result_input_cant_be_negative else 0,
        )
        showError(b.ageError, errors.usiaError, b.ageInput)
        showError(b.retirementAgeError, errors.usiaPensiunError, b.retirementAgeInput)
        showError(b.monthlyIncomeError, errors.penghasilanError, b.monthlyIncomeInput)
        showError(b.growthRateError, errors.asumsiTingkatPertumbuhanError, b.growthRateInput)
        showError(b.depositInterestError, errors.asumsiDepositoError, b.depositInterestInput)
        showError(b.protectionYearsError, errors.alternatifProteksi, b.protectionYearsInput)

        val idrFormat = IdrResultFormatter(IDRPatternResultFormatter(), 0)
        b.initialCapitalResult.text = idrFormat { EkonomiCalculation(state, 0)() as Double }
        b.incomeUntilRetirementResult.text = idrFormat { EkonomiCalculation(state, 1)() as Double }
        b.incomeUntilRetirementPresentResult.text = idrFormat { EkonomiCalculation(state, 2)() as Double }
        b.protectionValueResult.text = idrFormat { EkonomiCalculation(state, 3)() as Double }
        b.protectionValuePresentResult.text = idrFormat { EkonomiCalculation(state, 4)() as Double }
    }

    /** The string of an out-of-range (outside 1..99) or unreadable value, 0 when it is fine or empty. */
    private fun scaleError(value: Long): Int = when {
        value == -2L -> R.string.dana_pensiun_calculation_result_input_cant_be_negative
        !CalculatorUtil.isPlaceholder(value) && value !in 1..99L -> R.string.dana_pensiun_calculation_result_input_must_be_greater_than
        else -> 0
    }

    private fun showError(view: TextView, error: Int, input: com.welvotix.sequispro.android.calculator.widget.BoxedEditText) {
        view.isVisible = error != 0
        if (error != 0) view.setText(error)
        input.errorInput = error != 0
    }

    private fun setTextIfChanged(editText: EditText, value: String) {
        if (editText.text.toString() != value) {
            editText.setText(value)
            editText.setSelection(Math.min(value.length, editText.length()))
        }
    }
}
