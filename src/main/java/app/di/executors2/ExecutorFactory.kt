/*
 * Turns executors registered in the component container into coroutine dispatchers. Each factory
 * instance looks up the Executor qualified by one concurrency annotation and wraps it with
 * asCoroutineDispatcher. The companion holds one shared instance per kind, exposed as static
 * fields for Java callers.
 */
package app.di.executors2

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * kind selects the annotation: 0 is Background, 1 is Lightweight and 2 is Blocking. Any other
 * value, including 3, falls through to UiThread.
 */
class ExecutorFactory(val kind: Int) : ComponentFactory<Any> {
    override fun create(resolver: ComponentContainer): Any {
        return when (kind) {
            0 -> {
                val e: Executor = resolver.get(Qualified.qualified(Background::class.java, Executor::class.java))
                e.asCoroutineDispatcher()
            }
            1 -> {
                val e: Executor = resolver.get(Qualified.qualified(Lightweight::class.java, Executor::class.java))
                e.asCoroutineDispatcher()
            }
            2 -> {
                val e: Executor = resolver.get(Qualified.qualified(Blocking::class.java, Executor::class.java))
                e.asCoroutineDispatcher()
            }
            else -> {
                val e: Executor = resolver.get(Qualified.qualified(UiThread::class.java, Executor::class.java))
                e.asCoroutineDispatcher()
            }
        }
    }

    companion object {
        @JvmField
        val BACKGROUND = ExecutorFactory(0)
        @JvmField
        val LIGHTWEIGHT = ExecutorFactory(1)
        @JvmField
        val BLOCKING = ExecutorFactory(2)
        @JvmField
        val UI = ExecutorFactory(3)
    }
}
