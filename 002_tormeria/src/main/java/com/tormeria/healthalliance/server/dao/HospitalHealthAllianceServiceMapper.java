/*
 * Declares the MyBatis mapper for per-hospital service records, keyed by hospital id and service
 * id and carrying an integer status. Its method names match the ones the controller calls on
 * HealthAllianceServiceService.
 */
package com.tormeria.healthalliance.server.dao;

import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceServiceEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 医院医联体服务表
 */
public interface HospitalHealthAllianceServiceMapper{

    HospitalHealthAllianceServiceEntity getHealthAllianceServiceByHospitalIdAndServiceId(@Param("hospitalId") Long hospitalId, @Param("serviceId")Integer serviceId);

    int insertHospitalHealthAllianceService(HospitalHealthAllianceServiceEntity hospitalHealthAllianceServiceEntity);

    /**
     * Writes a status for one hospital and service pair and returns the affected-row count.
     */
    int updateHealthAllianceService(@Param("hospitalId")Long hospitalId, @Param("status")Integer status, @Param("serviceId")Integer serviceId);

    List<HospitalHealthAllianceServiceEntity> getListHospitalHealthAllianceService(Long hospitalId);

    List<HospitalHealthAllianceServiceEntity> selectHospitalHealthAllianceServiceIsOpen(@Param("hospitalId")Long hospitalId, @Param("serviceId")Integer serviceId);
}
