/*
 * Steers a CommonUrlFragment's WebView between web pages, other apps and native screens. Link
 * clicks with non-web schemes, or with the store and maps prefixes, are sent out with ACTION_VIEW.
 * When the stored category record is available, store paths such as products, collections, login,
 * register, cart and blogs open native screens instead of loading. onPageStarted repeats that
 * routing for page starts; otherwise it tints the back and forward buttons by history and shows
 * the progress bar, which onPageFinished hides.
 */
package app.callback

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.handlers.AppUtils
import app.shop.util.CategoryRepository
import app.common.Navigator
import app.handlers.IntentLauncher
import app.handlers.UrlFilter
import app.handlers.UrlMatchers
import app.R.color as ColorRes
import com.matkit.base.fragment.CommonUrlFragment
import io.realm.Realm

class UrlWebViewClient : WebViewClient {

    /**
     * The fragment whose visitedUrls, webView, navigation buttons and progress bar these callbacks
     * read and update.
     */
    val fragment: CommonUrlFragment

    constructor(fragment: CommonUrlFragment) {
        this.fragment = fragment
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Any non-http(s) scheme, such as tel: or mailto:, counts as external, as do the listed
        // store and maps prefixes.
        val isExternalUrl = !URLUtil.isNetworkUrl(request.url.toString()) || request.url.toString().startsWith("https://play.google.com/") || request.url.toString().startsWith("https://maps.app.goo") || request.url.toString().startsWith("https://goo.gl/maps") || request.url.toString().startsWith("https://maps.google.com");
        if (isExternalUrl) {
            // Non-web links and store/maps links are handed to another app
            val fragment: Fragment = this.fragment
            val url = request.url
            // If no app handles the intent the exception is swallowed, and true is still returned
            // so the WebView never loads the link.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = url
                fragment.startActivity(intent)
            } catch (e: Exception) {
            }
            return true
        }
        // Native routing applies only when the stored category record is available; otherwise
        // every link falls through to default loading.
        if (CategoryRepository.get(Realm.getDefaultInstance()).isAvailable) {
            // Add-to-cart requests are cancelled with no screen opened, and they are tested before
            // the plain cart path.
            if (UrlMatchers.matches(request, "/cart/add")) {
                return true
            }
            // Product links not already in visitedUrls open natively, using the last segment as
            // the handle, so /products/red-shirt gives red-shirt. A visited URL falls through and
            // loads in the WebView.
            if (AppUtils.hasPathSegment(request.url, "products") && !UrlFilter.isVisited(request, this.fragment.visitedUrls)) {
                val productHandle = request.url.lastPathSegment
                Navigator.openProduct(this.fragment.activity, productHandle, request.url.toString(), this.fragment.visitedUrls, this.fragment.webView, false)
                return true
            }
            if (AppUtils.hasPathSegment(request.url, "collections") && !UrlFilter.isVisited(request, this.fragment.visitedUrls)) {
                val collectionHandle = request.url.lastPathSegment
                Navigator.openCollection(this.fragment.activity, collectionHandle, request.url.toString(), this.fragment.visitedUrls, this.fragment.webView, false)
                return true
            }
            if (UrlMatchers.matches(request, "/account/login")) {
                Navigator.openLogin(this.fragment)
                return true
            }
            if (UrlMatchers.matches(request, "/account/register")) {
                Navigator.openRegister(this.fragment)
                return true
            }
            // The basket opens as a native screen through its intent, and returning true keeps the
            // WebView from loading the cart page.
            if (UrlMatchers.matches(request, "/cart")) {
                IntentLauncher.launch(this.fragment.baseContext!!, AppUtils.createIntent("basket", false))
                return true
            }
            if (UrlMatchers.matches(request, "/blogs")) {
                AppUtils.openBlog(request.url, this.fragment.baseContext, false)
                return true
            }
        }
        // Unrouted links get the default behaviour, which lets the WebView load them itself.
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Repeats the routing for loads that reach page start without passing through
     * shouldOverrideUrlLoading, such as an initial loadUrl. Here the account and blog paths match
     * by plain substring containment.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (CategoryRepository.get(Realm.getDefaultInstance()).isAvailable) {
            if (url.contains("/account/login")) {
                Navigator.openLogin(this.fragment)
            } else if (url.contains("/account/register")) {
                Navigator.openRegister(this.fragment)
            } else if (AppUtils.hasPathSegment(Uri.parse(url), "cart")) {
                IntentLauncher.launch(this.fragment.baseContext!!, AppUtils.createIntent("basket", false))
            } else if (AppUtils.hasPathSegment(Uri.parse(url), "products") && !this.fragment.visitedUrls.contains(url)) {
                val productHandle = Uri.parse(url).lastPathSegment
                Navigator.openProduct(this.fragment.activity, productHandle, url, this.fragment.visitedUrls, this.fragment.webView, false)
            } else if (AppUtils.hasPathSegment(Uri.parse(url), "collections") && !this.fragment.visitedUrls.contains(url)) {
                val collectionHandle = Uri.parse(url).lastPathSegment
                Navigator.openCollection(this.fragment.activity, collectionHandle, url, this.fragment.visitedUrls, this.fragment.webView, false)
            } else {
                // A blog URL is handed off and returns early, skipping the super call, the button
                // refresh and the progress bar.
                if (url.contains("/blogs")) {
                    AppUtils.openBlog(Uri.parse(url), this.fragment.baseContext, false)
                    return
                }
                super.onPageStarted(view, url, favicon)
                // The back and forward tints reflect the history: color_26 when that direction is
                // possible and base_selected otherwise, with updateNavigation called whenever a
                // direction is available.
                if (this.fragment.webView.canGoBack()) {
                    this.fragment.updateNavigation()
                    this.fragment.backButton.setColorFilter(ContextCompat.getColor(this.fragment.context!!, ColorRes.color_26), PorterDuff.Mode.SRC_IN)
                } else {
                    this.fragment.backButton.setColorFilter(ContextCompat.getColor(this.fragment.context!!, ColorRes.base_selected), PorterDuff.Mode.SRC_IN)
                }
                if (this.fragment.webView.canGoForward()) {
                    this.fragment.updateNavigation()
                    this.fragment.forwardButton.setColorFilter(ContextCompat.getColor(this.fragment.context!!, ColorRes.color_26), PorterDuff.Mode.SRC_IN)
                } else {
                    this.fragment.forwardButton.setColorFilter(ContextCompat.getColor(this.fragment.context!!, ColorRes.base_selected), PorterDuff.Mode.SRC_IN)
                }
                // Shown for every page that reaches this point, and hidden again in
                // onPageFinished.
                this.fragment.progressBar.setVisibility(View.VISIBLE)
            }
        } else {
            // Without routing, the page always loads normally and the same history-based tinting
            // runs.
            super.onPageStarted(view, url, favicon)
            if (this.fragment.webView.canGoBack()) {
                this.fragment.updateNavigation()
                this.fragment.backButton.setColorFilter(ContextCompat.getColor(this.fragment.context!!, ColorRes.color_26), PorterDuff.Mode.SRC_IN)
            } else {
                this.fragment.backButton.setColorFilter(ContextCompat.getColor(this.fragment.context!!, ColorRes.base_selected), PorterDuff.Mode.SRC_IN)
            }
            if (this.fragment.webView.canGoForward()) {
                this.fragment.updateNavigation()
                this.fragment.forwardButton.setColorFilter(ContextCompat.getColor(this.fragment.context!!, ColorRes.color_26), PorterDuff.Mode.SRC_IN)
            } else {
                this.fragment.forwardButton.setColorFilter(ContextCompat.getColor(this.fragment.context!!, ColorRes.base_selected), PorterDuff.Mode.SRC_IN)
            }
            this.fragment.progressBar.setVisibility(View.VISIBLE)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Hides the progress bar that was shown when the page started.
        this.fragment.progressBar.setVisibility(View.GONE)
    }

}
