/*
 * Implements the per-hospital service operations by forwarding each call, with its arguments
 * unchanged, to the mapper method of the same name and returning the result. No method here adds
 * checks, defaults or a transaction of its own.
 */
package com.tormeria.healthalliance.server.service.impl;

import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceServiceEntity;
import com.tormeria.healthalliance.server.dao.HospitalHealthAllianceServiceMapper;
import com.tormeria.healthalliance.server.service.HealthAllianceServiceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HealthAllianceServiceServiceImpl implements HealthAllianceServiceService {

    /**
     * The only data source for this class; each method makes exactly one call to it.
     */
    @Autowired
    private HospitalHealthAllianceServiceMapper hospitalHealthAllianceServiceMapper;

    @Override
    public HospitalHealthAllianceServiceEntity getHealthAllianceServiceByHospitalIdAndServiceId(Long hospitalId, Integer serviceId) {
        return hospitalHealthAllianceServiceMapper.getHealthAllianceServiceByHospitalIdAndServiceId(hospitalId, serviceId);
    }

    /**
     * The mapper receives hospitalId, isOpen and serviceId in this same order, so callers must not
     * swap the two Integer arguments.
     */
    @Override
    public int updateHealthAllianceService(Long hospitalId, Integer isOpen, Integer serviceId) {
        return hospitalHealthAllianceServiceMapper.updateHealthAllianceService(hospitalId, isOpen, serviceId);
    }

    @Override
    public List<HospitalHealthAllianceServiceEntity> getListHospitalHealthAllianceService(Long hospitalId) {
        return hospitalHealthAllianceServiceMapper.getListHospitalHealthAllianceService(hospitalId);
    }

    /**
     * Returns a list even though both a hospital id and a service id are given; the mapper decides
     * which rows count as open.
     */
    @Override
    public List<HospitalHealthAllianceServiceEntity> selectHospitalHealthAllianceServiceIsOpen(Long hospitalId, Integer serviceId) {
        return hospitalHealthAllianceServiceMapper.selectHospitalHealthAllianceServiceIsOpen(hospitalId, serviceId);
    }

    @Override
    public int insertHospitalHealthAllianceService(HospitalHealthAllianceServiceEntity hospitalHealthAllianceServiceEntity) {
        return hospitalHealthAllianceServiceMapper.insertHospitalHealthAllianceService(hospitalHealthAllianceServiceEntity);
    }


}
