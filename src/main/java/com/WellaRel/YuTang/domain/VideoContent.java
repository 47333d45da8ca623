/*
 * Value holder for the content that Message.getContent loads through VideoContentDao when MsgType
 * is "video". It stores media, video and thumbnail identifiers together with a title and a
 * description.
 */
package com.WellaRel.YuTang.domain;

public class VideoContent extends Content {

    private String MediaID;
    private String Title;
    private String Description;
    private String VideoID;
    private String ThumbID;
    /**
     * Row key. It must equal the owning message's messageID for getContent to find this row.
     */
    private Long id;

    public VideoContent() {
    }

    /**
     * id comes first, followed by the other fields in their declared order.
     */
    public VideoContent(Long id, String MediaID, String Title, String Description, String VideoID, String ThumbID) {
        this.id = id;
        this.MediaID = MediaID;
        this.Title = Title;
        this.Description = Description;
        this.VideoID = VideoID;
        this.ThumbID = ThumbID;
    }

    public String getMediaID() {
        return MediaID;
    }

    public void setMediaID(String MediaID) {
        this.MediaID = MediaID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String VideoID) {
        this.VideoID = VideoID;
    }

    public String getThumbID() {
        return ThumbID;
    }

    public void setThumbID(String ThumbID) {
        this.ThumbID = ThumbID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
