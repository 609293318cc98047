package com.tormeria.healthalliance.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.healthalliance.common.model.dto.HospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceUpdateDto;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceMemberEntity;
import com.tormeria.healthalliance.common.model.vo.HospitalHealthAllianceVo;
import com.tormeria.healthalliance.common.model.vo.SuperHospitalHealthAllianceVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description: 成员Feign客户端
 */
@FeignClient(name = "service-healthalliance-server")
@Component
public interface HealthAllianceClient {

    /**
     * 新增成员
     *
     *
     */
    @PostMapping("/api/v1/healthAlliance/insert_hospital_health_alliance")
    ResultInfo insertHospitalHealthAlliance(@RequestBody HospitalHealthAllianceDto hospitalHealthAllianceDto);

    /**
     * 修改成员
     *
     * @param auditorId
     * @param auditorType
     * @param status
     * @param hospitalId
     */
    @PostMapping("/api/v1/healthAlliance/update_hospital_health_alliance")
    ResultInfo updateHospitalHealthAlliance(@RequestParam("auditorId") Long auditorId, @RequestParam("auditorType") Integer auditorType,
                                                   @RequestParam("status") Integer status, @RequestParam("hospitalId") Long hospitalId);

    /***
     * 根据医院id查询成员 (组织部)
     * @param hospitalId
     * @param pageIndex
     * @param pageSize
     * @param searchParam
     * @return
     */
    @PostMapping("/api/v1/healthAlliance/get_list_health_alliance_by_hospital_id")
    ResultInfo<List<HospitalHealthAllianceVo>> getListHealthAllianceByHospitalId(@RequestParam(value = "hospitalId", defaultValue = "0")Long hospitalId,
                                                                                 @RequestParam(value = "pageIndex", required = false, defaultValue = "1")  Integer pageIndex,
                                                                                 @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize,
                                                                                 @RequestParam(value = "searchParam", required = false, defaultValue = "")String searchParam);

    /***
     * 查询成员列表 (组织部)
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @PostMapping("/api/v1/healthAlliance/get_list_hospital_health_alliance")
    ResultInfo<List<HospitalHealthAllianceVo>> getListHospitalHealthAlliance(@RequestParam(name = "pageIndex", required = false, defaultValue = "0") Integer pageIndex,
                                                                             @RequestParam(name = "pageSize", required = false, defaultValue = "20") Integer pageSize);

    /**
     * 保存医联体
     *
     * @param superHospitalHealthAllianceDto
     * @return
     */
    @PostMapping("/api/v1/healthAlliance/insert_super_hospital_healthAlliance")
    ResultInfo insertSuperHospitalHealthAlliance(@RequestBody SuperHospitalHealthAllianceDto superHospitalHealthAllianceDto);

    /**
     * 管理端删除成员
     *
     * @param allianceUuid
     * @param hospitalId
     * @return
     */
    @GetMapping("/api/v1/healthAlliance/delete_super_hospital_healthAlliance_menber")
    ResultInfo deleteSuperHospitalHealthAllianceMember(@RequestParam(value = "allianceUuid",defaultValue = "") String allianceUuid,
                                                        @RequestParam(value = "hospitalId", defaultValue = "0")Long hospitalId);

    /**
     * 医联体列表
     *
     * @param search
     * @param type
     * @param status
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GetMapping("/api/v1/healthAlliance/query_super_hospital_healthAlliance")
    ResultInfo<List<SuperHospitalHealthAllianceVo>> querySuperHospitalHealthAlliance(@RequestParam(value = "search", required = false, defaultValue = "") String search,
                                                                 @RequestParam(value = "type",required = false, defaultValue = "0")Integer type,
                                                                 @RequestParam(value = "status",required = false, defaultValue = "0") Integer status,
                                                                 @RequestParam(value = "pageIndex",required = false, defaultValue = "1")  Integer pageIndex,
                                                                 @RequestParam(value = "pageSize",required = false, defaultValue = "20") Integer pageSize);
    /**
     * 医联体详情(成员列表)
     *
     * @param allianceUuid
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GetMapping("/api/v1/healthAlliance/query_super_hospital_healthAlliance_detail")
    ResultInfo<List<SuperHospitalHealthAllianceVo>> querySuperHospitalHealthAllianceDetail(@RequestParam(value = "allianceUuid",defaultValue = "")String allianceUuid,
                                                            @RequestParam(value = "pageIndex",required = false, defaultValue = "1") Integer pageIndex,
                                                            @RequestParam(value = "pageSize",required = false, defaultValue = "20") Integer pageSize);

    /**
     * 医联体详情(查询)
     *
     * @param hospitalId
     * @param allianceUuid
     * @return
     */
    @GetMapping("/api/v1/healthAlliance/query_super_hospital_detail")
    ResultInfo<SuperHospitalHealthAllianceVo> querySuperHospitalDetail(@RequestParam(value = "hospitalId", defaultValue = "0")Long hospitalId,
                                                                       @RequestParam(value = "allianceUuid", defaultValue = "")String allianceUuid);

    /**
     * 通过或者拒绝类型
     *
     * @return type
     */
    @GetMapping("/api/v1/healthAlliance/get_healthAlliance_type")
    ResultInfo getHealthAllianceType();

    /**
     * 添加医联体成员是否被添加
     *
     * @param hospitalId
     * @return
     */
    @GetMapping("/api/v1/healthAlliance/get_isHealthalliance")
    ResultInfo<List<HospitalHealthAllianceMemberEntity>> getIsHealthalliance(@RequestParam(value = "hospitalId",defaultValue = "0")Long hospitalId);

    /**
     * 查询该医院为创建者的医联体
     *
     * @param hospitalId
     */
    @GetMapping("/api/v1/healthAlliance/get_healthAllianceByHosId")
    ResultInfo<List<SuperHospitalHealthAllianceVo>> getHealthAllianceByHosId(@RequestParam(value = "hospitalId",defaultValue = "0")Long hospitalId,
                                                                             @RequestParam(value = "pageIndex",required = false, defaultValue = "1")  Integer pageIndex,
                                                                             @RequestParam(value = "pageSize",required = false, defaultValue = "20") Integer pageSize);

    /**
     * 医联体被退回 编辑 重新申请
     *
     * @param superHospitalHealthAllianceUpdateDto
     * @return
     */
    @PostMapping("/api/v1/healthAlliance/insert_super_hospital_healthAlliance_member")
    ResultInfo insertSuperHospitalHealthAllianceMember(@RequestBody SuperHospitalHealthAllianceUpdateDto superHospitalHealthAllianceUpdateDto);
}
