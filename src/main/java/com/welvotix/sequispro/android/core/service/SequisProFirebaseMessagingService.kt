/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification. The data payload
 * and the notification title and body, each empty when absent, go to the Koin-injected usecase,
 * which returns the final title, body and target-screen data. An intent to that screen carries its
 * extras and is wrapped in a PendingIntent. The notification is then posted on the "sequispro"
 * channel, which is created first on Android O and later. A refreshed token is only logged.
 */
package com.welvotix.sequispro.android.core.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.usecase.FirebaseMessagingUsecase
import com.welvotix.sequispro.android.core.usecase.FirebaseMessagingView
import java.util.Random
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class SequisProFirebaseMessagingService : FirebaseMessagingService(),
    FirebaseMessagingView {
    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

    /**
     * Resolved lazily by Koin on first use, with this service passed as the FirebaseMessagingView
     * parameter.
     */
    private val usecase: FirebaseMessagingUsecase by inject { parametersOf(this) }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.tag(TAG)

        Timber.d("From: ${remoteMessage.from}")



        // Check if message contains a data payload.
        var data = mapOf<String, String>()

        if (remoteMessage.data.isNotEmpty()) {
            Timber.tag(TAG)
            Timber.d("Message data payload: " + remoteMessage.data)
            data = remoteMessage.data
        }

        // Check if message contains a notification payload.
        val title = remoteMessage.notification?.let {
            Timber.tag(TAG)
            val notificationBody = it.body
            Timber.d("Message Notification Body: $notificationBody")

            // A missing title, or a message with no notification payload at all, yields an empty
            // string rather than null.
            it.title ?: ""
        } ?: ""
        val body = remoteMessage.notification?.let {
            it.body ?: ""
        } ?: ""
        val messagingInfo = usecase.buildMessagingInfo(data, title, body)

        Timber.tag(TAG)
        Timber.d("Create Notification")

        // nextInt(9000) gives 0 to 8999, so ids fall in 100 to 9099. A random id keeps most
        // notifications from replacing each other, though two can still collide.
        val notificationId = Random().nextInt(9000) + 100
        val notificationScreenData = messagingInfo.notificationScreenData
        val intent = Intent(
            this,
            notificationScreenData.screenClass
        ).apply {
            // With clearAll, the screen opens in a fresh task with the existing one cleared;
            // otherwise only activities above it are cleared.
            flags =
                if (notificationScreenData.clearAll) (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                else Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(
                notificationScreenData.screenExtraName,
                notificationScreenData.screenExtraValue
            )
            // This id comes from the screen data and is separate from the local random
            // notificationId.
            putExtra("set_read_notification_id", notificationScreenData.notificationId)
        }
        // The random id is also the request code, so each notification gets its own PendingIntent
        // instead of FLAG_UPDATE_CURRENT overwriting another's extras.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val channelId: String = "sequispro"
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(messagingInfo.title)
            .setContentText(messagingInfo.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setColor(resources.getColor(R.color.colorAccent))

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26, and creating an existing channel again is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * The token is neither stored nor sent anywhere here.
     */
    override fun onNewToken(token: String) {
        Timber.tag(TAG)
        // The token itself is a credential and is not written to the log.
        Timber.d("Refreshed token received")
    }


}
