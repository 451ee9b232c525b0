package com.welvotix.sequispro.android.calculator

import io.reactivex.rxjava3.functions.BiFunction

/**
 * This reducer folds each intent into the previous state. It returns a new state and leaves the
 * old one unchanged.
 */
internal class CalculatorEkonomiStateReducer : BiFunction<Any, Any, Any> {

    override fun apply(
        prevState: Any,
        intent: Any,
    ): CalculatorEkonomiState {
        // The BiFunction parameters are untyped, so a value of any other type throws
        // ClassCastException here.
        val prevState0 = prevState as CalculatorEkonomiState
        val intent0 = intent as CalculatorEkonomiIntent
        // The when covers every subclass of the sealed class, so a new intent subclass will not
        // compile until a branch is added.
        return when (intent0) {
            is CalculatorEkonomiIntent.UpdateName -> {
                prevState0.copy(namaLengkap = intent0.name)
            }
            is CalculatorEkonomiIntent.UpdateUsia -> {
                prevState0.copy(usia = intent0.usia)
            }
            is CalculatorEkonomiIntent.UpdateUsiaPensiun -> {
                prevState0.copy(usiaPensiun = intent0.usiaPensiun)
            }
            is CalculatorEkonomiIntent.UpdatePenghasilanPerbulan -> {
                prevState0.copy(penghasilanPerBulan = intent0.penghasilanPerBulan)
            }
            is CalculatorEkonomiIntent.UpdateAsumsiPertumbuhanPertahun -> {
                prevState0.copy(asumsiPertumbuhanPenghasilanPertahun = intent0.asumsiPertumbuhan)
            }
            is CalculatorEkonomiIntent.UpdateAsumsiBungaDepositoPertahun -> {
                prevState0.copy(asumsiBungaDepositoPerTahun = intent0.deposito)
            }
            is CalculatorEkonomiIntent.UpdateAlternatifProteksi -> {
                prevState0.copy(alternatifProteksi = intent0.alternatifProteksi)
            }
        }
    }
}
