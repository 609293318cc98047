/*
 * Declares the MyBatis mapper for hospital alliance records, with the SQL kept outside this
 * interface. The @Param names are the keys the statements bind to, so renaming one requires the
 * same change in the statements. The listing queries come in pairs with count queries that take
 * identical search, type and status arguments, so callers pass the same filters to get a page and
 * its total. @Repository exposes the mapper as a Spring repository bean.
 */
package com.tormeria.healthalliance.server.dao;

import com.tormeria.healthalliance.common.model.dto.HospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceEntity;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceMemberEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * @Description: 医院医联体表
 */
@Repository
public interface HospitalHealthAllianceMapper{

    /**
     * insert accepts the DTO type, whereas insertHospitalHealthAllianceEntity accepts the entity
     * class.
     */
    int insert(HospitalHealthAllianceDto hospitalHealthAllianceEntity);

    int update(HospitalHealthAllianceEntity healthAllianceEntity);

    /**
     * Returns a single entity, so MyBatis raises an error if the statement yields more than one
     * row for a hospital id.
     */
    HospitalHealthAllianceEntity selectByHospitalId(Long hospitalId);

    int updateByHospitalId(@Param("auditorId")Long auditorId, @Param("auditorType")Integer auditorType, @Param("status")Integer status, @Param("hospitalId")Long hospitalId);

    List<HospitalHealthAllianceEntity> getListHospitalHealthAlliance();

    int saveHospitalHealthAllianceEntity(@Param("hospitalId")Long hospitalId, @Param("hospitalName")String hospitalName,
                                         @Param("hospitalLevel") Integer hospitalLevel);

    int insertHospitalHealthAllianceEntity(HospitalHealthAllianceEntity hospitalHealthAllianceEntity);

    /**
     * Paired with getCountHospitalHealthAlliance, which takes the same three filters and returns
     * the total count instead of the rows.
     */
    List<HospitalHealthAllianceEntity> queryHospitalHealthAlliance(@Param("search")String search, @Param("type")Integer type,  @Param("status")Integer status);


    int getCountHospitalHealthAlliance(@Param("search")String search, @Param("type")Integer type,  @Param("status")Integer status);

    HospitalHealthAllianceEntity getHospitalHealthAllianceByViewId(String viewId);

    HospitalHealthAllianceEntity getHospitalHealthAllianceByViewId1(String viewId);

    int  deleteHealthAlliance(@Param("allianceUuid")String allianceUuid, @Param("status")Integer status);


    /**
     * Takes the same filters as queryHospitalHealthAlliance plus a member list bound under the
     * name healthAllianceMemberEntityList, which the statement can iterate over.
     * getCountHospitalHealthAllianceByAlliance takes identical arguments for the matching count.
     */
    List<HospitalHealthAllianceEntity> queryHospitalHealthAllianceByAlliance(@Param("healthAllianceMemberEntityList")List<HospitalHealthAllianceMemberEntity> healthAllianceMemberEntityList, @Param("search")String search, @Param("type")Integer type,  @Param("status")Integer status);

    int getCountHospitalHealthAllianceByAlliance(@Param("healthAllianceMemberEntityList")List<HospitalHealthAllianceMemberEntity> healthAllianceMemberEntityList, @Param("search")String search, @Param("type")Integer type,  @Param("status")Integer status);

    HospitalHealthAllianceEntity queryHospitalHealthAllianceByHosIdAndAllianceUuid(@Param("hospitalId")Long hospitalId, @Param("allianceUuid")String allianceUuid);

    int queryHealthAllianceCount();


    List<HospitalHealthAllianceEntity> queryHosHealthallianceJurisdiction(String search, Integer type, Integer status, List<String> hosList);
}
