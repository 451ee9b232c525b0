package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.core.gateway.general.CredentialGateway
import com.welvotix.sequispro.android.core.gateway.general.CredentialGatewayImpl
import com.welvotix.sequispro.android.notification.detail.NotificationDetailServerViewParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Push / deep-link routing: a push payload to the screen it opens, through the app's credential store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationCheckerUsecaseImplTest {
    private val credentialGateway = CredentialGatewayImpl(RuntimeEnvironment.getApplication())
    private val checker = NotificationCheckerUsecaseImpl(credentialGateway)

    private fun check(payload: String) = checker.check(payload)

    private fun logIn() =
        credentialGateway.saveCredential(Credential("access", "refresh", "2024-01-01", "2024-01-01")).blockingAwait()

    private val messageDetail = "com.welvotix.sequispro.android.NotificationDetailActivity"

    @Test
    fun messageOpensItsDetailWhetherTheObjectIsJsonOrAJsonString() {
        logIn()
        for (obj in listOf("""{"type":"message","key":"m7"}""", "\"{\\\"type\\\":\\\"message\\\",\\\"key\\\":\\\"m7\\\"}\"")) {
            val data = check("""{"action":"open","notification_id":"n1","object":$obj}""")!!
            assertEquals(messageDetail, data.screenClass.name)
            assertEquals("notification_server_data", data.screenExtraName)
            assertEquals(NotificationDetailServerViewParam("n1", "m7"), data.screenExtraValue)
            assertEquals(false, data.clearAll)
        }
    }

    @Test
    fun rootFieldsWinOverTheNestedObject() {
        logIn()
        val data = check(
            """{"action":"open","notification_key":"root","type":"message","key":"r1",
               "notification_id":"nested","object":{"type":"message","key":"o1"}}"""
        )!!
        assertEquals(NotificationDetailServerViewParam("root", "r1"), data.screenExtraValue)
    }

    @Test
    fun firstMatchingRuleWins() {
        logIn()
        // The root names a message (rule 3, tried first), the object a password change (rule 6).
        val data = check(
            """{"action":"open","notification_key":"k","type":"message","key":"m1",
               "notification_id":"n","object":{"type":"change_password"}}"""
        )!!
        assertEquals(messageDetail, data.screenClass.name)
        // Alone, the password change opens its own screen and marks the notification read.
        val alone = check("""{"action":"open","notification_id":"n2","object":{"type":"change_password"}}""")!!
        assertEquals("com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserActivity", alone.screenClass.name)
        assertEquals("n2", alone.notificationId)
    }

    @Test
    fun unknownTypeOrLoggedOutUserGetsNull() {
        val message = """{"action":"open","notification_key":"k","type":"message","key":"m1"}"""
        assertNull(check(message))
        logIn()
        assertEquals(messageDetail, check(message)!!.screenClass.name)
        assertNull(check("""{"action":"open","notification_key":"k","type":"birthday","key":"m1"}"""))
    }
}
