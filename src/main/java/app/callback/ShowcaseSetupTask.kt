/*
 * Runs setup work for one of two fragments, selected by branch. For a blog fragment it builds a
 * GraphQL query from the blog and an optional page cursor, and enqueues it with a
 * BlogResponseCallback. For a group showcase fragment it installs the pager adapter, styles and
 * sizes the tab bar, links the tab bar to the pager, and then applies the medium font to each tab
 * label.
 */
package app.callback

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import network.RealGraphCall
import storefront.RequestBuilder
import app.handlers.AppUtils
import app.shop.util.CategoryRepository
import app.common.FontLoader
import app.model.FontWeight
import app.playback.TabConfigurator
import app.R.color as ColorRes
import app.R.id as ViewIdRes
import app.shop.callbacks.MainThreadPosterFunction
import app.shop.callbacks.ShowcaseRequest
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.matkit.MatkitApplication
import com.matkit.base.fragment.BaseFragment
import com.matkit.base.fragment.CommonBlogFragment
import com.matkit.base.fragment.GroupShowcaseFragment
import io.realm.Realm

/**
 * branch 0 expects a CommonBlogFragment with extra as a nullable page cursor. Any other branch
 * expects a GroupShowcaseFragment with extra as its root View.
 */
class ShowcaseSetupTask : Runnable {

    val branch: Int
    val owner: Any
    val extra: Any?

    constructor(owner: BaseFragment, extra: Any?, branch: Int) {
        this.branch = branch
        this.owner = owner
        this.extra = extra
    }

    override fun run() {
        when (this.branch) {
            0 -> {
                val fragment = owner as CommonBlogFragment
                val pageUrl = extra as String?
                val blogId = fragment.blogId
                val callback = BlogResponseCallback(fragment, 0)
                // The cursor may be null and is passed unchanged alongside the fragment's blogId.
                val request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), ShowcaseRequest(pageUrl, blogId))
                val call = MatkitApplication.instance.getGraphClient().newCall(request)
                (call as RealGraphCall).enqueue(MainThreadPosterFunction(callback, request))
            }
            else -> {
                val fragment = owner as GroupShowcaseFragment
                val view = extra as View
                val activity = fragment.activity
                // The adapter is null when no activity is attached; the tab styling below still
                // runs as long as baseContext exists.
                fragment.viewPager.setAdapter(if (activity != null) fragment.ShowcasePagerAdapter(activity) else null)
                if (fragment.baseContext != null) {
                    val tabLayout: TabLayout? = view.findViewById(ViewIdRes.tabLayout)
                    tabLayout!!.setTabTextColors(fragment.baseContext!!.resources.getColor(ColorRes.color_69), AppUtils.getAccentColor())
                    tabLayout.setSelectedTabIndicatorColor(AppUtils.getAccentColor())
                    // More than three showcases always scroll; with three or fewer, the stored
                    // showcase's isTabScrollable flag decides, so 4 gives scrollable while 3
                    // depends on the flag.
                    if (fragment.showcases.size > 3) {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
                    } else if (CategoryRepository.findShowcase(Realm.getDefaultInstance(), fragment.showcaseId).isTabScrollable) {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
                    } else {
                        tabLayout.setTabMode(TabLayout.MODE_FIXED)
                    }
                    // Attaching creates the tabs from the pager adapter, so the font walk below
                    // must follow it to find any tab views.
                    TabLayoutMediator(tabLayout, fragment.viewPager, TabConfigurator(fragment)).attach()
                    // One showcase or none hides the tab bar, though the tabs stay attached.
                    if (fragment.showcases.size < 2) {
                        tabLayout.visibility = View.GONE
                    }
                    // Child 0 of the TabLayout holds one view group per tab, and each tab's
                    // TextView children get the medium-weight font.
                    val slidingTabStrip: ViewGroup? = tabLayout.getChildAt(0) as ViewGroup
                    var i = 0
                    val j = slidingTabStrip!!.childCount
                    while (i < j) {
                        val streamChannelsTabLayout: ViewGroup? = slidingTabStrip.getChildAt(i) as ViewGroup
                        var i1 = 0
                        val j1 = streamChannelsTabLayout!!.childCount
                        while (i1 < j1) {
                            val tabViewChild: View = streamChannelsTabLayout.getChildAt(i1)
                            if (tabViewChild is TextView) {
                                // A font that fails to load leaves that label in its default
                                // typeface without stopping the loop.
                                try {
                                    tabViewChild.setTypeface(FontLoader.load(fragment.baseContext!!, fragment.baseContext!!.getString(AppUtils.getFontResourceId(fragment.baseContext!!, FontWeight.MEDIUM.toString()))))
                                } catch (ignored: Exception) {
                                }
                            }
                            ++i1
                        }
                        ++i
                    }
                }
            }
        }
    }

}
