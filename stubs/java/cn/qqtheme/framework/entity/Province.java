// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: 省，由 Gson 从 city.json 读出.
package cn.qqtheme.framework.entity;

import java.util.List;

public class Province {
    private String areaName;
    private List<City> cities;

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
