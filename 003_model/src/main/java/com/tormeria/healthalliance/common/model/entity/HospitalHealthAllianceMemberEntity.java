/*
 * Holds one hospital's membership in a health alliance, linked to that alliance by allianceUuid.
 * Each record places the hospital under a parent hospital, with both levels, a role and a status.
 * @Data generates the accessors, plus equals and hashCode over these seven fields only. The
 * hand-written toString replaces the version Lombok would generate.
 */
package com.tormeria.healthalliance.common.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @description: 医联体成员实体类
 */
@Data
public class HospitalHealthAllianceMemberEntity extends BaseEntity implements Serializable {
    /**
     * 所属医联体uuid
     */
    private String allianceUuid;
    /**
     * 升级医院id
     */
    private Integer hospitalId;
    /**
     * 医院等级
     */
    private Integer hospitalLevel;
    /**
     * 父医院id
     */
    private Integer parentHosId;
    /**
     * 父医院等级
     */
    private Integer parentHosLevel;
    /**
     * 角色
     */
    private Integer role;
    /**
     * 状态
     */
    private Integer status;

    /**
     * 有参
     */
    public HospitalHealthAllianceMemberEntity(String allianceUuid, Integer hospitalId, Integer hospitalLevel,
                                              Integer parentHosId, Integer parentHosLevel, Integer role, Integer status) {

        // The arguments map one to one onto the fields in declaration order, so the signature
        // mirrors the field list.
        this.allianceUuid = allianceUuid;
        this.hospitalId = hospitalId;
        this.hospitalLevel = hospitalLevel;
        this.parentHosId = parentHosId;
        this.parentHosLevel = parentHosLevel;
        this.role = role;
        this.status = status;

    }

    /**
     * 无参
     */
    public HospitalHealthAllianceMemberEntity() {
        // A new object starts with an empty allianceUuid and the Integer fields at 0.
        this.allianceUuid = "";
        this.hospitalId = 0;
        this.hospitalLevel = 0;
        this.parentHosId = 0;
        this.parentHosLevel = 0;
        this.role = 0;
        this.status = 0;

    }

    @Override
    public String toString() {
        // Lists all seven fields of this class, and nothing from BaseEntity is included in the
        // output.
        return "HospitalHealthAllianceMemberEntity{" +
                ", allianceUuid='" + allianceUuid + '\'' +
                ", hospitalId=" + hospitalId +
                ", hospitalLevel=" + hospitalLevel +
                ", parentHosId=" + parentHosId +
                ", parentHosLevel=" + parentHosLevel +
                ", role=" + role +
                ", status=" + status +
                '}';
    }
}
