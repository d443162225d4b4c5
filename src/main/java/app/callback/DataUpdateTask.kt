/*
 * Applies the result of an asynchronous load to one of two owners chosen by the constructor. One
 * owner is a notification fragment, whose list adapter and paging fields are updated. The other is
 * a review-sort repository, whose sorts are stored, persisted and applied on success, or on
 * failure reloaded from cache or reported. The arguments array is positional, and its layout
 * depends on the branch and, for the repository, on success.
 */
package app.callback

import android.os.Handler
import android.os.Looper
import app.model.NotificationModel
import app.model.ProductReviewSort
import app.shop.callbacks.ReviewSortRepository
import app.shop.callbacks.ShowErrorTask
import com.matkit.MatkitApplication
import com.matkit.base.adapter.NotificationAdapter
import com.matkit.base.fragment.CommonNotificationFragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.realm.RealmList
import io.swagger.client.ApiException

class DataUpdateTask : Runnable {

    /**
     * 0 for the notification fragment and 1 for the repository; run() treats any non-zero value as
     * the repository.
     */
    val branch: Int
    val owner: Any
    val success: Boolean
    val arguments: Array<out Any?>

    constructor(success: Boolean, owner: CommonNotificationFragment, arguments: Array<out Any?>) {
        this.branch = 0
        this.success = success
        this.owner = owner
        this.arguments = arguments
    }

    constructor(owner: ReviewSortRepository, success: Boolean, arguments: Array<out Any?>) {
        this.branch = 1
        this.owner = owner
        this.success = success
        this.arguments = arguments
    }

    override fun run() {
        when (this.branch) {
            0 -> {
                val fragment = owner as CommonNotificationFragment
                val success = success
                val arguments = arguments
                if (success) {
                    if (fragment.isFirstLoad) {
                        val currentActivity = fragment.activity
                        // The adapter is null when the fragment has no activity; the arguments
                        // hold the count at 0, the notification list at 1 and the more-pages flag
                        // at 2.
                        fragment.notificationAdapter = if (currentActivity != null) NotificationAdapter(currentActivity, arguments[1] as RealmList<NotificationModel>?, false) else null
                        val activity = fragment.activity
                        if (activity != null) {
                            fragment.notificationRecycler.layoutManager = LinearLayoutManager(activity)
                            fragment.notificationRecycler.adapter = fragment.notificationAdapter
                            // Cleared only once the recycler is wired, so a result arriving while
                            // the fragment is detached takes this first-load path again.
                            fragment.isFirstLoad = false
                        }
                    } else {
                        val adapter = fragment.notificationAdapter
                        if (adapter != null) {
                            val data = arguments[1] as RealmList<NotificationModel>?
                            if (data != null) {
                                adapter.items?.addAll(data)
                            }
                            if (adapter.refreshAll) {
                                adapter.notifyDataSetChanged()
                            } else if (data != null) {
                                val items = adapter.items
                                if (items != null) {
                                    // The start index is the size before the append: 10 items plus
                                    // 5 new ones gives size 15, so the insertion is reported at 10
                                    // for 5 rows.
                                    adapter.notifyItemRangeInserted(items.size - data.size, data.size)
                                }
                            }
                        }
                    }
                    fragment.count = (arguments[0] as Int)
                    fragment.isLoading = (false)
                    fragment.hasMore = (arguments[2] as Boolean)
                }
            }
            else -> {
                val repository = owner as ReviewSortRepository
                val success = success
                val arguments = arguments
                if (success) {
                    MatkitApplication.instance.reviewSorts = (arguments[0] as ArrayList<ProductReviewSort?>)
                    val gson = repository.getGson()
                    // On success arguments[0] is the sort list; it is saved as JSON under
                    // reviewSortJson and the reviewSort cache entry is dropped before applySort.
                    repository.preferences.edit().putString("reviewSortJson", gson.toJson(arguments[0])).apply()
                    repository.cache.remove("reviewSort")
                    repository.applySort()
                } else if (repository.hasCached("reviewSort")) {
                    repository.reload()
                } else {
                    val e = arguments[0] as ApiException
                    val type = arguments[1] as Int
                    Handler(Looper.getMainLooper()).post(ShowErrorTask(repository, e, type))
                }
            }
        }
    }

}
