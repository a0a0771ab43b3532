/*
 * Holds one notice as three strings, its id, content and time, with getters only; the time stays
 * text, so sorting or formatting it needs parsing.
 */
package com.ixvaria.ebangunion.model;

/**
 * One notice of the notice list (noticeList).
 */
public class NoticeList {
    private String notice_id;
    private String notice_content;
    private String notice_time;

    public String getNotice_id() {
        return notice_id;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public String getNotice_time() {
        return notice_time;
    }
}
