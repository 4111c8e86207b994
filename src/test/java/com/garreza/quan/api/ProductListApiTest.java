package com.garreza.quan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garreza.quan.StandIn;
import com.garreza.quan.dto.HomeListItemDTO;
import com.garreza.quan.dto.ProductInfoDTO;
import com.garreza.quan.model.HomeListItemInfo;
import com.garreza.quan.model.ProductImageInfo;
import com.garreza.quan.model.home.MYProductInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductListApiTest {

    /** A category tab (HomeTabListFragment) asks page after page until an empty one ends its list. */
    @Test
    public void categoryTabPagesUntilAnEmptyPage() {
        StandIn.server();
        List<Integer> sizes = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (int page = 1; page <= 5; page++) {
            Reply<HomeListItemDTO> reply = new Reply<>();
            ProductListApi.getHomeNewsList(page, "28", reply);
            ArrayList<HomeListItemInfo> items = reply.await().data.data;
            sizes.add(items.size());
            if (items.isEmpty()) break;
            for (HomeListItemInfo item : items) ids.add(item.id);
        }
        assertEquals(Arrays.asList(6, 2, 0), sizes);
        assertEquals(Arrays.asList("n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8"), ids);

        Reply<HomeListItemDTO> other = new Reply<>();
        ProductListApi.getHomeNewsList(1, "3", other);
        assertEquals("n11", other.await().data.data.get(0).id);
        assertEquals(2, other.data.data.size());
    }

    @Test
    public void detailAnswersTheProductItsIdNamesAndAnUnknownIdAnError() {
        StandIn.server();
        Reply<ProductInfoDTO> reply = new Reply<>();
        ProductListApi.getProductDetail("31005", "600005", reply);
        MYProductInfo product = reply.await().data.data;
        assertEquals("600005", product.goodsId);
        assertEquals("清爽防晒霜", product.name);
        assertEquals(79.0, product.sale_price, 0.001);
        // The screen reads detailPics as a JSON string of pictures.
        List<ProductImageInfo> pics = new Gson().fromJson(product.detailPics, new TypeToken<List<ProductImageInfo>>() {
        }.getType());
        assertEquals(2, pics.size());
        assertTrue(pics.get(0).getPic().startsWith("http://img.standin.example/"));

        Reply<ProductInfoDTO> unknown = new Reply<>();
        ProductListApi.getProductDetail("99999", "0", unknown);
        assertNull(unknown.await().data);
        assertFalse(unknown.error.isSucceeded());
        assertEquals("商品不存在或已下架", unknown.error.msg);
    }
}
