package app.di.executors

import H6.a_2
import H6.b_2
import H6.c_2
import H6.d_2
import I6.f_2
import I6.q
import I6.s_2
import java.util.concurrent.Executor
import app.delay.Z_2

/** Supplies dispatchers backed by qualified executors. */
class ExecutorFactory(@JvmField val kind: Int) : f_2 {

  /**
   * The key pairs a qualifier with Executor. Any kind outside 0..2, negatives included, selects
   * d_2.
   */
  override fun d(container: s_2): Any {
    val key =
      when (kind) {
        0 -> q(a_2::class.java, Executor::class.java)
        1 -> q(c_2::class.java, Executor::class.java)
        2 -> q(b_2::class.java, Executor::class.java)
        else -> q(d_2::class.java, Executor::class.java)
      }
    // A new Z_2 wraps the executor fetched from the container on every call.
    return Z_2(container.g(key))
  }

  companion object {
    /** Dispatcher over the executor qualified by [a_2]. */
    @JvmField val ioExecutor = ExecutorFactory(0)
    /** Dispatcher over the executor qualified by [c_2]. */
    @JvmField val uiExecutor = ExecutorFactory(1)
    /** Dispatcher over the executor qualified by [b_2]. */
    @JvmField val backgroundExecutor = ExecutorFactory(2)
    /** Dispatcher over the executor qualified by [d_2]. */
    @JvmField val defaultExecutor = ExecutorFactory(3)
  }
}
