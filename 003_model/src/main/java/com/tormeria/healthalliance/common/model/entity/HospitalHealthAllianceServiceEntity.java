/*
 * Record linking a hospital, its parent hospital and a service within an alliance identified by a
 * uuid, with an on/off status. Lombok @Data generates the accessors, and the Swagger annotations
 * describe each field for the API docs.
 */
package com.tormeria.healthalliance.common.model.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class HospitalHealthAllianceServiceEntity extends BaseEntity {


    private String viewId;

    /**
     * 状态
     */
    @ApiModelProperty("状态 1:开启 -1:未开启")
    private Integer status;

    /**
     * 医院id
     */
    @ApiModelProperty("医院id")
    private Long hospitalId;

    /**
     * 父医院id
     */
    @ApiModelProperty("父医院id")
    private Long parentHosId;

    /**
     * 服务id
     */
    @ApiModelProperty("服务id")
    private Integer serviceId;

    /**
     * 医联体uuid
     */
    @ApiModelProperty("医联体uuid")
    private String allianceUuid;

    public HospitalHealthAllianceServiceEntity(String viewId, Integer status, Long hospitalId, Long parentHosId, Integer serviceId, String allianceUuid) {
        this.viewId = viewId;
        this.status = status;
        this.hospitalId = hospitalId;
        this.parentHosId = parentHosId;
        this.serviceId = serviceId;
        this.allianceUuid = allianceUuid;
    }

    /**
     * Every field gets a non-null default, and status starts at 1 (open, per its annotation), so a
     * fresh entity is an enabled row with id 0 for both hospitals.
     */
    public HospitalHealthAllianceServiceEntity() {
        this.viewId = "";
        this.status = 1;
        this.hospitalId = 0L;
        this.parentHosId = 0L;
        this.serviceId = 0;
        this.allianceUuid = "";
    }
}
