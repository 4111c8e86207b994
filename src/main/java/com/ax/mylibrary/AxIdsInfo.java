/*
 * Holds one provider's entry of the ad config, parsed from JSON with fastjson into its type and
 * its list of slot ids.
 */
package com.ax.mylibrary;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One provider's entry of the ad config: its type and its slot ids (splash, native, banner, inter).
 */
public class AxIdsInfo {
    private String type;
    /**
     * Starts empty, so getIdsList is not null when the JSON has no idsList.
     */
    private List<IdBean> idsList = new ArrayList<>();

    public static AxIdsInfo objectFromData(String json) {
        return JSON.parseObject(json, AxIdsInfo.class);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<IdBean> getIdsList() {
        return idsList;
    }

    public void setIdsList(List<IdBean> idsList) {
        this.idsList = idsList;
    }

    public static class IdBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
