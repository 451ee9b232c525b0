/*
 * Builds and launches intents for dialing, WhatsApp chats, notification taps and two screens
 * reached by class name, and converts dp to pixels and URIs to file paths. The launch helpers pass
 * what the matching create method returns straight to startActivity, so the intent details live in
 * the create methods. The WhatsApp intent falls back to a web link when the app scheme does not
 * resolve. URIs that do not lead to an existing file are copied into the cache through FileUtil.
 */
package com.welvotix.sequispro.android.core.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.util.TypedValue
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.NotificationScreenData
import androidx.core.net.toFile
import java.io.File
import java.net.URLEncoder
import kotlin.math.roundToInt

object ActivityUtil {
    var screenSize: Point? = null

    fun dialPhone(context: Context, phone: String) {
        context.startActivity(createDialIntent(context, phone))
    }

    fun openWhatsAppChat(context: Context, phone: String, message: String?) {
        context.startActivity(createWhatsAppIntent(context, phone, message))
    }

    /**
     * Scales by display density and rounds to the nearest pixel; at density 2.75, 10 dp gives
     * 27.5, which rounds to 28.
     */
    fun dpToPx(context: Context, intDP: Int): Int {
        val r: Resources = context.resources
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            intDP.toFloat(),
            r.displayMetrics
        ).roundToInt()
        return px
    }

    fun createDialIntent(context: Context, phone: String): Intent {
        return Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phone")
        }
    }

    fun createWhatsAppIntent(context: Context, phone: String, message: String?): Intent {
        var phone = phone
        phone = StringUtil.normalizePhoneNumber(phone, true)
        // Only a normalized number whose first character is '0' has that leading '0' replaced by "62".
        if (phone.firstOrNull() == '0') {
            phone = phone.replaceFirst("0", "62")
        }

        // The app link already has a query, so the text is joined with '&', while the web link
        // below starts its query with '?'; the text is URL-encoded as UTF-8 and left out when null
        // or empty.
        var whatsAppIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("whatsapp://send?phone=${phone}".let {
                if (message != null && message.isNotEmpty()) "$it&text=${
                    URLEncoder.encode(
                        message,
                        "UTF-8"
                    )
                }" else it
            })
        }
        val otherIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://wa.me/${phone}".let {
                if (message != null && message.isNotEmpty()) "$it?text=${
                    URLEncoder.encode(
                        message,
                        "UTF-8"
                    )
                }" else it
            })
        }
        // When no installed activity handles the whatsapp scheme, the https link is returned
        // instead so that a browser can open it.
        whatsAppIntent =
            if (whatsAppIntent.resolveActivity(context.packageManager) == null) otherIntent else whatsAppIntent

        return whatsAppIntent
    }

    fun createNotificationIntent(context: Context, notificationScreenData: NotificationScreenData): Intent {
        val intent = Intent(context, notificationScreenData.screenClass)

        // CLEAR_TOP is always set; clearAll adds NEW_TASK and CLEAR_TASK so the target starts in a
        // fresh task and the old back stack is dropped.
        val flag = if (notificationScreenData.clearAll) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else 0
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or flag

        intent.putExtra(notificationScreenData.screenExtraName, notificationScreenData.screenExtraValue)
        intent.putExtra("set_read_notification_id", notificationScreenData.notificationId)
        return intent
    }

    // The EFLK screens are found by name.
    fun redirectToEflkWithMessage(activity: BaseActivity, message: String) {
        // With CLEAR_TOP, an existing instance of the target in the task has the activities above
        // it cleared; the message goes under the "snackbar_msg" key, and the caller then finishes
        // so Back does not return to it.
        val intent = Intent().setClassName(activity, "com.welvotix.sequispro.android.MyEFLKActivity")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("snackbar_msg", message)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Same steps as redirectToEflkWithMessage, aimed at the team screen.
     */
    fun redirectToTeamEflkWithMessage(activity: BaseActivity, message: String) {
        val intent = Intent().setClassName(activity, "com.welvotix.sequispro.android.MyTeamEFLKActivity")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("snackbar_msg", message)
        activity.startActivity(intent)
        activity.finish()
    }

    fun getFilePathFromUri(context: Context, uri: Uri): String?{
        var file: File? = null
        // toFile only accepts "file" scheme URIs and throws for any other scheme; the throw is
        // swallowed so that content URIs fall through to the copy below.
        try {
            file = uri.toFile() // from uri
        } catch (err: Exception) {
        }
        try {
            if (file == null || !file.exists()) {
                val inputStream = context.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    // The stream is closed in finally even when the copy throws, and a null path
                    // leaves file null.
                    val path = try {
                        FileUtil.copyStreamToCache(context, inputStream)
                    } finally {
                        inputStream.close()
                    }
                    if (path != null) file = File(path)
                }
            }
        } catch (err: Exception) {
            // A failure while opening or copying gives a null result instead of an exception.
            file = null
        }

        return file?.absolutePath
    }

}
