package util;

import shared.CompletionCallback;

/** What a filter screen runs once a filter or filtered-product request has been applied to it. */
public interface FilterRequest extends CompletionCallback {
}
