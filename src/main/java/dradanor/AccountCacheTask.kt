/*
 * A Runnable that checks for a live context and a non-empty account before making the storage
 * call. It holds the context only weakly, so a queued task does not keep it alive.
 */
package dradanor

import android.content.Context
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import java.lang.ref.WeakReference

/**
 * Passes the current mini app account, the key and a 10 MB size to [UinStorageUtils.limitStorage].
 */
class AccountCacheTask(contextRef: WeakReference<Context>, cacheKey: String) : Runnable {

    private val contextRef: WeakReference<Context>
    private val cacheKey: String

    init {
        this.contextRef = contextRef
        this.cacheKey = cacheKey
    }

    override fun run() {
        // If the context has already been collected, the task returns without doing anything.
        val context: Context = contextRef.get() ?: return
        val proxy = ProxyManager.get(MiniAppProxy::class.java) as MiniAppProxy
        val account =
            if (proxy.account != null) (ProxyManager.get(MiniAppProxy::class.java) as MiniAppProxy).account else ""
        // A null account falls back to an empty string, so a null account and an empty one both
        // skip the call.
        if (account.isNotEmpty()) {
            val cacheSize = 10 * 1024 * 1024
            UinStorageUtils.limitStorage(context, account, cacheKey, cacheSize)
        }
    }
}
