/*
 * Request body that adds member hospitals to an existing alliance, found by the uuid that the
 * create call answers. hospitalId is a Long here, not an Integer as in the create body, so callers
 * holding an int cast it.
 */
package com.tormeria.healthalliance.common.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 医联体添加成员
 */
@ApiModel("SuperHospitalHealthAllianceUpdateDto")
@Data
public class SuperHospitalHealthAllianceUpdateDto {

    @ApiModelProperty(name = "hospitalId", value = "中心医院id", required = true, dataType = "Long")
    private Long hospitalId;

    @ApiModelProperty(name = "allianceUuid", value = "医联体uuid", required = true, dataType = "String")
    private String allianceUuid;

    @ApiModelProperty(name = "memberList", value = "成员医院列表")
    private List<SuperHospitalMemberDto> memberList;
}
