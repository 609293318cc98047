/*
 * One member hospital in a create or add-members request. Both the example and the test helper
 * always send level 1.
 */
package com.tormeria.healthalliance.common.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医联体成员医院
 */
@ApiModel("SuperHospitalMemberDto")
@Data
public class SuperHospitalMemberDto {

    @ApiModelProperty(name = "hospitalId", value = "成员医院id", required = true, dataType = "Integer")
    private Integer hospitalId;

    @ApiModelProperty(name = "hospitalLevel", value = "成员医院等级", dataType = "Integer")
    private Integer hospitalLevel;
}
