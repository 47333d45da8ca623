/*
 * News message content: an id, a list of Article entries and the IsArticle flag, with a no-arg
 * constructor and one that sets all three.
 */
package com.WellaRel.YuTang.domain;

import java.util.List;

/**
 * 图文消息内容
 */
public class NewsContent extends Content {

    private Long id;//编号
    /**
     * Stored by reference exactly as given; it is null when the no-arg constructor is used, and it
     * may be empty.
     */
    private List<Article> Articles;//图文列表
    private boolean IsArticle;

    public NewsContent() {
    }

    public NewsContent(Long id, List<Article> Articles, boolean IsArticle) {
        this.id = id;
        this.Articles = Articles;
        this.IsArticle = IsArticle;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Article> getArticles() {
        return Articles;
    }

    public void setArticles(List<Article> Articles) {
        this.Articles = Articles;
    }

    public boolean getIsArticle() {
        return IsArticle;
    }

    public void setIsArticle(boolean IsArticle) {
        this.IsArticle = IsArticle;
    }

}
