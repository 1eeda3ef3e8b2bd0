/*
 * Plain data holder for one comment. It keeps the comment id, a guid, the poster's mobile number,
 * the text content, the city code and the creation time. Each field is a String with a getter and
 * setter and no validation.
 */
package cn.welravia.external.shoot.entity;

public class Comment {

    private String commentId;

    private String guid;

    private String mobile;

    private String content;

    private String cityCode;

    /**
     * Kept as text exactly as received; nothing here parses it into a date.
     */
    private String createTime;

    public String getCityCode() {
        return cityCode;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGuid() {
        return guid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
