/*
 * SAX handler that builds a list of provinces. Start tags create the current province or city, and
 * district tags append straight to the current city. End tags attach the finished city to its
 * province and the finished province to the result list.
 */
package dradanor;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 province_data.xml：province / city / district 三级，属性 name，区县另有 zipcode
 */
public class ProvinceXmlHandler extends DefaultHandler {
    private final List<ProvinceModel> dataList = new ArrayList<>();
    private ProvinceModel province;
    private CityData city;

    public List<ProvinceModel> getDataList() {
        return dataList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            province = new ProvinceModel(attributes.getValue("name"), new ArrayList<CityData>());
        } else if ("city".equals(qName)) {
            city = new CityData(attributes.getValue("name"), new ArrayList<DistrictData>());
        } else if ("district".equals(qName) && city != null) {
            city.getDistrictList().add(new DistrictData(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // After being attached, the city or province is set to null, so each one is added at most
        // once and stray closing tags add nothing.
        if ("city".equals(qName) && province != null && city != null) {
            province.getCityList().add(city);
            city = null;
        } else if ("province".equals(qName) && province != null) {
            dataList.add(province);
            province = null;
        }
    }
}
