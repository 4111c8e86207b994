/*
 * Stores provider app ids, slot ids and a wx id as strings through PreferencesUtils, one key per
 * value. AxTogetherManager writes these values after a config fetch and reads them during SDK
 * setup. GDT keys carry a "Gdt" prefix, CSJ keys a "Csj" prefix, and AX keys have no prefix. Put
 * methods swallow any exception, so a failed write is silent. Getters that read preferences return
 * "" when the key is missing or reading throws, while two CSJ getters return constants instead.
 */
package com.ax.mylibrary.core.utils

import com.ax.ad.cpc.util.PreferencesUtils

class TogetherPreferencesUtils {
    companion object {
        fun putGdtAppId(appId: String) {
            try {
                PreferencesUtils.putString("GdtAppId", appId)
            }catch (ignore: Exception) {}
        }
        /**
         * An empty result makes initSdk skip GDT initialisation entirely.
         */
        fun getGdtAppId(): String {
            try {
                return PreferencesUtils.getString("GdtAppId", "")
            }catch (e: Exception) {
                return ""
            }
        }

        /**
         * Filled from idsList position 0 of the GDT entry in the fetched config.
         */
        fun putGdtSplashId(slotId: String) {
            try {
                PreferencesUtils.putString("GdtSplashId", slotId)
            }catch (ignore: Exception) {}
        }
        fun getGdtSplashId(): String {
            try {
                return PreferencesUtils.getString("GdtSplashId", "")
            }catch (e: Exception) {
                return ""
            }
        }

        fun putGdtNativeId(slotId: String) {
            try {
                PreferencesUtils.putString("GdtNativeId", slotId)
            }catch (ignore: Exception) {}
        }
        fun getGdtNativeId(): String {
            try {
                return PreferencesUtils.getString("GdtNativeId", "")
            }catch (e: Exception) {
                return ""
            }
        }

        fun putGdtBannerId(slotId: String) {
            try {
                PreferencesUtils.putString("GdtBannerId", slotId)
            }catch (ignore: Exception) {}
        }
        fun getGdtBannerId(): String {
            try {
                return PreferencesUtils.getString("GdtBannerId", "")
            }catch (e: Exception) {
                return ""
            }
        }

        fun putGdtInterId(slotId: String) {
            try {
                PreferencesUtils.putString("GdtInterId", slotId)
            }catch (ignore: Exception) {}
        }
        /**
         * Read by setAdIds for the GDT ad_inter slot; filled from idsList position 3.
         */
        fun getGdtInterId(): String {
            try {
                return PreferencesUtils.getString("GdtInterId", "")
            }catch (e: Exception) {
                return ""
            }
        }

        // csj
        fun putCsjAppId(appId: String) {
            try {
                PreferencesUtils.putString("CsjAppId", appId)
            }catch (ignore: Exception) {}
        }

        /**
         * Returns a constant string and does not read the "CsjAppId" key, so a value stored by
         * putCsjAppId does not change what initSdk receives.
         */
        fun getCsjAppId(): String {
            return "YOUR_CSJ_APP_ID"
        }

        fun putCsjSplashId(slotId: String) {
            try {
                PreferencesUtils.putString("CsjSplashId", slotId)
            }catch (ignore: Exception) {}
        }
        /**
         * Also a constant: putCsjSplashId still writes "CsjSplashId", but setAdIds puts this
         * constant into the CSJ ad_splash slot.
         */
        fun getCsjSplashId(): String {
            return "YOUR_CSJ_SPLASH_ID"
        }

        fun putCsjNativeId(slotId: String) {
            try {
                PreferencesUtils.putString("CsjNativeId", slotId)
            }catch (ignore: Exception) {}
        }
        fun getCsjNativeId(): String {
            try {
                return PreferencesUtils.getString("CsjNativeId", "")
            }catch (e: Exception) {
                return ""
            }
        }

        fun putCsjBannerId(slotId: String) {
            try {
                PreferencesUtils.putString("CsjBannerId", slotId)
            }catch (ignore: Exception) {}
        }
        fun getCsjBannerId(): String {
            try {
                return PreferencesUtils.getString("CsjBannerId", "")
            }catch (e: Exception) {
                return ""
            }
        }

        fun putCsjInterId(slotId: String) {
            try {
                PreferencesUtils.putString("CsjInterId", slotId)
            }catch (ignore: Exception) {}
        }
        fun getCsjInterId(): String {
            try {
                return PreferencesUtils.getString("CsjInterId", "")
            }catch (e: Exception) {
                return ""
            }
        }
        // csj

        fun putAxSplashId(slotId: String) {
            // The AX keys have no provider prefix. Renaming them would leave ids cached under the
            // old keys unreadable, and an empty splash id makes initialize defer SDK setup.
            try {
                PreferencesUtils.putString("SplashId", slotId)
            }catch (ignore: Exception) {}
        }
        /**
         * Besides feeding setAdIds, this value decides in initialize whether SDK setup waits for
         * the config fetch.
         */
        fun getAxSplashId(): String {
            try {
                return PreferencesUtils.getString("SplashId", "")
            }catch (e: Exception) {
                return ""
            }
        }

        fun putAxNativeId(slotId: String) {
            try {
                PreferencesUtils.putString("NativeId", slotId)
            }catch (ignore: Exception) {}
        }
        fun getAxNativeId(): String {
            try {
                return PreferencesUtils.getString("NativeId", "")
            }catch (e: Exception) {
                return ""
            }
        }

        fun putAxBannerId(slotId: String) {
            try {
                PreferencesUtils.putString("BannerId", slotId)
            }catch (ignore: Exception) {}
        }
        fun getAxBannerId(): String {
            try {
                return PreferencesUtils.getString("BannerId", "")
            }catch (e: Exception) {
                return ""
            }
        }

        /**
         * Filled from idsList position 3 of the AX entry and read by setAdIds for the ad_inter
         * slot.
         */
        fun putAxInterId(slotId: String) {
            try {
                PreferencesUtils.putString("InterId", slotId)
            }catch (ignore: Exception) {}
        }
        fun getAxInterId(): String {
            try {
                return PreferencesUtils.getString("InterId", "")
            }catch (e: Exception) {
                return ""
            }
        }

        /**
         * Stores the id that initSdk passes to TogetherAdAx.init as its last argument;
         * AxTogetherManager itself never writes it.
         */
        fun putWxId(appId: String) {
            try {
                PreferencesUtils.putString("WxId", appId)
            }catch (ignore: Exception) {}
        }
        /**
         * An unset value gives "", which is still passed to TogetherAdAx.init, unlike the empty
         * CSJ and GDT app ids, which stop their initialisation.
         */
        fun getWxId(): String {
            try {
                return PreferencesUtils.getString("WxId", "")
            }catch (e: Exception) {
                return ""
            }
        }

    }
}
