/*
 * Stand-in for the licensing library's callback (the library itself is not served by any
 * registry): the checker calls one of these methods on the main thread when a check ends.
 */
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
    void allow();

    void dontAllow();

    void applicationError(ApplicationErrorCode errorCode);

    /** Errors of the calling application; the stand-in checker reports none of them. */
    enum ApplicationErrorCode {
    }
}
