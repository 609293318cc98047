/*
 * Response view that joins an alliance's id, uuid, name and type with a hospital's name, level,
 * type name and doctor and member counts, plus a status and a total.
 */
package com.tormeria.healthalliance.common.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class SuperHospitalHealthAllianceVo {

    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "医院id")
    private Integer hospitalId;

    @ApiModelProperty(value = "医院viewId")
    private String viewId;

    @ApiModelProperty(value = "医联体名称")
    private String yltName;

    @ApiModelProperty(value = "联盟类型")
    private Integer allianceType;

    @ApiModelProperty(value = "医院Name")
    private String hospitalName;

    @ApiModelProperty(value = "医院等级")
    private Integer hospitalLevel;

    @ApiModelProperty(value = "医生数量")
    private Integer doctorNum;

    @ApiModelProperty(value = "医院的类型")
    private String hosTypeName;

    @ApiModelProperty(value = "成员数量")
    private Integer hosNum;

    @ApiModelProperty(value = "状态")
    private Integer status;

    @ApiModelProperty(value = "总条数")
    private Integer total;

    /**
     * Maps the hospital service's type code (401 to 404) to hosTypeName; any other code leaves it
     * unchanged. A null code throws
     * NullPointerException on unboxing, as in HospitalHealthAllianceVo.
     */
    public void setHosType(Integer hosType) {
        // For example, setHosType(402) sets "中医医院", while 405 leaves hosTypeName as it was, which
        // is null on a new object.
        if (hosType == 401) {
            setHosTypeName("综合医院");
        } else if (hosType == 402) {
            setHosTypeName("中医医院");
        } else if (hosType == 403) {
            setHosTypeName("美容医院");
        } else if (hosType == 404) {
            setHosTypeName("专科医院");
        }
    }
}
