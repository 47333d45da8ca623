/*
 * Describes one media group by an int ID, a name, a material type, an item count and a tick time,
 * with plain accessors over BaseEntity.
 */
package com.WellaRel.YuTang.domain;

/**
 * 媒体分组信息
 */
public class MediaGroup extends BaseEntity {
    /**
     * 主键ID
     */
    private int ID;
    /**
     * 分组名称
     */
    private String Name;
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * 分组类型(图文，语音，视频，图片)
     */
    private String MaterialType;

    public String getMaterialType() {
        return MaterialType;
    }

    public void setMaterialType(String materialType) {
        MaterialType = materialType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Count is a stored int, 0 unless set. Nothing here recomputes it from actual items.
     */
    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public long getTickTime() {
        return TickTime;
    }

    public void setTickTime(long tickTime) {
        TickTime = tickTime;
    }

    /**
     * Declared after the accessors; both fields default to 0.
     */
    private int Count;
    private long TickTime;
}
