/*
 * Response wrapper that keeps its category list inside extra. getCategoryList returns null when
 * extra is absent, and otherwise the inner list, which may itself be null.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.MYData;
import com.garreza.quan.model.MYPromote;

import java.util.ArrayList;

public class CategoryListDTO extends BaseDTO{
    public CategoryListInfo extra;

    public class CategoryListInfo extends MYData {
        public ArrayList<MYPromote> categroyResult;

    }

    public ArrayList<MYPromote> getCategoryList(){
        if (extra != null)return extra.categroyResult;
        return null;
    }
}
