/*
 * Request body the super admin posts to create an alliance: the central hospital's id, the
 * alliance's own name carried in hospitalName, the central hospital's level, two type codes and
 * the member hospitals. createAlliance and the example both send level 3 for the central hospital,
 * type 1 and allianceType 1.
 */
package com.tormeria.healthalliance.common.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 超级管理员创建医联体
 */
@ApiModel("SuperHospitalHealthAllianceDto")
@Data
public class SuperHospitalHealthAllianceDto {

    @ApiModelProperty(name = "hospitalId", value = "中心医院id", required = true, dataType = "Integer")
    private Integer hospitalId;

    @ApiModelProperty(name = "hospitalName", value = "医联体名称", required = true, dataType = "String")
    private String hospitalName;

    @ApiModelProperty(name = "hospitalLevel", value = "中心医院等级", dataType = "Integer")
    private Integer hospitalLevel;

    @ApiModelProperty(name = "type", value = "医联体类型", dataType = "Integer")
    private Integer type;

    @ApiModelProperty(name = "allianceType", value = "联盟类型", dataType = "Integer")
    private Integer allianceType;

    @ApiModelProperty(name = "memberList", value = "成员医院列表")
    private List<SuperHospitalMemberDto> memberList;
}
