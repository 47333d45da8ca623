/*
 * Carries two Reply lists, used and repository, which are given together at construction and can
 * be replaced separately through setters.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Reply;

import java.util.List;

public class NotifyReplyEvent {

    private List<Reply> used;
    private List<Reply> repository;

    /**
     * Both lists are stored by reference; neither is copied or checked for null.
     */
    public NotifyReplyEvent(List<Reply> used, List<Reply> repository) {
        this.used = used;
        this.repository = repository;
    }

    public List<Reply> getUsed() {
        return used;
    }

    public void setUsed(List<Reply> used) {
        this.used = used;
    }

    public List<Reply> getRepository() {
        return repository;
    }

    public void setRepository(List<Reply> repository) {
        this.repository = repository;
    }
}
