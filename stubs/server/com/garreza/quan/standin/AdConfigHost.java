/*
 * Stand-in for the ad-config host (app.adconfig.example): getApp?apppackage= answers the providers' slot ids
 * stored for that package in stubs/data/adconfig.json, and state 0 for a package it does not hold.
 */
package com.garreza.quan.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class AdConfigHost implements StandInServer.Host {
    @Override
    public StandInServer.Answer answer(StandInServer server, StandInServer.Request request) {
        if (!request.path.equals("/getApp")) return null;
        JSONObject app = server.data("adconfig").getJSONObject(String.valueOf(request.param("apppackage")));
        JSONObject answer = new JSONObject();
        answer.put("state", app == null ? 0 : 1);
        JSONArray list = new JSONArray();
        if (app != null) list.add(app);
        answer.put("list", list);
        return StandInServer.Answer.json(answer);
    }
}
