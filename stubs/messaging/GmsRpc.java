// Stand-in for Firebase Messaging (GmsRpc): the app's channel to the messaging service.
package messaging;

import com.google.android.gms.cloudmessaging.Rpc;

public final class GmsRpc {

    public final Rpc rpc;

    public GmsRpc(Rpc rpc) {
        this.rpc = rpc;
    }
}
