/*
 * Folds an incoming intent into the previous state and returns a new state with exactly one field
 * replaced. The Any-typed BiFunction signature matches what RxJava accumulating operators accept,
 * so inputs arrive untyped and are cast back to their real types here.
 */
package com.welvotix.sequispro.android.calculator

import io.reactivex.rxjava3.functions.BiFunction

internal class CalculatorEkonomiStateReducer : BiFunction<Any, Any, Any> {

    override fun apply(
        prevState: Any,
        intent: Any,
    ): CalculatorEkonomiState {
        // Both casts throw ClassCastException for any other argument type; there is no fallback
        // branch.
        val state = prevState as CalculatorEkonomiState
        val ekonomiIntent = intent as CalculatorEkonomiIntent
        // Because the when is used as a value, adding an intent case without a branch here stops
        // compilation.
        return when (ekonomiIntent) {
            is CalculatorEkonomiIntent.UpdateName -> {
                state.copy(namaLengkap = ekonomiIntent.name)
            }
            is CalculatorEkonomiIntent.UpdateUsia -> {
                state.copy(usia = ekonomiIntent.usia)
            }
            is CalculatorEkonomiIntent.UpdateUsiaPensiun -> {
                state.copy(usiaPensiun = ekonomiIntent.usiaPensiun)
            }
            is CalculatorEkonomiIntent.UpdatePenghasilanPerbulan -> {
                state.copy(penghasilanPerBulan = ekonomiIntent.penghasilanPerBulan)
            }
            is CalculatorEkonomiIntent.UpdateAsumsiPertumbuhanPertahun -> {
                state.copy(asumsiPertumbuhanPenghasilanPertahun = ekonomiIntent.asumsiPertumbuhan)
            }
            is CalculatorEkonomiIntent.UpdateAsumsiBungaDepositoPertahun -> {
                state.copy(asumsiBungaDepositoPerTahun = ekonomiIntent.deposito)
            }
            is CalculatorEkonomiIntent.UpdateAlternatifProteksi -> {
                state.copy(alternatifProteksi = ekonomiIntent.alternatifProteksi)
            }
        }
    }
}
