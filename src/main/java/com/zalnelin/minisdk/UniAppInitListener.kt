/*
 * Callbacks handed to MiniManager.init; delayRun also calls onRemoteDownloadFinished directly when
 * MiniManager is already initialised.
 */
package com.zalnelin.minisdk

interface UniAppInitListener {
    fun onRemoteDownloadFinished()
    fun onInitFinished(success: Boolean)
}
