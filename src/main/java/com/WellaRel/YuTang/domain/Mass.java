/*
 * Holds one mass-send record: the message content and type, and who it targets (group, tag, sex,
 * send filter, client list). It also records when it was created, sent and ended, and how many
 * recipients were counted, sent, failed or filtered. Every member is a plain field with a getter
 * and setter over BaseEntity, so no value is derived or checked here. Times are kept as String,
 * apart from TickTime, which is a primitive long.
 */
package com.WellaRel.YuTang.domain;

/**
 * 群发信息
 */
public class Mass extends BaseEntity {
    /**
     * Plain String, null until set.
     */
    private String Address;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * ClientList is held as one String, not a collection.
     */
    public String getClientList() {
        return ClientList;
    }

    public void setClientList(String clientList) {
        ClientList = clientList;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * The four counters are separate ints with no link between them. Setting SentCount does not
     * change TotalCount, and an unset counter reads 0.
     */
    public int getErrorCount() {
        return ErrorCount;
    }

    public void setErrorCount(int errorCount) {
        ErrorCount = errorCount;
    }

    public int getFilterCount() {
        return FilterCount;
    }

    public void setFilterCount(int filterCount) {
        FilterCount = filterCount;
    }

    public String getFilterRemark() {
        return FilterRemark;
    }

    public void setFilterRemark(String filterRemark) {
        FilterRemark = filterRemark;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getMassID() {
        return MassID;
    }

    public void setMassID(String massID) {
        MassID = massID;
    }

    /**
     * Returns the Content object itself, not a copy, so edits made through it change this record.
     */
    public Content getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(Content messageContent) {
        MessageContent = messageContent;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

    public String getNewsDataID() {
        return NewsDataID;
    }

    public void setNewsDataID(String newsDataID) {
        NewsDataID = newsDataID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getSendFilter() {
        return SendFilter;
    }

    public void setSendFilter(String sendFilter) {
        SendFilter = sendFilter;
    }

    /**
     * SendTime, like the other times here, is a String that nothing in this class parses or
     * compares.
     */
    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getSendType() {
        return SendType;
    }

    public void setSendType(String sendType) {
        SendType = sendType;
    }

    public int getSentCount() {
        return SentCount;
    }

    public void setSentCount(int sentCount) {
        SentCount = sentCount;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    /**
     * Status here is a String, unlike the boolean Status in Friend.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        StatusMessage = statusMessage;
    }

    public String getTagID() {
        return TagID;
    }

    public void setTagID(String tagID) {
        TagID = tagID;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    /**
     * Primitive long, so 0 rather than null when never set.
     */
    public long getTickTime() {
        return TickTime;
    }

    public void setTickTime(long tickTime) {
        TickTime = tickTime;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * WeiXinTagID and WeiXinTagName are separate fields from TagID and TagName. Setting one pair
     * leaves the other unchanged.
     */
    public String getWeiXinTagID() {
        return WeiXinTagID;
    }

    public void setWeiXinTagID(String weiXinTagID) {
        WeiXinTagID = weiXinTagID;
    }

    public String getWeiXinTagName() {
        return WeiXinTagName;
    }

    public void setWeiXinTagName(String weiXinTagName) {
        WeiXinTagName = weiXinTagName;
    }

    /**
     * Fields are declared after the accessors; Java lets methods use them regardless of order.
     */
    private String ClientList;
    private String CreateTime;
    private String EndTime;
    private int ErrorCount;
    private int FilterCount;
    private String FilterRemark;
    private String GroupID;
    private String MassID;
    private Content MessageContent;
    private String MsgType;
    private String NewsDataID;
    private String Remark;
    private String SendFilter;
    private String SendTime;
    private String SendType;
    private int SentCount;
    private String Sex;
    private String Status;
    private String StatusMessage;
    private String TagID;
    private String TagName;
    /**
     * Defaults to 0 after construction.
     */
    private long TickTime;
    private int TotalCount;
    private String UserID;
    private String UserName;
    private String WeiXinTagID;
    private String WeiXinTagName;
}
