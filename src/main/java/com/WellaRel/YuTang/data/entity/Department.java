/*
 * Holds one department record as a mutable bean, built by the full constructor or by the empty
 * constructor plus setters. It can carry its child departments in departmentList to form a tree.
 * The link to the parent is kept as the PID and Path strings, while departmentList holds the
 * children as objects. Nothing in this class keeps the two in step, so whoever builds the tree
 * must set both.
 */
package com.WellaRel.YuTang.data.entity;

import com.WellaRel.YuTang.domain.BaseEntity;

import java.util.List;

/**
 * 部门
 */
public class Department extends BaseEntity {
    private Long DepartmentID;//主键(本地添加)
    /**
     * ID and PID are public fields as well as having accessors, so direct writes skip the setters.
     */
    public String ID;
    private String cid;              //公司CID
    public String PID;            //上级部门ID
    private String Path;           //路径PID数组
    private String Name;          //名称
    private String Comment;       //备注
    private boolean Status;      //状态 0失效 1生效
    private String CreateUserID;  //创建人ID
    private String CreateUserName; //创建人
    private String CreateTime;    //创建时间
    private int UserCount;           //员工数量
    private long TickTime;           //对比时间

    /**
     * Neither constructor sets this field, so it is null until setDepartmentList runs. Code that
     * walks the tree must handle null as well as an empty list.
     */
    private List<Department> departmentList;//下级部门

    /**
     * Takes every field except departmentList. The parameter order matches the field declaration
     * order, and since most neighbours are Strings, swapped arguments still compile.
     */
    public Department(Long departmentID, String ID, String cid, String PID, String path, String name, String comment, boolean status, String createUserID, String createUserName, String createTime, int userCount, long tickTime) {
        DepartmentID = departmentID;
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
     * Leaves DepartmentID, all Strings and departmentList null, numbers 0 and Status false.
     */
    public Department(){}

    public Long getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(Long departmentID) {
        DepartmentID = departmentID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * 工作圈ID
     */
    public String getCid() {
        return cid;
    }

    /**
     * 工作圈ID
     */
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this
     * department's children.
     */
    public List<Department> getDepartmentList() {
        return departmentList;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list also show up here.
     */
    public void setDepartmentList(List<Department> departmentList) {
        this.departmentList = departmentList;
    }
}
