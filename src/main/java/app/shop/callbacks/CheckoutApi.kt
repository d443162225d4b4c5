/*
 * Gathers the app's storefront calls for checkouts, customers, products, discounts and
 * collections, plus one REST call for delivery options. Each public method builds a GraphQL query
 * or mutation with the shared query directives and passes it to the application's graph client. It
 * then enqueues a callback object made for that call, which reports to the caller's callback.
 * Several methods need a current checkout; when there is none, they start creating one and then
 * return null, report false or return without reporting, depending on the method. Shipping-rates
 * fetches share a generation number with resetState so only the newest result reaches its caller,
 * and delivery-option calls share one lazily made Volley queue.
 */
package app.shop.callbacks

import android.content.Context
import android.text.TextUtils
import app.batch.BatchProductQuery
import app.checkout.CustomerQuery
import app.checkout.MutationBuilder
import app.checkoutinput.CheckoutByInput
import app.collection.CollectionQuery
import app.collections.CollectionsQuery
import app.customer.CustomerArgs
import app.customer.DeliveryOptionsErrorListener
import app.discounts.DiscountQuery
import graphql.AddressId
import app.graphql.GraphQlUtils
import app.callbacks.ResultForwarder
import app.lists.IdListQuery
import app.model.ProductItem
import app.product.ProductQuery
import app.playback.ActionCallbackAdapter
import app.queries.DefaultQuery
import app.queries.NodeQuery
import com.google.gson.reflect.TypeToken
import app.shop.helpers.CheckoutInputMutation
import app.handlers.MapUtils
import app.handlers.AppUtils
import app.shop.util.CategoryRepository
import app.shop.callbacks.ShippingRatesHandler
import shared.CompletionCallback
import app.shop.callbacks.ShopifyEntityCallbackFunction
import storefront.CallResult
import storefront.RequestBuilder
import app.storefront.RetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.matkit.MatkitApplication
import io.realm.Realm
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Its only state is shippingRatesFetch and deliveryQueue, and every caller shares both because
 * this is a singleton object.
 */
object CheckoutApi {
    /**
     * An anonymous subclass captures the full generic type ArrayList<ProductItem?>, so Gson can
     * deserialise lists of that element type despite type erasure.
     */
    class ItemListTypeToken : TypeToken<ArrayList<ProductItem?>?>() {}

    /**
     * Runs after a single product query: converts the nodes using the app's currency code, appends
     * them to the caller's list, saves the whole list and then passes the save result on.
     */
    class ItemsFetchAndNotifyTask(
        val source: CallResult,
        val items: ArrayList<Any?>,
        val callback: CompletionCallback?
    ) : Runnable {
        /**
         * Assumes the result is a Success whose data is a QueryResponse. Any other result makes the cast
         * throw.
         */
        override fun run() {
            val products =
                ((source as CallResult.Success).response.data as RequestBuilder.QueryResponse).getNodes()
            items.addAll(ShopifyEntityCallbackFunction.convert(products, MatkitApplication.instance.currencyCode))
            Realm.getDefaultInstance()
            // The callback receives the save's success flag, not the network result, and it must
            // be non-null.
            CategoryRepository.saveProducts(items, object : ResultCallback {
                override fun onResult(success: Boolean, vararg params: Any?) {
                    callback!!.onComplete(success)
                }
            })
        }
    }

    /**
     * Same conversion and save as ItemsFetchAndNotifyTask, but for one batch of fetchInBatches.
     * The items list belongs to that batch, while the counter is shared by all batches.
     */
    class ItemsFetchTask(
        val source: CallResult,
        val items: ArrayList<Any?>,
        val counter: AtomicInteger,
        val index: Int,
        val callback: CompletionCallback?
    ) : Runnable {
        override fun run() {
            val dataList =
                ((source as CallResult.Success).response.data as RequestBuilder.QueryResponse).getNodes()
            items.addAll(ShopifyEntityCallbackFunction.convert(dataList, MatkitApplication.instance.currencyCode))
            Realm.getDefaultInstance()
            CategoryRepository.saveProducts(items, object : ResultCallback {
                override fun onResult(success: Boolean, vararg params: Any?) {
                    // Only the task whose index equals the shared counter when its save finishes
                    // reports. For example, if the counter reads 2 when a task with index 3
                    // finishes saving, that task stays silent.
                    if (counter.get() == index) {
                        callback!!.onComplete(success)
                    }
                }
            })
        }
    }

    /**
     * Adapts a CompletionCallback to ResultCallback by passing on only the success flag and
     * dropping any extra params. The wrapped callback must be non-null.
     */
    class BooleanCallbackWrapper(val callback: CompletionCallback?) :
        ResultCallback {
        override fun onResult(success: Boolean, vararg params: Any?) {
            callback!!.onComplete(success)
        }
    }

    @JvmStatic
    fun fetchCheckout(id: String?, callback: ResultCallback?) {
        val builder = RequestBuilder.mutation(
            Collections.emptyList(),
            CheckoutQueryBuilder(id, 0)
        )
        val request = MatkitApplication.instance.getGraphClient().mutateGraph(builder)
        request.enqueue(MainThreadResultFunction(callback, builder, 0))
    }

    @JvmStatic
    fun fetchWithTimeout(context: Context?, callback: BooleanResultCallback?) {
        // With no checkout yet there is nothing to ask: false is reported while one is made.
        val request = MatkitApplication.instance.getGraphClient().newCall(buildDefaultQuery() ?: return callback!!.onResult(false))
        val unit = TimeUnit.MILLISECONDS
        val configurer = TimeoutConfigurer(callback, 0)
        val builder = RetryPolicy.Builder(1000L, unit, null)
        configurer.invoke(builder)
        val retryPolicy = builder.build()
        // The retry policy starts from a 1000 ms setting and is adjusted by TimeoutConfigurer
        // before build() freezes it.
        // Only the latest fetch reports; resetState or a newer fetch silences older ones.
        val fetchNumber = ++shippingRatesFetch
        // Example: fetch A takes number 1 and fetch B takes number 2. When A's result arrives, 1
        // no longer equals 2, so A's result is dropped and only B reports.
        val latestOnly = BooleanResultCallback { success, args ->
            if (fetchNumber == shippingRatesFetch) callback?.onResult(success, *args)
        }
        request.enqueueWithRetry(null, retryPolicy, ShippingRatesHandler(latestOnly, context))
    }

    /**
     * Generation number for shipping-rates fetches. It is only ever incremented, and a fetch
     * compares the number it took with the current value.
     */
    private var shippingRatesFetch = 0

    /** Drops the result of any shipping-rates fetch still running, so it cannot override a new one. */
    @JvmStatic
    fun resetState() {
        // Example: a fetch still holding 5 sees 6 after this call and drops its result.
        shippingRatesFetch++
    }

    @JvmStatic
    fun buildDefaultQuery(): RequestBuilder.ApiRequest? {
        if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.initCheckout()
            return null
        }
        return RequestBuilder.graphQuery(
            AppUtils.getQueryDirectives(),
            DefaultQuery.INSTANCE
        )
    }

    @JvmStatic
    fun buildMutation(id: AddressId?, customer: RequestBuilder.CustomerInput?): RequestBuilder.MutationRequest {
        return RequestBuilder.mutation(AppUtils.getQueryDirectives(), MutationBuilder(id, customer, 2))
    }

    @JvmStatic
    fun associateCustomer(callback: ResultCallback?) {
        // TextUtils.isEmpty counts null as empty, so having no stored customer fails the check
        // just like an empty token does.
        val token: String? = CategoryRepository.getCustomer(Realm.getDefaultInstance())?.getAccessToken()
        if (TextUtils.isEmpty(token) || MatkitApplication.instance.checkout == null) {
            ErrorLogger.log(
                "token is empty or checkout is null", "didn't call service", "Shopify",
                "checkoutCustomerAssociateV2", null
            )
            // Reports false without sending any request when either precondition fails; the
            // callback must be non-null on this path.
            callback!!.onResult(false)
        } else {
            val request = RequestBuilder.mutation(
                AppUtils.getQueryDirectives(),
                CheckoutQueryBuilder(token, 1)
            )
            MatkitApplication.instance.getGraphClient().mutateGraph(request)
                .enqueue(MainThreadResultFunction(callback, request, 1))
        }
    }

    @JvmStatic
    fun buildQuery(checkoutId: AddressId?): RequestBuilder.ApiRequest {
        val directives = AppUtils.getQueryDirectives()
        val builder = StringBuilder("query")
        for (directive in directives) {
            builder.append(" $directive")
        }
        builder.append(" {")
        val request = RequestBuilder.ApiRequest(builder)
        request.byId(checkoutId, NodeQuery.INSTANCE)
        builder.append('}')
        return request
    }

    @JvmStatic
    fun updateLineItems(callback: ResultCallback?) {
        val items = ArrayList<RequestBuilder.LineItem>()
        // The map is read in insertion order, so line items keep that order. Entries below 1 are
        // skipped: {a=2, b=0} sends only a, with quantity 2.
        val lineItemQuantities: LinkedHashMap<String, Int> =
            MatkitApplication.instance.lineItemQuantities()
        for (key in lineItemQuantities.keys) {
            val quantity = lineItemQuantities[key]
            if (quantity!! < 1) {
                continue
            }
            items.add(RequestBuilder.LineItem(quantity, AddressId(key)))
        }
        // Without a cart or cart data nothing is sent and false is reported.
        if (MatkitApplication.instance.getCart() != null && MatkitApplication.instance.getCart().data != null) {
            val cartInput = RequestBuilder.CartInput()
            // The country input is taken from the cart's data after it has been converted from
            // GraphQL and wrapped.
            cartInput.countryInput = GraphQlUtils.wrap(
                RequestBuilder.GraphQlWrap(
                    RequestBuilder.GraphQlConverter.fromGraphQl(MatkitApplication.instance.getCart().data)
                )
            )
            cartInput.lineItems = GraphQlUtils.toIds(items)
            // CheckoutCreateQuery is sent over the cart input, and CheckoutUpdateCallback receives
            // both the request and the caller's callback.
            val request = RequestBuilder.mutation(AppUtils.getQueryDirectives(), CheckoutCreateQuery(cartInput))
            MatkitApplication.instance.getGraphClient().mutateGraph(request)
                .enqueue(CheckoutUpdateCallback(request, callback))
        } else callback?.onResult(false)
    }

    @JvmStatic
    fun updateCustomer(checkoutID: String?, customerId: String?, callback: BooleanResultCallback?) {
        // Sent as a query rather than a mutation, with CustomerArgs built from both ids.
        val request = RequestBuilder.graphQuery(
            AppUtils.getQueryDirectives(),
            CustomerArgs(checkoutID, customerId)
        )
        val request1 = MatkitApplication.instance.getGraphClient().newCall(request)
        request1.enqueue(CustomerUpdateCallback(callback))
    }

    @JvmStatic
    fun fetchCheckoutByToken(token: String?, callback: BooleanResultCallback?) {
        val request = RequestBuilder.graphQuery(
            AppUtils.getQueryDirectives(),
            CustomerIdQuery(token)
        )
        val request1 = MatkitApplication.instance.getGraphClient().newCall(request)
        request1.enqueue(TokenCallback(callback))
    }

    @JvmStatic
    fun fetchAndCollect(id: String?, handler: CompletionCallback?) {
        // The items list is created fresh for each call and filled by the callback chain; the
        // handler hears only completion.
        val items = ArrayList<Any?>()
        val request = RequestBuilder.graphQuery(
            AppUtils.getQueryDirectives(),
            ProductQuery(id)
        )
        val request1 = MatkitApplication.instance.getGraphClient().newCall(request)
        request1.enqueue(ItemsFetchAndNotifyTaskCallback(request, handler, items))
    }

    @JvmStatic
    fun fetchInBatches(ids: ArrayList<String?>?, handler: CompletionCallback?) {
        // A null or empty id list completes the handler with true and sends nothing.
        if (ids == null || ids.size <= 0) {
            handler!!.onComplete(true)
            return
        }
        val gids = ArrayList<AddressId>()
        for (id in ids) {
            gids.add(AddressId(id))
        }
        // More than 50 ids are split into requests of at most 50. With 120 ids, 120/50 = 2 plus 1
        // for the remainder 20 gives 3 requests. batchSize = (120+2)/3 = 40, so the slices are
        // 0–40, 40–80 and 80–120. With 101 ids there are 3 requests with batchSize 34, giving
        // slices of 34, 34 and 33.
        if (gids.size > 50) {
            var requestCount = gids.size / 50
            if (gids.size % 50 > 0) requestCount += 1

            // rounded up so that the last batch also takes the remainder
            val batchSize = (gids.size + requestCount - 1) / requestCount
            // Shared by every batch callback together with requestCount, while each batch gets its
            // own items list.
            val counter = AtomicInteger()
            for (i in 0 until requestCount) {
                val items = ArrayList<Any?>()
                val batchIds: MutableList<AddressId> =
                    gids.subList(i * batchSize, Math.min((i + 1) * batchSize, gids.size))
                val directives = AppUtils.getQueryDirectives()
                val builder = StringBuilder("query")
                for (directive in directives) {
                    builder.append(" $directive")
                }
                builder.append(" {")
                val request = RequestBuilder.ApiRequest(builder)
                request.byIds(batchIds, BatchProductQuery.INSTANCE)
                builder.append('}')
                val request1 = MatkitApplication.instance.getGraphClient().newCall(request)
                request1.enqueue(BatchProductsCallback(request, counter, requestCount, handler, items))
            }
        } else {
            // Fifty or fewer ids go out as a single IdListQuery request.
            val items = ArrayList<Any?>()
            val request = RequestBuilder.graphQuery(
                AppUtils.getQueryDirectives(),
                IdListQuery(gids, 2)
            )
            val request1 = MatkitApplication.instance.getGraphClient().newCall(request)
            request1.enqueue(ItemsFetchCallback(request, handler, items))
        }
    }

    @JvmStatic
    fun applyDiscountCode(discountCode: String?, callback: BooleanResultCallback?) {
        // A null code reports false with an empty string and sends nothing; an empty code is still
        // looked up.
        if (discountCode == null) {
            callback!!.onResult(false, "")
            return
        }
        val directives = AppUtils.getQueryDirectives()
        val builder = StringBuilder("query")
        for (directive in directives) {
            builder.append(" $directive")
        }
        builder.append(" {")
        val request = RequestBuilder.ApiRequest(builder)
        request.lookup(discountCode, DiscountQuery.INSTANCE)
        builder.append('}')
        val request1 = MatkitApplication.instance.getGraphClient().newCall(request)
        request1.enqueue(DiscountCallback(request, callback))
    }

    /**
     * Created on the first fetchDeliveryOptions call from that call's context and reused
     * afterwards; later contexts play no part in creating it.
     */
    private var deliveryQueue: RequestQueue? = null

    @JvmStatic
    fun fetchDeliveryOptions(context: Context?, callback: ResultCallback?) {
        // One Volley queue, made at the first call, serves every later one.
        val requestQueue = deliveryQueue ?: Volley.newRequestQueue(context).also { deliveryQueue = it }
        // The shop domain gets an https scheme when it has none, and then the checkouts path is
        // appended.
        var url: String =
            CategoryRepository.getShopConfig(Realm.getDefaultInstance()).getDomain().let { if (it.contains("://")) it else "https://$it" } + "/api/checkouts/"
        val id = MatkitApplication.instance.checkout.getId()
        var checkoutId: String?
        if (id == null) {
            checkoutId = null
        } else {
            checkoutId = AppUtils.toIdString(id)
            try {
                // The global-id prefix is removed and everything from "?key" onward is cut, so an
                // id of the form prefix + abc + "?key=…" yields abc. An id without "?key" only
                // loses the prefix.
                val stripped = checkoutId!!.replace("gid://shopify/Checkout/", "")
                if (stripped.contains("?key")) {
                    val splitCheckout = stripped.split("\\?key".toRegex(), limit = 0).toTypedArray()
                    checkoutId = splitCheckout[0]
                } else {
                    checkoutId = stripped
                }
            } catch (e: Exception) {
                // On any exception, the id falls back to simply removing the prefix.
                checkoutId = checkoutId!!.replace("gid://shopify/Checkout/", "")
            }
        }
        url = "$url$checkoutId/delivery_options.json"
        val listener = ResultForwarder(callback, 4) as com.android.volley.Response.Listener<org.json.JSONObject>
        val errorListener = DeliveryOptionsErrorListener(callback)
        // A GET with no body. getHeaders is overridden, so the headers are built each time Volley
        // asks for them.
        val request: Request<*> =
            object : JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers: HashMap<String, String> =
                        MapUtils.hashMapOf("content-type", "application/json", "accepts", "*/*")
                    headers["x-shopify-checkout-version"] = "2019-03-18"
                    // The storefront access token is read from the stored shop config when the
                    // headers are built, not when this method runs.
                    headers["X-Shopify-Storefront-Access-Token"] =
                        CategoryRepository.getShopConfig(Realm.getDefaultInstance()).getStorefrontAccessToken()
                    return headers
                }
            }

        // Adding the request to the queue sends it asynchronously; results and errors reach the
        // callback through the two listeners.
        requestQueue.add(request)
    }

    @JvmStatic
    fun fetchProductsById(ids: ArrayList<String?>, callback: BooleanResultCallback?) {
        val gids = ArrayList<AddressId>()
        for (id in ids) {
            gids.add(AddressId(id))
        }

        val directives = AppUtils.getQueryDirectives()
        val builder = StringBuilder("query")
        for (directive in directives) {
            builder.append(" $directive")
        }
        builder.append(" {")
        val request = RequestBuilder.ApiRequest(builder)
        request.byIds(gids, CollectionQuery.INSTANCE)
        builder.append('}')
        val request1 = MatkitApplication.instance.getGraphClient().newCall(request)
        request1.enqueue(ProductsCallback(callback, request, 0))
    }

    @JvmStatic
    fun fetchVariantById(id: AddressId?, callback: BooleanResultCallback?) {
        val request = RequestBuilder.graphQuery(
            AppUtils.getQueryDirectives(),
            VariantQuery(id, 0)
        )
        val request2 = MatkitApplication.instance.getGraphClient().newCall(request)
        request2.enqueue(VariantCallback(request, callback, 0))
    }

    @JvmStatic
    fun createCheckout(cartId: String?, token: String?, callback: BooleanResultCallback?) {
        // TokenInput pairs the cart id with the token, and CreateCallback reports the outcome.
        val input = RequestBuilder.TokenInput(cartId, token)
        val request = RequestBuilder.mutation(AppUtils.getQueryDirectives(), TokenMutation(input))
        MatkitApplication.instance.getGraphClient().mutateGraph(request)
            .enqueue(CreateCallback(callback, request))
    }

    @JvmStatic
    fun updateCheckoutCustomer(customer: RequestBuilder.AddressItem, callback: BooleanResultCallback?) {
        val addressId: AddressId? = customer.getId()
        // The access token defaults to an empty string when no customer is stored, and the
        // mutation is still sent with that value and the address id.
        var customerAccessToken: String? = ""
        if (CategoryRepository.getCustomer(Realm.getDefaultInstance()) != null) {
            customerAccessToken = CategoryRepository.getCustomer(Realm.getDefaultInstance()).getAccessToken()
        }
        val request = RequestBuilder.mutation(
            AppUtils.getQueryDirectives(),
            CheckoutCustomerQuery(customerAccessToken, addressId)
        )
        MatkitApplication.instance.getGraphClient().mutateGraph(request)
            .enqueue(CustomerCallback(request, callback))
    }

    @JvmStatic
    fun buildCheckoutRequest(input: RequestBuilder.AddressInput?): RequestBuilder.MutationRequest? {
        val request: RequestBuilder.MutationRequest?
        if (MatkitApplication.instance.checkout == null ||
            MatkitApplication.instance.checkout.isReady() == null ||
            MatkitApplication.instance.checkout.isReady()
        ) {
            if (MatkitApplication.instance.checkout == null) {
                MatkitApplication.instance.initCheckout()
                return null
            }
            request = RequestBuilder.mutation(
                AppUtils.getQueryDirectives(),
                CheckoutInputMutation(input)
            )
        } else {
            return RequestBuilder.mutation(AppUtils.getQueryDirectives(), CheckoutByInput(input))
        }
        return request
    }

    @JvmStatic
    fun fetchOrdersByCustomer(customerId: String?, callback: BooleanResultCallback?) {
        // Without a checkout, this starts creating one and returns, and the callback hears nothing
        // on that path.
        if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.initCheckout()
            return
        }
        val request1 = RequestBuilder.mutation(
            AppUtils.getQueryDirectives(),
            CustomerQuery(customerId)
        )
        val call = MatkitApplication.instance.getGraphClient().mutateGraph(request1)
        call.enqueueOn(null, OrdersCallback(request1, callback, 1))
    }

    @JvmStatic
    fun fetchCustomer(id: String?, callback: BooleanResultCallback?) {
        val request = RequestBuilder.mutation(
            AppUtils.getQueryDirectives(),
            ActionCallbackAdapter(id)
        )
        MatkitApplication.instance.getGraphClient().mutateGraph(request)
            .enqueue(CustomerFetchCallback(request, callback))
    }

    @JvmStatic
    fun executeRequest(request1: RequestBuilder.MutationRequest?, callback: BooleanResultCallback?) {
        val call = MatkitApplication.instance.getGraphClient().mutateGraph(request1)
        call.enqueue(ExecuteCallback(request1, callback, 0))
    }

    @JvmStatic
    fun fetchCollectionProducts(collectionsInput: RequestBuilder.CollectionInput?, callback: BooleanResultCallback?) {
        var request2: RequestBuilder.MutationRequest? = null
        // Has the same checkout precondition as fetchOrdersByCustomer, and on that path the
        // callback likewise hears nothing. It shares OrdersCallback but passes 0 instead of 1.
        if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.initCheckout()
            return
        } else {
            request2 = RequestBuilder.mutation(
                AppUtils.getQueryDirectives(),
                CollectionsQuery(collectionsInput)
            )
        }
        if (request2 != null) {
            MatkitApplication.instance.getGraphClient().mutateGraph(request2)
                .enqueueOn(null, OrdersCallback(request2, callback, 0))
        }
    }
}
