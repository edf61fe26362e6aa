/*
 * A district name paired with its area code, both strings set once in the constructor with no
 * setters. toString prints both fields.
 */
package dradanor;

/**
 * 区/县及其区域码
 */
public class DistrictData {
    private String name;
    private String code;

    public DistrictData(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "DistrictData [name=" + name + ", code=" + code + "]";
    }
}
