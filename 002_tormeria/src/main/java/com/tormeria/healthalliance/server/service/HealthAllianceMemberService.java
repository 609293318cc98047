/*
 * Declares the operations on rows that tie a hospital to an alliance uuid. They look up a
 * hospital's member row or rows, list an alliance uuid's member rows alongside a hospital id, and
 * insert a row. They also update a row's status by alliance uuid and hospital id, or the online
 * flag by alliance uuid alone. getHealthAllianceByHospitalId differs from the rest because it
 * returns hospital ids joined into one string.
 */
package com.tormeria.healthalliance.server.service;

import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceMemberEntity;

import java.util.List;

public interface HealthAllianceMemberService {
    /**
     * 查询医院列表
     *
     * @param hospitalId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    String getHealthAllianceByHospitalId(Long hospitalId, Integer pageIndex, Integer pageSize);

    HospitalHealthAllianceMemberEntity getHealthAllianceMemberByHospitalId(Long hospitalId);

    int insertHealthAllianceMember(HospitalHealthAllianceMemberEntity hospitalHealthAllianceMemberEntity);

    HospitalHealthAllianceMemberEntity queryHospitalHealthAllianceMember(String allianceUuid, Long hospitalId, Integer status);

    int updateHospitalHealthAllianceMemberByAllianceUuidAndHosId(String allianceUuid, Long hospitalId, Integer status);

    List<HospitalHealthAllianceMemberEntity> getHealthAllianceMemberByAllianceUuid(String allianceUuid, Long hosId);

    List<HospitalHealthAllianceMemberEntity> getHealthAllianceMemberByAllianceUuid1(String allianceUuid, Long hosId);

    List<HospitalHealthAllianceMemberEntity> getListHealthAllianceMemberByHospitalId(Long hospitalId);

    int updateHospitalHealthAllianceMemberIsOnline(String allianceUuid, Integer isOnline);
}
