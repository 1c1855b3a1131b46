/*
 * Stand-in for the licensing library's server-managed policy: keeps the server's last answer in
 * SharedPreferences through the obfuscator and allows access only after a licensed answer.
 */
package com.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

public class ServerManagedPolicy {
    public static final String LICENSED = "LICENSED";
    public static final String NOT_LICENSED = "NOT_LICENSED";
    private static final String PREFS_FILE = "com.android.vending.licensing.ServerManagedPolicy";
    private static final String PREF_LAST_RESPONSE = "lastResponse";

    private final SharedPreferences mPreferences;
    private final AESObfuscator mObfuscator;

    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
        mPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        mObfuscator = obfuscator;
    }

    public void processServerResponse(String response) {
        mPreferences.edit().putString(PREF_LAST_RESPONSE, mObfuscator.obfuscate(response)).commit();
    }

    public boolean allowAccess() {
        String stored = mPreferences.getString(PREF_LAST_RESPONSE, null);
        return stored != null && LICENSED.equals(mObfuscator.unobfuscate(stored));
    }
}
