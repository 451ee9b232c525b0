package com.welvotix.sequispro.android.core.widget.field

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryViewModel
import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryViewModelImpl
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.core.database.table.DBPhoneCountry
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecaseImpl
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhoneCountryDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneNumberFieldTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    // the country table was refreshed today, so the server is not asked
    private val offline = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GeneralApiGateway::class.java)) { _, _, _ ->
        throw IllegalStateException("offline")
    } as GeneralApiGateway

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    private fun settle() {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun tappingTheRowPicksTheCountryCode() {
        val now = DateTime.now().toString()
        db.phoneCountryDao().insertAll(listOf(
            DBPhoneCountry(0, "+62", "Indonesia", "Indonesia", "v1", now),
            DBPhoneCountry(0, "+65", "Singapore", "Singapura", "v1", now),
        )).subscribeOn(Schedulers.io()).blockingAwait()
        startKoin { modules(module { factory<ChoosePhoneCountryViewModel> { ChoosePhoneCountryViewModelImpl(PhoneCountryUsecaseImpl(db.phoneCountryDao(), offline)) } }) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.App_Theme_Light)
        val activity = controller.setup().get()
        val changes = mutableListOf<Pair<Int, Any>>()
        val field = FieldPhoneNumber(
            fieldId = 3, isVisible = true, isEnable = true, error = "", hideForUXCam = false, header = "Telepon",
            phoneNumberHint = "", countryCodeHint = "Kode", maxLength = 13,
            verifierCountryCode = { code -> if (code.isNullOrEmpty()) "Pilih kode negara" else "" },
            verifierPhoneNumber = null, countryCode = "", phoneNumber = "", errorCountryCode = "", errorPhoneNumber = "",
        )
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(recycler)
        recycler.adapter = FieldAdapter(CompositeDisposable(), object : FieldViewParamCallback {
            override fun onValueChanged(index: Int, value: Any) { changes += index to value }
        }).apply { submitList(listOf(field)) }
        settle()

        recycler.getChildAt(0).performClick()
        settle()
        val dialog = activity.supportFragmentManager.fragments.single() as ChoosePhoneCountryDialog
        val countries = dialog.binding!!.rvCountry
        countries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        countries.layout(0, 0, 1080, 1920)
        assertEquals(2, countries.adapter!!.itemCount)
        countries.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()

        assertEquals("+65", field.countryCode)
        assertEquals("", field.error)
        assertEquals("+65", recycler.getChildAt(0).requireViewById<TextView>(R.id.tvCountry).text.toString())
        assertEquals(listOf(3 to ""), changes)
    }
}
