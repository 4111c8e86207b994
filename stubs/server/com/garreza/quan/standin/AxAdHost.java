/*
 * Stand-in for the AX ad host (ads.app-server.example, release-ads.example, staging-ads.example): ad/get?slotId=
 * answers {"state":1,"ads":[...]} with the AxNativeModel-shaped ads that stubs/data/axads.json holds for the slot
 * ({"state":0,"ads":[]} for a slot it does not know), its paths made absolute on the asked host. It also serves
 * those paths: /img/NAME.png|gif as placeholder images, /apk/NAME.apk as bytes, /landing/ as a page and
 * /track/ trackers (served requests are recorded in server.requests).
 */
package com.garreza.quan.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public class AxAdHost implements StandInServer.Host {
    @Override
    public StandInServer.Answer answer(StandInServer server, StandInServer.Request request) throws Exception {
        String path = request.path;
        if (path.equals("/ad/get")) {
            JSONObject data = server.data("axads");
            JSONArray ids = data.getJSONObject("slots").getJSONArray(String.valueOf(request.param("slotId")));
            JSONArray ads = new JSONArray();
            if (ids != null) {
                for (Object id : ids) {
                    ads.add(absolute(data.getJSONObject("ads").getJSONObject((String) id), "http://" + request.host));
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("state", ads.isEmpty() ? 0 : 1);
            answer.put("ads", ads);
            return StandInServer.Answer.json(answer);
        }
        if (path.startsWith("/img/") && (path.endsWith(".png") || path.endsWith(".gif"))) return StandInServer.Answer.image(path);
        if (path.startsWith("/apk/") && path.endsWith(".apk")) {
            byte[] apk = new byte[48 * 1024];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) (i * 31 + path.length());
            }
            return new StandInServer.Answer(200, "application/vnd.android.package-archive", apk);
        }
        if (path.startsWith("/landing/")) {
            String page = "<html><body><h1>" + path.substring(9) + "</h1></body></html>";
            return new StandInServer.Answer(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/track/")) return new StandInServer.Answer(200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        return null;
    }

    /**
     * A copy of value with every string that starts with "/" prefixed by base.
     */
    private static Object absolute(Object value, String base) {
        if (value instanceof String) return ((String) value).startsWith("/") ? base + value : value;
        if (value instanceof JSONArray) {
            JSONArray copy = new JSONArray();
            for (Object item : (JSONArray) value) {
                copy.add(absolute(item, base));
            }
            return copy;
        }
        if (value instanceof JSONObject) {
            JSONObject copy = new JSONObject(true);
            for (String key : ((JSONObject) value).keySet()) {
                copy.put(key, absolute(((JSONObject) value).get(key), base));
            }
            return copy;
        }
        return value;
    }
}
