/*
 * Detects a quick burst of taps and then offers a choice of ad server environment. handleClick
 * keeps its count in this singleton's shared, unsynchronized fields. Once the count reaches
 * clickMaxCount, the tap opens the selection dialog if it came within clickMaxTime ms of the first
 * tap; otherwise counting simply restarts. Confirming the dialog points AxAdConfig at the chosen
 * host and stores it under spAdHostKey.
 */
package com.garreza.quan.utils

import android.app.AlertDialog
import android.content.Context
import com.ax.ad.cpc.sdk.AxAdConfig
import com.ax.ad.cpc.util.LogUtils
import com.ax.ad.cpc.util.PreferencesUtils

object ClickHandler {
    private var clickCount = 0
    private var firstClickTime: Long = 0
    private var clickMaxCount = 3
    private var clickMaxTime = 5000

    fun handleClick(context: Context) {
        val currentTime = System.currentTimeMillis()

        if (clickCount == 0) {
            // 第一次点击
            firstClickTime = currentTime
        }

        clickCount++
        LogUtils.i("点击次数" + clickCount)

        LogUtils.i("currentTime" +  currentTime)
        LogUtils.i("firstClickTime" +  firstClickTime)
        if (clickCount >= clickMaxCount) {
            // Example: taps at 0, 1200 and 3000 ms give 3000 < 5000, so the dialog opens; taps at
            // 0, 2000 and 6000 ms only reset.
            if (currentTime - firstClickTime < clickMaxTime) {
                showSelectionDialog(context)
                // 重置状态
                reset(currentTime)
            } else {
                // 重置状态，超过clickMaxTime毫秒，重新计算
                reset(currentTime)
            }
        }
        // 否则继续等待下一次点击
    }

    /**
     * The next first tap overwrites firstClickTime again, so clickCount alone starts the new
     * window.
     */
    private fun reset(currentTime: Long) {
        clickCount = 0
        firstClickTime = currentTime
    }

    private fun showSelectionDialog(context: Context) {
        val items = arrayOf("正式", "测试")
        AlertDialog.Builder(context)
            .setTitle("请选择环境")
            .setSingleChoiceItems(items, -1) { _, _ ->
            }
            .setPositiveButton("确认") { dialog, _ ->
                val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition

                when (selectedPosition) {
                    0 -> {
                        AxAdConfig.getInstance()
                            .setHost("http://release-ads.example/")
                        PreferencesUtils.putString("spAdHostKey", "http://release-ads.example/" )
                    }

                    1 -> {
                        AxAdConfig.getInstance().setHost("http://staging-ads.example/")
                        PreferencesUtils.putString("spAdHostKey", "http://staging-ads.example/")
                    }
                }
            }.setOnDismissListener {

            }
            .setNegativeButton("取消", null)
            .show()
    }
}
