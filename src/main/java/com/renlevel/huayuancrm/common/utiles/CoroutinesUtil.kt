package com.renlevel.huayuancrm.common.utiles

import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** App-wide coroutines on an IO thread or the main thread; a failing one is logged, not fatal. */
object CoroutinesUtil {

    private const val TAG = "CoroutinesUtil"

    /**
     * Runs blocks on the main thread through its Looper; a block started on the main thread runs
     * at once.
     */
    private object MainThread : CoroutineDispatcher() {
        private val handler = Handler(Looper.getMainLooper())

        override fun isDispatchNeeded(context: CoroutineContext): Boolean =
            Looper.myLooper() != Looper.getMainLooper()

        override fun dispatch(context: CoroutineContext, block: Runnable) {
            handler.post(block)
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "coroutine failed", throwable)
    })

    /** Starts the block on a background thread for blocking or waiting work. */
    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(Dispatchers.IO, block = block)

    /** Starts the block on the main thread. */
    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(MainThread, block = block)

    /** Runs the block on the main thread and returns its result to the calling coroutine. */
    suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T =
        withContext(MainThread, block)
}
