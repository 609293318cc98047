package com.tormeria.healthalliance.server.enums;

/**
 * Status of an alliance or member row. Offline is -2 and online 1, as isOnline_healthAlliance
 * documents; a row marked DETELE is gone from every list and count.
 */
public enum HealthAllianceEnum implements IBaseEnum {
    /**
     * 待审核
     */
    PENDING_REVIEW(0, "待审核"),

    /**
     * 审核通过
     */
    EXAMINATION_PASSED(1, "审核通过"),

    /**
     * 删除
     */
    DETELE(-1, "删除");

    private Integer value;

    private String display;

    HealthAllianceEnum(Integer value, String display) {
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
