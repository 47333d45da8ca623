/*
 * Serializable data holder for one tag attached to a client: fields are filled either all at once
 * through the positional constructor, or one by one through setters after the no-argument
 * constructor, and are read back through getters with no checks or derived values.
 */
package com.WellaRel.YuTang.domain;

public class ClientTag extends BaseEntity
{
	/**
	 * Boxed Long, so it can stay null until assigned; it is kept apart from the String ID below.
	 */
	private Long ClientTagID;
	private String ID;
	private String ClientID;
	private String AppID;
	private String GroupID;
	private String Title;
	private String Remark;
	private String TagColor;
	/**
	 * Primitive int, so it reads 0 when never set.
	 */
	private int Quotient;
	private String RelationID;
	private boolean Status;
	private int OrderIndex;
	private String CreateUserID;
	private String CreateTime;
	private String GroupTitle;
	/**
	 * Primitive long, so an object built with the no-argument constructor reports 0 here rather
	 * than null.
	 */
	private long TickTime;
	private boolean isSelected;

	public String getID() {
		return this.ID;
	}
	
	public void setID(String value) {
		this.ID = value;
	}
	
	public String getGroupID() {
		return this.GroupID;
	}
	
	public void setGroupID(String value) {
		this.GroupID = value;
	}
	
	public String getTitle() {
		return this.Title;
	}
	
	public void setTitle(String value) {
		this.Title = value;
	}
	
	public String getRemark() {
		return this.Remark;
	}
	
	public void setRemark(String value) {
		this.Remark = value;
	}
	
	public String getTagColor() {
		return this.TagColor;
	}
	
	public void setTagColor(String value) {
		this.TagColor = value;
	}
	
	public int getQuotient() {
		return this.Quotient;
	}
	
	public void setQuotient(int value) {
		this.Quotient = value;
	}
	
	public String getRelationID() {
		return this.RelationID;
	}
	
	public void setRelationID(String value) {
		this.RelationID = value;
	}
	
	public boolean getStatus() {
		return this.Status;
	}
	
	public void setStatus(boolean value) {
		this.Status = value;
	}
	
	public int getOrderIndex() {
		return this.OrderIndex;
	}
	
	public void setOrderIndex(int value) {
		this.OrderIndex = value;
	}
	
	public String getCreateUserID() {
		return this.CreateUserID;
	}
	
	public void setCreateUserID(String value) {
		this.CreateUserID = value;
	}
	
	public String getCreateTime() {
		return this.CreateTime;
	}
	
	public void setCreateTime(String value) {
		this.CreateTime = value;
	}
	
	public String getGroupTitle() {
		return this.GroupTitle;
	}
	
	public void setGroupTitle(String value) {
		this.GroupTitle = value;
	}
	
	public long getTickTime() {
		return this.TickTime;
	}
	
	public void setTickTime(long value) {
		this.TickTime = value;
	}
	
	public boolean getIsSelected() {
		return this.isSelected;
	}
	
	public void setIsSelected(boolean value) {
		this.isSelected = value;
	}

	/**
	 * Seventeen positional arguments; several neighbouring ones share type String, so swapped
	 * arguments compile without error and land in the wrong fields.
	 */
	public ClientTag(Long clientTagID, String ID, String clientID, String AppID, String groupID, String title,
                     String remark, String tagColor, int quotient, String relationID, boolean status, int orderIndex,
                     String createUserID, String createTime, String groupTitle, long tickTime, boolean isSelected) {
		this.ClientTagID = clientTagID;
		this.ID = ID;
		this.ClientID = clientID;
		this.AppID = AppID;
		this.GroupID = groupID;
		// Bare assignments like this reach the field only because each parameter name differs in
		// case from its field (title vs Title); a parameter renamed to match would shadow the
		// field and turn the line into a self-assignment.
		Title = title;
		Remark = remark;
		TagColor = tagColor;
		Quotient = quotient;
		RelationID = relationID;
		Status = status;
		OrderIndex = orderIndex;
		CreateUserID = createUserID;
		CreateTime = createTime;
		GroupTitle = groupTitle;
		TickTime = tickTime;
		this.isSelected = isSelected;
	}

	/**
	 * Leaves every reference field null, the ints and TickTime at 0 and the booleans false.
	 */
	public ClientTag() {
	}

	public Long getClientTagID() {
        return this.ClientTagID;
    }

    public void setClientTagID(Long ClientTagID) {
        this.ClientTagID = ClientTagID;
    }

    public String getClientID() {
        return this.ClientID;
	}

	public void setClientID(String value) {
		this.ClientID = value;
	}

	public String getAppID() {
		return this.AppID;
	}

	public void setAppID(String value) {
		this.AppID = value;
	}

}
