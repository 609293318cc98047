/*
 * View object describing one hospital for display: its id, name, logo, a key department,
 * department and expert counts, and a readable type label. The label is either set directly or
 * derived by setHosType from a numeric type code, and Lombok supplies the other accessors.
 */
package com.tormeria.healthalliance.common.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel
@Data
public class HospitalHealthAllianceVo {

    /**
     * 医院id
     */
    @ApiModelProperty(value = "医院id")
    private Long  hospitalId;

    /**
     * 医院Name
     */
    @ApiModelProperty(value = "医院Name")
    private String hospitalName;

    /**
     * 医院logo
     */
    @ApiModelProperty(value = "医院logo")
    private String hospitalLogo;

    /**
     * 重点科室
     */
    @ApiModelProperty(value = "重点科室")
    private String hotDepartmentName;

    /**
     * 科室数量
     */
    @ApiModelProperty(value = "科室数量")
    private Integer departmentNum;

    /**
     * 专家数量
     */
    @ApiModelProperty(value = "专家数量")
    private Integer doctorNum;
    /**
     * 医院的类型
     */
    @ApiModelProperty(value = "医院的类型")
    private String hosTypeName;


    /**
     * Codes 401 to 404 map to general, traditional Chinese medicine, cosmetic and specialist
     * hospital labels through the Lombok setter. Any other code leaves hosTypeName unchanged, so
     * 405 keeps the default empty string. A null argument throws NullPointerException when it is
     * unboxed for the first comparison.
     */
    public void setHosType(Integer hosType) {
        if (hosType==401){
            setHosTypeName("综合医院");

        }else if (hosType==402){
            setHosTypeName("中医医院");

        }else if (hosType==403){
            setHosTypeName("美容医院");

        }else if (hosType==404){
            setHosTypeName("专科医院");

        }
    }

    public HospitalHealthAllianceVo(Long hospitalId, String hospitalName, String hospitalLogo, String hotDepartmentName, Integer departmentNum, Integer doctorNum, String hosTypeName) {
        this.hospitalId = hospitalId;
        this.hospitalName = hospitalName;
        this.hospitalLogo = hospitalLogo;
        this.hotDepartmentName = hotDepartmentName;
        this.departmentNum = departmentNum;
        this.doctorNum = doctorNum;
        this.hosTypeName = hosTypeName;
    }

    /**
     * Defaults are zeros and empty strings, so a blank instance serialises with no null fields.
     */
    public HospitalHealthAllianceVo() {
        this.hospitalId = 0L;
        this.hospitalName = "";
        this.hospitalLogo = "";
        this.hotDepartmentName = "";
        this.departmentNum = 0;
        this.doctorNum = 0;
        this.hosTypeName = "";
    }
}
