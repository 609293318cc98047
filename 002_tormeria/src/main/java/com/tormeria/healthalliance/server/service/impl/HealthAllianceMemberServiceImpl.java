/*
 * Implements the membership operations on top of HospitalHealthAllianceMemberMapper. Every method
 * except getHealthAllianceByHospitalId forwards its arguments to the mapper method of the same
 * name and returns the result unchanged; the one difference is that insertHealthAllianceMember
 * calls the mapper's insert. getHealthAllianceByHospitalId first finds the alliance uuids the
 * hospital belongs to. It then runs a paged lookup of the hospital ids sharing those uuids and
 * joins them into a comma-separated string.
 */
package com.tormeria.healthalliance.server.service.impl;

import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceMemberEntity;
import com.tormeria.healthalliance.server.dao.HospitalHealthAllianceMemberMapper;
import com.tormeria.healthalliance.server.service.HealthAllianceMemberService;
import com.github.pagehelper.PageHelper;

import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HealthAllianceMemberServiceImpl implements HealthAllianceMemberService {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * The only data source; every method in this class goes through it.
     */
    @Autowired
    private HospitalHealthAllianceMemberMapper hospitalHealthAllianceMemberMapper;

    /**
     * Returns "0" when the hospital belongs to no alliance, null when the paged lookup finds no
     * hospital ids, and otherwise the ids joined by commas. Both queries run in one transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String getHealthAllianceByHospitalId(Long hospitalId, Integer pageIndex, Integer pageSize) {
        // Built up by appending each id followed by a comma.
        String ids = "";
        //1、根据hospital_id查询联盟的uuid
        List<String> allianceUuidList = hospitalHealthAllianceMemberMapper.getMemberAllianceUuidByHosId(hospitalId);
        // A null list and an empty list both count as no membership. Returning before startPage is
        // called leaves no paging pending for a later query on this thread.
        if (allianceUuidList == null || allianceUuidList.size() < 1) {
            return "0";
        } else {
            // PageHelper pages the next query run on this thread. It therefore sits after the
            // unpaged uuid lookup and directly before the hospital id lookup; reordering these
            // calls would page the wrong query.
            PageHelper.startPage(pageIndex, pageSize);
            //2、根据联盟uuid查询其他医院
            HashSet<Integer> hosIdList = hospitalHealthAllianceMemberMapper.getMemberHosIdByAllianceUuid(allianceUuidList);
            // The set drops duplicates, so a hospital shared by several of the alliances appears
            // once. Its iteration order is not fixed, so neither is the order of ids in the
            // result.
            for (Integer hosId : hosIdList) {
                ids = ids + hosId.toString() + ",";
            }
            // Removes the trailing comma: ids 3 and 7 build "3,7," and end as "3,7".
            if (ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
            }
            // Only an empty set leaves the string empty here, and it yields null rather than the
            // "0" used for no alliance.
            if (ids.equals("")) {
                return null;
            }
            return ids;

        }

    }

    @Override
    public HospitalHealthAllianceMemberEntity getHealthAllianceMemberByHospitalId(Long hospitalId) {
        return hospitalHealthAllianceMemberMapper.getHealthAllianceMemberByHospitalId(hospitalId);
    }

    @Override
    public int insertHealthAllianceMember(HospitalHealthAllianceMemberEntity hospitalHealthAllianceMemberEntity) {
        return hospitalHealthAllianceMemberMapper.insert(hospitalHealthAllianceMemberEntity);
    }

    @Override
    public HospitalHealthAllianceMemberEntity queryHospitalHealthAllianceMember(String allianceUuid, Long hospitalId, Integer status) {
        return hospitalHealthAllianceMemberMapper.queryHospitalHealthAllianceMember(allianceUuid,hospitalId,status);
    }

    @Override
    public int updateHospitalHealthAllianceMemberByAllianceUuidAndHosId(String allianceUuid, Long hospitalId, Integer status) {
        return hospitalHealthAllianceMemberMapper.updateHospitalHealthAllianceMemberByAllianceUuidAndHosId(allianceUuid,hospitalId,status);
    }
    @Override
    public List<HospitalHealthAllianceMemberEntity> getHealthAllianceMemberByAllianceUuid(String allianceUuid, Long hosId) {
        return hospitalHealthAllianceMemberMapper.getHealthAllianceMemberByAllianceUuid(allianceUuid,hosId);
    }
  @Override
    public List<HospitalHealthAllianceMemberEntity> getHealthAllianceMemberByAllianceUuid1(String allianceUuid, Long hosId) {
        return hospitalHealthAllianceMemberMapper.getHealthAllianceMemberByAllianceUuid1(allianceUuid,hosId);
    }
    @Override
    public List<HospitalHealthAllianceMemberEntity> getListHealthAllianceMemberByHospitalId(Long hospitalId) {
        return hospitalHealthAllianceMemberMapper.getListHealthAllianceMemberByHospitalId(hospitalId);
    }

    /**
     * Changes the online flag by alliance uuid alone, with no hospital id.
     */
    @Override
    public int updateHospitalHealthAllianceMemberIsOnline(String allianceUuid, Integer isOnline) {
        return hospitalHealthAllianceMemberMapper.updateHospitalHealthAllianceMemberIsOnline(allianceUuid, isOnline);
    }


}
