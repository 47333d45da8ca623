/*
 * Value holder for the content that Message.getContent loads through ScanContentDao when MsgType
 * is "ScanEvent". It stores the scanned code's ID, type and URL, a title, related user and group
 * IDs, and a subscribe flag.
 */
package com.WellaRel.YuTang.domain;

public class ScanContent extends Content {

    private String QrcodeID;
    private String Title;
    private String QrcodeType;
    private String QrcodeUrl;
    private String RelationUserID;
    private String RelationGroupID;
    private boolean IsSubscribe;
    /**
     * Row key. getContent loads this row using the owning message's messageID, so the two values
     * must be equal for the content to be found.
     */
    private Long id;

    public ScanContent() {
    }

    /**
     * Takes id first and then the other fields in their declared order, storing each as given.
     */
    public ScanContent(Long id, String QrcodeID, String Title, String QrcodeType, String QrcodeUrl, String RelationUserID, String RelationGroupID, boolean IsSubscribe) {
        this.id = id;
        this.QrcodeID = QrcodeID;
        this.Title = Title;
        this.QrcodeType = QrcodeType;
        this.QrcodeUrl = QrcodeUrl;
        this.RelationUserID = RelationUserID;
        this.RelationGroupID = RelationGroupID;
        this.IsSubscribe = IsSubscribe;
    }

    public String getQrcodeID() {
        return QrcodeID;
    }

    public void setQrcodeID(String QrcodeID) {
        this.QrcodeID = QrcodeID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getQrcodeType() {
        return QrcodeType;
    }

    public void setQrcodeType(String QrcodeType) {
        this.QrcodeType = QrcodeType;
    }

    public String getQrcodeUrl() {
        return QrcodeUrl;
    }

    public void setQrcodeUrl(String QrcodeUrl) {
        this.QrcodeUrl = QrcodeUrl;
    }

    public String getRelationUserID() {
        return RelationUserID;
    }

    public void setRelationUserID(String RelationUserID) {
        this.RelationUserID = RelationUserID;
    }

    public String getRelationGroupID() {
        return RelationGroupID;
    }

    public void setRelationGroupID(String RelationGroupID) {
        this.RelationGroupID = RelationGroupID;
    }

    /**
     * The only reader of IsSubscribe, named getIsSubscribe rather than isSubscribe.
     */
    public boolean getIsSubscribe() {
        return IsSubscribe;
    }

    public void setIsSubscribe(boolean IsSubscribe) {
        this.IsSubscribe = IsSubscribe;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
