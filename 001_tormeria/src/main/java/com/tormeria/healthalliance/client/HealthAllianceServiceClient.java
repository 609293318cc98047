/*
 * Declares a Feign client that turns each method call into an HTTP request to the
 * service-healthalliance-server service, covering how hospital services are added, listed, changed
 * and checked for being open. Every argument is sent as a query parameter rather than a request
 * body. Each reply comes back wrapped in ResultInfo, with the list query typed as service
 * entities.
 */
package com.tormeria.healthalliance.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceServiceEntity;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The contextId gives this client a bean identity of its own. HealthAllianceClient targets the
 * same service name without one, and two Feign clients sharing a name without distinct contextIds
 * would clash when Spring registers their definitions at startup.
 */
@FeignClient(name = "service-healthalliance-server", contextId = "healthAllianceServiceClient")
public interface HealthAllianceServiceClient {

    /**
     * 平台新增服务信息
     *
     */
    @PostMapping("/api/v1/healthAllianceService/insert_hospital_health_alliance_service")
     ResultInfo insertHospitalHealthAllianceService(@RequestParam(value = "hospitalId" ,defaultValue = "0") Long hospitalId,
                                               @RequestParam(value = "serviceId",defaultValue = "0") Integer serviceId);

    /**
     * 查询服务信息
     *
     * @param hospitalId
     * @return
     */
    @GetMapping("/api/v1/healthAllianceService/select_hospital_health_alliance_service_byHospitalId")
    ResultInfo<List<HospitalHealthAllianceServiceEntity>> selectHospitalHealthAllianceServiceByHospitalId(@RequestParam(value = "hospitalId", defaultValue = "0")Long hospitalId);

    /**
     * 平台修改服务信息
     *
     * @param hospitalId
     * @param status
     * @param serviceId
     */
    @PostMapping("/api/v1/healthAllianceService/update_hospital_health_alliance_service_byHospitalId")
     ResultInfo updateHospitalHealthAllianceServiceByHospitalId(@RequestParam(value = "hospitalId", defaultValue = "0")Long hospitalId,
                                                @RequestParam(value = "status", defaultValue = "1")Integer status,
                                                @RequestParam(value = "serviceId", defaultValue = "0")Integer serviceId);


    /**
     * 接口判断是否开通
     * @param hospitalId
     * @return
     */
    @GetMapping("/api/v1/healthAllianceService/select_hospital_health_alliance_service_isOpen")
     ResultInfo selectHospitalHealthAllianceServiceIsOpen(@RequestParam(value = "hospitalId", defaultValue = "0")Long hospitalId,
                                                           @RequestParam(value = "serviceId", defaultValue = "0")Integer serviceId);

}
