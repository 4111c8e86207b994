/*
 * Gson-mapped response whose chapter list comes from the JSON "data" key, with a nested
 * table-of-contents shape that reuses the same chapter bean type.
 */
package com.garreza.quan.model.book;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookChapterPackage extends BaseBean {

    /**
     * chapters list
     */
    @SerializedName(value = "data")
    private List<BookChapterBean> chapters;

    public List<BookChapterBean> getChapters() {
        return chapters;
    }

    /**
     * Only the chapter list has getters and setters here; the id, book, update and count fields
     * have no accessors in this class.
     */
    public static class MixTocBean {

        private List<BookChapterBean> chapters;
        /**
         * _id : ramdomstring
         * book : book id
         * chapters : Array
         */

        private String _id;
        private String book;
        private String chaptersUpdated;
        private int chaptersCount1;
        private String updated;

        public List<BookChapterBean> getChapters() {
            return chapters;
        }

        public void setChapters(List<BookChapterBean> chapters) {
            this.chapters = chapters;
        }
    }
}
