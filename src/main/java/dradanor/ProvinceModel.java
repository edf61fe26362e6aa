/*
 * Pairs a province name with its list of CityData. The no-argument constructor leaves both fields
 * null. The other constructor stores the given list reference. toString prints the list through
 * the list's own toString.
 */
package dradanor;

import java.util.List;

/**
 * 实体类
 *
 */
public class ProvinceModel {
    /**
     * 省份名字
     */
    private String name;
    /**
     * 城市
     */
    private List<CityData> cityList;

    public List<CityData> getCityList() {
        return cityList;
    }

    public String getName() {
        return name;
    }

    public void setCityList(List<CityData> cityList) {
        this.cityList = cityList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProvinceModel() {
        super();
    }

    public ProvinceModel(String name, List<CityData> cityList) {
        super();
        this.name = name;
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }

}
