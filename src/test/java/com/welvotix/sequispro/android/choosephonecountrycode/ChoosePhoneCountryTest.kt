package com.welvotix.sequispro.android.choosephonecountrycode

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhoneCountryDialog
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The phone country picker (its dialog and view model) over the app's own use case and Room table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChoosePhoneCountryTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    // the server is not reached while the table was refreshed within a day; a call fails as offline
    private val offline = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GeneralApiGateway::class.java)) { _, _, _ ->
        throw IllegalStateException("offline")
    } as GeneralApiGateway

    private val viewModel = ChoosePhoneCountryViewModelImpl(PhoneCountryUsecaseImpl(db.phoneCountryDao(), offline))

    @After
    fun close() {
        stopKoin()
        db.close()
    }

    private fun states(selected: String?): List<ChoosePhoneCountryState> {
        val states = viewModel.listen().test()
        viewModel.process(ChoosePhoneCountryIntent.Init(selected))
        return states.awaitCount(2).also { it.await(100, TimeUnit.MILLISECONDS) }.values().map { it as ChoosePhoneCountryState }
    }

    private fun storeCodes() {
        val now = DateTime.now().toString()
        db.phoneCountryDao().insertAll(listOf(
            DBPhoneCountry(0, "+62", "Indonesia", "Indonesia", "v1", now),
            DBPhoneCountry(0, "+65", "Singapore", "Singapura", "v1", now),
        )).subscribeOn(Schedulers.io()).blockingAwait()
    }

    @Test
    fun pickPhoneCountryInTheDialogFiltersByNameAndReportsThePickedCode() {
        storeCodes()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { factory<ChoosePhoneCountryViewModel> { ChoosePhoneCountryViewModelImpl(PhoneCountryUsecaseImpl(db.phoneCountryDao(), offline)) } })
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.App_Theme_Light)
        val activity = controller.setup().get()
        val picked = mutableListOf<String>()
        ChoosePhoneCountryDialog.show(activity, object : ChoosePhoneCountryDialog.Callback {
            override fun onCountrySelected(countryCode: String) { picked += countryCode }
        }, "+62")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as ChoosePhoneCountryDialog
        dialog.binding!!.searchBar.setText("singa")
        val list = dialog.binding!!.rvCountry
        val end = System.currentTimeMillis() + 5_000
        while ((list.childCount != 1 || list.getChildAt(0).requireViewById<TextView>(R.id.titleView).text.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(10)
        }

        assertEquals("Singapura (+65)", list.getChildAt(0).requireViewById<TextView>(R.id.titleView).text.toString())
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("+65"), picked)
    }

    @Test
    fun pickPhoneCountryListsTheCodesAndMarksTheChosenOne() {
        storeCodes()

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
