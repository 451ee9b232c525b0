/*
 * Connects intents to states through a relay and two LeadBirthdayTransformer instances: listen
 * uses the mode-1 transformer, which filters Init intents into the mode-0 one that does the fetch.
 * It also renders a view into a shareable PNG.
 */
package com.welvotix.sequispro.android.leadbirthday

import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import com.welvotix.sequispro.android.BuildConfig
import io.reactivex.rxjava3.core.Single
import java.io.File

class LeadBirthdayViewModelImpl(val gateway: GeneralApiGateway) : LeadBirthdayViewModel {
    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * PublishRelay does not replay, so init() only has an effect after listen() has been
     * subscribed.
     */
    val intentRelay = PublishRelay.create<LeadBirthdayIntent>()
    /**
     * Reads loadTransformer only when apply runs, so declaring it on the next line causes no null
     * access.
     */
    val initTransformer = LeadBirthdayTransformer(this, 1)
    val loadTransformer = LeadBirthdayTransformer(this, 0)
    val errorTransformer = LeadBirthdayErrorTransformer()

    override fun listen(): Observable<List<LeadBirthdayState>> {
        return intentRelay
            .compose(initTransformer)
    }

    override fun init() {
        intentRelay.accept(LeadBirthdayIntent.Init.INSTANCE)
    }

    /** Draws [view] into a PNG in the cache folder, named after the lead, and gives its FileProvider address. */
    override fun createBirthdayCard(view: View, leadId: String): Single<Uri> = Single.fromCallable {
        // Width and height are raised to at least 1 because createBitmap throws on a zero size, as
        // happens for a view that has not been laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // A later card for the same lead id overwrites this file.
        val file = File(view.context.cacheDir, "birthday_$leadId.png")
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        FileProvider.getUriForFile(view.context, BuildConfig.FILE_PROVIDER_PACKAGE_NAME, file)
    }
}
