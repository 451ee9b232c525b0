/*
 * Shows one notification's title, date, time, category badge and message, where tapping a link in
 * the message opens it with an ACTION_VIEW intent. Data comes from the launching intent: a full
 * detail parcel is bound at once, otherwise the notification and message ids go to the injected
 * presenter, which receives this activity as its parameter. bindDetail fills the views and stores
 * viewParam, which trackScreen needs before it sends anything. Screen views are tracked on every
 * resume, and also by bindDetail when it runs while the activity is already resumed.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.Lifecycle
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.NotificationCategoryUtil
import com.welvotix.sequispro.android.databinding.ActivityNotificationDetailBinding
import com.welvotix.sequispro.android.notification.detail.NotificationDetailPresenter
import com.welvotix.sequispro.android.notification.detail.NotificationDetailServerViewParam
import com.welvotix.sequispro.android.notification.detail.NotificationDetailView
import com.welvotix.sequispro.android.notification.detail.NotificationDetailViewParam
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.TextLink
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NotificationDetailActivity : BaseActivity(), NotificationDetailView {

    companion object {
        const val KEY_NOTIFICATION_SERVER_DATA = "notification_server_data"
        const val KEY_NOTIFICATION_DATA = "notification_data"
    }

    /**
     * Set in onCreate, so bindDetail must not run before onCreate has inflated the layout.
     */
    lateinit var binding: ActivityNotificationDetailBinding
    /**
     * Stays null until bindDetail runs, and while it is null trackScreen sends nothing.
     */
    var viewParam: NotificationDetailViewParam? = null

    /**
     * Compose state read inside setContent, so each write in bindDetail recomposes TextLink with
     * the new text. The message area stays blank until then.
     */
    val messageState = mutableStateOf("")

    private val presenter: NotificationDetailPresenter by inject { parametersOf(this) }

    /**
     * A null category code is sent as an empty CATEGORY_NAME rather than being left out.
     */
    fun trackScreen() {
        viewParam?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                    TrackerParamKey.SCREENNAME to "notification-detail",
                    TrackerParamKey.SCREENCATEGORY to "notification",
                    TrackerParamKey.SCREENSUBCATEGORY to "detail",
                    TrackerParamKey.CATEGORY_NAME to (it.notificationCategory.code ?: "")
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.composeMessage.setContent {
            TextLink(
                modifier = Modifier.fillMaxWidth(),
                text = messageState.value,
                style = SequisProText.LabelMedium.copy(color = SequisProColor.Gray),
                // Opens a link tapped inside the message
                clickLink = { link: String -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
            )
        }

        // Each lookup yields null when its extra is absent.
        val serverParam = intent?.getParcelableExtra<NotificationDetailServerViewParam>(KEY_NOTIFICATION_SERVER_DATA)
        val detailParam = intent?.getParcelableExtra<NotificationDetailViewParam>(KEY_NOTIFICATION_DATA)

        // The full detail parcel wins when both extras are present. With neither present, nothing
        // is bound and no screen view is tracked.
        if (detailParam != null) {
            bindDetail(detailParam)
        } else if (serverParam != null) {
            // Missing ids are passed on as empty strings.
            presenter.showDetail(
                serverParam.notificationId.orEmpty(),
                serverParam.messageId.orEmpty()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    fun bindDetail(data: NotificationDetailViewParam) {
        binding.textTitle.text = data.title
        binding.textDate.text = data.date
        binding.textTime.text = data.time
        messageState.value = data.message
        binding.buttonCategory.let { view ->
            view.text = data.notificationCategory.name
            // A null category code is looked up as an empty string.
            val categoryColor = NotificationCategoryUtil.getCategoryColor(data.notificationCategory.code.orEmpty())
            view.setBackgroundColor(categoryColor.toArgb())
        }
        // Assigned before the lifecycle check so that trackScreen below sees the new data.
        viewParam = data
        // Before the first resume, onResume sends the screen view itself.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            trackScreen()
        }
    }
}
