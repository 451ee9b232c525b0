package com.welvotix.sequispro.android

import com.welvotix.sequispro.server.StandInServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: `mvn -B -ntp test -Dtest=StartApp -Dagent=NPK -Dpassword=PASSWORD`.
 * Starts the stand-in server with that agent account, then the app's LauncherActivity, and follows the screens
 * it opens; on the login screen it types the agent number and password and presses the login button. Each screen
 * is saved as a PNG under target/start-screens (or -Dscreens=DIR) and its visible texts are printed.
 * -Ddebug=false leaves the app's debug switch off, so the launcher's root check runs as on a user's device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val npk = System.getProperty("agent", "")
        val password = System.getProperty("password", "")
        StandInServer.startForApp().use { server ->
            if (npk.isNotEmpty()) server.addAgent(npk, password, mapOf("name" to System.getProperty("agentName", npk)))
            println("stand-in server at ${server.url}")
            val driver = AppDriver(File(System.getProperty("screens", "target/start-screens")))
            setDebugSwitch(driver, System.getProperty("debug", "true").toBoolean())
            var activity: android.app.Activity? = driver.launch("com.welvotix.sequispro.android.LauncherActivity")
            var typed = false
            var reopened = false
            while (activity != null) {
                println("== ${activity.javaClass.simpleName}")
                driver.screen().forEach { println("   $it") }
                if (activity.javaClass.simpleName == "LoginActivity" && !typed && npk.isNotEmpty()) {
                    typed = true
                    driver.press("register_button")
                    driver.type("username_input", npk)
                    driver.type("password_input", password)
                    println("-- typed the agent number and password, pressing login")
                    driver.screen().forEach { println("   $it") }
                    driver.press("login_button")
                }
                val finished = activity
                activity = driver.follow()
                if (activity == null && typed && !reopened && finished.javaClass.simpleName == "LoginActivity" && finished.isFinishing) {
                    // the login screen closes itself after a login; the user opens the app again
                    println("-- the login screen closed; opening the app again")
                    activity = driver.launch("com.welvotix.sequispro.android.LauncherActivity")
                    reopened = true
                }
            }
            println("server calls: ${server.requests}")
        }
    }

    companion object {
        /**
         * The app's debug switch: SequisProApplication.debugEnabled, which the app sets from the device property
         * debug.android.sequis.com (read through /system/bin/getprop, which this host lacks) and which skips the
         * launcher's root check on debug runs.
         */
        fun setDebugSwitch(driver: AppDriver, on: Boolean) {
            driver.application.javaClass.getMethod("setDebugEnabled", Boolean::class.javaPrimitiveType).invoke(driver.application, on)
        }
    }
}
