/*
 * One MC_Page_History row: its integer id, title and URL, filled by PageHistoryDao.
 */
package com.unionpay.upomp.parcel;

public class PageHistoryRecord extends BaseModel {
    /**
     * Read with getInt from the intPageId column, so it carries the id SQLite assigned on insert.
     */
    private int pageId;
    private String pageTitle;
    private String pageUrl;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
