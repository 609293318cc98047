package com.tormeria.healthalliance.server.service;

import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceMemberEntity;

import java.util.List;

/**
 * Reads and writes the rows that tie a hospital to an alliance, keyed by alliance uuid and
 * hospital id.
 */
public interface HealthAllianceMemberService {
    /**
     * 查询医院列表
     *
     * @param hospitalId
     * @param pageNo
     * @param pageSize
     * @return
     */
    String getHealthAllianceByHospitalId(Long hospitalId, Integer pageNo, Integer pageSize);

    HospitalHealthAllianceMemberEntity getHealthAllianceMemberByHospitalId(Long hospitalId);

    int insertHealthAllianceMember(HospitalHealthAllianceMemberEntity hospitalHealthAllianceMemberEntity);

    HospitalHealthAllianceMemberEntity queryHospitalHealthAllianceMember(String allianceUuid, Long hospitalId, Integer status);

    int updateHospitalHealthAllianceMemberByAllianceUuidAndHosId(String allianceUuid, Long hospitalId, Integer status);

    /**
     * The implementation passes viewId on to the mapper as the alliance uuid.
     */
    List<HospitalHealthAllianceMemberEntity> getHealthAllianceMemberByAllianceUuid(String viewId, Long hosId);

    List<HospitalHealthAllianceMemberEntity> getHealthAllianceMemberByAllianceUuid1(String viewId, Long hosId);

    List<HospitalHealthAllianceMemberEntity> getListHealthAllianceMemberByHospitalId(Long hospitalId);

    int updateHospitalHealthAllianceMemberIsOnline(String allianceUuid, Integer isOnline);
}
