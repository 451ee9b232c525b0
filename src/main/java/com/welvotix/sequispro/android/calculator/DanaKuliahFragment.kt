/*
 * Drives the college fund calculator screen with a one-way loop between the views and a view
 * model. Each edited input is parsed into an intent and sent to the view model through
 * acceptIntent. Every state the view model emits through listen is written back into the inputs,
 * checked for errors and turned into seven formatted results. The view binding and the Rx
 * subscriptions live only from view creation until onDestroyView, which clears both. The latest
 * state is kept in a public field, so the period picker can read the current payment method and
 * send its choice to the same view model.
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
import com.welvotix.sequispro.android.databinding.FragmentDanaKuliahBinding

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlin.math.max
import kotlin.math.min

import timber.log.Timber

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DanaKuliahFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; the binding!! reads in onViewCreated and in
     * the state subscriber assume a live view.
     */
    private var binding: FragmentDanaKuliahBinding? = null
    /**
     * Last state delivered by the view model, replaced at the start of each rendered emission;
     * PeriodSelectionListener reads it to mark the selected period, and it holds a default
     * DanaKuliahState until the first state is delivered.
     */
    var state = DanaKuliahState()

    /**
     * Public so PeriodSelectionListener can send intents to the same view model instance.
     */
    val viewModelLazy = viewModel<DanaKuliahViewModelImpl>()

    private val trackerLazy = inject<TrackerUsecase>()

    /**
     * Holds both view subscriptions; onDestroyView calls clear rather than dispose, so the
     * container stays usable for the subscriptions added again when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflated = FragmentDanaKuliahBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        // Dropping the binding and clearing the subscriptions together stops the state subscriber
        // and the input streams from reaching the views of a destroyed view.
        binding = null
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view with the same
        // name, category and subcategory.
        trackerLazy.value.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                Pair(
                    first = TrackerParamKey.SCREENNAME,
                    second = "financial_calculator-college_fund",
                ),
                Pair(
                    first = TrackerParamKey.SCREENCATEGORY,
                    second = "financial_calculator",
                ),
                Pair(
                    first = TrackerParamKey.SCREENSUBCATEGORY,
                    second = "college_fund",
                ),
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requireActivity().finish()
            }
        })

        binding!!.metodePembayaranOverlay.setOnClickListener(DanaKuliahClickListener(this, 1))
        // skip(1L) drops the first state that listen emits, so the views are filled starting from
        // the next state.
        viewModelLazy.value.listen()
            .skip(1L)
            .subscribe({ newState ->
                state = newState

                val b = binding!!

                // setTextIfChanged leaves a field alone when it already shows the formatted value,
                // so text the user is typing is not replaced and the cursor does not jump on every
                // state update.
                b.namaInput.binding.editText.setTextIfChanged(newState.nama)
                b.usiaSaatIniInput.binding.editText.setTextIfChanged(CalculatorUtil.formatLong(newState.usiaSaatIni))
                b.usiaKuliahInput.binding.editText.setTextIfChanged(CalculatorUtil.formatLong(newState.usiaKuliah))

                // Percent fields use their own setter, which places the cursor before the percent
                // sign instead of at the end.
                b.inflasiPendidikanInput.binding.editText.setPercentTextIfChanged(CalculatorUtil.formatPercent(newState.inflasiPendidikan))
                b.bungaUnitLinkInput.binding.editText.setPercentTextIfChanged(CalculatorUtil.formatPercent(newState.bungaUnitLink))

                // Both when blocks cover every Periode value without an else, so a new period
                // needs a text and a title entry here and an entry in PeriodSelectionListener.
                val metodePembayaranTextRes = when (newState.metodePembayaran) {
                    Periode.PerBulan -> R.string.periode_perbulan
                    Periode.Per3Bulan -> R.string.periode_3bulan
                    Periode.Per6Bulan -> R.string.periode_6bulan
                }
                val metodePembayaranLabelTitleRes = when (newState.metodePembayaran) {
                    Periode.PerBulan -> R.string.periode_perbulan_title
                    Periode.Per3Bulan -> R.string.periode_3bulan_title
                    Periode.Per6Bulan -> R.string.periode_6bulan_title
                }
                b.metodePembayaranLabel.setText(metodePembayaranLabelTitleRes)
                // Set unconditionally from a resource id; this replaces the period_calculate text
                // put there during setup once a state is rendered.
                b.metodePembayaranInput.binding.editText.setText(metodePembayaranTextRes)

                b.sumbanganBangunanInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.sumbanganBangunan))
                b.totalBiayaKuliahInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.totalBiayaKuliah))
                b.totalBiayaBukuInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.totalBiayaBukuKuliah))
                b.totalBiayaEkskulInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.totalBiayaEkskul))
                b.uangWisudaInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.uangWisuda))
                b.lainLainUtamaInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.lainLainUtama))
                // The six extra cost fields use formatIdrOrZero and have no error views, unlike
                // the six main cost fields checked below.
                b.totalBiayaMakanInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.totalBiayaMakan))
                b.totalBiayaTinggalInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.totalBiayaTempatTinggal))
                b.totalBiayaTransportasiInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.totalBiayaTransportasi))
                b.biayaHiburanInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.totalBiayaHiburan))
                b.biayaPakaianInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.totalBiayaPakaian))
                b.lain2TambahanInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.lainLainTambahan))

                // The range checks must run first, because the comparison below may replace the
                // college age message; for example, current age 18 and college age 17 both pass
                // the range check, then 17 < 18 shows error_invalid_college_age_lt_current_age and
                // marks the input.
                updateValidationState(b.usiaSaatIniError, newState.usiaSaatIni, b.usiaSaatIniInput)
                updateValidationState(b.usiaKuliahError, newState.usiaKuliah, b.usiaKuliahInput)
                if (!CalculatorUtil.isPlaceholder(newState.usiaSaatIni) &&
                    !CalculatorUtil.isPlaceholder(newState.usiaKuliah) &&
                    newState.usiaKuliah < newState.usiaSaatIni
                ) {
                    b.usiaKuliahError.apply {
                        isVisible = true
                        setText(R.string.error_invalid_college_age_lt_current_age)
                    }
                    b.usiaKuliahInput.errorInput = true
                } else {
                    // Keeps the input's error flag matching whatever updateValidationState left
                    // visible.
                    b.usiaKuliahInput.errorInput = b.usiaKuliahError.isVisible
                }
                // The percent values go through the same 1 to 99 range check as the ages.
                updateValidationState(b.inflasiPendidikanError, newState.inflasiPendidikan, b.inflasiPendidikanInput)
                updateValidationState(b.bungaUnitLinkError, newState.bungaUnitLink, b.bungaUnitLinkInput)
                // Main cost fields flag only the -2L marker; their message comes from the layout,
                // since updateErrorVisibility sets no text.
                updateErrorVisibility(b.sumbanganBangunanError, newState.sumbanganBangunan, b.sumbanganBangunanInput)
                updateErrorVisibility(b.totalBiayaKuliahError, newState.totalBiayaKuliah, b.totalBiayaKuliahInput)
                updateErrorVisibility(b.totalBiayaBukuError, newState.totalBiayaBukuKuliah, b.totalBiayaBukuInput)
                updateErrorVisibility(b.totalBiayaEkskulError, newState.totalBiayaEkskul, b.totalBiayaEkskulInput)
                updateErrorVisibility(b.uangWisudaError, newState.uangWisuda, b.uangWisudaInput)
                updateErrorVisibility(b.lainLainUtamaError, newState.lainLainUtama, b.lainLainUtamaInput)

                val formatter = IDRPatternResultFormatter()
                // Each result is computed only when it is being formatted, one calculation per
                // result view; the second argument, 0 to 6, selects the result.
                val formatResult = IdrResultFormatter(formatter, 0)
                b.biayaKuliahSertaMertaResult.text = formatResult(DanaKuliahCalculation(newState, 0))
                b.biayaKuliahPersenResult.text = formatResult(DanaKuliahCalculation(newState, 1))
                b.biayaKuliahRutinResult.text = formatResult(DanaKuliahCalculation(newState, 2))
                b.daftarUlangAwalResult.text = formatResult(DanaKuliahCalculation(newState, 3))
                b.daftarUlangKeduaResult.text = formatResult(DanaKuliahCalculation(newState, 4))
                b.daftarUlangKetigaResult.text = formatResult(DanaKuliahCalculation(newState, 5))
                b.daftarUlangKeempatResult.text = formatResult(DanaKuliahCalculation(newState, 6))
            }, { error ->
                Timber.e(error)
            })
            .let(disposables::add)

        viewModelLazy.value.acceptIntent(DanaKuliahIntent.UpdateNama(""))

        // Label shown in the payment method field until a rendered state replaces it with the
        // chosen period.
        binding!!.metodePembayaranInput.binding.editText.setText(R.string.period_calculate)

        // All seventeen inputs feed one merged stream of intents; each drops the first value from
        // listenChanges with skip(1L), and its parser turns the text into the number the view
        // model expects. An error from any source ends the whole merged stream, so later edits
        // stop reaching the view model and the error is only logged.
        Observable.merge(
            listOf(
                binding!!.namaInput.listenChanges().skip(1L).map(DanaKuliahIntent::UpdateNama),
                binding!!.usiaSaatIniInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateUsiaSaatIni(CalculatorUtil.parseLongOrInvalid(s)) },
                binding!!.usiaKuliahInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateUsiaKuliah(CalculatorUtil.parseLongOrInvalid(s)) },
                binding!!.inflasiPendidikanInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateInflasiPendidikan(CalculatorUtil.parsePercent(s)) },
                binding!!.bungaUnitLinkInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateBungaUnitLink(CalculatorUtil.parsePercent(s)) },
                binding!!.sumbanganBangunanInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateSumbanganBangunan(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaKuliahInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaKuliah(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaBukuInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaBuku(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaEkskulInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaEkskul(CalculatorUtil.parseIdr(s)) },
                binding!!.uangWisudaInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateUangWisuda(CalculatorUtil.parseIdr(s)) },
                binding!!.lainLainUtamaInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateLainLainUtama(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaMakanInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaMakan(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaTinggalInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaTinggal(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaTransportasiInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaTransportasi(CalculatorUtil.parseIdr(s)) },
                binding!!.biayaHiburanInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateBiayaHiburan(CalculatorUtil.parseIdr(s)) },
                binding!!.biayaPakaianInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateBiayaPakaian(CalculatorUtil.parseIdr(s)) },
                binding!!.lain2TambahanInput.listenChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateLain2Tambahan(CalculatorUtil.parseIdr(s)) },
            )
        )
            .subscribe(
                { intent -> viewModelLazy.value.acceptIntent(intent) },
                { error -> Timber.e(error) },
            )
            .let(disposables::add)
    }

    companion object {
        /**
         * Used for the main cost fields: it shows the error view and marks the input only when the
         * value is the -2L marker, so any other value, including 0, hides the error.
         */
        private fun updateErrorVisibility(
            view: TextView,
            l: Long,
            text: BoxedEditText,
        ) {
            val invalid = l == -2L
            view.isVisible = invalid
            text.errorInput = invalid
        }

        /**
         * Used for ages and percentages. A value that is not a placeholder must lie in 1 to 99: 25
         * passes, while 0 and 100 are out of range and show error_invalid_scale. The message is
         * set even while the view is hidden, and error_invalid_nominal is used whenever the value
         * is not out of range.
         */
        private fun updateValidationState(
            view: TextView,
            l: Long,
            text: BoxedEditText,
        ) {
            val invalid = l == -2L
            val outOfRange = !CalculatorUtil.isPlaceholder(l) && (1L > l || l >= 100L)
            val isInvalid = invalid || outOfRange
            view.isVisible = isInvalid
            text.errorInput = isInvalid
            if (outOfRange) {
                view.setText(R.string.error_invalid_scale)
            } else {
                view.setText(R.string.error_invalid_nominal)
            }
        }

        /**
         * Replaces the text only when it differs, then moves the cursor to the end; min keeps the
         * selection within the text the field actually holds, in case it ended up shorter than
         * newValue.
         */
        private fun EditText.setTextIfChanged(newValue: String) {
            if (text.toString() != newValue) {
                setText(newValue)
                setSelection(min(newValue.length, length()))
            }
        }

        /**
         * Puts the cursor just before the first '%', so typing edits the number; for "12%" the
         * cursor lands at 2, and with no '%' indexOf gives -1, which max turns into 0.
         */
        private fun EditText.setPercentTextIfChanged(newValue: String) {
            if (text.toString() != newValue) {
                setText(newValue)
                setSelection(max(0, newValue.indexOf('%')))
            }
        }
    }
}
