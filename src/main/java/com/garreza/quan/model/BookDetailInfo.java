/*
 * Book detail wrapper pairing a BookInfo with its chapter list; helpers read both with null-safe
 * fallbacks and treat the list's last element as the newest chapter.
 */
package com.garreza.quan.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 小说详情实体类
 */
public class BookDetailInfo extends MYData {

    public BookInfo book;// 标题、book对应的内容
    public ArrayList<ChapterInfo> chapters;// 小说更新的内容部分

    public String getBookName() {
        if (book == null) {
            return "";
        }
        return book.name;
    }

    /**
     * 获取最新的章节
     */
    public ChapterInfo getNewestChapter() {
        if (chapters == null || chapters.isEmpty()) {
            return null;
        }
        // The last element is taken as newest, so this relies on the list being ordered oldest
        // first.
        return chapters.get(chapters.size() - 1);
    }

    public String getDownloadUrl() {
        if (book != null && !TextUtils.isEmpty(book.downloadUrl)) {
            return book.downloadUrl;
        }
        // Falls back to the newest chapter's link when the book has none, and to an empty string
        // when there are no chapters.
        return getNewestChapter() == null ? "" : getNewestChapter().downloadUrl;
    }

    public String getBookId() {
        return book == null ? "" : book.id;
    }

    /**
     * 更新id
     */
    public void updateChapterDaoId() {
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        for (ChapterInfo chapter : chapters) {
            if (chapter != null) {
                chapter.updateContentId(getBookId());
            }
        }
    }
}
