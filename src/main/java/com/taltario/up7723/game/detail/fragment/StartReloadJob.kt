/*
 * Runs reloadData in the given scope on a newly created single thread. That thread is closed once
 * the job completes normally, fails, or is cancelled.
 */
package com.taltario.up7723.game.detail.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

private fun DetailGameUpStyleFragmentOne.startReloadJob(scope: CoroutineScope): Job {
    val context = newSingleThreadContext("limltThread")
    return scope.launch(context) {
        reloadData()
    }.also { job -> job.invokeOnCompletion { context.close() } }
}
