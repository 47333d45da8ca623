/*
 * Base for selectable material items; Reply and ShortcutReply extend it to inherit a per-item
 * select position, which is 0 until set.
 */
package com.WellaRel.YuTang.domain;

/**
 * 可选素材的基类：记录条目在列表中被选中的位置（不参与序列化）
 */
public class MaterialBase extends BaseEntity {

    private transient int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

}
