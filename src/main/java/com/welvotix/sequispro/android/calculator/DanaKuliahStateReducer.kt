package com.welvotix.sequispro.android.calculator

import io.reactivex.rxjava3.functions.BiFunction

/**
 * The when below has no else branch yet compiles as an expression, so DanaKuliahIntent must be
 * sealed. A new subtype therefore needs its own branch here.
 */
internal class DanaKuliahStateReducer : BiFunction<DanaKuliahState, DanaKuliahIntent, DanaKuliahState> {
    /**
     * Each branch returns a copy with exactly one field replaced. The incoming state object is
     * never reassigned, and all other fields carry over.
     */
    override fun apply(currentState: DanaKuliahState, intent: DanaKuliahIntent): DanaKuliahState =
        when(intent) {
            is DanaKuliahIntent.UpdateNama -> currentState.copy(name = intent.value)
            is DanaKuliahIntent.UpdateUsiaSaatIni -> currentState.copy(currentAge = intent.value)
            is DanaKuliahIntent.UpdateUsiaKuliah -> currentState.copy(collegeAge = intent.value)
            is DanaKuliahIntent.UpdateUangWisuda -> currentState.copy(graduationFee = intent.value)
            is DanaKuliahIntent.UpdateBiayaHiburan -> currentState.copy(biayaHiburan = intent.value)
            is DanaKuliahIntent.UpdateBiayaPakaian -> currentState.copy(biayaPakaian = intent.value)
            is DanaKuliahIntent.UpdateBungaUnitLink -> currentState.copy(unitLinkInterest = intent.value)
            is DanaKuliahIntent.UpdateInflasiPendidikan -> currentState.copy(educationInflation = intent.value)
            is DanaKuliahIntent.UpdateLain2Tambahan -> currentState.copy(lain2Tambahan = intent.value)
            is DanaKuliahIntent.UpdateLainLainUtama -> currentState.copy(lainLainUtama = intent.value)
            is DanaKuliahIntent.UpdateSumbanganBangunan -> currentState.copy(buildingDonation = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaBuku -> currentState.copy(totalBookCost = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaEkskul -> currentState.copy(totalExtracurricularCost = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaKuliah -> currentState.copy(totalCollegeCost = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaMakan ->  currentState.copy(totalMealCost = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaTransportasi -> currentState.copy(totalTransportCost = intent.value)
            is DanaKuliahIntent.UpdatemetodePembayaran -> currentState.copy(paymentMethod = intent.value)
            is DanaKuliahIntent.UpdateTotalBiayaTinggal -> currentState.copy(totalLivingCost = intent.value)
        }
}
