/*
 * Stand-in for the app's content API hosts, the five Retrofit clients of BaseApi (openapi.dataoke.com, which
 * ApiInterceptor turns into signed POST forms with the plain fields beside them, goods.api.example, mz.api.example,
 * news.api.example, induce.api.example), answering from stubs/data/content.json: lists filtered and paged by the
 * request's own fields, details by id, SMS codes, sessions and each user's book shelf kept in that data object
 * (smsCodes, users, sessions, shelves). It also serves img.standin.example: a placeholder image for any path.
 * With "endAsNull" true in that data, a product or 美券 page past the end answers a null list instead of an empty one.
 */
package com.garreza.quan.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ContentHost implements StandInServer.Host {
    private static final String API = "openapi.dataoke.com", GOODS = "goods.api.example", MZ = "mz.api.example";

    @Override
    public StandInServer.Answer answer(StandInServer server, StandInServer.Request request) throws Exception {
        if (request.host.equals("img.standin.example")) return StandInServer.Answer.image(request.path);
        JSONObject data = server.data("content");
        Object answer;
        synchronized (data) {
            answer = answer(data, request);
        }
        return answer == null ? null : StandInServer.Answer.json(answer);
    }

    private static Object answer(JSONObject d, StandInServer.Request r) {
        int pageId = r.intParam("pageId", 1), pageSize = r.intParam("pageSize", 20);
        List<JSONObject> products = where(d, "products", null, null);
        switch (r.host + r.path) {
            case GOODS + "/api/goods/get-goods-list":
                return productPage(d, where(d, "products", "cid", r.param("cids")), pageId, pageSize);
            case GOODS + "/api/goods/topic/goods-list":
                return productPage(d, where(d, "products", "topicId", r.param("topicId")), pageId, pageSize);
            case GOODS + "/api/goods/nine/op-goods-list": {
                String nineCid = r.param("nineCid");
                return productPage(d, where(d, "products", "cid", "-1".equals(nineCid) ? null : nineCid).stream()
                        .filter(p -> p.getDoubleValue("actualPrice") <= 9.9).collect(Collectors.toList()), pageId, pageSize);
            }
            case GOODS + "/api/goods/get-dtk-search-goods": {
                String key = String.valueOf(r.param("keyWords"));
                return productPage(d, products.stream().filter(p -> p.getString("title").contains(key)
                        || p.getString("dtitle").contains(key)).collect(Collectors.toList()), pageId, pageSize);
            }
            case GOODS + "/api/goods/get-ranking-list": {
                String sales = r.intParam("rankType", 1) == 1 ? "twoHoursSales" : "dailySales";
                products.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue(sales)).reversed());
                return ok(page(products, pageId, pageSize).stream().map(ContentHost::product).collect(Collectors.toList()));
            }
            case GOODS + "/api/goods/get-goods-details": {
                JSONObject p = find(products, "id", r.param("id"));
                return p == null ? envelope(404, "商品不存在或已下架") : ok(product(p));
            }
            case GOODS + "/api/tb-service/get-privilege-link": {
                JSONObject p = find(products, "goodsId", r.param("goodsId"));
                if (p == null) return envelope(404, "商品不存在或已下架");
                JSONObject link = new JSONObject();
                link.put("itemUrl", "http://item.standin.example/" + p.getString("goodsId"));
                link.put("couponClickUrl", p.getString("couponLink"));
                link.put("shortUrl", p.getString("couponLink"));
                link.put("couponTotalCount", p.getString("couponTotalNum"));
                link.put("couponRemainCount", p.getString("couponRemainNum"));
                link.put("tpwd", p.getString("tpwd"));
                link.put("longTpwd", p.getString("dtitle") + " " + p.getString("tpwd") + " 复制这条信息，打开手机淘宝领券");
                return ok(link);
            }
            case GOODS + "/api/goods/topic/catalogue":
                return ok(d.getJSONArray("topics"));
            case GOODS + "/api/category/get-tb-topic-list":
                return ok(page(where(d, "activities", null, null), pageId, pageSize));
            case GOODS + "/api/category/get-top100": {
                JSONObject words = new JSONObject();
                words.put("hotWords", d.getJSONArray("hotWords"));
                return ok(words);
            }
            case MZ + "/home/banner":
                return ok(where(d, "banners", "type_id", r.param("type_id")));
            case MZ + "/meiquan":
                return ok(orNull(d, page(where(d, "meiquan", "content_id", r.param("content_id")), r.intParam("page", 1), 10)));
            case MZ + "/information":
                return ok(page(where(d, "information", "catid", r.param("catid")), r.intParam("page", 1), d.getIntValue("informationPageSize")));
            case MZ + "/interface/v1/app/label/get_hot_list":
                return ok(d.getJSONArray("hotWords").stream().map(w -> {
                    JSONObject label = new JSONObject();
                    label.put("id", w);
                    label.put("label", w);
                    return label;
                }).collect(Collectors.toList()));
            case MZ + "/interface/v1/app/content/get_follow_recommend_new":
                return search(d, r.param("source"));
            case MZ + "/category/list": {
                JSONObject answer = envelope(200, "成功"), extra = new JSONObject();
                extra.put("categroyResult", d.getJSONArray("categories"));
                answer.put("extra", extra);
                return answer;
            }
            case "news.api.example/woman/index": {
                JSONObject answer = envelope(200, "success");
                answer.put("newslist", page(where(d, "information", null, null), r.intParam("page", 1), r.intParam("num", 10))
                        .stream().map(ContentHost::news).collect(Collectors.toList()));
                return answer;
            }
            case "induce.api.example/app/version":
                return where(d, "versions", "pkg", String.valueOf(r.param("pkg"))).stream()
                        .max(Comparator.comparingInt(v -> v.getIntValue("versionCode")))
                        .map(ContentHost::ok).orElse(envelope(200, "暂无新版本"));
            case API + "/app/home/top/info": {
                JSONObject top = new JSONObject();
                top.put("banners", bannerInfos(where(d, "banners", null, null), "img", "params"));
                top.put("activitys", bannerInfos(where(d, "activities", null, null), "materialLink", "activityLink"));
                top.put("promotes", d.getJSONArray("categories"));
                return ok(top);
            }
            case API + "/app/book/recommend/list/":
                return ok(where(d, "recommends", null, null).stream().map(m -> recommend(d, m, 1, Integer.MAX_VALUE))
                        .collect(Collectors.toList()));
            case API + "/app/book/recommend/more/": {
                JSONObject module = find(where(d, "recommends", null, null), "recommendId", r.param("recommendId"));
                return module == null ? envelope(404, "推荐不存在") : ok(recommend(d, module, r.intParam("pageNum", 1), 10));
            }
            case API + "/app/login/getVerifyCode": {
                String phone = r.param("phoneNo");
                if (phone == null || !phone.matches("1\\d{10}")) return envelope(400, "请输入正确的手机号");
                state(d, "smsCodes").put(phone, String.format("%06d", (int) (Math.random() * 1_000_000)));
                return envelope(200, "验证码已发送");
            }
            case API + "/app/login/loginByPhone":
                return login(d, r.param("phoneNo"), r.param("verifyCode"));
            default:
                break;
        }
        if (!r.host.equals(API) || !Arrays.asList("/app/login/logOut", "/app/user/info", "/app/book/mybook/list",
                "/app/book/mybook/del").contains(r.path)) return null;
        JSONObject user = user(d, r);
        if (user == null) return envelope(2000, "请先登录");
        switch (r.path) {
            case "/app/login/logOut":
                state(d, "sessions").remove(user.getString("userId"));
                return envelope(200, "已退出登录");
            case "/app/user/info": {
                JSONObject info = new JSONObject();
                info.put("id", user.getString("userId"));
                info.put("user_name", "用户" + user.getString("phone").substring(7));
                info.put("user_icon", "http://img.standin.example/avatar/user.png");
                info.put("ad_list", bannerInfos(where(d, "banners", null, null), "img", "params"));
                return ok(info);
            }
            case "/app/book/mybook/list": {
                JSONObject shelf = new JSONObject();
                shelf.put("books", books(d, page(shelf(d, user), r.intParam("pageNum", 1), r.intParam("pageSize", 10))));
                return ok(shelf);
            }
            default:
                shelf(d, user).removeAll(Arrays.asList(String.valueOf(r.param("bookIds")).split(",")));
                return envelope(200, "删除成功");
        }
    }

    private static JSONObject login(JSONObject d, String phone, String verifyCode) {
        String code = state(d, "smsCodes").getString(String.valueOf(phone));
        if (code == null || !code.equals(verifyCode)) return envelope(400, code == null ? "请先获取验证码" : "验证码错误");
        state(d, "smsCodes").remove(phone);
        JSONObject users = state(d, "users");
        String userId = users.getString(phone);
        if (userId == null) users.put(phone, userId = String.valueOf(10001 + users.size()));
        JSONObject session = new JSONObject();
        session.put("id", userId);
        session.put("userId", userId);
        session.put("accessKey", UUID.randomUUID().toString().replace("-", ""));
        session.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        session.put("phone", phone);
        state(d, "sessions").put(userId, session);
        return ok(session);
    }

    /**
     * The session the request's Cookie (user_id=..;access_key=..;access_token=..;) names, or null.
     */
    private static JSONObject user(JSONObject d, StandInServer.Request r) {
        Map<String, String> cookie = new HashMap<>();
        for (String part : r.headers.getOrDefault("cookie", "").split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) cookie.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        JSONObject session = state(d, "sessions").getJSONObject(String.valueOf(cookie.get("user_id")));
        return session != null && session.getString("accessKey").equals(cookie.get("access_key"))
                && session.getString("accessToken").equals(cookie.get("access_token")) ? session : null;
    }

    /**
     * The user's shelf of book ids, begun as a copy of the data's shelf.
     */
    private static JSONArray shelf(JSONObject d, JSONObject user) {
        JSONObject shelves = state(d, "shelves");
        JSONArray shelf = shelves.getJSONArray(user.getString("userId"));
        if (shelf == null) shelves.put(user.getString("userId"), shelf = new JSONArray(new ArrayList<>(d.getJSONArray("shelf"))));
        return shelf;
    }

    /**
     * The search page: pageindex and keyword sit inside the one prebuilt "source" value.
     */
    private static JSONObject search(JSONObject d, String source) {
        Matcher m = Pattern.compile("pageindex(\\d*)keyword(.*)channel_id", Pattern.DOTALL).matcher(String.valueOf(source));
        if (!m.find()) return envelope(400, "参数错误");
        String key = m.group(2);
        int page = m.group(1).isEmpty() ? 1 : Integer.parseInt(m.group(1));
        List<JSONObject> found = new ArrayList<>(where(d, "meiquan", null, null));
        found.addAll(where(d, "information", null, null));
        found.removeIf(item -> !item.getString("title").contains(key));
        JSONObject list = new JSONObject();
        list.put("totalCount", found.size());
        list.put("totalpages", (found.size() + 9) / 10);
        list.put("currPage", page);
        list.put("dataList", page(found, page, 10).stream().map(item -> {
            JSONObject one = new JSONObject();
            one.put("id", item.getString("id"));
            one.put("ids", item.getString("id"));
            one.put("title", item.getString("title"));
            one.put("content", item.getJSONObject("share").getString("content"));
            one.put("file", item.getJSONArray("pics").getString(0));
            one.put("head_image", item.getJSONObject("user_info").getString("avatar"));
            one.put("commit_user", item.getJSONObject("user_info").getString("nickname"));
            return one;
        }).collect(Collectors.toList()));
        return ok(list);
    }

    private static JSONObject recommend(JSONObject d, JSONObject module, int pageNum, int pageSize) {
        List<Object> ids = module.getJSONArray("bookIds");
        JSONObject answer = new JSONObject();
        answer.put("recommendId", module.getString("recommendId"));
        answer.put("title", module.getString("title"));
        answer.put("books", books(d, page(ids, pageNum, pageSize)));
        answer.put("hasMore", (long) pageNum * pageSize < ids.size());
        return answer;
    }

    private static List<JSONObject> books(JSONObject d, List<Object> ids) {
        List<JSONObject> books = where(d, "books", null, null);
        return ids.stream().map(id -> find(books, "id", String.valueOf(id))).collect(Collectors.toList());
    }

    /**
     * Banners or activity tiles as HomeTopInfo.BannerInfo (img_url, target_url).
     */
    private static List<JSONObject> bannerInfos(List<JSONObject> items, String image, String target) {
        return items.stream().map(item -> {
            JSONObject info = new JSONObject();
            info.put("id", item.getString("id"));
            info.put("img_url", item.getString(image));
            Object link = item.get(target);
            info.put("target_url", link instanceof JSONObject ? ((JSONObject) link).getString("detail_url") : link);
            return info;
        }).collect(Collectors.toList());
    }

    private static JSONObject news(JSONObject item) {
        JSONObject news = new JSONObject();
        news.put("id", item.getString("id"));
        news.put("title", item.getString("title"));
        news.put("description", item.getJSONObject("share").getString("content"));
        news.put("picUrl", item.getJSONArray("pics").getString(0));
        news.put("url", item.getJSONObject("share").getString("url"));
        news.put("ctime", String.format("%tF %<tT", item.getLongValue("add_time") * 1000));
        return news;
    }

    private static JSONObject productPage(JSONObject d, List<JSONObject> products, int pageId, int pageSize) {
        JSONObject list = new JSONObject();
        list.put("list", orNull(d, page(products, pageId, pageSize).stream().map(ContentHost::product).collect(Collectors.toList())));
        return ok(list);
    }

    private static <T> List<T> orNull(JSONObject d, List<T> page) {
        return page.isEmpty() && d.getBooleanValue("endAsNull") ? null : page;
    }

    /**
     * A product as the app reads it: detailPics travels as a JSON string.
     */
    private static JSONObject product(JSONObject p) {
        JSONObject product = new JSONObject(new HashMap<>(p));
        product.put("detailPics", JSON.toJSONString(p.get("detailPics")));
        return product;
    }

    /**
     * The items of data list NAME whose field is one of the comma-separated values (all when values
     * is empty).
     */
    private static List<JSONObject> where(JSONObject d, String name, String field, String values) {
        List<String> wanted = values == null || values.isEmpty() ? null : Arrays.asList(values.split(","));
        return d.getJSONArray(name).stream().map(o -> (JSONObject) o)
                .filter(o -> wanted == null || wanted.contains(o.getString(field))).collect(Collectors.toList());
    }

    private static JSONObject find(List<JSONObject> items, String field, String value) {
        return value == null ? null : items.stream().filter(o -> value.equals(o.getString(field))).findFirst().orElse(null);
    }

    private static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.min(Math.max(page - 1, 0) * size, items.size());
        return new ArrayList<>(items.subList(from, Math.min(from + size, items.size())));
    }

    private static JSONObject state(JSONObject d, String name) {
        JSONObject state = d.getJSONObject(name);
        if (state == null) d.put(name, state = new JSONObject());
        return state;
    }

    private static JSONObject envelope(int code, String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static JSONObject ok(Object data) {
        JSONObject answer = envelope(200, "成功");
        answer.put("data", data);
        return answer;
    }
}
