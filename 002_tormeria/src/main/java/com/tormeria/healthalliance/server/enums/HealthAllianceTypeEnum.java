/*
 * Lists the four kinds of health alliance. Each has a numeric code from 1 to 4 and a Chinese
 * display label, and both are returned through the IBaseEnum getters.
 */
package com.tormeria.healthalliance.server.enums;

public enum HealthAllianceTypeEnum implements IBaseEnum {
    /**
     * 医疗集团
     */
    MEDICAL_GROUP(1, "医疗集团"),

    /**
     * 专科联盟
     */
    SPECIALIST_LEAGUE(2, "专科联盟"),

    /**
     * 区域医共体
     */
    REGIONAL_MEDICAL_COMMUNITY(3, "区域医共体"),
    /**
     * 远程医疗协作
     */
    TELEMEDICINE_COLLABORATION(4, "远程医疗协作");


    private Integer value;

    private String display;

    HealthAllianceTypeEnum(Integer value, String display) {
        this.value = value;
        this.display = display;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public String getDisplay() {
        return display;
    }
}
