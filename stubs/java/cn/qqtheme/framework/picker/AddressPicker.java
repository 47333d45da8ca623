// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: 省、市、区县依次用列表对话框选择.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker {
    private final Activity activity;
    private final List<Province> provinces;
    private String selectedProvince, selectedCity, selectedCounty;
    private OnAddressPickListener listener;

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPicker(Activity activity, List<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /**
     * This stub shows three list dialogs in turn (province, city, county), each opened by a tap in
     * the one before, and reports only the county tap. AndroidPicker's AddressPicker instead shows
     * all three levels as linked wheels in one popup with a confirm button.
     */
    public void show() {
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) names[i] = provinces.get(i).getAreaName();
        choose("选择省份", names, selectedProvince, (dialog, which) -> {
            Province province = provinces.get(which);
            List<City> cities = province.getCities();
            String[] cityNames = new String[cities.size()];
            for (int i = 0; i < cityNames.length; i++) cityNames[i] = cities.get(i).getAreaName();
            choose("选择城市", cityNames, selectedCity, (d2, w2) -> {
                City city = cities.get(w2);
                List<County> counties = city.getCounties();
                String[] countyNames = new String[counties.size()];
                for (int i = 0; i < countyNames.length; i++) countyNames[i] = counties.get(i).getAreaName();
                choose("选择区县", countyNames, selectedCounty,
                        (d3, w3) -> listener.onAddressPicked(province, city, counties.get(w3)));
            });
        });
    }

    // 单选列表，默认选中与 name 同名的一项；点选即关闭并进入下一级
    private void choose(String title, String[] names, String name, DialogInterface.OnClickListener next) {
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) checked = i;
        }
        new AlertDialog.Builder(activity).setTitle(title).setSingleChoiceItems(names, checked, (dialog, which) -> {
            dialog.dismiss();
            next.onClick(dialog, which);
        }).show();
    }
}
