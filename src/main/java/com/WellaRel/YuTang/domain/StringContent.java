/*
 * Message content carrying one string, such as text or an image address, with a Long id; the
 * no-arg constructor leaves both null.
 */
package com.WellaRel.YuTang.domain;

/**
 * 字符串消息内容
 */
public class StringContent extends Content {

    private Long id;//编号
    private String Content;//文本、图片地址等

    public StringContent() {
    }

    public StringContent(Long id, String Content) {
        this.id = id;
        this.Content = Content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

}
