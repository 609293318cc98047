/*
 * View object for an alliance detail: a hospital's id, view id, name, level and doctor count, an
 * alliance type label, member count, status, a total, and a list of member entries. setHosType
 * turns a numeric alliance type into its label. The no-arg constructor pre-fills every field, so a
 * blank detail serialises with zeros, empty strings and an empty list.
 */
package com.tormeria.healthalliance.common.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@ApiModel
@Data
public class SuperHospitalHealthAllianceDetailVo {

    /**
     * 主键
     */
    @ApiModelProperty(value = "id")
    private Long id;

    /**
     * 医院id
     */
    @ApiModelProperty(value = "医院id")
    private Long  hospitalId;


    /**
     * 医院viewId
     */
    @ApiModelProperty(value = "医院viewId")
    private String viewId;


    /**
     * 医院Name
     */
    @ApiModelProperty(value = "医院Name")
    private String hospitalName;

    /**
     * 医院等级
     */
    @ApiModelProperty(value = "医院等级")
    private Integer hospitalLevel;

    /**
     * 医生数量
     */
    @ApiModelProperty(value = "医生数量")
    private Integer doctorNum;



    /**
     * 医院的类型
     */
    @ApiModelProperty(value = "医院的类型")
    private String hosTypeName;

    /**
     * 成员数量
     */
    @ApiModelProperty(value = "成员数量")
    private Integer  hosNum;

    /**
     * 状态
     */
    @ApiModelProperty(value = "状态")
    private Integer status;

    /**
     * 总条数
     */
    @ApiModelProperty(value = "总条数")
    private Integer total;

    /**
     * 医联体医院列表
     */
    @ApiModelProperty(value = "总条数")
    private List<SuperHospitalHealthAllianceVo> superHospitalHealthAllianceVoList;

    /**
     * Unlike the hospital view's 401 to 404 codes, this maps 1 to 4 onto alliance kinds: medical
     * group, specialty union, regional medical community and telemedicine network. Any other code
     * leaves hosTypeName as it was, so 5 keeps the empty default. A null argument throws
     * NullPointerException on unboxing.
     */
    public void setHosType(Integer hosType) {
        if (hosType==1){
            setHosTypeName("医疗集团");

        }else if (hosType==2){
            setHosTypeName("专科联盟");

        }else if (hosType==3){
            setHosTypeName("区域医共体");

        }else if (hosType==4){
            setHosTypeName("远程医疗协作网");

        }
    }

    /**
     * The given list reference is stored as passed, so a null argument leaves the member list
     * null, unlike the no-arg constructor.
     */
    public SuperHospitalHealthAllianceDetailVo(Long id, Long hospitalId, String viewId, String hospitalName, Integer hospitalLevel, Integer doctorNum, String hosTypeName, Integer hosNum, Integer status, Integer total, List<SuperHospitalHealthAllianceVo> superHospitalHealthAllianceVoList) {
        this.id = id;
        this.hospitalId = hospitalId;
        this.viewId = viewId;
        this.hospitalName = hospitalName;
        this.hospitalLevel = hospitalLevel;
        this.doctorNum = doctorNum;
        this.hosTypeName = hosTypeName;
        this.hosNum = hosNum;
        this.status = status;
        this.total = total;
        this.superHospitalHealthAllianceVoList = superHospitalHealthAllianceVoList;
    }

    public SuperHospitalHealthAllianceDetailVo() {
    this.hospitalId = 0L;
    this.id = 0L;
    this.viewId = "";
    this.hospitalName = "";
    this.hosTypeName = "";
    this.hosNum = 0;
    this.status = 0;
    this.total = 0;
    this.hospitalLevel = 0;
    this.doctorNum = 0;
    // Starts as an empty mutable ArrayList, so callers can add member entries directly without
    // setting a list first.
    this.superHospitalHealthAllianceVoList = new ArrayList<SuperHospitalHealthAllianceVo>();
    }
}
