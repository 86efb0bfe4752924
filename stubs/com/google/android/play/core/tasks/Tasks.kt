// Stand-in for Google Play's task library.
package com.google.android.play.core.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Tasks here never fail; setResult discards its value.
 */
interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

object TaskExecutors {
    @JvmField val MAIN_THREAD = Executor { Handler(Looper.getMainLooper()).post(it) }
}

class Task<T>(private val result: T) {
    fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<T>) = executor.execute { listener.onSuccess(result) }
}

class TaskCompletionSource<T> {
    var complete = false

    fun setResult(result: T?) {
        complete = true
    }
}
