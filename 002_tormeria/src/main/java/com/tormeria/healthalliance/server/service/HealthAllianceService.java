/*
 * Declares the health alliance operations. insertHospitalHealthAlliance takes an application and
 * updateHospitalHealthAlliance records an audit decision, and the implementation writes both the
 * alliance row and the hospital's member row in each. The remaining methods read or change
 * alliance rows by hospital id, by alliance uuid or by both. They also list rows through search,
 * type and status filters, optionally narrowed to given member rows or to a hosList of strings.
 * queryHospitalHealthAlliance and queryHospitalHealthAllianceByAlliance each have a count method
 * that takes the same filters.
 */
package com.tormeria.healthalliance.server.service;

import com.tormeria.healthalliance.common.model.dto.HospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceEntity;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceMemberEntity;

import java.util.List;

public interface HealthAllianceService {
    /**
     * 申请医联体
     *
     * @param hospitalHealthAllianceDto
     * @return
     */
    int insertHospitalHealthAlliance(HospitalHealthAllianceDto hospitalHealthAllianceDto);

    /**
     * 修改医联体审核状态
     *
     * @param auditorId
     * @param auditorType
     * @param status
     * @param hospitalId
     * @return
     */
    int updateHospitalHealthAlliance(Long auditorId, Integer auditorType, Integer status, Long hospitalId);

    /**
     * 查询所有医联体信息
     *
     * @return
     */
    List<HospitalHealthAllianceEntity> getListHospitalHealthAlliance();

    /**
     * 查询医院医联体信息
     *
     * @param hospitalId
     * @return
     */
    HospitalHealthAllianceEntity queryHospitalHealthAllianceByHosId(Long hospitalId);

    /**
     * 插入信息
     *
     * @param hospitalId
     * @param name
     * @param hospitalLevel
     * @return
     */
    int saveHospitalHealthAllianceEntity(Long hospitalId, String name, Integer hospitalLevel);

    /**
     * Takes a whole prepared entity, whereas saveHospitalHealthAllianceEntity takes only a
     * hospital id, name and level.
     */
    int insertHospitalHealthAllianceEntity(HospitalHealthAllianceEntity hospitalHealthAlliance);

    List<HospitalHealthAllianceEntity> queryHospitalHealthAlliance(String search, Integer type, Integer status);

    int getCountHospitalHealthAlliance(String search, Integer type, Integer status);

    HospitalHealthAllianceEntity getHospitalHealthAllianceByViewId(String allianceUuid);

    HospitalHealthAllianceEntity getHospitalHealthAllianceByViewId1(String allianceUuid);

    int deleteHealthAlliance(String allianceUuid, Integer status);

    List<HospitalHealthAllianceEntity> queryHospitalHealthAllianceByAlliance(List<HospitalHealthAllianceMemberEntity> healthAllianceMemberEntityList, String search, Integer type, Integer status);

    int getCountHospitalHealthAllianceByAlliance(List<HospitalHealthAllianceMemberEntity> healthAllianceMemberList, String search, Integer type, Integer status);

    HospitalHealthAllianceEntity queryHospitalHealthAllianceByHosIdAndAllianceUuid(Long hospitalId, String allianceUuid);

    int updateHospitalHealthAllianceIsOnline(String allianceUuid, Integer status);

    int queryHealthAllianceCount();

    List<HospitalHealthAllianceEntity> queryHosHealthallianceJurisdiction(String search, Integer type, Integer status, List<String> hosList);
}
