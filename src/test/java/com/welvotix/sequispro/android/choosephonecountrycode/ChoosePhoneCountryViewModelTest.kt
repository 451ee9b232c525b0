package com.welvotix.sequispro.android.choosephonecountrycode

import android.app.Application
import androidx.room.Room
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.core.database.table.DBPhoneCountry
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecaseImpl
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The phone country picker's view model over the app's own use case and Room table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChoosePhoneCountryViewModelTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    // the server is not reached while the table was refreshed within a day; a call fails as offline
    private val offline = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GeneralApiGateway::class.java)) { _, _, _ ->
        throw IllegalStateException("offline")
    } as GeneralApiGateway

    private val viewModel = ChoosePhoneCountryViewModelImpl(PhoneCountryUsecaseImpl(db.phoneCountryDao(), offline))

    @After
    fun close() = db.close()

    private fun states(selected: String?): List<ChoosePhoneCountryState> {
        val states = viewModel.listen().test()
        viewModel.process(ChoosePhoneCountryIntent.Init(selected))
        return states.awaitCount(2).also { it.await(100, TimeUnit.MILLISECONDS) }.values().map { it as ChoosePhoneCountryState }
    }

    @Test
    fun pickPhoneCountryListsTheCodesAndMarksTheChosenOne() {
        val now = DateTime.now().toString()
        db.phoneCountryDao().insertAll(listOf(
            DBPhoneCountry(0, "+62", "Indonesia", "Indonesia", "v1", now),
            DBPhoneCountry(0, "+65", "Singapore", "Singapura", "v1", now),
        )).subscribeOn(Schedulers.io()).blockingAwait()

        assertEquals(
            listOf(
                ChoosePhoneCountryState.LoadingShimmer,
                ChoosePhoneCountryState.SetData(arrayListOf(
                    ChoosePhoneCountryViewParam("Indonesia", "+62", "Indonesia (+62)", false),
                    ChoosePhoneCountryViewParam("Singapura", "+65", "Singapura (+65)", true),
                )),
            ),
            states("+65"),
        )
    }

    @Test
    fun aFailedLoadShowsTheErrorAfterTheShimmer() {
        assertEquals(listOf(ChoosePhoneCountryState.LoadingShimmer, ChoosePhoneCountryState.Error("offline")), states(null))
    }
}
