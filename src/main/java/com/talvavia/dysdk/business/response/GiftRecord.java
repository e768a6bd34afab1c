/*
 * Represents one gift record, filled from a JSON object by the inherited reflective parseData when
 * GiftPackage passes it an array element. parseResponse ignores its bytes and parses the text set
 * by withData. The getters replace null Strings with empty ones, and two getters fall back to
 * fixed placeholder texts.
 */
package com.talvavia.dysdk.business.response;

import com.talvavia.dysdk.business.annotation.Name;

public final class GiftRecord extends BaseResult {
    @Name(name = "id")
    private String recordId;
    @Name(name = "gift_id")
    private String giftId;
    @Name(name = "subject")
    private String subject;
    @Name(name = "content")
    private String content;
    @Name(name = "status")
    private int status;
    /**
     * target is read as a long, so a missing key gives 0.
     */
    @Name(name = "target")
    private long target;
    @Name(name = "ext")
    private String ext;
    @Name(name = "ctime")
    private long createTime;
    private String text;

    public GiftRecord() {
    }

    @Override
    protected BaseResult self() {
        return asGiftRecord();
    }

    public GiftRecord withStatus(int status) {
        this.status = status;
        return this;
    }

    public GiftRecord withTarget(long target) {
        this.target = target;
        return this;
    }

    @Override
    public void parseResponse(byte[] bytes) {
        // Success is never set true here, and code keeps -1. Only a parse error changes the state,
        // by marking the record failed.
        parseData();
    }

    public GiftRecord withCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public GiftRecord withText(String text) {
        this.text = text;
        return this;
    }

    public GiftRecord withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public GiftRecord withContent(String content) {
        this.content = content;
        return this;
    }

    public GiftRecord withRecordId(String recordId) {
        this.recordId = recordId;
        return this;
    }

    public GiftRecord withGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public GiftRecord withExt(String ext) {
        this.ext = ext;
        return this;
    }

    protected GiftRecord asGiftRecord() {
        return this;
    }

    public String getText() {
        // The empty string is stored back, so later reads see it instead of null.
        if (text == null) {
            text = "";
        }
        return text;
    }

    public String getTitleOrDefault() {
        // Trims the subject and uses it when it is non-blank, so "  Day 1 " becomes "Day 1". A
        // null or blank subject gives a fixed placeholder text.
        return this.subject != null && !this.subject.trim().isEmpty() ? this.subject.trim() : "无标题";
    }

    public String getContentOrDefault() {
        // Content follows the same rule, with its own placeholder text.
        return this.content != null && !this.content.trim().isEmpty() ? this.content.trim() : "无内容";
    }

    public String getRecordId() {
        if (recordId == null) {
            recordId = "";
        }
        return recordId;
    }

    public String getGiftId() {
        if (giftId == null) {
            giftId = "";
        }
        return giftId;
    }

    public int getStatus() {
        return status;
    }

    public long getTarget() {
        return target;
    }

    public String getExt() {
        if (ext == null) {
            ext = "";
        }
        return ext;
    }

    public long getCreateTime() {
        return createTime;
    }

}
