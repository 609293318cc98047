/*
 * Carries a hospital's health-alliance application data between the API layer and callers.
 * Lombok's @Data generates the accessors, equals, hashCode and toString. The Swagger annotations
 * only describe each field in the generated API docs and do not validate any input.
 */
package com.tormeria.healthalliance.common.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 医联体数据模型
 *
 */
@ApiModel("HospitalHealthAllianceDto")
@Data
public class HospitalHealthAllianceDto {
    
    @ApiModelProperty(name = "hospitalId", value = "医院id", required = true, dataType = "Integer")
    private Integer hospitalId;
    
    /**
     * Hidden in the API docs, so clients are not prompted to send it. It is held as a String,
     * unlike the Integer used by hospitalId.
     */
    @ApiModelProperty(name = "viewId", value = "医院id", hidden = true, dataType = "String")
    private String viewId;
    
    @ApiModelProperty(name = "yltName", value = "医联体名称", required = true, dataType = "String")
    private String yltName;
    
    @ApiModelProperty(name = "applicantId", value = "申请者id", required = true, dataType = "Integer")
    private Integer applicantId;
    
    @ApiModelProperty(name = "applicantType", value = "申请者类型", required = true, dataType = "Integer")
    private Integer applicantType;
    
    /**
     * Marked required but also hidden, so the docs neither show this field nor ask clients to
     * supply it.
     */
    @ApiModelProperty(name = "status", value = "状态", required = true, dataType = "Integer", hidden = true)
    private Integer status;
    
    @ApiModelProperty(name = "iconUrl", value = "医院logo地址", dataType = "String")
    private String iconUrl;
    
    @ApiModelProperty(name = "profile", value = "简介", dataType = "String")
    private String profile;
    
    @ApiModelProperty(name = "speciality", value = "擅长", dataType = "String")
    private String speciality;

    @ApiModelProperty(name = "hospitalLevel", value = "医院等级", required = true, dataType = "Integer")
    private Integer hospitalLevel;
    
    /**
     * parentHosId and parentHosLevel are optional here, and they match the parent fields of
     * HospitalHealthAllianceMemberEntity.
     */
    @ApiModelProperty(name = "parentHosId", value = "父医院id", dataType = "Integer")
    private Integer parentHosId;

    @ApiModelProperty(name = "parentHosLevel", value = "父医院等级", dataType = "Integer")
    private Integer parentHosLevel;

}
