/*
 * One named field of a template message: a local key, the template it belongs to, and the field's
 * name, value and colour, all set by one constructor and changed through plain setters.
 * TemplateContent.getData passes its own TemplateID to the query that loads these rows, so
 * TemplateID is what ties a field to its template.
 */
package com.WellaRel.YuTang.domain;

/**
 * 模板消息的一个字段
 */
public class Data extends BaseEntity {

    /**
     * Boxed Long rather than long, so it may be null.
     */
    private Long id;//本地主键
    private String TemplateID;//所属模板ID
    private String Name;//字段名
    private String Value;//字段值
    private String Color;//颜色

    public Data(Long id, String TemplateID, String Name, String Value, String Color) {
        this.id = id;
        this.TemplateID = TemplateID;
        this.Name = Name;
        this.Value = Value;
        this.Color = Color;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(String TemplateID) {
        this.TemplateID = TemplateID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String Color) {
        this.Color = Color;
    }

}
