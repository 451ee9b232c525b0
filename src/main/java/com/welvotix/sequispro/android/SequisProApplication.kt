package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.koin.appModules
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import rxdogtag2.RxDogTag
import timber.log.Timber

// This application class is annotated with @HiltAndroidApp to trigger Hilt's code generation,
// which includes a base class for the application that manages dependency injection.
@HiltAndroidApp
class SequisProApplication : Hilt_SequisProApplication() {
    /**
     * Runs getprop for the debug property and returns its first output line. Because stderr is
     * merged into stdout, error text from getprop would be returned as the value. If there is no
     * line, the non-null String assignment throws and the catch returns an empty string.
     */
    private fun readEnv(): String {
        var reader: BufferedReader? = null
        var process: Process? = null
        return try {
            process =
                ProcessBuilder()
                    .command("/system/bin/getprop", "debug.android.sequis.com")
                    .redirectErrorStream(true)
                    .start()
            reader = BufferedReader(InputStreamReader(process.inputStream))
            val env: String = reader.readLine()
            Timber.tag("SystemProperties")
            Timber.i("read System Property: debug.android.sequis.com=$env")
            env
        } catch (e: Exception) {
            Timber.tag("SystemProperties")
            Timber.e(e, "Failed to read System Property debug.android.sequis.com")
            ""
        } finally {
            // Runs whether reading worked or not, so the reader is closed and the child process is
            // ended on every path.
            try {
                reader?.close()
            } catch (e: IOException) {
                // Closing failures are ignored
            }
            process?.destroy()
        }
    }

    /**
     * Set once in onCreate, and true only when the property reads exactly "debug".
     */
    var debugEnabled = false

    override fun onCreate() {
        super.onCreate()

        // readEnv runs before any Timber tree is planted, so its own log calls produce no output.
        debugEnabled = "debug" == readEnv()

        if (debugEnabled) {
            Timber.plant(Timber.DebugTree())
        }

        // Sends errors that RxJava cannot deliver to any subscriber to Timber, so they are logged
        // when a tree is planted instead of reaching the default handler.
        RxJavaPlugins.setErrorHandler { e -> Timber.e(e) }

        RxDogTag.install()

        // Koin starts last, after logging and Rx hooks are in place, so modules built here already
        // log through them.
        startKoin {
            androidContext(this@SequisProApplication)
            modules(appModules)
        }
    }

    companion object
}
