/*
 * Plain record of a tag with identifiers, display text and colour, a numeric quotient, ordering
 * and timing fields, and a selection flag. The Long TagID is kept apart from the String ID, and
 * nothing here derives one from the other. Status and isSelected each have two getter names that
 * read the same field, and isSelected also has two setters.
 */
package com.WellaRel.YuTang.domain;

public class Tag extends BaseEntity {
    private Long TagID;

    private String ID;
    private String GroupID;
    private String CompanyID;
    private String Title;
    private String Remark;
    private String TagColor;
    /**
     * Plain int; nothing in this class checks its range or computes it.
     */
    private int Quotient;
    private String RelationID;
    private boolean Status;
    /**
     * Stored as given; this class sorts nothing by it and does not check it for duplicates.
     */
    private int OrderIndex;
    private String CreateUserID;
    private String CreateTime;
    private String GroupTitle;
    /**
     * A long here, whereas UserAuthFunc keeps its TickTime as a String.
     */
    private long TickTime;
    /**
     * Selection state, kept separately from Status and settable through either setSelected or
     * setIsSelected.
     */
    private boolean isSelected;

    /**
     * Takes all sixteen fields in declaration order, including isSelected, so a tag can be rebuilt
     * together with its selection state.
     */
    public Tag(Long TagID, String ID, String GroupID, String CompanyID, String Title, String Remark, String TagColor, int Quotient, String RelationID, boolean Status, int OrderIndex, String CreateUserID, String CreateTime, String GroupTitle, long TickTime,boolean isSelected) {
        this.TagID = TagID;
        this.ID = ID;
        this.GroupID = GroupID;
        this.CompanyID = CompanyID;
        this.Title = Title;
        this.Remark = Remark;
        this.TagColor = TagColor;
        this.Quotient = Quotient;
        this.RelationID = RelationID;
        this.Status = Status;
        this.OrderIndex = OrderIndex;
        this.CreateUserID = CreateUserID;
        this.CreateTime = CreateTime;
        this.GroupTitle = GroupTitle;
        this.TickTime = TickTime;
        this.isSelected = isSelected;
    }

    /**
     * Leaves every field null, 0 or false, including the TagID key.
     */
    public Tag() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String GroupID) {
        this.GroupID = GroupID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getTagColor() {
        return TagColor;
    }

    public void setTagColor(String TagColor) {
        this.TagColor = TagColor;
    }

    public int getQuotient() {
        return Quotient;
    }

    public void setQuotient(int Quotient) {
        this.Quotient = Quotient;
    }

    public String getRelationID() {
        return RelationID;
    }

    public void setRelationID(String RelationID) {
        this.RelationID = RelationID;
    }

    /**
     * Returns the same field as getStatus.
     */
    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(int OrderIndex) {
        this.OrderIndex = OrderIndex;
    }

    public String getCreateUserID() {
        return CreateUserID;
    }

    public void setCreateUserID(String CreateUserID) {
        this.CreateUserID = CreateUserID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getGroupTitle() {
        return GroupTitle;
    }

    public void setGroupTitle(String GroupTitle) {
        this.GroupTitle = GroupTitle;
    }

    public long getTickTime() {
        return TickTime;
    }

    public void setTickTime(long TickTime) {
        this.TickTime = TickTime;
    }

    /**
     * isSelected and getIsSelected both read this flag; setSelected and setIsSelected both write
     * it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean getStatus() {
        return Status;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Long getTagID() {
        return TagID;
    }

    /**
     * Sets the Long key only; the String ID is left unchanged.
     */
    public void setTagID(Long tagID) {
        TagID = tagID;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
}
