/*
 * Sends view statistics for the fragment's root view as a suspending call.
 */
package com.taltario.up7723.game.detail.fragment

suspend fun DetailGameUpStyleFragmentOne.reportInitialView() {
    reportViewStatistics(rootView)
}
