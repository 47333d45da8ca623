/*
 * Holds one duty record as a mutable bean with the same fields as Department but without a child
 * list. Any hierarchy of duties is expressed only through the PID and Path strings. Objects are
 * built either with the full constructor or with the empty one followed by setters.
 */
package com.WellaRel.YuTang.data.entity;

import com.WellaRel.YuTang.domain.BaseEntity;

/**
 * 职务（部门信息）
 */
public class Duty extends BaseEntity {
    /**
     * Boxed Long, so it can be null before a local key is assigned, as after the empty
     * constructor.
     */
    private Long DutyID;//主键(本地添加)
    /**
     * Public, while PID below is private here, unlike in Department. So ID is the only field in
     * this class that can be written without a setter.
     */
    public String ID;
    private String cid;                     //公司CID
    private String PID;                    //上级职务ID
    private String Path;                   //路径PID数组
    private String Name;                  //名称
    private String Comment;              //备注
    private boolean Status;              //状态 0失效 1生效
    private String CreateUserID;          //创建人ID
    private String CreateUserName;        //创建人
    private String CreateTime;            //创建时间
    private int UserCount;                   //员工数量
    private long TickTime;                  //对比时间

    /**
     * Sets every declared field, with parameters in the same order as the field declarations,
     * which is the order callers must follow. Several neighbouring parameters are Strings (ID,
     * cid, PID, path, name, comment), so swapping two of them compiles and silently stores values
     * in the wrong fields.
     */
    public Duty(Long dutyID, String ID, String cid, String PID, String path, String name, String comment, boolean status, String createUserID, String createUserName, String createTime, int userCount, long tickTime) {
        DutyID = dutyID;
        this.ID = ID;
        this.cid = cid;
        this.PID = PID;
        Path = path;
        Name = name;
        Comment = comment;
        Status = status;
        CreateUserID = createUserID;
        CreateUserName = createUserName;
        CreateTime = createTime;
        UserCount = userCount;
        TickTime = tickTime;
    }


    /**
     * Leaves all fields at their defaults: DutyID and all Strings null, UserCount and TickTime 0,
     * Status false.
     */
    public Duty() {

    }

    public Long getDutyID() {
        return DutyID;
    }

    public void setDutyID(Long dutyID) {
        DutyID = dutyID;
    }

    /**
     * 职务ID
     */
    public String getID() {
        return ID;
    }

    /**
     * 职务ID
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    /**
     * The only accessor for Status here; unlike Contacts, there is no isStatus form.
     */
    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getCreateUserID() {
        return CreateUserID;
    }

    public void setCreateUserID(String createUserID) {
        CreateUserID = createUserID;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int userCount) {
        UserCount = userCount;
    }

    public long getTickTime() {
        return TickTime;
    }

    public void setTickTime(long tickTime) {
        TickTime = tickTime;
    }
}
