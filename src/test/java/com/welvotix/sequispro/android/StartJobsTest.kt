package com.welvotix.sequispro.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start jobs, each from LauncherActivity as a user goes, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private lateinit var server: StandInServer
    private val driver = AppDriver()

    @Before
    fun setUp() {
        server = StandInServer.startForApp()
        server.addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso"))
    }

    @After
    fun tearDown() {
        driver.close()
        if (::server.isInitialized) server.close()
        // the next test's application starts Koin again
        org.koin.core.context.stopKoin()
    }

    /** Launcher in a debug run (root check skipped) with no stored credential: the login screen. */
    private fun openLogin(): android.app.Activity {
        StartApp.setDebugSwitch(driver, true)
        val launcher = driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        assertTrue(launcher.isFinishing)
        assertEquals("LoginActivity", login.javaClass.simpleName)
        driver.press("register_button")
        return login
    }

    private fun logIn(npk: String, password: String) {
        driver.type("username_input", npk)
        driver.type("password_input", password)
        driver.press("login_button")
    }

    @Test
    fun appBootStartsKoinAndTheRxErrorHandler() {
        assertEquals("SequisProApplication", driver.application.javaClass.simpleName)
        assertTrue(org.koin.core.context.GlobalContext.getOrNull() != null)
        assertTrue(io.reactivex.rxjava3.plugins.RxJavaPlugins.getErrorHandler() != null)
    }

    @Test
    fun launchRouteOnARootedHostOutsideDebugOpensNothing() {
        StartApp.setDebugSwitch(driver, false)
        val launcher = driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        assertTrue(driver.waitUntil { launcher.isFinishing })
        assertNull(driver.follow(1_000))
    }

    @Test
    fun loginWithTheRightPasswordSavesTheSessionAndLoadsTheAgent() {
        val login = openLogin()
        logIn("12345678", "Rahasia#1")
        assertTrue(driver.waitUntil { server.requests.contains("GET profile/details") && login.isFinishing })
        // the launcher now routes the stored, valid credential to the main screen
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        assertEquals("NewMainActivity", driver.follow()!!.javaClass.simpleName)
    }

    @Test
    fun aSessionTheServerHasEndedLogsOutAndTheLauncherGoesBackToLogin() {
        val login = openLogin()
        logIn("12345678", "Rahasia#1")
        assertTrue(driver.waitUntil { login.isFinishing })
        server.endSessions("12345678")
        // the profile screen's first call gets the server's 401
        driver.launch("com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailActivity")
        assertTrue(driver.waitUntil { "POST logout" in server.requests })
        assertEquals("LauncherActivity", driver.follow()!!.javaClass.simpleName)
        assertEquals("LoginActivity", driver.follow()!!.javaClass.simpleName)
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndEmptyPasswordKeepsLoginOff() {
        openLogin()
        driver.type("username_input", "12345678")
        assertFalse(driver.view("login_button").isEnabled)
        logIn("12345678", "salah")
        assertTrue(driver.waitUntil { (driver.view("snackbar_text") as TextView).text.toString() == "NPK atau password salah" })
        assertTrue(driver.view("login_button").isEnabled)
    }

    @Test
    fun expiredPasswordOpensChangePasswordWithTheTypedAccount() {
        server.addAgent("87654321", "Lama#2024", passwordExpired = true)
        openLogin()
        logIn("87654321", "Lama#2024")
        val change = driver.follow()!!
        assertEquals("ChangePasswordActivity", change.javaClass.simpleName)
        assertEquals("87654321", change.intent.getStringExtra("user_id"))
        assertEquals("Lama#2024", change.intent.getStringExtra("user_pswd"))
    }

    /** The Compose nodes of the screen on top, outermost first. */
    private fun nodes(): Sequence<SemanticsNode> {
        val root = generateSequence(listOf<View>(driver.current!!.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
    }

    /** The new password typed twice on the screen the expired login opens: the server takes it, the app signs in. */
    @Test
    @Config(qualifiers = "w400dp-h1200dp") // the fields' lazy list composes only the rows on screen
    fun theNewPasswordTypedAfterAnExpiredLoginIsChangedAtTheServer() {
        server.addAgent("87654321", "Lama#2024", mapOf("name" to "Sari"), passwordExpired = true)
        openLogin()
        logIn("87654321", "Lama#2024")
        val change = driver.follow()!!
        // the old password is the one typed at login; new password and its confirmation, in screen order
        listOf("Baru#20245x", "Baru#20245x").forEachIndexed { index, value ->
            assertTrue(driver.waitUntil { nodes().count { it.config.contains(SemanticsActions.SetText) } == 2 })
            nodes().filter { it.config.contains(SemanticsActions.SetText) }.elementAt(index)
                .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
            driver.idle()
        }
        // the toolbar's title shows the button's words too: the button is the last; it turns on once the typing is reported
        val label = change.getString(R.string.my_profile_change_password)
        fun button() = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.contains(SemanticsActions.OnClick) } }
        assertTrue(driver.waitUntil { !button().config.contains(SemanticsProperties.Disabled) })
        button().config[SemanticsActions.OnClick].action!!.invoke()
        // the screen closes once the new session has loaded the agent
        assertTrue(driver.waitUntil { change.isFinishing })
        assertEquals("Baru#20245x", server.agent("87654321")!!.password)
        assertTrue("GET profile/details" in server.requests)
        // the launcher routes the credential the change saved to the main screen
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        assertEquals("NewMainActivity", driver.follow()!!.javaClass.simpleName)
    }

    @Test
    fun privacyPolicyOpensFromTheLoginScreen() {
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        driver.follow()
        driver.press("help_text")
        assertEquals("PrivacyPolicyActivity", driver.follow()!!.javaClass.simpleName)
    }

    @Test
    fun anAgentWhoHasNotAcceptedTheUpdatedPrivacyPolicyAcceptsItBeforeGoingOn() {
        server.addAgent("11223344", "Rahasia#1", privacyPolicyAccepted = false)
        val login = openLogin()
        logIn("11223344", "Rahasia#1")
        val gate = driver.follow()!!
        assertEquals("ForcePrivacyPolicyActivity", gate.javaClass.simpleName)
        driver.pressText(gate.getString(R.string.accept_terms_and_policy), before = true)
        driver.pressText(gate.getString(R.string.accept_and_continue))
        assertTrue(driver.waitUntil { gate.isFinishing })
        assertTrue(server.agent("11223344")!!.privacyPolicyAccepted)
        assertEquals(Activity.RESULT_OK, shadowOf(gate).resultCode)
        // the login screen then goes on as after any login
        shadowOf(login).receiveResult(gate.intent, Activity.RESULT_OK, null)
        assertTrue(driver.waitUntil { login.isFinishing })
    }

    @Test
    fun acceptingTheUpdatedPrivacyPolicyUntickedAsksForConsent() {
        server.addAgent("11223344", "Rahasia#1", privacyPolicyAccepted = false)
        openLogin()
        logIn("11223344", "Rahasia#1")
        val gate = driver.follow()!!
        assertEquals("ForcePrivacyPolicyActivity", gate.javaClass.simpleName)
        driver.pressText(gate.getString(R.string.accept_and_continue))
        // the red text below the checkbox repeats the heading's request for consent
        val required = gate.getString(R.string.terms_of_use_and_privacy_consent_required)
        assertEquals(2, driver.screen().count { it == required })
        assertTrue(!gate.isFinishing)
        assertTrue(!server.agent("11223344")!!.privacyPolicyAccepted)
    }

    @Test
    fun aVersionBelowTheRemoteMinimumIsBlockedAndSentToTheStore() {
        val login = openLogin()
        logIn("12345678", "Rahasia#1")
        assertTrue(driver.waitUntil { login.isFinishing })
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val main = driver.follow()!!
        // Remote Config names the lowest version that may run (above this build's 31505); Play, through its
        // testing manager, has an update; the main screen's update listener then decides
        val config = org.koin.core.context.GlobalContext.get().get<FirebaseRemoteConfig>()
        val defaults = config.setDefaultsAsync(mapOf<String, Any>("force_update_minimum_version" to 31506L))
        assertTrue(driver.waitUntil { defaults.isComplete })
        val play = FakeAppUpdateManager(main).apply { setUpdateAvailable(31506) }
        main.javaClass.methods.first { it.name.startsWith("setAppUpdateManager") }.invoke(main, play)
        @Suppress("UNCHECKED_CAST")
        val listener = Class.forName("com.welvotix.sequispro.android.NewMainUpdateResultListener").constructors.first()
            .newInstance(main, 0) as OnSuccessListener<AppUpdateInfo>
        play.appUpdateInfo.addOnSuccessListener(listener)
        val update = driver.follow()!!
        assertEquals("ForceUpdateActivity", update.javaClass.simpleName)
        assertTrue(main.isFinishing)
        driver.pressText(update.getString(R.string.app_update_now))
        assertEquals("market://details?id=${update.packageName}", shadowOf(driver.application).nextStartedActivity.data.toString())
    }
}
