/*
 * Holds one card's QR code data: a local key, a local image path, the QR media and ticket strings,
 * and the user and company ids it belongs to. It is a plain holder that runs no checks, so any
 * field may be null.
 */
package com.WellaRel.YuTang.domain;

/**
 * 名片（二维码）
 */
public class Card {

    private Long ID;//本地主键
    private String path;//本地图片路径
    private String MediaID;//二维码素材ID
    private String Ticket;//二维码票据
    private String uid;//用户id
    private String cid;//公司id

    /**
     * Takes every field in declaration order; all six are object types, so null is accepted for
     * each.
     */
    public Card(Long ID, String path, String MediaID, String Ticket, String uid, String cid) {
        this.ID = ID;
        this.path = path;
        this.MediaID = MediaID;
        this.Ticket = Ticket;
        this.uid = uid;
        this.cid = cid;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMediaID() {
        return MediaID;
    }

    public void setMediaID(String MediaID) {
        this.MediaID = MediaID;
    }

    public String getTicket() {
        return Ticket;
    }

    public void setTicket(String Ticket) {
        this.Ticket = Ticket;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

}
