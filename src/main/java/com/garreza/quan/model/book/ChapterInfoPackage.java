/*
 * Wraps a single chapter's details, read from the JSON "data" key, on top of the ok flag from
 * BaseBean.
 */
package com.garreza.quan.model.book;

import com.google.gson.annotations.SerializedName;

public class ChapterInfoPackage extends BaseBean {

    @SerializedName(value = "data")
    private ChapterInfoBean chapter;

    public ChapterInfoBean getChapter() {
        return chapter;
    }

    public void setChapter(ChapterInfoBean chapter) {
        this.chapter = chapter;
    }
}
