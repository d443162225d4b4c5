// Stand-in for the push backend's SDK.
package app.push

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executors

/** Push-backend requests waiting to be sent; one equal to a waiting request is dropped. */
object RequestQueue {
    private val pending = LinkedHashSet<BaseRequest>()
    private val sender = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun enqueue(request: BaseRequest) {
        if (pending.add(request)) Handler(Looper.getMainLooper()).post(::flush)
    }

    private fun flush() {
        val batch = pending.toList()
        pending.clear()
        sender.execute {
            batch.forEach { if (!runCatching { it.send() }.getOrDefault(false)) Log.w("RequestQueue", it.title + " failed") }
        }
    }
}
