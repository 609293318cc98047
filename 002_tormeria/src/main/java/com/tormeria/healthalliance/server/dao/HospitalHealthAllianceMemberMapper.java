/*
 * Declares the MyBatis mapper for alliance membership rows, which link hospital ids to alliance
 * UUIDs and carry a status. The controller relies on getHealthAllianceMemberByHospitalId: a null
 * result means the hospital is not in an alliance. Multi-argument methods name their parameters
 * with @Param so the SQL can refer to them.
 */
package com.tormeria.healthalliance.server.dao;

import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceMemberEntity;

import java.util.HashSet;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * @Description: 医院医联体成员表
 */
@Repository
public interface HospitalHealthAllianceMemberMapper{


    int insert(HospitalHealthAllianceMemberEntity healthAllianceMemberEntity);

    int updateByHospitalId(@Param("status")Integer status, @Param("hospitalId")Long hospitalId);

    /**
     * Returns a single entity, so MyBatis raises an error if more than one membership row matches
     * the hospital id. getListHealthAllianceMemberByHospitalId returns all matching rows instead.
     */
    HospitalHealthAllianceMemberEntity getHealthAllianceMemberByHospitalId(Long hospitalId);

    String selectHealthAllianceMemberByAllianceUuid(String allianceUuid);

    HospitalHealthAllianceMemberEntity queryHospitalHealthAllianceMember(@Param("allianceUuid")String allianceUuid, @Param("hospitalId")Long hospitalId, @Param("status")Integer status);

    int updateHospitalHealthAllianceMemberByAllianceUuidAndHosId(@Param("allianceUuid")String allianceUuid, @Param("hospitalId")Long hospitalId, @Param("status")Integer status);


    List<HospitalHealthAllianceMemberEntity> getHealthAllianceMemberByAllianceUuid(@Param("allianceUuid")String allianceUuid, @Param("hosId")Long hosId);

    List<HospitalHealthAllianceMemberEntity> getHealthAllianceMemberByAllianceUuid1(@Param("allianceUuid")String allianceUuid, @Param("hosId")Long hosId);


    List<String> getMemberAllianceUuidByHosId(Long hospitalId);

    /**
     * The HashSet return type collapses duplicate hospital ids into one entry when a hospital
     * appears in several of the given alliances.
     */
    HashSet<Integer> getMemberHosIdByAllianceUuid(List<String> allianceUuidMember);

    List<HospitalHealthAllianceMemberEntity> getListHealthAllianceMemberByHospitalId(Long hospitalId);

    int updateHospitalHealthAllianceMemberIsOnline(@Param("allianceUuid")String allianceUuid, @Param("status")Integer status);

}
