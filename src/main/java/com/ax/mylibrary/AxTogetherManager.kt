/*
 * Sets up three ad providers (GDT, AX, CSJ) from slot ids that a remote config endpoint supplies
 * and that TogetherPreferencesUtils caches. initialize prepares the shared utilities and display
 * ratios, then starts the config fetch. If no AX splash id is cached yet, provider setup waits for
 * the fetch callback; otherwise the provider SDKs are set up at once from cached ids.
 * updateConfigId writes the fetched ids into preferences and retries on failure, initSdk reads the
 * app ids back, and setAdIds copies the slot ids into each provider's id map. A companion-level
 * stopAd flag can be set and read.
 */
package com.ax.mylibrary

import android.app.Application
import android.content.Context
import com.alibaba.fastjson.JSON
import com.ax.ad.cpc.http.AXHttpUtil
import com.ax.ad.cpc.http.HttpListener
import com.ax.ad.cpc.http.NoHttp
import com.ax.ad.cpc.http.Response
import com.ax.ad.cpc.sdk.ContextHolder
import com.ax.ad.cpc.util.LogUtils
import com.ax.ad.cpc.util.PreferencesUtils
import com.ax.ad.cpc.util.StringUtils
import com.ax.mylibrary.ax.TogetherAdAx
import com.ax.mylibrary.core.TogetherAd
import com.ax.mylibrary.core.utils.TogetherPreferencesUtils
import com.ax.mylibrary.csj.TogetherAdCsj
import com.ax.mylibrary.gdt.TogetherAdGdt
import org.json.JSONObject

class AxTogetherManager {

    companion object {

        // 配置拉取的最大重试次数
        private const val maxCount = 3

        /**
         * Starts false, meaning third-party ads are shown; it changes only through setStopAd or
         * stopAd().
         */
        private var stopAd = false

        /**
         * 获取是否停止展示广告
         * @return false：展示
         */
        fun getStopAd(): Boolean {
            return stopAd
        }

        /**
         * 设置终止展示三方广告（默认false：展示三方广告）
         *
         * @param stopAd true:终止展示三方广告
         */
        fun setStopAd(stopAd: Boolean) {
            Companion.stopAd = stopAd
        }


        /**
         * Base address passed to TogetherAdAx.init; initialize replaces it only with a non-empty
         * argument.
         */
        private var host = "http://app.adserver.example/"

        fun initialize(context: Context, host: String) {
            if (!StringUtils.isEmpty(host)) AxTogetherManager.host = host
            ContextHolder.init(context)
            // Preferences are initialised here, before getAxSplashId below reads them through
            // TogetherPreferencesUtils.
            PreferencesUtils.initPrefs(context.applicationContext)
            NoHttp.initialize(context.applicationContext as Application)

            // 设置各广告商的展示比例
            TogetherAd.setPublicProviderRatio(
                linkedMapOf(
                    AdProviderType.GDT.type to AdProviderType.GDT.rate,
                    AdProviderType.AX.type to AdProviderType.AX.rate,
                    AdProviderType.CSJ.type to AdProviderType.CSJ.rate
                )
            )

            val axSplashId = TogetherPreferencesUtils.getAxSplashId()
            val packageName = context.packageName
            // An empty cached AX splash id means no config has been stored yet. In that case the
            // fetch is told to set up the SDKs when it succeeds, and initialize returns without
            // doing so. With a cached id, the SDKs start now from cached values and the fetch only
            // refreshes storage, so new ids take effect on a later initialize.
            val isEmpty = StringUtils.isEmpty(axSplashId)
            updateConfigId(context, packageName, isEmpty, 0)

            if(isEmpty) return

            initSdk(context)
            setAdIds()
        }

        // 初始化sdk
        private fun initSdk(context: Context) {
            val csjAppId = TogetherPreferencesUtils.getCsjAppId()
            // CSJ and GDT are initialised only when their app id is non-empty; AX is always
            // initialised, with the host and the stored wx id.
            if (!StringUtils.isEmpty(csjAppId)) TogetherAdCsj.init(
                context,
                AdProviderType.CSJ.type,
                csjAppId,
                ""
            )
            val gdtAppId = TogetherPreferencesUtils.getGdtAppId()
            if (!StringUtils.isEmpty(gdtAppId)) TogetherAdGdt.init(
                context,
                AdProviderType.GDT.type,
                gdtAppId
            )

            val wxId = TogetherPreferencesUtils.getWxId()
            TogetherAdAx.init(context, AdProviderType.AX.type, "", host, wxId)
        }

        // 通过此接口后台获取
        private fun updateConfigId(
            context: Context,
            packageName: String,
            initAfterFetch: Boolean,
            count: Int
        ) {
            // count starts at 0 and the guard lets calls through while count <= 3, so one chain
            // sends at most four requests (counts 0, 1, 2, 3); each retry is issued immediately,
            // with no delay.
            if (count > maxCount) return

            AXHttpUtil.requestWithoutEnc("http://app.adconfig.example/getApp?apppackage=$packageName", object : HttpListener<String> {
                override fun onSucceed(response: Response<String>) {
                    try {
                        // The body is parsed with fastjson and turned back into text so org.json
                        // can read it; a state of 1 counts as success.
                        val jSONObject = JSONObject(JSON.parse(response.get()).toString())
                        if (jSONObject.getInt(AXHttpUtil.STATE) == 1) {
                            // Only the first element of "list" is read; each entry of its idsList
                            // describes one provider.
                            val ids = jSONObject.getJSONArray("list").getJSONObject(0).getJSONArray("idsList")

                            for (i in 0 until ids.length()) {
                                val idsInfo = AxIdsInfo.objectFromData(ids.get(i).toString())
                                // Within a provider entry, idsList positions 0 to 3 hold the
                                // splash, native, banner and interstitial slot ids in that order;
                                // a type that maps to no known provider is skipped.
                                when(AdProviderType.fromValue(idsInfo.type)) {
                                    AdProviderType.CSJ -> {
                                        TogetherPreferencesUtils.putCsjSplashId(idsInfo.idsList[0].id)
                                        TogetherPreferencesUtils.putCsjNativeId(idsInfo.idsList[1].id)
                                        TogetherPreferencesUtils.putCsjBannerId(idsInfo.idsList[2].id)
                                        TogetherPreferencesUtils.putCsjInterId(idsInfo.idsList[3].id)
                                    }
                                    AdProviderType.GDT -> {
                                        TogetherPreferencesUtils.putGdtSplashId(idsInfo.idsList[0].id)
                                        TogetherPreferencesUtils.putGdtNativeId(idsInfo.idsList[1].id)
                                        TogetherPreferencesUtils.putGdtBannerId(idsInfo.idsList[2].id)
                                        TogetherPreferencesUtils.putGdtInterId(idsInfo.idsList[3].id)
                                    }
                                    AdProviderType.AX -> {
                                        TogetherPreferencesUtils.putAxSplashId(idsInfo.idsList[0].id)
                                        TogetherPreferencesUtils.putAxNativeId(idsInfo.idsList[1].id)
                                        TogetherPreferencesUtils.putAxBannerId(idsInfo.idsList[2].id)
                                        TogetherPreferencesUtils.putAxInterId(idsInfo.idsList[3].id)
                                    }
                                    else -> {}
                                }
                            }
                            // True only on the path where initialize deferred SDK setup, so setup
                            // then uses the freshly stored ids.
                            if(initAfterFetch) {
                                initSdk(context)
                                setAdIds()
                            }
                        } else {
                            updateConfigId(context, packageName, initAfterFetch, count + 1)
                        }
                    } catch (e: Exception) {
                        if(e != null && e.message != null) LogUtils.e_E("111 error " + e.message)
                    }
                }

                override fun onFailed(what: Int, response: Response<String>) {
                    // A network failure retries with the same arguments and count + 1, bounded by
                    // the guard above.
                    updateConfigId(context, packageName, initAfterFetch, count + 1)
                }
            })
        }

        /**
         * Uses the same four keys, ad_splash, ad_native_simple, ad_banner and ad_inter, for the
         * CSJ, GDT and AX maps.
         */
        private fun setAdIds() {
            TogetherAdCsj.idMapCsj["ad_splash"] =
                TogetherPreferencesUtils.getCsjSplashId()
            TogetherAdCsj.idMapCsj["ad_native_simple"] =
                TogetherPreferencesUtils.getCsjNativeId()
            TogetherAdCsj.idMapCsj["ad_banner"] =
                TogetherPreferencesUtils.getCsjBannerId()
            TogetherAdCsj.idMapCsj["ad_inter"] =
                TogetherPreferencesUtils.getCsjInterId()
            TogetherAdGdt.idMapGDT.put(
                "ad_splash",
                TogetherPreferencesUtils.getGdtSplashId()
            )
            TogetherAdGdt.idMapGDT.put(
                "ad_native_simple",
                TogetherPreferencesUtils.getGdtNativeId()
            )
            TogetherAdGdt.idMapGDT.put(
                "ad_banner",
                TogetherPreferencesUtils.getGdtBannerId()
            )
            TogetherAdGdt.idMapGDT.put(
                "ad_inter",
                TogetherPreferencesUtils.getGdtInterId()
            )

            TogetherAdAx.idMapAx.put(
                "ad_splash",
                TogetherPreferencesUtils.getAxSplashId()
            )
            TogetherAdAx.idMapAx.put(
                "ad_native_simple",
                TogetherPreferencesUtils.getAxNativeId()
            )
            TogetherAdAx.idMapAx.put(
                "ad_banner",
                TogetherPreferencesUtils.getAxBannerId()
            )
            TogetherAdAx.idMapAx.put(
                "ad_inter",
                TogetherPreferencesUtils.getAxInterId()
            )
        }

        /**
         * Same as setStopAd(true); only setStopAd(false) clears the flag again.
         */
        fun stopAd() {
            setStopAd(true)
        }
    }
}
