/*
 * Describes one gift entry, filled from a JSON object by the inherited reflective parseData.
 * GiftPackageBase creates one per array element, stores the element text with withData and then
 * calls parseResponse, which here skips the envelope and parses that text directly. The String
 * getters swap a null field for an empty string and keep it, while the with methods set single
 * fields and chain.
 */
package com.talvavia.dysdk.business.response;

import com.talvavia.dysdk.business.annotation.Name;

public final class GiftDetail extends BaseResult {
    @Name(name = "id")
    private String detailId;
    @Name(name = "subject")
    private String subject;
    @Name(name = "cover")
    private String cover;
    @Name(name = "content")
    private String content;
    @Name(name = "type")
    private int type;
    @Name(name = "startline")
    private String startLine;
    @Name(name = "deadline")
    private String deadLine;
    @Name(name = "maxtime")
    private int maxTime;
    @Name(name = "ext")
    private String ext;
    @Name(name = "status")
    private int status;
    /**
     * ctime is read with optLong, so a missing or non-numeric value gives 0.
     */
    @Name(name = "ctime")
    private long createTime;
    /**
     * The "0" initial values of positiveNum and nextTarget, and the 0 of obtainStatus, survive
     * only when data is blank. Once data is parsed, a missing key leaves an empty string or 0.
     */
    @Name(name = "positive_num")
    private String positiveNum = "0";
    /**
     * The key is matched exactly as spelled here, next_taget, so changing the spelling changes
     * which value is found.
     */
    @Name(name = "next_taget")
    private String nextTarget = "0";
    @Name(name = "obtain_status")
    private int obtainStatus = 0;

    public GiftDetail() {
    }

    @Override
    protected BaseResult self() {
        return asGiftDetail();
    }

    /**
     * The with methods set fields directly, which lets callers build entries without a reply.
     */
    public GiftDetail withType(int type) {
        this.type = type;
        return this;
    }

    public GiftDetail withCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    @Override
    public void parseResponse(byte[] bytes) {
        // The bytes are ignored, so data must already be set with withData or nothing is read.
        // Success is never set true on this path, and code keeps its default of -1.
        parseData();
    }

    public GiftDetail withMaxTime(int maxTime) {
        this.maxTime = maxTime;
        return this;
    }

    public GiftDetail withStatus(int status) {
        this.status = status;
        return this;
    }

    public GiftDetail withObtainStatus(int obtainStatus) {
        this.obtainStatus = obtainStatus;
        return this;
    }

    public GiftDetail withDetailId(String detailId) {
        this.detailId = detailId;
        return this;
    }

    public GiftDetail withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public GiftDetail withCover(String cover) {
        this.cover = cover;
        return this;
    }

    public GiftDetail withContent(String content) {
        this.content = content;
        return this;
    }

    public GiftDetail withStartLine(String startLine) {
        this.startLine = startLine;
        return this;
    }

    public GiftDetail withDeadLine(String deadLine) {
        this.deadLine = deadLine;
        return this;
    }

    public GiftDetail withExt(String ext) {
        this.ext = ext;
        return this;
    }

    public GiftDetail withPositiveNum(String positiveNum) {
        this.positiveNum = positiveNum;
        return this;
    }

    protected GiftDetail asGiftDetail() {
        return this;
    }

    public GiftDetail withNextTarget(String nextTarget) {
        this.nextTarget = nextTarget;
        return this;
    }

    public String getDetailId() {
        // The empty string is stored back, so later reads and toString both see it instead of
        // null.
        if (detailId == null) {
            detailId = "";
        }
        return detailId;
    }

    public String getSubject() {
        if (subject == null) {
            subject = "";
        }
        return subject;
    }

    public String getCover() {
        if (cover == null) {
            cover = "";
        }
        return cover;
    }

    public String getContent() {
        if (content == null) {
            content = "";
        }
        return content;
    }

    public int getType() {
        return type;
    }

    public String getStartLine() {
        if (startLine == null) {
            startLine = "";
        }
        return startLine;
    }

    public String getDeadLine() {
        if (deadLine == null) {
            deadLine = "";
        }
        return deadLine;
    }

    public int getMaxTime() {
        return maxTime;
    }

    @Override
    public String toString() {
        // Lists every field, including the raw ext text and obtainStatus, but not the inherited
        // status fields.
        return "GiftPackageBase{" +
                "id='" + detailId + '\'' +
                ", title='" + subject + '\'' +
                ", coverImage='" + cover + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", startTime='" + startLine + '\'' +
                ", deadTime='" + deadLine + '\'' +
                ", maxTime=" + maxTime +
                ", ext='" + ext + '\'' +
                ", status=" + status +
                ", createTime=" + createTime +
                ", positiveNum='" + positiveNum + '\'' +
                ", nextTaget='" + nextTarget + '\'' +
                ", obtainStatus='" + obtainStatus + '\'' +
                '}';
    }

    public String getExt() {
        if (ext == null) {
            ext = "";
        }
        return ext;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * A null here becomes an empty string, not the "0" used by the initializer.
     */
    public String getPositiveNum() {
        if (positiveNum == null) {
            positiveNum = "";
        }
        return positiveNum;
    }

    public String getNextTarget() {
        if (nextTarget == null) {
            nextTarget = "";
        }
        return nextTarget;
    }

    public int getObtainStatus() {
        return obtainStatus;
    }
}
