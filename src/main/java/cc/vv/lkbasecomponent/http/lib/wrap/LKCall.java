package cc.vv.lkbasecomponent.http.lib.wrap;

import okhttp3.Call;

/**
 * A request under way, which its owner may cancel.
 */
public class LKCall {
    private final Call call;

    public LKCall(Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }
}
