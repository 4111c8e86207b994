/*
 * Product record mapped from JSON, with getters that turn raw numbers and strings into display
 * text. Sales counts go through MYUtils.formatNum and prices through MYDecimalFormat.formatPrice.
 * The image getters split the comma-separated imgs string, and getFirstPic prefers mainPic over
 * it. GiftComparator orders products by status, highest first, and an arbitrary ad object can be
 * attached through the mAdBean accessors.
 */
package com.garreza.quan.model.home;

import android.text.TextUtils;

import com.garreza.quan.model.MYData;
import com.garreza.quan.utils.MYDecimalFormat;
import com.garreza.quan.utils.MYUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MYProductInfo extends MYData {


    private static final long serialVersionUID = 3110255244755075679L;
    public String imgs;
    @SerializedName("dtitle")
    public String name;
    public String mainPic;
    public String marketingMainPic;
    public boolean isShow;
    private Object mAdBean;

    public int shopType;
    public String shopName;
    public String shopLogo;
    public int monthSales;
    public int dailySales;
    public int twoHoursSales;
    public String goodsId;
    public String desc;
    public String detailPics;
    public String title;
    public String couponStartTime;
    public String couponEndTime;
    public String dsrScore;
    public String serviceScore;
    public String shipScore;
    public int status;
    @SerializedName("originalPrice") //原价
    public double market_price;
    @SerializedName("actualPrice")
    public double sale_price;
    @SerializedName("couponPrice")//卷的价格
    public float coupon;
    @SerializedName("couponLink")
    public String url;
    public float commission;



    public String getTwoHoursSales() {
        return MYUtils.formatNum(twoHoursSales);
    }

    public String getDailySales() {
        return MYUtils.formatNum(dailySales);
    }

    public String getMonthSales() {
        return MYUtils.formatNum(monthSales);
    }

    public String getFirstPic() {
        if (mainPic == null || TextUtils.isEmpty(mainPic)) {
            if (imgs == null || TextUtils.isEmpty(imgs)) {
                return mainPic;
            }
            String[] urlArray = imgs.split(",");
            if (urlArray != null && urlArray.length >= 1) {
                return urlArray[0];
            } else {
                return "";
            }
        } else {
            if (!mainPic.contains("http")) {
                return "https:" + mainPic;
            }
            return mainPic;
        }
    }

    /**
     * Builds a new mutable list on each call, empty when imgs is null or empty; "a,b" yields [a,
     * b].
     */
    public List<String> getTopImageList() {
        if (imgs == null || TextUtils.isEmpty(imgs)) {
            return new ArrayList<>();
        } else {
            String[] urlArray = imgs.split(",");
            return new ArrayList<>(Arrays.asList(urlArray));
        }
    }

    public String getCouponPrice() {
        return MYDecimalFormat.formatPrice(coupon);
    }

    /**
     * Keeps the text before the first space of each time, turns its dashes into dots and joins
     * start and end with a dash. The result is empty unless both times are set.
     */
    public String getCouponTime() {
        if (!TextUtils.isEmpty(couponStartTime) && !TextUtils.isEmpty(couponEndTime)) {
            String startDate = couponStartTime.split(" ")[0];
            String endDate = couponEndTime.split(" ")[0];
            return startDate.replace("-", ".") + "-" + endDate.replace("-", ".");
        } else {
            return "";
        }
    }

    public String getSalePrice() {

        return MYDecimalFormat.formatPrice(sale_price);

    }

    public String getMarketPrice() {

        return MYDecimalFormat.formatPrice(market_price);

    }

    /**
     * Lets callers hide the original price when it is zero or negative, which includes a price
     * missing from the JSON, since the double field then keeps its default of 0.
     */
    public boolean hasMarketPrice() {
        return market_price > 0;
    }

    /**
     * Sorts by descending status, so status 3 comes before 1 because compare returns -(3-1) = -2.
     */
    static public class GiftComparator implements Comparator<MYProductInfo> {
        @Override
        public int compare(MYProductInfo t1, MYProductInfo t2) {
            try {
                return -(t1.status - t2.status);// 从大到小
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }


    public Object getmAdBean() {
        return mAdBean;
    }

    public void setmAdBean(Object mAdBean) {
        this.mAdBean = mAdBean;
    }
}
