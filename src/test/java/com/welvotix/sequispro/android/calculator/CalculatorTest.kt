package com.welvotix.sequispro.android.calculator

import android.app.Application
import com.welvotix.sequispro.android.calculator.util.IDRPatternResultFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// amounts are written and read as the app shows them in Indonesian: "IDR 1.500.000"
@Config(application = Application::class, qualifiers = "in-rID")
class CalculatorTest {
    private fun kuliah(vararg intents: DanaKuliahIntent): DanaKuliahState {
        val viewModel = DanaKuliahViewModelImpl()
        val states = viewModel.listen().test()
        intents.forEach(viewModel::acceptIntent)
        return states.values().last()
    }

    private fun pensiun(vararg intents: DanaPensiunIntent): DanaPensiunState {
        val viewModel = DanaPensiunViewmodelImpl()
        val states = viewModel.intents.scan(DanaPensiunState(), DanaPensiunStateReducer()).test()
        intents.forEach(viewModel.intents::accept)
        return states.values().last()
    }

    private fun results(kuliah: DanaKuliahState) =
        (0..6).map { IdrResultFormatter(IDRPatternResultFormatter(), 0)(DanaKuliahCalculation(kuliah, it)) }

    private fun results(pensiun: DanaPensiunState) =
        (0..6).map { IdrResultFormatter(IDRPatternResultFormatter(), 1)(DanaPensiunCalculation(pensiun, it)) }

    private val collegeInput = arrayOf(
        DanaKuliahIntent.UpdateUsiaSaatIni(CalculatorUtil.parseLongOrInvalid("10")),
        DanaKuliahIntent.UpdateUsiaKuliah(CalculatorUtil.parseLongOrInvalid("18")),
        DanaKuliahIntent.UpdateInflasiPendidikan(CalculatorUtil.parsePercent("10%")),
        DanaKuliahIntent.UpdateBungaUnitLink(CalculatorUtil.parsePercent("10%")),
        DanaKuliahIntent.UpdateSumbanganBangunan(CalculatorUtil.parseIdr("IDR 10.000.000")),
        DanaKuliahIntent.UpdateTotalBiayaKuliah(CalculatorUtil.parseIdr("IDR 20.000.000")),
        DanaKuliahIntent.UpdateTotalBiayaMakan(CalculatorUtil.parseIdr("IDR 5.000.000")),
    )

    @Test
    fun educationFundFromTheUsersInput() {
        assertEquals(
            listOf("IDR 30.000.000,00", "IDR 5.000.000,00", "IDR 35.000.000,00", "IDR 75.025.608,00",
                "IDR 35.000.000,00", "IDR 5.964.128,00", "IDR 508.996,00"),
            results(kuliah(*collegeInput)),
        )
        // the payment period changes only the periodic saving: 4 payments a year
        val quarterly = results(kuliah(*collegeInput, DanaKuliahIntent.UpdatemetodePembayaran(Periode.Per3Bulan)))
        assertEquals("IDR 5.964.128,00", quarterly[5])
        assertEquals("IDR 1.520.151,00", quarterly[6])
    }

    @Test
    fun educationFundWithoutAValidAgeOrInterestShowsNoAmount() {
        val sameAge = results(kuliah(*collegeInput, DanaKuliahIntent.UpdateUsiaKuliah(10)))
        assertEquals(listOf("IDR 30.000.000,00", "IDR 5.000.000,00", "IDR 35.000.000,00"), sameAge.take(3))
        assertEquals(List(4) { "IDR -" }, sameAge.drop(3))
        // an empty interest field counts as 0 %: the saving factor is 0/0
        val noInterest = results(kuliah(*collegeInput, DanaKuliahIntent.UpdateBungaUnitLink(CalculatorUtil.parsePercent(""))))
        assertEquals(listOf("IDR 75.025.608,00", "IDR 75.025.608,00", "IDR -", "IDR -"), noInterest.drop(3))
        assertEquals(List(7) { "IDR -" }, results(kuliah()))
    }

    private val pensionInput = arrayOf(
        DanaPensiunIntent.UpdateUsia(30),
        DanaPensiunIntent.UpdateUsiaPensiun(55),
        DanaPensiunIntent.UpdateLamaPensiun(20),
        DanaPensiunIntent.UpdatePenghasilanPerbulan(CalculatorUtil.parseIdr("IDR 10.000.000")),
        DanaPensiunIntent.UpdateRatioPenggantianPenghasilan(CalculatorUtil.parsePercent("70%")),
        DanaPensiunIntent.UpdateAsumsiTingkatPertumbuhan(CalculatorUtil.parsePercent("5%")),
        DanaPensiunIntent.UpdateAsumsiBungaDeposito(CalculatorUtil.parsePercent("8%")),
        DanaPensiunIntent.UpdateInflasi(CalculatorUtil.parsePercent("3%")),
        DanaPensiunIntent.UpdateTotalAsset(CalculatorUtil.parseIdr("IDR 100.000.000")),
        DanaPensiunIntent.UpdateAsumsiRata2Investasi(CalculatorUtil.parsePercent("6%")),
        DanaPensiunIntent.UpdateBungaInvestasi(CalculatorUtil.parsePercent("10%")),
    )

    @Test
    fun pensionFundFromTheUsersInput() {
        assertEquals(
            listOf("IDR 284.453.815,00", "IDR 3.544.923.276,00", "IDR 429.187.072,00", "IDR 3.115.736.204,00",
                "IDR 287.569.983,00", "IDR 28.800.937,00", "IDR 2.328.843,00"),
            results(pensiun(*pensionInput)),
        )
        // a deposit interest equal to inflation earns nothing real: twenty years of the yearly income
        val noRealInterest = pensiun(*pensionInput, DanaPensiunIntent.UpdateAsumsiBungaDeposito(CalculatorUtil.parsePercent("3%")))
        assertEquals(DanaPensiunCalculation(noRealInterest, 0)() * 20, DanaPensiunCalculation(noRealInterest, 1)(), 0.01)
    }

    @Test
    fun pensionFundRejectsAnEarlyRetirementAZeroGrowthOrAZeroPeriod() {
        val early = results(pensiun(*pensionInput, DanaPensiunIntent.UpdateUsiaPensiun(25)))
        assertEquals(listOf("IDR -", "IDR -", "IDR 74.725.817,00", "IDR -", "IDR -", "IDR -", "IDR -"), early)
        val noGrowth = results(pensiun(*pensionInput, DanaPensiunIntent.UpdateAsumsiTingkatPertumbuhan(CalculatorUtil.parsePercent("x"))))
        assertEquals(listOf("IDR -", "IDR -", "IDR 429.187.072,00", "IDR -"), noGrowth.take(4))
        val noPeriod = results(pensiun(*pensionInput, DanaPensiunIntent.UpdateLamaPensiun(0)))
        assertEquals(listOf("IDR 284.453.815,00", "IDR -"), noPeriod.take(2))
    }

    @Test
    fun economicValueOfIncome() {
        val reducer = CalculatorEkonomiStateReducer()
        val viewModel = CalculatorEkonomiViewmodelImpl()
        val states = viewModel.subject.scan(CalculatorEkonomiState("", -1, -1, -1, -1, -1, -1)) { s, i -> reducer.apply(s, i) }.test()
        listOf(
            CalculatorEkonomiIntent.UpdateUsia(30), CalculatorEkonomiIntent.UpdateUsiaPensiun(55),
            CalculatorEkonomiIntent.UpdatePenghasilanPerbulan(5_000_000), CalculatorEkonomiIntent.UpdateAsumsiPertumbuhanPertahun(5),
            CalculatorEkonomiIntent.UpdateAsumsiBungaDepositoPertahun(6), CalculatorEkonomiIntent.UpdateAlternatifProteksi(10),
        ).forEach(viewModel.subject::accept)
        val state = states.values().last()
        assertEquals(
            listOf(1_000_000_000L, 2_863_625_929L, 667_220_920L, 754_673_552L, 421_405_770L),
            (0..4).map { Math.round(EkonomiCalculation(state, it)() as Double) },
        )
        // an age left empty stops every result that needs it
        val noAge = state.copy(usia = -1)
        assertEquals(1_000_000_000.0, EkonomiCalculation(noAge, 0)())
        listOf(1, 2).forEach { kind ->
            try {
                EkonomiCalculation(noAge, kind)()
                throw AssertionError("kind $kind")
            } catch (expected: CalculationErrorException) {
            }
        }
    }

    @Test
    fun inputParsingMarksEmptyAndWrongFields() {
        assertEquals(1_500_000L, CalculatorUtil.parseIdr("IDR 1.500.000"))
        assertEquals(1_500_000L, CalculatorUtil.parseIdr("1500000"))
        assertEquals(-2L, CalculatorUtil.parseIdr("abc"))
        assertEquals(12L, CalculatorUtil.parsePercent("12%"))
        assertEquals(-2L, CalculatorUtil.parseLongOrInvalid(""))
        assertEquals("", CalculatorUtil.formatIdr(-2))
        assertEquals("IDR 0", CalculatorUtil.formatIdrOrZero(-2))
        assertEquals("IDR 1.500.000", CalculatorUtil.formatIdr(1_500_000))
        assertEquals("12%", CalculatorUtil.formatPercent(12))
    }
}
