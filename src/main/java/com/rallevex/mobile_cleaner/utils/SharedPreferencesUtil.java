/*
 * Keeps a first-launch flag in a private preferences file that is opened lazily once per process.
 * Call isFirstStart before saveAppStartStatus; once the save succeeds, later checks return false.
 */
package com.rallevex.mobile_cleaner.utils;

import android.content.Context;
import android.content.SharedPreferences;

import silladus.basic.util.AppContext;

/**
 * @describe 本地配置
 */
public final class SharedPreferencesUtil {

    private SharedPreferencesUtil() {
    }

    public final static class System {

        private System() {
        }

        private final static String SP_DATA_TABLE_SYSTEM_INFO = "system_info";

        private final static String tagFirst = "is_first_start";

        private volatile static SharedPreferences spSystem;

        /**
         * Double-checked locking on the outer class. The volatile field makes the published
         * instance visible to other threads.
         */
        private static SharedPreferences getSystemSp() {
            if (spSystem == null) {
                synchronized (SharedPreferencesUtil.class) {
                    if (spSystem == null) {
                        spSystem = AppContext.get().getSharedPreferences(SP_DATA_TABLE_SYSTEM_INFO, Context.MODE_PRIVATE);
                    }
                }
            }
            return spSystem;
        }

        /**
         * A missing key defaults to true, so a fresh install reports a first start.
         */
        public static boolean isFirstStart() {
            return getSystemSp().getBoolean(tagFirst, true);
        }

        /**
         * commit writes synchronously and returns whether the write reached storage.
         */
        public static boolean saveAppStartStatus() {
            return getSystemSp().edit().putBoolean(tagFirst, false).commit();
        }

    }

}
