/*
 * Gson-mapped category with renamed JSON keys (cpic, cname), a local selection flag and nested
 * subcategories.
 */
package com.garreza.quan.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYCategoryInfo extends MYData {

    private static final long serialVersionUID = 1L;

    public ArrayList<SubCategoryInfo> subcategories;

    public String cid;

    @SerializedName("cpic")
    public String icon;

    // 是否选择
    public boolean isSelect;

    @SerializedName("cname")
    public String name;

    public String url;

    public class SubCategoryInfo extends MYData {

        /**
         * Read from the JSON key subcname; scpic and subcid use their own names.
         */
        @SerializedName("subcname")
        public String scname;

        public String scpic;

        public String subcid;
    }
}
