package app.handlers;

import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import io.realm.internal.OsList;

import java.util.concurrent.ScheduledExecutorService;

import app.network.RequestBuilder;
import app.storage.ObjectRef;

/**
 * The two instances are separate objects of the same class, so they are never equal by identity.
 */
public final class ServiceRegistrar implements ComponentFactory, Function<Object, Object> {
    public static final ServiceRegistrar INSTANCE = new ServiceRegistrar();
    public static final ServiceRegistrar EXTRACTOR_INSTANCE = new ServiceRegistrar();

    @Override
    public Object create(ComponentContainer container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    /**
     * Passes the value and the object's key to the list, then returns sum plus addend.
     */
    public static int addKeyAndSum(ObjectRef key, OsList osList, long columnKey, int sum, int addend) {
        // The list call runs before the sum is returned. Example: sum 3 and addend 2 return 5.
        osList.T(columnKey, key.getObjectKey());
        return sum + addend;
    }

    /**
     * Creates a request builder and applies a type and a pair of values to it.
     */
    public static RequestBuilder buildRequest(String baseUrl, String contentType, String accept, String accept2) {
        // The type is set before the pair is added.
        RequestBuilder request = new RequestBuilder(baseUrl);
        request.setType(contentType);
        request.addPair(accept, accept2);
        return request;
    }

    /**
     * Returns the given track unchanged.
     */
    @Override
    public Object apply(Object input) {
        // Returns the input unchanged; an input that isn't a Track throws ClassCastException.
        Track track = (Track) input;
        return track;
    }
}
