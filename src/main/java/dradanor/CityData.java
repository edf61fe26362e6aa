/*
 * Pairs a city name with its list of districts. The constructor stores the list reference as
 * passed and getDistrictList returns that same reference, so changes made through either side are
 * shared.
 */
package dradanor;

import java.util.List;

/**
 * 城市及其下的区/县
 */
public class CityData {
    private String name;
    private List<DistrictData> districtList;

    public CityData(String name, List<DistrictData> districtList) {
        this.name = name;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public List<DistrictData> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        return "CityData [name=" + name + ", districtList=" + districtList + "]";
    }
}
