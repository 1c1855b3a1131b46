/*
 * Stand-in for the licensing library's checker. The licensing server can't be had here: its
 * stand-in always answers "not licensed". The checker hands the answer to the policy and then
 * calls the callback on the main thread; onDestroy drops the checks still pending.
 */
package com.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
    private final ServerManagedPolicy mPolicy;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** The stand-in server's answers are not signed, so the public key is not read. */
    public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
        mPolicy = policy;
    }

    public void checkAccess(final LicenseCheckerCallback callback) {
        mHandler.post(new Runnable() {
            public void run() {
                mPolicy.processServerResponse(askServer());
                if (mPolicy.allowAccess()) {
                    callback.allow();
                } else {
                    callback.dontAllow();
                }
            }
        });
    }

    /** The licensing server stand-in: it refuses every check. */
    private String askServer() {
        return ServerManagedPolicy.NOT_LICENSED;
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
