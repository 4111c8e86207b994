/*
 * Promotion category record with renamed JSON keys and an id-preferring getCid helper.
 */
package com.garreza.quan.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYPromote extends MYData {

	private static final long serialVersionUID = 1L;

	public String cid;

	@SerializedName("cpic")
	public String icon;

	@SerializedName("catname")
	public String name;

    public ArrayList<SubCategoryInfo> subcategories;

	public String getCid() {
        // Returns cid only when id is null or empty; otherwise id wins, even if cid is set.
        return TextUtils.isEmpty(id) ? cid : id;
	}

	class SubCategoryInfo extends MYData {
        public String scname;
        public String scpic;
        public String subcid;
	}
}
