/*
 * Drives a pension fund calculator screen as a loop. Edits in each input widget become
 * DanaPensiunIntent values sent to the view model's intents. DanaPensiunStateReducer folds those
 * intents into a DanaPensiunState, and each new state is drawn back into the inputs, the error
 * labels and seven result fields. Text is written only when it differs from what the field already
 * shows, so values coming back from the state don't disturb the field being typed in. The latest
 * state is kept in the public state field for other readers, such as the period picker, and all
 * subscriptions share one CompositeDisposable that is cleared when the view is destroyed.
 */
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
import com.welvotix.sequispro.android.calculator.util.IDRPatternResultFormatter
import com.welvotix.sequispro.android.calculator.widget.BoxedEditText
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.databinding.FragmentDanaPensiunBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class DanaPensiunFragment : Fragment() {

	/**
	 * Resolved on first access without locking. DanaPensiunPeriodeListener also reaches the view
	 * model through this property to send period changes.
	 */
	val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
		getViewModel<DanaPensiunViewmodelImpl>()
	}

	private val trackerUsecaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		get<TrackerUsecase>()
	}

	private var binding: FragmentDanaPensiunBinding? = null
	private val disposables = CompositeDisposable()
	/**
	 * Replaced by each state the reducer emits. It holds a default DanaPensiunState until the
	 * first intent arrives.
	 */
	var state: DanaPensiunState = DanaPensiunState()


	/**
	 * Shows or hides one error label and marks its input box. A value of -2 is flagged as
	 * negative, and any value that isPlaceholder rejects must fall within 1..99: 30 hides the
	 * error, while 150 shows the "must be greater than" message. The negative message is set even
	 * when the label stays hidden.
	 */
	private fun updateResultView(
		textView: TextView,
		value: Long,
		inputBox: BoxedEditText
	) {
		val isNegative = value == -2L
		val isOutOfRange = !CalculatorUtil.isPlaceholder(value) && value !in 1..99L

		val showError = isNegative || isOutOfRange

		textView.isVisible = showError

		if (isOutOfRange) {
			textView.setText(R.string.dana_pensiun_calculation_result_input_must_be_greater_than)
		} else {
			textView.setText(R.string.dana_pensiun_calculation_result_input_cant_be_negative)
		}


		inputBox.errorInput = showError
	}

	/**
	 * setText moves the cursor and fires the widget's change listeners. Skipping equal text keeps
	 * the cursor where the user left it and stops an unchanged value from going around the input,
	 * intent and state path again.
	 */
	private fun setTextIfChanged(editText: EditText, value: String) {
		if(editText.text.toString() != value) {
			editText.setText(value)
			// Places the cursor at the end of the new text.
			editText.setSelection(Math.min(value.length, editText.length()))
		}
	}

	/**
	 * Places the cursor just before the percent sign so typing edits the number: for "12%" the
	 * cursor lands at 2. If there is no '%', indexOf gives -1 and the cursor goes to 0.
	 */
	private fun setPercentTextIfChanged(editText: EditText, value: String) {
		if(editText.text.toString() != value) {
			editText.setText(value)
			editText.setSelection(Math.max(0, value.indexOf('%')))
		}
	}

	override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        	binding = FragmentDanaPensiunBinding.inflate(inflater, container, false)
        	return binding!!.root
    }

	/**
	 * Subscriptions are cleared before the binding is dropped, so no render callback can reach a
	 * null binding. clear rather than dispose lets the same container be reused when onViewCreated
	 * runs again for a new view.
	 */
	override fun onDestroyView() {
		disposables.clear()
		binding = null
		super.onDestroyView()
	}

	/**
	 * Sends a screen-view event on each resume, not only on the first creation.
	 */
	override fun onResume() {
		super.onResume()
		trackerUsecaseLazy.value.trackEvent(
			TrackerEvent.SCREENVIEW,
			mapOf(
				TrackerParamKey.SCREENNAME to "financial_calculator-pension_fund",
				TrackerParamKey.SCREENCATEGORY to "financial_calculator",
				TrackerParamKey.SCREENSUBCATEGORY to "pension_fund"
			)
		)
	}

    	override fun onViewCreated(
			view: View,
			savedInstanceState: Bundle?
		) {
			super.onViewCreated(view, savedInstanceState)
			binding!!.toolbar.setNavigationOnClickListener(DanaPensiunClickListener(this, 1))
			binding!!.periodeClickArea.setOnClickListener(DanaPensiunClickListener(this, 0))


		val viewModel = viewModelLazy.value

		// scan emits its seed state first, and skip(1) drops it. The screen is therefore drawn
		// only after the first real intent, which the accept call below provides.
		disposables.add(
			viewModel.intents
				.scan(DanaPensiunState(), DanaPensiunStateReducer())
				.skip(1)
				.subscribe(
					{ state ->
						this@DanaPensiunFragment.state = state

						val usia = state.usia
						val pengajuan = state.usiaPensiun
						val pensiun  = state.lamaPensiun
						val income = state.penghasilanPerbulan
						val belanjaIdr = state.ratioPenggantian
						val belanjaPersen = state.asumsiTingkatPertumbuhan
						val depositInterest = state.asumsiBungaDeposito
						val inflation = state.asumsiInflasi
						val totalAsset = state.totalAsset
						val asumsiRata2Inv = state.asumsiRata2PengembalianInvestasi
						val bungaInvestasi = state.asumsiBungaInvestasi

						setTextIfChanged(binding!!.nameInput.binding.editText, state.namaLengkap)
						setTextIfChanged(binding!!.ageInput.binding.editText, CalculatorUtil.formatLong(usia))
						setTextIfChanged(binding!!.retirementAgeInput.binding.editText, CalculatorUtil.formatLong(pengajuan))
						setTextIfChanged(binding!!.retirementDurationInput.binding.editText, CalculatorUtil.formatLong(pensiun))
						setTextIfChanged(binding!!.monthlyIncomeInput.binding.editText, CalculatorUtil.formatIdr(income))

						val method = state.metodePembayaran
						val titleRes = when (method) {
							Periode.PerBulan -> R.string.loan_Calculator_Calculation_method_per_bulan
							Periode.Per3Bulan -> R.string.loan_Calculator_Calculation_method_per_3_bulan
							Periode.Per6Bulan -> R.string.loan_Calculator_Calculation_method_per_6_bulan
						}

						val labelRes = when (method) {
							Periode.PerBulan -> R.string.dana_pensiun_periode_label_monthly
							Periode.Per3Bulan -> R.string.dana_pensiun_periode_label_quarterly
							Periode.Per6Bulan -> R.string.dana_pensiun_periode_label_semiannually
						}

						binding!!.periodeLabel.setText(labelRes)
						// Written directly rather than through setTextIfChanged. This field
						// changes only through the period picker.
						binding!!.periodeInput.binding.editText.setText(titleRes)
						// Percent fields use the variant that keeps the cursor before the '%'
						// sign.
						setPercentTextIfChanged(binding!!.replacementRatioInput.binding.editText, CalculatorUtil.formatPercent(belanjaIdr))
						setPercentTextIfChanged(binding!!.growthRateInput.binding.editText, CalculatorUtil.formatPercent(belanjaPersen))
						setPercentTextIfChanged(binding!!.depositInterestInput.binding.editText, CalculatorUtil.formatPercent(depositInterest))
						setPercentTextIfChanged(binding!!.inflationInput.binding.editText, CalculatorUtil.formatPercent(inflation))
						setTextIfChanged(binding!!.totalAssetInput.binding.editText, CalculatorUtil.formatIdr(totalAsset))
						setPercentTextIfChanged(binding!!.avgInvestmentReturnInput.binding.editText, CalculatorUtil.formatPercent(asumsiRata2Inv))
						setPercentTextIfChanged(binding!!.investmentInterestInput.binding.editText, CalculatorUtil.formatPercent(bungaInvestasi))

						updateResultView(
							binding!!.ageError,
							usia,
							binding!!.ageInput,
						)
						
						updateResultView(
							binding!!.retirementAgeError,
							pengajuan,
							binding!!.retirementAgeInput,
						)

						updateResultView(
							binding!!.retirementDurationError,
							pensiun,
							binding!!.retirementDurationInput,
						)

						//edge case: retirement age must not be lower than age
						run {
							val ageResult = usia

							// Runs after the range check on retirement age and can override it.
							// With age 40 and retirement age 35, both accepted by isPlaceholder,
							// the "too low" message replaces any range message.
							if(!CalculatorUtil.isPlaceholder(ageResult)
								&& !CalculatorUtil.isPlaceholder(pengajuan)
								&& pengajuan < ageResult) {
								binding!!.retirementAgeError.isVisible = true
								binding!!.retirementAgeError.setText(
									R.string.dana_pensiun_calculation_result_input_retirement_age_to_low
								)

								binding!!.retirementAgeInput.errorInput = true
							} else {
								// Otherwise the label falls back to the ordinary range check, so a
								// too-low error from an earlier state is cleared.
								updateResultView(
									binding!!.retirementAgeError,
									pengajuan,
									binding!!.retirementAgeInput,
								)
							}
						}

						updateResultView(
							binding!!.replacementRatioError,
							belanjaIdr,
							binding!!.replacementRatioInput,
						)

						updateResultView(
							binding!!.growthRateError,
							belanjaPersen,
							binding!!.growthRateInput,
						)

						updateResultView(
							binding!!.depositInterestError,
							depositInterest,
							binding!!.depositInterestInput,
						)

						updateResultView(
							binding!!.inflationError,
							inflation,
							binding!!.inflationInput,
						)

						updateResultView(
							binding!!.avgInvestmentReturnError,
							asumsiRata2Inv,
							binding!!.avgInvestmentReturnInput,
						)

						updateResultView(
							binding!!.investmentInterestError,
							bungaInvestasi,
							binding!!.investmentInterestInput,
						)

						run {
							val incomeResult = income

							// Money amounts are checked only for the -2 marker, with no 1..99
							// range, because they are rupiah totals rather than small counts or
							// percentages.
							val isNegative = incomeResult == -2L
							
							binding!!.monthlyIncomeError.isVisible = isNegative

							binding!!.monthlyIncomeInput.errorInput = isNegative
						}

						run {
							val totalAssetResult = totalAsset

							val isNegative = totalAssetResult == -2L

							binding!!.totalAssetError.isVisible = isNegative

							binding!!.totalAssetInput.errorInput = isNegative
						}

						// The seven result fields share one formatter. Each DanaPensiunCalculation
						// differs only in its index argument.
						val formatter = IDRPatternResultFormatter()

						val idrFormat = IdrResultFormatter(formatter, 1)

						binding!!.totalPeriodicBenefitResult.text = idrFormat(DanaPensiunCalculation(state, 0))
						binding!!.totalEndOfServiceBenefitResult.text = idrFormat(DanaPensiunCalculation(state, 1))
						binding!!.totalPensionBenefitResult.text = idrFormat(DanaPensiunCalculation(state, 2))
						binding!!.accumulatedPensionFundResult.text = idrFormat(DanaPensiunCalculation(state, 3))
						binding!!.pensionAmountResult.text = idrFormat(DanaPensiunCalculation(state, 4))
						binding!!.pensionAmountPercentResult.text = idrFormat(DanaPensiunCalculation(state, 5))
						binding!!.pensionFrequencyResult.text = idrFormat(DanaPensiunCalculation(state, 6))
					},
					{ e ->
						Timber.e(e)
					}
				)
		)
		// Sent after the state stream is subscribed, so this first intent produces the first
		// render.
		viewModel.intents.accept(DanaPensiunIntent.UpdateNama(""))
		// Placeholder text for the period field until the first render replaces it with the
		// state's period.
		binding!!.periodeInput.binding.editText.setText(R.string.dana_pensiun_periode_default)
		// skip(1) drops each widget's first emission, so only later edits become intents. Each map
		// step turns raw text into a typed intent with the matching parser: plain numbers, IDR
		// amounts or percentages.
		val widgetListener: Observable<DanaPensiunIntent> = Observable.merge(
			listOf<Observable<out DanaPensiunIntent>>(
				binding!!.nameInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdateNama(it) },

				binding!!.ageInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdateUsia(CalculatorUtil.parseLongOrInvalid(it)) },

				binding!!.retirementAgeInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdateUsiaPensiun(CalculatorUtil.parseLongOrInvalid(it)) },

				binding!!.retirementDurationInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdateLamaPensiun(CalculatorUtil.parseLongOrInvalid(it)) },

				binding!!.monthlyIncomeInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdatePenghasilanPerbulan(CalculatorUtil.parseIdr(it)) },

				binding!!.replacementRatioInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdateRatioPenggantianPenghasilan(CalculatorUtil.parsePercent(it)) },

				binding!!.growthRateInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdateAsumsiTingkatPertumbuhan(CalculatorUtil.parsePercent(it)) },

				binding!!.depositInterestInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdateAsumsiBungaDeposito(CalculatorUtil.parsePercent(it)) },

				binding!!.inflationInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdateInflasi(CalculatorUtil.parsePercent(it)) },

				binding!!.totalAssetInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdateTotalAsset(CalculatorUtil.parseIdr(it)) },

				binding!!.avgInvestmentReturnInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdateAsumsiRata2Investasi(CalculatorUtil.parsePercent(it)) },

				binding!!.investmentInterestInput.listenChanges()
					.skip(1)
					.map { DanaPensiunIntent.UpdateBungaInvestasi(CalculatorUtil.parsePercent(it)) }
			)
		)
		disposables.add(
			widgetListener.subscribe(
				{
					// Edits go into the same intents stream that the render subscription folds,
					// which closes the loop.
					viewModel.intents.accept(it)
				},
				{ e ->
					Timber.e(e)
				}
			)
		)
    }
}
