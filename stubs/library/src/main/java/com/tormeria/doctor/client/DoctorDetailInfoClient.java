package com.tormeria.doctor.client;

import com.tormeria.doctor.common.DoctorDetailInfoEntity;
import com.tormeria.framework.common.ResultInfo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the doctor service's client.
 */
@FeignClient(name = "service-doctor")
public interface DoctorDetailInfoClient {

    /**
     * A hospital's expert doctors.
     */
    @GetMapping("/api/v1/doctor/select_by_profession")
    ResultInfo<List<DoctorDetailInfoEntity>> selectByProfession(@RequestParam("hospitalId") Long hospitalId);

    /**
     * All doctors of a hospital.
     */
    @GetMapping("/api/v1/doctor/select_by_hospital_id")
    ResultInfo<List<DoctorDetailInfoEntity>> selectByHospitalId(@RequestParam("hospitalId") String hospitalId);
}
