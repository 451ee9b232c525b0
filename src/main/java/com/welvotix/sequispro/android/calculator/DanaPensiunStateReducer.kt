/*
 * Folds one DanaPensiunIntent into a DanaPensiunState as an RxJava BiFunction, returning a new
 * state built through copy so the previous state is never changed.
 */
package com.welvotix.sequispro.android.calculator

import io.reactivex.rxjava3.functions.BiFunction

internal class DanaPensiunStateReducer : BiFunction<DanaPensiunState, DanaPensiunIntent, DanaPensiunState> {

    /**
     * Each intent sets exactly one field and keeps the rest; values are stored as given, so -1 or
     * any other number is not checked here.
     */
    override fun apply(state: DanaPensiunState, intent: DanaPensiunIntent): DanaPensiunState {
        // The when has no else, so every DanaPensiunIntent subtype must be listed; a new intent
        // will not compile until it gets a branch here.
        return when (intent) {
            is DanaPensiunIntent.UpdateAsumsiBungaDeposito -> state.copy(asumsiBungaDeposito = intent.value)
            is DanaPensiunIntent.UpdateAsumsiRata2Investasi -> state.copy(asumsiRata2PengembalianInvestasi = intent.value)
            is DanaPensiunIntent.UpdateAsumsiTingkatPertumbuhan -> state.copy(asumsiTingkatPertumbuhan = intent.value)
            is DanaPensiunIntent.UpdateBungaInvestasi -> state.copy(asumsiBungaInvestasi = intent.value)
            is DanaPensiunIntent.UpdateInflasi -> state.copy(asumsiInflasi = intent.value)
            is DanaPensiunIntent.UpdateLamaPensiun -> state.copy(lamaPensiun = intent.value)
            is DanaPensiunIntent.UpdateNama -> state.copy(namaLengkap = intent.value)
            is DanaPensiunIntent.UpdatePenghasilanPerbulan -> state.copy(penghasilanPerbulan = intent.value)
            is DanaPensiunIntent.UpdatePeriode -> state.copy(metodePembayaran = intent.value)
            is DanaPensiunIntent.UpdateRatioPenggantianPenghasilan -> state.copy(ratioPenggantian = intent.value)
            is DanaPensiunIntent.UpdateTotalAsset -> state.copy(totalAsset = intent.value)
            is DanaPensiunIntent.UpdateUsia -> state.copy(usia = intent.value)
            is DanaPensiunIntent.UpdateUsiaPensiun -> state.copy(usiaPensiun = intent.value)
        }
    }
}
