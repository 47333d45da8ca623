// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: 区县，由 Gson 从 city.json 读出.
package cn.qqtheme.framework.entity;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
