/*
 * Link-type message content: a title, a description and a URL, plus a Long id, all set by the only
 * constructor and changeable through setters. It extends Content, so it can stand wherever a
 * Content is expected.
 */
package com.WellaRel.YuTang.domain;

/**
 * 链接消息内容
 */
public class LinkContent extends Content {

    private Long id;//编号
    private String Title;//标题
    private String Description;//描述
    private String Url;//URL

    public LinkContent(Long id, String Title, String Description, String Url) {
        this.id = id;
        this.Title = Title;
        this.Description = Description;
        this.Url = Url;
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

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

}
