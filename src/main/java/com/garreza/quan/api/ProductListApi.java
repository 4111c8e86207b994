/*
 * Builds and enqueues the product, feed, search, news and keyword requests, choosing among three
 * proxies of one service interface created from different inherited Retrofit instances. The
 * product calls start from getHashMap() and add paging and version values; the feed, search, news
 * and keyword calls start from an empty HashMap, so only the entries put in that method are sent.
 * Every method creates a fresh Call and enqueues it, so results reach the delegate asynchronously
 * through an HttpCallback.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeListDTO;
import com.garreza.quan.dto.HomeListItemDTO;
import com.garreza.quan.dto.HomeNewsListDTO;
import com.garreza.quan.dto.HomeProductListDTO;
import com.garreza.quan.dto.KeyWordInfoDTO;
import com.garreza.quan.dto.ProductInfoDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ProductListApi extends BaseApi {
    /**
     * The three proxies differ only in the Retrofit instance behind them, so each method must use
     * the field whose base URL serves its path; NEWS_SERVICE is used only by getNewsList.
     */
    private static final ProductListService NEWS_SERVICE = NEWS_RETROFIT_GET.create(ProductListService.class);
    private static final ProductListService M_Z_SERVICE = M_Z_RETROFIT_GET.create(ProductListService.class);
    private static final ProductListService SERVICE = RETROFIT_GET.create(ProductListService.class);

    public static void getProductList(String topicId, int pageId, HttpDelegate<HomeProductListDTO> delegate) {
        Map<String, Object> parameter = getHashMap();
        parameter.put("pageId", pageId);
        parameter.put("pageSize", 50);
        parameter.put("version", "v1.2.2");
        parameter.put("topicId", topicId);
        Call<HomeProductListDTO> call = SERVICE.getProductList(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }

    /**
     * Same shape as getProductList but sends cids instead of topicId, to the goods list path.
     */
    public static void getCategoryProductList(String cids, int pageId, HttpDelegate<HomeProductListDTO> delegate) {
        Map<String, Object> parameter = getHashMap();
        parameter.put("pageId", pageId);
        parameter.put("pageSize", 50);
        parameter.put("version", "v1.2.2");
        parameter.put("cids", cids);
        Call<HomeProductListDTO> call = SERVICE.getCategoryProductList(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }

    public static void getHomeList(int position, HttpDelegate<HomeListItemDTO> delegate) {
        // A fresh HashMap is used, so entries from getHashMap() are not sent to M_Z_SERVICE.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("source" , 0);
        parameter.put("content_id", 0);
        // Positions 2 to 5 overwrite content_id with a fixed id; any other position keeps
        // content_id 0 and adds content_type 0. For example, position 3 sends content_id 35744
        // with no content_type, while position 1 sends content_id 0 and content_type 0.
        if(position == 2)
            parameter.put("content_id", 35734);
        else if (position == 3)
            parameter.put("content_id", 35744);
        else if (position == 4)
            parameter.put("content_id", 35721);
        else if (position == 5)
            parameter.put("content_id", 35689);
        else
        parameter.put("content_type", 0);
        // Only the first page is requested; position chooses the content, not the page.
        parameter.put("page", 1);
        parameter.put("mzlh_signature", "YOUR_MZLH_SIGNATURE");
        Call<HomeListItemDTO> call = M_Z_SERVICE.getHomeList(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }

    public static void getHomeNewsList(int pageId, String catid, HttpDelegate<HomeListItemDTO> delegate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("source", 0);
        parameter.put("catid", catid);
        parameter.put("page", pageId);
        parameter.put("mzlh_signature", "YOUR_MZLH_SIGNATURE");
        Call<HomeListItemDTO> call = M_Z_SERVICE.getHomeNewsList(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }

    /*搜索界面接口*/
    public static void getSearchList(int pageId, String keyword, HttpDelegate<HomeListDTO> delegate) {
        Map<String, Object> parameter = new HashMap<>();
        String content = "%7B%22index%22%3A%22%22%2C%22pageindex";
        String content1 = "keyword";
        String content2 = "channel_id%22%3A7%2C%22app_channel%22%3A%22xiaomi%22%2C%22app_ver%22%3A%221.7.40%22%2C%22app_ver_code%22%3A%2210074000%22%2C%22ch%22%3A%221%22%7D";
        // The whole request is one source value built by concatenation: a fixed prefix, then
        // pageId, the literal text keyword, the keyword as passed and a fixed suffix. For pageId 2
        // and keyword abc it is the prefix, then 2keywordabc, then the suffix.
        parameter.put("source", content+pageId+content1+keyword+content2);
        Call<HomeListDTO> call = M_Z_SERVICE.getSearchList(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }

    /*新闻界面接口*/
    public static void getNewsList(int pageId, HttpDelegate<HomeNewsListDTO> delegate) {
        // Only the key, a page size of 10 under num and the page number are sent, through
        // NEWS_SERVICE.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("key", "YOUR_NEWS_API_KEY");
        parameter.put("num", 10);
        parameter.put("page", pageId);
        Call<HomeNewsListDTO> call = NEWS_SERVICE.getNewsList(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }

    /*关键词列表请求接口*/
    public static void getKeyWordList( HttpDelegate<KeyWordInfoDTO> delegate) {
        Map<String, Object> parameter = new HashMap<>();
        String content = "%7B%22index%22%3A%222%22%2C%22channel_id%22%3A7%2C%22app_channel%22%3A%22xiaomi%22%2C%22app_ver%22%3A%221.7.40%22%2C%22app_ver_code%22%3A%2210074000%22%2C%22ch%22%3A%221%22%7D";
        // The fixed string goes out as the single params value; no argument changes it, so every
        // call sends the same request.
        parameter.put("params", content);
        Call<KeyWordInfoDTO> call = M_Z_SERVICE.getKeyWordList(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }

    public static void getProductDetail(String goodsId, String appId, HttpDelegate<ProductInfoDTO> delegate) {
        // goodsId is sent under the name id and appId under the name goodsId, so callers must pass
        // them in this order.
        Map<String, Object> parameter = getHashMap();
        parameter.put("id", goodsId);
        parameter.put("goodsId", appId);
        parameter.put("version", "v1.2.3");
        Call<ProductInfoDTO> call = SERVICE.getProductDetailInfo(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
