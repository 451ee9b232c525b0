package com.welvotix.sequispro.android.sqbox

import android.app.Application
import android.os.Looper
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.google.gson.JsonParser
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.gateway.general.ResourceGatewayImpl
import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute
import com.welvotix.sequispro.android.core.server.contract.SQBoxAttribute
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ResourceUsecaseImpl
import com.welvotix.sequispro.android.sqbox.useCase.GetSQBoxUseCaseImpl
import com.welvotix.sequispro.server.SQBoxContent
import com.welvotix.sequispro.server.StandInServer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The SQBox content library's view models over the app's use case and ServerApi, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SQBoxTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer().apply { addAgent("12345678", "Rahasia#1") }

    private val token: String by lazy {
        val body = """{"npk":"12345678","password":"Rahasia#1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(server.url + "login").post(body).build()).execute()
        JsonParser.parseString(reply.body!!.string()).asJsonObject["data"].asJsonObject["attributes"].asJsonObject["access_token"].asString
    }

    private val api: ServerApi = Retrofit.Builder()
        .baseUrl(server.url)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(ServerApi::class.java)

    private val useCase = GetSQBoxUseCaseImpl(api, ResourceUsecaseImpl(ResourceGatewayImpl(app)))
    private val pdf = "%PDF-1.4 brosur".toByteArray()

    init {
        server.sqbox.addType("1", "Produk")
        server.sqbox.addType("2", "Marketing")
        (1..12).forEach { server.sqbox.addPost("Brosur $it", "Ringkasan produk $it", "1", "2026-12-0${it % 9 + 1}T08:00:00Z", true,
            listOf(SQBoxContent.File("brosur-$it", "pdf", "document", "application/pdf", pdf))) }
        server.sqbox.addPost("Panduan video", "", "2", "2026-12-10T08:00:00Z", false,
            listOf(SQBoxContent.File("panduan", "mp4", "video", "video/mp4", ByteArray(16))))
    }

    @After
    fun stop() = server.close()

    private fun idleUntil(timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The titles the list shows for [state]'s paging, loading every page. */
    private fun titles(state: SQBoxState): List<String> {
        val presenter = object : PagingDataPresenter<DataWithAttribute<SQBoxAttribute>>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<DataWithAttribute<SQBoxAttribute>>) {}
        }
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { state.listSQBoxPaging!!.listPager.collectLatest { presenter.collectFrom(it) } }
        try {
            // reading the last row asks for the next page, until no more come
            var seen = -1
            while (seen != presenter.size) {
                seen = presenter.size
                if (seen > 0) presenter[seen - 1]
                idleUntil(if (seen == 0) 5_000 else 1_000) { presenter.size > seen }
            }
            return presenter.snapshot().items.map { it.attributes.title }
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun sqboxListShowsTheTypesAndThePostsOfTheChosenTypeAndSearch() {
        val viewModel = SQBoxViewModel(useCase, Schedulers.io())
        val states = viewModel.listen().test()
        viewModel.intentSubject.accept(SQBoxIntent.Init(SQBoxState()))
        states.awaitCount(2).assertNoErrors()
        val loaded = states.values().last()

        assertEquals(
            listOf(SQBoxType("", app.getString(R.string.txt_atn_all)), SQBoxType("1", "Produk"), SQBoxType("2", "Marketing")),
            loaded.listSQBoxType,
        )
        assertEquals(listOf("Panduan video") + (12 downTo 1).map { "Brosur $it" }, titles(loaded))

        viewModel.intentSubject.accept(SQBoxIntent.UpdateType("1", loaded))
        viewModel.intentSubject.accept(SQBoxIntent.UpdateSearch("brosur 1", states.values().last()))
        states.awaitCount(4)
        assertEquals(listOf("Brosur 12", "Brosur 11", "Brosur 10", "Brosur 1"), titles(states.values().last()))

        viewModel.intentSubject.accept(SQBoxIntent.UpdateSearch("", states.values().last()))
        viewModel.intentSubject.accept(SQBoxIntent.UpdateType("", states.values().last()))
        viewModel.intentSubject.accept(SQBoxIntent.UpdateAttachment("video", states.values().last()))
        states.awaitCount(7)
        assertEquals(listOf("Panduan video"), titles(states.values().last()))
    }

    @Test
    fun sqboxDetailLoadsThePostAndDownloadsAFileToShare() {
        val viewModel = SQBoxDetailViewModel(useCase, DownloadFileUsecaseImpl(api, app.cacheDir.path), Schedulers.io())
        val states = viewModel.listen().test()
        viewModel.intentRelay.accept(SQBoxDetailIntent.Init("1"))
        states.awaitCount(2).assertNoErrors()

        val detail = states.values().last().response!!.data.attributes
        assertEquals(listOf(true, false), states.values().map { it.isLoading })
        assertEquals("Brosur 1", detail.title)
        assertEquals("Produk", detail.typeName)
        val file = detail.files.data.single().attributes
        assertEquals(listOf("brosur-1", "pdf", "document", "application/pdf"), listOf(file.fileName, file.fileExtension, file.fileType, file.fileContentType))

        viewModel.intentRelay.accept(SQBoxDetailIntent.ShareFile(file.fileUrl, file.fileContentType, "brosur-1.pdf", states.values().last().listFile))
        states.awaitCount(4).assertNoErrors()
        val shared = states.values().last().shareFile!!.first as File
        assertEquals("brosur-1.pdf", shared.name)
        assertEquals(pdf.toList(), shared.readBytes().toList())
        assertEquals(mapOf(file.fileUrl to shared), states.values().last().listFile)
    }

    @Test
    fun aMissingPostShowsTheServersMessage() {
        val viewModel = SQBoxDetailViewModel(useCase, DownloadFileUsecaseImpl(api, app.cacheDir.path), Schedulers.io())
        val states = viewModel.listen().test()
        viewModel.intentRelay.accept(SQBoxDetailIntent.Init("99"))
        states.awaitCount(2).assertNoErrors()

        assertEquals("Konten tidak ditemukan", states.values().last().error)
        assertEquals(false, states.values().last().isLoading)
    }
}
