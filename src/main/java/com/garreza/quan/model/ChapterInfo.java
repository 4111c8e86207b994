/*
 * Holds one novel chapter: its metadata, its text and the string key content_id. The public
 * fields, the all-arguments constructor, the empty constructor and the getter/setter pairs give
 * the entity shape named in the class comment. The key is not set by the constructors' callers'
 * values alone: updateContentId derives it from a book id and num. A later change to num therefore
 * leaves the old key in place until updateContentId runs again.
 */
package com.garreza.quan.model;

/**
 * 小说章节；greenDAO entity of ChapterInfoDao (table CHAPTER_INFO), keyed by content_id.
 */
public class ChapterInfo extends MYData {

    public String createTime;// 创建时间
    public String downloadUrl;
    public boolean isNew;// 是否新章节
    public String name;// 章节名
    /**
     * num feeds content_id; orderNum is a separate value not read by this class.
     */
    public int num;// 章节数
    public int orderNum;// 排序
    public String content;// 章节内容
    public boolean isHaveContent;
    /**
     * Has the form bookId_num, so two chapters of one book with the same num get the same key.
     */
    public String content_id;// 数据库主键

    /**
     * Takes every field in declaration order, with content_id last.
     */
    public ChapterInfo(String createTime, String downloadUrl, boolean isNew, String name, int num,
                       int orderNum, String content, boolean isHaveContent, String content_id) {
        this.createTime = createTime;
        this.downloadUrl = downloadUrl;
        this.isNew = isNew;
        this.name = name;
        this.num = num;
        this.orderNum = orderNum;
        this.content = content;
        this.isHaveContent = isHaveContent;
        this.content_id = content_id;
    }

    /**
     * Leaves strings null, flags false and numbers 0 until fields or setters fill them.
     */
    public ChapterInfo() {
    }

    /**
     * Keys the chapter by its book, e.g. book "12" chapter 3 gives "12_3".
     */
    public void updateContentId(String bookId) {
        // String concatenation turns a null bookId into "null_3" for chapter 3.
        content_id = bookId + "_" + num;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Boolean getters use the getIs prefix so their names match the fields isNew and
     * isHaveContent.
     */
    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsHaveContent() {
        return isHaveContent;
    }

    public void setIsHaveContent(boolean isHaveContent) {
        this.isHaveContent = isHaveContent;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }
}
