/*
 * Handles HTTP requests that enable a service for a hospital, list a hospital's service records,
 * change a record's status and check whether a service is open. Every endpoint validates its query
 * parameters and then delegates persistence to HealthAllianceServiceService. Each wraps the
 * outcome in a ResultInfo through the BaseController helpers returnSucceed, returnFailure and
 * returnException. Except for the listing endpoint, each first looks the hospital up through
 * HealthAllianceMemberService and refuses to continue when no membership exists. The enable
 * endpoint copies the parent hospital id and alliance UUID from that member record into the new
 * service record, so the member lookup must come before the insert. The controller keeps no state
 * beyond its injected services and logger.
 */
package com.tormeria.healthalliance.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.UuidUtils;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceMemberEntity;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceServiceEntity;
import com.tormeria.healthalliance.server.service.HealthAllianceMemberService;
import com.tormeria.healthalliance.server.service.HealthAllianceServiceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 月结服务表
 */
@Api(description = "月结服务")
@RestController
@RequestMapping("/api/v1/healthAllianceService")
public class HealthAllianceServiceController extends BaseController {

    /**
     * Used only by the listing endpoint, to log a rejected hospital id.
     */
    private static final Logger log = LoggerFactory.getLogger(HealthAllianceServiceController.class);

    @Autowired
    private HealthAllianceServiceService healthAllianceServiceService;

    /**
     * A null result from this lookup ends the enable, status-change and open-check requests with a
     * failure. For the enable endpoint, a non-null result also supplies the parent hospital id and
     * alliance UUID.
     */
    @Autowired
    private HealthAllianceMemberService healthAllianceMemberService;

    /**
     * Enables a service for a hospital, and can be called repeatedly. With no record it inserts
     * one with status 1. If the record already has status 1, it returns success without writing.
     * Otherwise it updates the status to 1. An absent parameter takes its default of 0 and is
     * rejected by the guards below.
     */
    @ApiOperation(value = "开启服务月结")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hospitalId", value = "医院id", required = true, dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "serviceId", value = "服务id", required = true, dataType = "int", paramType = "query")
    })
    @PostMapping("/insert_hospital_health_alliance_service")
    public ResultInfo insertHospitalHealthAllianceService(@RequestParam(value = "hospitalId", defaultValue = "0") Long hospitalId,
                               @RequestParam(value = "serviceId", defaultValue = "0") Integer serviceId){
        // An omitted hospitalId arrives as the default 0, so this guard turns a missing parameter
        // into a failure result before any database lookup.
        if (hospitalId == null || hospitalId.intValue() == 0){
            return returnFailure("医院id有误");
        }

        // serviceId also defaults to 0, so an omitted serviceId is rejected here in the same way.
        if (serviceId == null || serviceId == 0){
            return returnFailure("医院id有误");
        }
        // Any exception thrown by either service is caught at the end and returned through
        // returnException with its toString text, rather than propagating to Spring.
        try {
            HospitalHealthAllianceMemberEntity hospitalHealthAllianceMemberEntity = healthAllianceMemberService.getHealthAllianceMemberByHospitalId(hospitalId);
            if (hospitalHealthAllianceMemberEntity == null){
                return returnFailure("该医院不在医联体");
            }
            // This lookup yields a single entity, and the branches below choose between insert, no
            // change and update depending on whether it exists and what its status is.
            HospitalHealthAllianceServiceEntity healthAllianceService = healthAllianceServiceService.getHealthAllianceServiceByHospitalIdAndServiceId(hospitalId, serviceId);
            if (healthAllianceService == null){//未开启过该服务
                HospitalHealthAllianceServiceEntity hospitalHealthAllianceServiceEntity = new HospitalHealthAllianceServiceEntity();
                // Each new record receives a freshly generated UUID from UuidUtils as its view id.
                hospitalHealthAllianceServiceEntity.setViewId(UuidUtils.generateUUID());
                hospitalHealthAllianceServiceEntity.setHospitalId(hospitalId);
                // The parent hospital id is converted with longValue, so a member record with a
                // null parent id throws here, and the catch block reports it as an exception
                // result.
                hospitalHealthAllianceServiceEntity.setParentHosId(hospitalHealthAllianceMemberEntity.getParentHosId().longValue());
                hospitalHealthAllianceServiceEntity.setServiceId(serviceId);
                // Status 1 is the value this endpoint writes when enabling, and it is also the
                // value the existing-record branch below treats as already enabled.
                hospitalHealthAllianceServiceEntity.setStatus(1);
                hospitalHealthAllianceServiceEntity.setAllianceUuid(hospitalHealthAllianceMemberEntity.getAllianceUuid());
                // The insert returns a row count; any positive count counts as success, and 0
                // gives a failure result.
                int i = healthAllianceServiceService.insertHospitalHealthAllianceService(hospitalHealthAllianceServiceEntity);
                if (i > 0){
                    return returnSucceed("开启成功");
                }else{
                    return returnFailure("开启失败");
                }
            }else{
                // A record that is already at status 1 is answered with success and nothing is
                // written, so repeating the call changes nothing.
                if (healthAllianceService.getStatus() == 1){
                    return returnSucceed("开启成功");
                }else{
                    // Any other stored status, for example 0, is overwritten with 1 through the
                    // same update method the status endpoint uses.
                    int i = healthAllianceServiceService.updateHealthAllianceService(hospitalId, 1, serviceId);
                    if (i > 0){
                        return returnSucceed("开启成功");
                    }else{
                        return returnFailure("开启失败");
                    }
                }
            }

        }catch (Exception e){
            return returnException(e.toString());
        }
    }

    /**
     * Returns every service record of one hospital. Unlike the other endpoints, it does not check
     * alliance membership. A null or empty list still produces a success result through the
     * single-argument returnSucceed, while a non-empty list is passed as data through the
     * two-argument form.
     */
    @ApiOperation(value = "月结数据查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hospitalId", value = "医院id", required = true, dataType = "Long", paramType = "query")
    })
    @GetMapping("/select_hospital_health_alliance_service_byHospitalId")
    public ResultInfo<HospitalHealthAllianceServiceEntity> selectHospitalHealthAllianceServiceByHospitalId(@RequestParam(value = "hospitalId", defaultValue = "0") Long hospitalId){
        if (hospitalId == null || hospitalId.intValue() == 0){
            log.info("医院id为空=======");
            return returnFailure("医院Id有误");
        }
        try {
            List<HospitalHealthAllianceServiceEntity> list = healthAllianceServiceService.getListHospitalHealthAllianceService(hospitalId);
            if (list == null || list.size() <1){
                return returnSucceed("该医院未开启服务");
            }
            return returnSucceed(list, "成功");
        }catch (Exception e){
            return returnException(e.toString());
        }
    }

    /**
     * Sets the status of one hospital's service record after confirming that the hospital is an
     * alliance member. status defaults to 1 when omitted and is not range-checked, so any integer
     * sent by the caller reaches the update. This endpoint never inserts: when no record matches
     * hospitalId and serviceId, the update count is 0 and a failure result is returned.
     */
    @ApiOperation(value = "医院服务月结状态修改")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "status", value = "状态", required = true, dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "hospitalId", value = "医院id", required = true, dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "serviceId", value = "服务id", required = true, dataType = "int", paramType = "query")
    })
    @PostMapping("/update_hospital_health_alliance_service_byHospitalId")
    public ResultInfo updateHospitalHealthAllianceServiceByHospitalId(@RequestParam(value = "hospitalId", defaultValue = "0") Long hospitalId,
                               @RequestParam(value = "status", defaultValue = "1") Integer status,
                               @RequestParam(value = "serviceId", defaultValue = "0") Integer serviceId){
        if (hospitalId == null || hospitalId.intValue() == 0){
            return returnFailure("医院id有误");
        }

        if (serviceId == null || serviceId == 0){
            return returnFailure("医院id有误");
        }
        try {
            HospitalHealthAllianceMemberEntity hospitalHealthAllianceMemberEntity = healthAllianceMemberService.getHealthAllianceMemberByHospitalId(hospitalId);
            if (hospitalHealthAllianceMemberEntity == null){
                return returnFailure("该医院不在医联体");
            }
            int i = healthAllianceServiceService.updateHealthAllianceService(hospitalId, status, serviceId);
            if (i > 0){
                return returnSucceed("修改成功");
            }else{
                return returnFailure("修改失败");
            }
        }catch (Exception e){
            return returnException(e.toString());
        }
    }

    /**
     * Reports whether a service is open for a hospital. A non-empty result list gives the open
     * message and a null or empty list gives the not-open message. Both outcomes are success
     * results that differ only in their text. Which rows count as open is decided by the mapper
     * query, not here.
     */
    @ApiOperation(value = "查询某个服务月结是否开启")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hospitalId", value = "医院id", required = true, dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "serviceId", value = "服务id", required = true, dataType = "int", paramType = "query")
    })
    @GetMapping("/select_hospital_health_alliance_service_isOpen")
    public ResultInfo selectHospitalHealthAllianceServiceIsOpen(@RequestParam(value = "hospitalId", defaultValue = "0") Long hospitalId,
                                                                       @RequestParam(value = "serviceId", defaultValue = "0") Integer serviceId){
        if (hospitalId == null || hospitalId.intValue() == 0){
            return returnFailure("医院id有误");
        }

        if (serviceId == null || serviceId == 0){
            return returnFailure("医院id有误");
        }

        try {
            HospitalHealthAllianceMemberEntity hospitalHealthAllianceMemberEntity = healthAllianceMemberService.getHealthAllianceMemberByHospitalId(hospitalId);
            if (hospitalHealthAllianceMemberEntity == null){
                return returnFailure("该医院不在医联体");
            }
            List<HospitalHealthAllianceServiceEntity> list = healthAllianceServiceService.selectHospitalHealthAllianceServiceIsOpen(hospitalId, serviceId);
            if (list != null && list.size() > 0){
                return returnSucceed("该服务开启");
            }
            return returnSucceed("该服务未开启");
        }catch (Exception e){
            return returnException(e.toString());
        }
    }

}
