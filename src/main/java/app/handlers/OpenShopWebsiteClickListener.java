package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.shop.util.CategoryRepository;
import io.realm.Realm;

/** No-connection alert button (kind 1): opens the stored shop's website in a browser. */
public final class OpenShopWebsiteClickListener implements View.OnClickListener {
    public final RetryRunnable target;

    public OpenShopWebsiteClickListener(RetryRunnable target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        String url = CategoryRepository.getShop(Realm.getDefaultInstance()).getShopUrl();
        // A bare host name such as "shop.example.com" is opened over https.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        target.activity.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // The alert closes with the tap, so it is shown again for the shopper's return.
        target.run();
    }
}
