/*
 * Dispatches one of eight actions on an integer kind, with target and extra cast to the types that
 * kind implies. Kind 0 forwards event-dispatcher fields to a listener's K, kind 1 hands a value to
 * a Provider once, and kind 2 queues a camera preview request. Kind 3 shows a dialog whose action
 * selects a shipping field, kind 4 reports a rich-text response, kind 5 maps a collection's
 * products or loads an order's cart items, and kind 6 opens a link. The default kind answers a web
 * page's permission request.
 */
package app.callbacks;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.PermissionRequest;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;

import app.model.CartItem;

import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.model.PdpRichTextResponseDto;
import model.Shop;

import java.util.Objects;

import app.listeners.CartItemsCallback;
import listeners.ProductListCallback;
import app.shop.callbacks.ResultCallback;

import app.handlers.AppUtils;
import common.ShopifyMapper;
import app.helpers.WebChromeHelper;
import app.shop.util.CategoryRepository;
import util.AlertDialogBuilder;

import storefront.RequestBuilder;
import app.camera.CameraManager;
import app.camera.PreviewCallback;
import app.camera.PreviewRequest;
import app.common.OrderCallback;
import app.components.Provider;
import app.components.ProviderState;
import app.inject.FutureValue;
import app.playback.PlaybackSource;
import app.tasks.ArgRunnable;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class MultiTaskRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiTaskRunnable(Object target, Object extra, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                {
                    DrmSessionEventListener.EventDispatcher handler = (DrmSessionEventListener.EventDispatcher) target;

                    ((DrmSessionEventListener) extra)
                            .K(handler.a, handler.b);

                    break;
                }
            case 1:
            {
                Provider provider = (Provider) target;
                FutureValue futureValue = (FutureValue) extra;

                // Until a value is provided the delegate is ProviderState.UNSET; any later call
                // finds the delegate set and throws.
                if (provider.delegate != ProviderState.UNSET)
                {
                    throw new IllegalStateException("provide() can be called only once.");
                }

                PlaybackSource source;
                // Under the provider's lock the waiting handler is taken out and the value is
                // stored together, so the handler is taken once; it is called after the lock is
                // released.
                synchronized (provider)
                {
                    source = provider.handler;
                    provider.handler = null;
                    provider.delegate = futureValue;
                }

                // The handler that waited for the value gets it.
                Objects.requireNonNull(source).handle(futureValue);

                break;
            }
            case 2:
                {
                    CameraManager manager = (CameraManager) target;
                    PreviewRequest observer = (PreviewRequest) extra;

                    // A request made while the camera is closed is logged and dropped; otherwise a
                    // PreviewCallback for this observer is queued on the camera thread.
                    if (!manager.isOpen)
                        Log.d("e", "Camera is closed, not requesting preview");
                    else
                        manager.cameraThread.enqueue(new PreviewCallback(manager, observer));

                    break;
                }
            case 3:
                {
                    BaseFragment fragment = (CommonShippingFragment) target;

                    String tag = (String) extra;

                    // ActionRunnable kind 2 falls into that class's default branch, which calls
                    // selectField with the tag.
                    new AlertDialogBuilder(fragment.getFragmentContext())
                            .showDialog(
                                    new ActionRunnable(fragment, tag, 2),
                                    true,
                                    null
                            );

                    break;
                }
            case 4:
                {
                    ResultCallback callback = (ResultCallback) target;
                    PdpRichTextResponseDto response = (PdpRichTextResponseDto) extra;

                    // This branch always reports success, passing on the value the response gives
                    // from a().
                    callback.onResult(true, response.a());

                    break;
                }
            case 5:
            {
                // Target is either a collection node or an order request; the instanceof test
                // picks the branch, and the extra's type follows from it.
                if (target instanceof RequestBuilder.CollectionNode)
                {
                    // A category's products (ShopifyCategoryProductsFunction), handed over with the node.
                    ((ProductListCallback) extra).onResult(target, ShopifyMapper.toProducts(((RequestBuilder.CollectionNode) target).getProducts().getEdges()));
                    break;
                }

                RequestBuilder.OrderRequest orderRequestObject = ((RequestBuilder.OrderRequest) target);

                OrderCallback orderCallback = ((OrderCallback) extra);

                RealmList innerProductListRealm = new RealmList<>();

                // An order with no cart lines completes at once with two nulls; otherwise the
                // mapped cart items go to CategoryRepository.loadItems with a CartItemsCallback
                // that holds the order, an empty list and the order callback.
                if (orderRequestObject.getCart()
                        .getLines().size() > 0) {

                    RealmList<CartItem> cartItemsList = ShopifyMapper.toCartItems(
                            orderRequestObject.getCart()
                                    .getLines());

                    Realm
                            .getDefaultInstance();

                    CategoryRepository.loadItems(
                            cartItemsList,
                            new CartItemsCallback(orderRequestObject, innerProductListRealm, orderCallback)
                    );
                } else {
                    orderCallback.onComplete(null,
                            null);
                }

                break;
            }
            case 6:
                AlertDialogBuilder dialogBuilder = (AlertDialogBuilder) target;
                String title = (String) extra;
                // The dialog builder's activity must be an Activity, and the extra string is
                // passed as the link, together with ArgRunnable(dialogBuilder, 3).
                AppUtils.openLink(
                        (Activity) dialogBuilder.activity,
                        new ArgRunnable(dialogBuilder,
                                3),
                        title);
                break;
            default:
                WebChromeHelper helper = (WebChromeHelper) target;
                PermissionRequest request = (PermissionRequest) extra;
                Shop shop = CategoryRepository.getShop(Realm.getDefaultInstance());
                // The host is null when no shop is stored, when the shop has no URL or when the
                // URL has no host, and a null host always leads to a denial.
                String host = shop == null || shop.getShopUrl() == null ? null : Uri.parse(shop.getShopUrl()).getHost();
                // Only the store's own pages get these resources; any other page is refused.
                if (host == null || request.getOrigin() == null || !host.equals(request.getOrigin().getHost())) {
                    request.deny();
                    break;
                }

                //Allow permissions for protected resource
                request.grant(new String[] {
                        "android.webkit.resource.VIDEO_CAPTURE",
                        "android.webkit.resource.PROTECTED_MEDIA_ID",
                        "android.webkit.resource.MIDI_SYSEX",
                        "android.webkit.resource.AUDIO_CAPTURE"
                });
                // After the fixed grant, only a requested audio capture resource leads to a
                // runtime permission check; other requested resources get no further handling.
                String[] resources = request.getResources();
                //Handle permissions for what we do not have
                for( String resource : resources) {
                    if (resource.equals("android.webkit.resource.AUDIO_CAPTURE")) {
                        Object context = (helper.host);
                        // The WebChromeHelper's host may be a fragment, whose activity is used, or
                        // a MatkitBaseActivity; for any other host no runtime request is made, and
                        // both paths use request code 123.
                        if (context instanceof BaseFragment) {
                            int status = ContextCompat.checkSelfPermission(((BaseFragment) context).getActivity(), "android.permission.RECORD_AUDIO");
                            if (status != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(((BaseFragment) helper.host).getActivity(), new String[]{"android.permission.RECORD_AUDIO"}, 123);
                            }
                        } else if (context instanceof MatkitBaseActivity) {
                            int status = ContextCompat.checkSelfPermission(((MatkitBaseActivity) context), "android.permission.RECORD_AUDIO");
                            if (status != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(((MatkitBaseActivity)helper.host), new String[]{"android.permission.RECORD_AUDIO"}, 123);
                            }
                        }
                    }
                }
                break;
        }
    }
}
