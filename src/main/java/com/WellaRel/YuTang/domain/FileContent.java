/*
 * Describes a file item on top of the contentID inherited from Content: title, description, URL,
 * thumbnail URL, format and length, plus a nullable numeric id. It is plain state with getters and
 * setters.
 */
package com.WellaRel.YuTang.domain;

public class FileContent extends Content {

    /**
     * A boxed Long, so it may be null; it is separate from the inherited contentID string.
     */
    private Long id;//编号
    private String Title;//标题
    private String Description;//描述
    private String Url;//URL
    private String ThumbUrl;//缩略URL
    private String Format;//文件格式
    /**
     * A primitive long, so an unset length reads as 0 rather than null.
     */
    private long FileLen;//文件长度

    public FileContent(Long id, String Title, String Description, String Url,
            String ThumbUrl, String Format, long FileLen) {
        // The no-argument Content constructor runs implicitly first, so contentID stays null until
        // setContentID is called.
        this.id = id;
        this.Title = Title;
        this.Description = Description;
        this.Url = Url;
        this.ThumbUrl = ThumbUrl;
        this.Format = Format;
        this.FileLen = FileLen;
    }


    public FileContent() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getThumbUrl() {
        return ThumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        ThumbUrl = thumbUrl;
    }

    public String getFormat() {
        return Format;
    }

    public void setFormat(String format) {
        Format = format;
    }

    public long getFileLen() {
        return FileLen;
    }

    public void setFileLen(long fileLen) {
        FileLen = fileLen;
    }


}
