/*
 * Declares reads and writes of per-hospital service rows keyed by hospital id and a numeric
 * service id, whose isOpen value updateHealthAllianceService sets.
 */
package com.tormeria.healthalliance.server.service;

import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceServiceEntity;

import java.util.List;

public interface HealthAllianceServiceService {
    HospitalHealthAllianceServiceEntity getHealthAllianceServiceByHospitalIdAndServiceId(Long hospitalId, Integer serviceId);
    int updateHealthAllianceService(Long hospitalId, Integer isOpen, Integer serviceId);

    List<HospitalHealthAllianceServiceEntity> getListHospitalHealthAllianceService(Long hospitalId);

    List<HospitalHealthAllianceServiceEntity> selectHospitalHealthAllianceServiceIsOpen(Long hospitalId, Integer serviceId);

    int insertHospitalHealthAllianceService(HospitalHealthAllianceServiceEntity hospitalHealthAllianceServiceEntity);
}
