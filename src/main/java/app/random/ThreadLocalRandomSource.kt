/*
 * Returns the calling thread's ThreadLocalRandom on each request, instead of one shared Random.
 */
package app.random

import randomness.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {

    override fun random(): Random = ThreadLocalRandom.current()

}
