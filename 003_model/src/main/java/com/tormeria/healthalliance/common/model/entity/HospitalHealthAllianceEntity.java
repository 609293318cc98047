/*
 * Holds one health-alliance record, adding its own fields to those inherited from BaseEntity. The
 * equals and hashCode that @Data generates compare only the fields declared in this class, not
 * BaseEntity's. The hand-written toString takes precedence over the one Lombok would generate.
 * Both constructors set the same twelve fields, so type and allianceType stay null until their
 * setters are called.
 */
package com.tormeria.healthalliance.common.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @description: 医联体实体类
 */
@Data
public class HospitalHealthAllianceEntity extends BaseEntity implements Serializable {

    /**
     * 升级医院id
     */
    private Integer hospitalId;
    /**
     * 医联体名称
     */
    private String yltName;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 申请者id
     */
    private Integer applicantId;
    /**
     * 申请者type
     */
    private Integer applicantType;
    /**
     * 审核者id
     */
    private Integer auditorId;
    /**
     * 审核时间
     */
    private String auditTime;
    /**
     * 审批者type
     */
    private Integer auditorType;
    /**
     * 医院头像
     */
    private String iconUrl;
    /**
     * 简介
     */
    private String profile;
    /**
     * 擅长
     */
    private String speciality;

    /**
     * 医院等级
     */
    private Integer hospitalLevel;

    /**
     * 医联体类型
     */
    private Integer type;

    /**
     * 联盟类型
     */
    private Integer allianceType;

    /**
     * 有参
     */
    public HospitalHealthAllianceEntity(Integer auditorId, Integer hospitalId, String yltName,
                                        Integer status, Integer applicantId, Integer applicantType,
                                        String auditTime, Integer auditorType, String iconUrl, String profile,
                                        String speciality, Integer hospitalLevel) {

        // The parameter list begins with auditorId rather than hospitalId, so positional callers
        // must follow the signature, not the field order. A swapped pair of Integer arguments
        // still compiles without any error.
        this.hospitalId = hospitalId;
        this.yltName = yltName;
        this.status = status;
        this.applicantId = applicantId;
        this.applicantType = applicantType;
        this.auditTime = auditTime;
        this.auditorId = auditorId;
        this.auditorType = auditorType;
        this.iconUrl = iconUrl;
        this.profile = profile;
        this.speciality = speciality;
        this.hospitalLevel = hospitalLevel;

    }

    /**
     * 无参
     */
    public HospitalHealthAllianceEntity() {
        // Defaults of 0 for Integer fields and an empty string for String fields let callers read
        // these twelve fields without null checks. type and allianceType are not set here and
        // remain null.
        this.hospitalId = 0;
        this.yltName = "";
        this.status = 0;
        this.applicantId = 0;
        this.applicantType = 0;
        this.auditTime = "";
        this.auditorId = 0;
        this.auditorType = 0;
        this.iconUrl = "";
        this.profile = "";
        this.speciality = "";
        this.hospitalLevel = 0;

    }

    @Override
    public String toString() {
        // Prints the twelve constructor-set fields and puts string values in single quotes, except
        // auditTime, which is printed bare. type, allianceType and any BaseEntity state are left
        // out of the output.
        return "HospitalHealthAllianceEntity{" +
                "hospitalId=" + hospitalId +
                ", yltName='" + yltName + '\'' +
                ", status=" + status +
                ", applicantId=" + applicantId +
                ", applicantType=" + applicantType +
                ", auditorId=" + auditorId +
                ", auditTime=" + auditTime +
                ", auditorType=" + auditorType +
                ", iconUrl='" + iconUrl + '\'' +
                ", profile='" + profile + '\'' +
                ", speciality='" + speciality + '\'' +
                ", hospitalLevel=" + hospitalLevel +
                '}';
    }
}
