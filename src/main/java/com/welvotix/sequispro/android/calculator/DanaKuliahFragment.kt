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

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DanaKuliahFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! calls below are only
     * valid while the view exists.
     */
    private var binding: FragmentDanaKuliahBinding? = null
    /**
     * Latest state received from the view model. PeriodSelectionListener reads metodePembayaran
     * from here, so it keeps its default until the first rendered emission.
     */
    var state = DanaKuliahState()

    val viewModelLazy = viewModel<DanaKuliahViewModelImpl>()

    private val trackerLazy = inject<TrackerUsecase>()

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
        binding = null
        disposables.e()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        trackerLazy.value.trackEvent(
            event = TrackerEvent.SCREENVIEW,
            params = mapOf(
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

        binding!!.metodePembayaranOverlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                TODO("Not yet implemented")
            }
        })
        // The first emission is dropped. Rendering starts with the next one, and state is assigned
        // only there.
        viewModelLazy.value.listen()
            .skip(1L)
            .subscribe({ newState ->
                state = newState

                val b = binding!!

                // Text is rewritten only when it differs, so a state that matches what the user
                // typed leaves the field and its cursor alone.
                b.namaInput.binding.editText.setTextIfChanged(newState.nama)
                b.usiaSaatIniInput.binding.editText.setTextIfChanged(CalculatorUtil.formatLong(newState.usiaSaatIni))
                b.usiaKuliahInput.binding.editText.setTextIfChanged(CalculatorUtil.formatLong(newState.usiaKuliah))

                // Percent fields put the caret before the '%' sign, not at the end of the text.
                b.inflasiPendidikanInput.binding.editText.setPercentTextIfChanged(CalculatorUtil.formatPercent(newState.inflasiPendidikan))
                b.bungaUnitLinkInput.binding.editText.setPercentTextIfChanged(CalculatorUtil.formatPercent(newState.bungaUnitLink))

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
                // This field is not in the text-change stream below, so it is set on every
                // emission without a comparison.
                b.metodePembayaranInput.binding.editText.setText(metodePembayaranTextRes)

                b.sumbanganBangunanInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.sumbanganBangunan))
                b.totalBiayaKuliahInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.totalBiayaKuliah))
                b.totalBiayaBukuInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.totalBiayaBuku))
                b.totalBiayaEkskulInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.totalBiayaEkskul))
                b.uangWisudaInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.uangWisuda))
                b.lainLainUtamaInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdr(newState.lainLainUtama))
                b.totalBiayaMakanInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.totalBiayaMakan))
                b.totalBiayaTinggalInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.totalBiayaTinggal))
                b.totalBiayaTransportasiInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.totalBiayaTransportasi))
                b.biayaHiburanInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.biayaHiburan))
                b.biayaPakaianInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.biayaPakaian))
                b.lain2TambahanInput.binding.editText.setTextIfChanged(CalculatorUtil.formatIdrOrZero(newState.lain2Tambahan))

                // These calls set the error text, visibility and flag for both age fields first.
                // The comparison after them overwrites the college-age error when needed.
                updateValidationState(b.usiaSaatIniError, newState.usiaSaatIni, b.usiaSaatIniInput)
                updateValidationState(b.usiaKuliahError, newState.usiaKuliah, b.usiaKuliahInput)
                // Ages are compared only when both hold real values, so an unset age never
                // triggers the below-current-age error.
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
                    b.usiaKuliahInput.errorInput = false
                }
                updateValidationState(b.inflasiPendidikanError, newState.inflasiPendidikan, b.inflasiPendidikanInput)
                updateValidationState(b.bungaUnitLinkError, newState.bungaUnitLink, b.bungaUnitLinkInput)
                updateErrorVisibility(b.sumbanganBangunanError, newState.sumbanganBangunan, b.sumbanganBangunanInput)
                updateErrorVisibility(b.totalBiayaKuliahError, newState.totalBiayaKuliah, b.totalBiayaKuliahInput)
                updateErrorVisibility(b.totalBiayaBukuError, newState.totalBiayaBuku, b.totalBiayaBukuInput)
                updateErrorVisibility(b.totalBiayaEkskulError, newState.totalBiayaEkskul, b.totalBiayaEkskulInput)
                updateErrorVisibility(b.uangWisudaError, newState.uangWisuda, b.uangWisudaInput)
                updateErrorVisibility(b.lainLainUtamaError, newState.lainLainUtama, b.lainLainUtamaInput)

                val formatter = IDRPatternResultFormatter()
                // Each result is computed only when it is being formatted, one calculation per
                // result view.
                val formatResult: (() -> Long) -> CharSequence = { calculate -> formatter.format(calculate()) }
                b.biayaKuliahSertaMertaResult.text = formatResult.invoke { calculateBiayaKuliahSertaMerta(newState) }
                b.biayaKuliahPersenResult.text = formatResult.invoke { calculateBiayaKuliahPersen(newState) }
                b.biayaKuliahRutinResult.text = formatResult.invoke { calculateBiayaKuliahRutin(newState) }
                b.daftarUlangAwalResult.text = formatResult.invoke { calculateDaftarUlangAwal(newState) }
                b.daftarUlangKeduaResult.text = formatResult.invoke { calculateDaftarUlangKedua(newState) }
                b.daftarUlangKetigaResult.text = formatResult.invoke { calculateDaftarUlangKetiga(newState) }
                b.daftarUlangKeempatResult.text = formatResult.invoke { calculateDaftarUlangKeempat(newState) }
            }, { error ->
                ca.d_2.a.c(error)
            })
            .let(disposables::add)

        // Sent after subscribing to listen(), so any state this intent produces reaches the
        // renderer above.
        viewModelLazy.value.acceptIntent(DanaKuliahIntent.UpdateNama(""))

        // Shown until a state is rendered. Each render replaces it with the text for the selected
        // period.
        binding!!.metodePembayaranInput.binding.editText.setText(R.string.period_calculate)

        // Every field drops its first text value, so only later edits become intents. All fields
        // feed one subscription that is disposed with the view.
        Observable.merge(
            listOf(
                binding!!.namaInput.textChanges().skip(1L).map(DanaKuliahIntent::UpdateNama),
                binding!!.usiaSaatIniInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateUsiaSaatIni(CalculatorUtil.parseLongOrInvalid(s)) },
                binding!!.usiaKuliahInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateUsiaKuliah(CalculatorUtil.parseLongOrInvalid(s)) },
                binding!!.inflasiPendidikanInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateInflasiPendidikan(CalculatorUtil.parsePercent(s)) },
                binding!!.bungaUnitLinkInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateBungaUnitLink(CalculatorUtil.parsePercent(s)) },
                binding!!.sumbanganBangunanInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateSumbanganBangunan(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaKuliahInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaKuliah(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaBukuInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaBuku(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaEkskulInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaEkskul(CalculatorUtil.parseIdr(s)) },
                binding!!.uangWisudaInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateUangWisuda(CalculatorUtil.parseIdr(s)) },
                binding!!.lainLainUtamaInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateLainLainUtama(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaMakanInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaMakan(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaTinggalInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaTinggal(CalculatorUtil.parseIdr(s)) },
                binding!!.totalBiayaTransportasiInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateTotalBiayaTransportasi(CalculatorUtil.parseIdr(s)) },
                binding!!.biayaHiburanInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateBiayaHiburan(CalculatorUtil.parseIdr(s)) },
                binding!!.biayaPakaianInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateBiayaPakaian(CalculatorUtil.parseIdr(s)) },
                binding!!.lain2TambahanInput.textChanges().skip(1L).map { s -> DanaKuliahIntent.UpdateLain2Tambahan(CalculatorUtil.parseIdr(s)) },
            )
        )
            .subscribe(
                { intent -> viewModelLazy.value.acceptIntent(intent) },
                { error -> ca.d_2.a.c(error) },
            )
            .let(disposables::add)
    }

    companion object {
        /**
         * Flags only the -2L value and does no range check. The error view keeps whatever text the
         * layout gives it.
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
         * Accepts values from 1 to 99. For example, 0 and 100 are out of range and get the scale
         * message, while 99 passes. A placeholder value is never range-checked.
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
            // When the value is out of range, the scale message takes priority over the nominal
            // one.
            if (outOfRange) {
                view.setText(R.string.error_invalid_scale)
            } else {
                view.setText(R.string.error_invalid_nominal)
            }
        }

        private fun EditText.setTextIfChanged(newValue: String) {
            if (text.toString() != newValue) {
                setText(newValue)
                // min keeps the caret inside the text if the field ends up shorter than newValue,
                // for example when an input filter trims it.
                setSelection(min(newValue.length, length()))
            }
        }

        private fun EditText.setPercentTextIfChanged(newValue: String) {
            if (text.toString() != newValue) {
                setText(newValue)
                // indexOf returns -1 when there is no '%', and max then puts the caret at 0. For
                // "12%" the caret goes to index 2, just before the sign.
                setSelection(max(0, newValue.indexOf('%')))
            }
        }
    }
}
