// Stand-in for Google Play's task library, as the app's shrunk build names it: a finished task, its
// listener b_2, the main-thread executor d_2.a and the task completion source k.
package c.c.b.d.a.h

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

interface b_2<T> {
    fun a(result: T)
}

object d_2 {
    @JvmField val a = Executor { Handler(Looper.getMainLooper()).post(it) }
}

class Task<T>(private val result: T) {
    /** Hands the result to [listener] on [executor]. */
    fun c(executor: Executor, listener: b_2<T>) = executor.execute { listener.a(result) }
}

class k<T> {
    var complete = false

    fun b(result: T?) {
        complete = true
    }
}
