/*
 * Groups two enums whose constants each carry a fixed Chinese label, returned by getValue:
 * PreferenceType for value types and AccessoryType for content kinds such as text, picture, video
 * and file.
 */
package com.WellaRel.YuTang.domain;

public class Enums {
    public enum PreferenceType {
        Boolean("布尔型"),
        String("字符串型"),
        Int("整型"),
        Float("浮点型"),
        Long("长整型");

        private final String svalue;

        public String getValue() {
            return svalue;
        }

        PreferenceType(String svalue) {
            this.svalue = svalue;
        }

    }

    public enum AccessoryType {
        Text("文本"),
        Picture("图片"),
        News("图文"),
        QrCode("二维码"),
        Video("视频"),
        Voice("音频"),
        Template("模板"),
        Location("位置"),
        Scan("关注"),
        Link("链接"),
        File("文件"),
        Head("头部"),
        History("历史分割");

        private final String value;

        public String getValue() {
            return value;
        }

        AccessoryType(String value) {
            this.value = value;
        }

    }
}
