/*
 * Lists the customer's notifications from the backend in pages of 20. loadPage increments page and
 * sends GET "/notification/list" with page and size. It hands the decoded answer to
 * ResultForwarder as success, total count, items and a more flag. Scrolling down to the end asks
 * for the next page while hasMore is set and no load is running. On failure, page goes back by one
 * and isLoading clears, so the same page can be asked for again. On success this fragment leaves
 * both fields to the forwarder.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.matkit.base.adapter.NotificationAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.R;
import app.callback.ResultForwarder;
import app.model.NotificationModel;
import app.shop.callbacks.ResultCallback;
import io.realm.RealmList;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;

/** The customer's notifications from the backend, a page at a time. */
public class CommonNotificationFragment extends BaseFragment {
    /**
     * Sent as "size" with each request.
     */
    private static final int PAGE_SIZE = 20;

    public boolean isFirstLoad = true;
    public boolean isLoading;
    public boolean hasMore;
    /** How many notifications the backend holds. */
    public int count;
    public NotificationAdapter notificationAdapter;
    public RecyclerView notificationRecycler;
    /**
     * Last page asked for; 0 before the first request, so the first one asks for page 1.
     */
    private int page;

    /** One page of the backend's notification list. */
    static final class NotificationPage {
        /**
         * Filled by JSON decoding of the answer by field name; any field may be missing, hence the
         * null checks in onSuccess.
         */
        int count;
        List<NotificationModel> items;
        boolean hasMore;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        notificationRecycler = view.findViewById(R.id.recyclerView);
        notificationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        notificationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                // Only downward scrolls count, and only once the list cannot scroll further down,
                // so the last row is in view.
                if (dy > 0 && hasMore && !isLoading && !list.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        // Back from another screen the view is made again with the pages already read.
        if (notificationAdapter != null) {
            notificationRecycler.setAdapter(notificationAdapter);
        } else {
            loadPage();
        }
        return view;
    }

    /** Asks for the next page; ResultForwarder hands [count, items, hasMore] to the list. */
    private void loadPage() {
        // Set before the request so that a scroll in the meantime does not start a second one.
        isLoading = true;
        page++;
        ResultCallback forwarder = new ResultForwarder(this, 0);
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        query.put("size", PAGE_SIZE);
        new ApiClient().executeAsync("GET", "/notification/list", query, null, new TypeToken<NotificationPage>() { }.getType(),
                new ApiCallback<NotificationPage>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        // Undone so a later scroll retries the same page; for example, if page 3
                        // fails, page drops back to 2 and the next call asks for 3 again.
                        page--;
                        isLoading = false;
                        forwarder.onResult(false, e);
                    }

                    @Override
                    public void onSuccess(NotificationPage result, int statusCode, Map<String, List<String>> headers) {
                        // A RealmList is always handed on, even an empty one; a null answer reads
                        // as count 0 with no more pages.
                        RealmList<NotificationModel> items = new RealmList<>();
                        if (result != null && result.items != null) {
                            items.addAll(result.items);
                        }
                        forwarder.onResult(true, result == null ? 0 : result.count, items, result != null && result.hasMore);
                    }

                    // Upload and download progress are not shown.
                    @Override
                    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                    }

                    @Override
                    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                    }
                });
    }
}
