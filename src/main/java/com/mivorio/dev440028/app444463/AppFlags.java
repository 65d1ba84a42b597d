/*
 * Shared static session and launch counters, plus an ad-free check that always returns false.
 */
package com.mivorio.dev440028.app444463;

public final class AppFlags {
    public static int sessionCount = 0;
    public static int launchCount = 0;
    
    public static boolean isAdFree() {
        return false;
    }
}
