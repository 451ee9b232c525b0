/*
 * Entry screen that switches the app-wide locale to Indonesian, then either hands notification
 * extras to the presenter for tracking or starts the normal launch flow, and finally restarts the
 * UX session. The presenter gets this activity as its view, and its normalizeParams decides which
 * of the two paths runs.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.launcher.LauncherPresenter
import com.welvotix.sequispro.android.launcher.LauncherView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.Locale

class LauncherActivity : BaseActivity(), LauncherView {

    /**
     * Resolved lazily on first use, with this activity passed as the injection parameter.
     */
    private val presenter by inject<LauncherPresenter> {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val currentLocale = AppCompatDelegate.getApplicationLocales()
        val targetLocale = LocaleListCompat.forLanguageTags("id")

        Timber.tag("kos").d("initLocale Locale.getDefault()=${Locale.getDefault().toLanguageTag()} currentLocale=${currentLocale.toLanguageTags()} targetLocale=${targetLocale.toLanguageTags()}")
        // The locale is set only when the list is empty or its tags are not exactly "id". For
        // example, "en-US" or "id-ID" also trigger the switch.
        if (currentLocale.isEmpty || currentLocale.toLanguageTags() != "id") {
            Timber.tag("kos").d("initLocale set indonesia")
            AppCompatDelegate.setApplicationLocales(targetLocale)
        }

        var hasNotifExtra = false
        intent.extras?.run {
            // Each extra is read as a string, and a missing or non-string value becomes empty. The
            // whole map then goes through normalizeParams.
            val params = keySet().associateWith { key -> getString(key).orEmpty() }.let(presenter::normalizeParams)
            if (params.isNotEmpty()) {
                presenter.track(params)
                hasNotifExtra = true
            }
        }
        // start() runs only when no normalized extras remain, so a notification launch goes
        // through track() instead.
        if (!hasNotifExtra) presenter.start()

        Timber.tag("kos").d("LauncherActivity hasNotifExtra=$hasNotifExtra")

        uxCamUsecase.restartSession()
    }

}
