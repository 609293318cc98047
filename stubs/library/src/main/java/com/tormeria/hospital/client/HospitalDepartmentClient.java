package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.vo.HospitalDepartmentVo;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the hospital service's department client.
 */
@FeignClient(name = "service-hospital", contextId = "hospitalDepartmentClient")
public interface HospitalDepartmentClient {

    /**
     * A hospital's departments by department id.
     */
    @GetMapping("/api/v1/hospital/get_hospital_department_map")
    ResultInfo<Map<Long, HospitalDepartmentVo>> getHospitalDepartmentMap(@RequestParam("hospitalId") Long hospitalId);
}
