package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.HospitalInfoEntity;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the hospital service's client: hospital lookups.
 */
@FeignClient(name = "service-hospital", contextId = "hospitalInfoClient")
public interface HospitalInfoClient {

    /**
     * The hospitals among a comma list of ids whose name contains searchParam (all of them when it is empty).
     */
    @GetMapping("/api/v1/hospital/get_selected_hospital_info")
    ResultInfo<List<HospitalInfoEntity>> getSelectedHospitalInfo(@RequestParam("ids") String ids,
                                                                 @RequestParam(value = "searchParam", required = false) String searchParam);

    /**
     * One hospital; an unknown id answers success with no result.
     */
    @GetMapping("/api/v1/hospital/get_hospital_info")
    ResultInfo<HospitalInfoEntity> getHospitalInfo(@RequestParam("hospitalId") Integer hospitalId);
}
