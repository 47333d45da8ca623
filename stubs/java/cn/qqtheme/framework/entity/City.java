// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: 市，由 Gson 从 city.json 读出.
package cn.qqtheme.framework.entity;

import java.util.List;

public class City {
    private String areaName;
    private List<County> counties;

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties;
    }
}
