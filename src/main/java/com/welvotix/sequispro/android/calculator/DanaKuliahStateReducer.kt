/*
 * Applies one form edit to the college-fund calculator state: each intent replaces exactly one
 * field of the current DanaKuliahState through copy, and every other field carries over unchanged.
 * As a BiFunction it plugs into RxJava's scan, so each returned state becomes the currentState for
 * the next intent.
 */
package com.welvotix.sequispro.android.calculator

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Holds no fields of its own, so one instance can serve any number of scans.
 */
internal class DanaKuliahStateReducer : BiFunction<DanaKuliahState, DanaKuliahIntent, DanaKuliahState> {
    /**
     * The when is an expression without an else branch, so a new DanaKuliahIntent subtype will not
     * compile until it gets a branch here; some intent names differ from the field they set, e.g.
     * UpdateTotalBiayaTinggal writes totalBiayaTempatTinggal.
     */
    override fun apply(currentState: DanaKuliahState, intent: DanaKuliahIntent): DanaKuliahState =
        when(intent) {
            is DanaKuliahIntent.UpdateNama -> currentState.copy(nama = intent.value)
            is DanaKuliahIntent.UpdateUsiaSaatIni -> currentState.copy(usiaSaatIni = intent.value)
            is DanaKuliahIntent.UpdateUsiaKuliah -> currentState.copy(usiaKuliah = intent.value)
            is DanaKuliahIntent.UpdateUangWisuda -> currentState.copy(uangWisuda = intent.value)
            is DanaKuliahIntent.UpdateBiayaHiburan -> currentState.copy(totalBiayaHiburan = intent.value)
            is DanaKuliahIntent.UpdateBiayaPakaian -> currentState.copy(totalBiayaPakaian = intent.value)
            is DanaKuliahIntent.UpdateBungaUnitLink -> currentState.copy(bungaUnitLink = intent.value)
            is DanaKuliahIntent.UpdateInflasiPendidikan -> currentState.copy(inflasiPendidikan = intent.value)
            is DanaKuliahIntent.UpdateLain2Tambahan -> currentState.copy(lainLainTambahan = intent.value)
            is DanaKuliahIntent.UpdateLainLainUtama -> currentState.copy(lainLainUtama = intent.value)
            is DanaKuliahIntent.UpdateSumbanganBangunan -> currentState.copy(sumbanganBangunan = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaBuku -> currentState.copy(totalBiayaBukuKuliah = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaEkskul -> currentState.copy(totalBiayaEkskul = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaKuliah -> currentState.copy(totalBiayaKuliah = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaMakan ->  currentState.copy(totalBiayaMakan = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaTransportasi -> currentState.copy(totalBiayaTransportasi = intent.value)
            is DanaKuliahIntent.UpdatemetodePembayaran -> currentState.copy(metodePembayaran = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaTinggal -> currentState.copy(totalBiayaTempatTinggal = intent.value)
        }
}
