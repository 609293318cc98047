/*
 * Implements the alliance operations on top of two mappers: one for alliance rows and one for
 * member rows that tie a hospital to an alliance uuid. An application inserts a pending alliance
 * row under a fresh uuid, then a pending member row. That member row either founds its own
 * alliance (role 1, alliance uuid equal to the new uuid) or joins the alliance of the parent
 * hospital's member row (role 2). An audit checks that the hospital has an alliance row, then
 * writes the status to it and to the member rows with the same hospital id. Every other method
 * forwards straight to the alliance mapper.
 */
package com.tormeria.healthalliance.server.service.impl;

import com.tormeria.healthalliance.common.model.dto.HospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceEntity;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceMemberEntity;
import com.tormeria.healthalliance.server.dao.HospitalHealthAllianceMapper;
import com.tormeria.healthalliance.server.dao.HospitalHealthAllianceMemberMapper;
import com.tormeria.healthalliance.server.enums.HealthAllianceEnum;
import com.tormeria.healthalliance.server.service.HealthAllianceService;
import com.tormeria.healthalliance.server.utils.UUIDUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HealthAllianceServiceImpl implements HealthAllianceService {

    /**
     * Used only by the application and audit flows, which log each step together with the current
     * flag.
     */
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Reads and writes alliance rows; every method in this class calls it.
     */
    @Autowired
    private HospitalHealthAllianceMapper hospitalHealthAllianceMapper;

    /**
     * Used only by insertHospitalHealthAlliance and updateHospitalHealthAlliance.
     */
    @Autowired
    private HospitalHealthAllianceMemberMapper hospitalHealthAllianceMemberMapper;
    /**
     * 申请医联体
     *
     * @param hospitalHealthAllianceDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int insertHospitalHealthAlliance(HospitalHealthAllianceDto hospitalHealthAllianceDto) {
        // The result is 1 when the alliance row and its member row were both inserted. When the
        // member row can't be written, an exception rolls the alliance row back.
        int flag = 0;
        // The fresh uuid becomes the alliance row's view id and later the member row's view id.
        // When there is no parent it is also the member row's alliance uuid.
        hospitalHealthAllianceDto.setViewId(UUIDUtil.getUUID());
        // The alliance row and the member row both start as PENDING_REVIEW, and
        // updateHospitalHealthAlliance later writes one status to both.
        hospitalHealthAllianceDto.setStatus(HealthAllianceEnum.PENDING_REVIEW.getValue());
        //1、插入联盟表
        int k = hospitalHealthAllianceMapper.insert(hospitalHealthAllianceDto);
        //2、如果有父联盟，则添加到父联盟下
        if (k > 0) {
            // Set as soon as the alliance row exists. The branches below either keep it at 1 or
            // throw, so no path returns 0 after a successful alliance insert.
            flag = 1;
            logger.info("申请医联体成功========" + flag);
            //有父联盟（有父医院id）
            if (hospitalHealthAllianceDto.getParentHosId() != null && hospitalHealthAllianceDto.getParentHosId() != 0) {
                // Reached only for a parent id that is neither null nor 0; either of those values
                // takes the founding branch below.
                logger.info("有父医院============");
                //1、查询父联盟
                HospitalHealthAllianceMemberEntity parentHospitalHealthAllianceMember = hospitalHealthAllianceMemberMapper.getHealthAllianceMemberByHospitalId(hospitalHealthAllianceDto.getParentHosId().longValue());
                // The child joins the parent's alliance. Its member row takes the parent
                // hospital's alliance uuid rather than this application's uuid, and gets role 2.
                // If the parent has no member row, nothing is linked and the application is rolled back.
                if (parentHospitalHealthAllianceMember != null) {
                    flag = 1;
                    logger.info("获取父医院信息成功========="+flag);
                    //2、（插入到中间表，存父联盟uuid，存入子联盟的id和父联盟id，角色2）
                    HospitalHealthAllianceMemberEntity hospitalHealthAllianceMember = new HospitalHealthAllianceMemberEntity();

                    // The member row reuses this application's view id, while the alliance uuid
                    // set next comes from the parent. For example, if A founded uuid U and B
                    // joined under A, then C joining under B also gets U, because B's member row
                    // holds U.
                    hospitalHealthAllianceMember.setViewId(hospitalHealthAllianceDto.getViewId());
                    //联盟uuid和自己的id
                    hospitalHealthAllianceMember.setAllianceUuid(parentHospitalHealthAllianceMember.getAllianceUuid());
                    hospitalHealthAllianceMember.setHospitalId(hospitalHealthAllianceDto.getHospitalId());
                    hospitalHealthAllianceMember.setHospitalLevel(hospitalHealthAllianceDto.getHospitalLevel());
                    //父医院信息
                    hospitalHealthAllianceMember.setParentHosId(hospitalHealthAllianceDto.getParentHosId());
                    // Parent id and level are stored only on role 2 rows; the founding branch
                    // leaves both unset.
                    hospitalHealthAllianceMember.setParentHosLevel(hospitalHealthAllianceDto.getParentHosLevel());
                    hospitalHealthAllianceMember.setRole(2);
                    hospitalHealthAllianceMember.setStatus(HealthAllianceEnum.PENDING_REVIEW.getValue());
                    int j = hospitalHealthAllianceMemberMapper.insert(hospitalHealthAllianceMember);
                    if (j > 0) {
                        logger.info("添加中间表成功======="+flag);
                    } else {
                        // Only a thrown exception triggers the rollbackFor setting, so the alliance
                        // row inserted above is rolled back with it.
                        flag = 0;
                        logger.info("添加中间表成功======="+flag);
                        throw new IllegalStateException("添加中间表失败");
                    }
                } else {
                    flag = 0;
                    logger.info("获取父医院信息失败========="+flag);
                    throw new IllegalStateException("获取父医院信息失败");
                }
            }//无父联盟（无父医院id）
            else {
                logger.info("无父医联体========");
                HospitalHealthAllianceMemberEntity hospitalHealthAllianceMember = new HospitalHealthAllianceMemberEntity();

                // Here the view id and the alliance uuid are both the new uuid. The founder's
                // member row therefore points at its own alliance row, and that is the uuid a
                // later child reads through its parent lookup.
                hospitalHealthAllianceMember.setViewId(hospitalHealthAllianceDto.getViewId());
                //联盟uuid和自己的id
                hospitalHealthAllianceMember.setAllianceUuid(hospitalHealthAllianceDto.getViewId());
                hospitalHealthAllianceMember.setHospitalId(hospitalHealthAllianceDto.getHospitalId());
                hospitalHealthAllianceMember.setHospitalLevel(hospitalHealthAllianceDto.getHospitalLevel());
                //角色是1（无父联盟）
                hospitalHealthAllianceMember.setRole(1);
                hospitalHealthAllianceMember.setStatus(HealthAllianceEnum.PENDING_REVIEW.getValue());
                int j = hospitalHealthAllianceMemberMapper.insert(hospitalHealthAllianceMember);
                if (j > 0) {
                    flag = 1;
                    logger.info("添加中间表成功======="+flag);
                } else {
                    flag = 0;
                    logger.info("添加中间表成功======="+flag);
                    throw new IllegalStateException("添加中间表失败");
                }
            }
        }
        else {
            // A zero-row alliance insert returns 0 without throwing, so nothing is rolled back and
            // no member row is attempted.
            flag = 0;
            logger.info("申请医联体失败========="+flag);
        }
        return flag;
    }

    /**
     * 修改医联体审核状态
     *
     * @param auditorId
     * @param auditorType
     * @param status
     * @param hospitalId
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateHospitalHealthAlliance(Long auditorId, Integer auditorType, Integer status, Long hospitalId) {
        // Returns 0 when the hospital has no alliance row or when no alliance or member row was
        // updated, and 1 otherwise.
        int flag=0;
        // The lookup only checks that an application exists; the updates below match on the
        // hospital id again and do not use this row.
        HospitalHealthAllianceEntity hospitalHealthAlliance = hospitalHealthAllianceMapper.selectByHospitalId(hospitalId);
        if (hospitalHealthAlliance == null) {
            //没申请医联体
            logger.info("该医院未申请医联体========="+flag);
            return flag;
        }
        //修改联盟表
        int i = hospitalHealthAllianceMapper.updateByHospitalId(auditorId, auditorType, status, hospitalId);
        // auditorId and auditorType are written only to the alliance row; the member rows receive
        // just the status.
        if (i > 0) {
            logger.info("医联体修改状态成功======="+flag);
            //修改中间表
            int j = hospitalHealthAllianceMemberMapper.updateByHospitalId(status, hospitalId);
            // The member update runs only after the alliance row changed. If it matches no row, 0
            // is returned without an exception, so the alliance row keeps its new status.
            if (j > 0) {
                flag = 1;
                logger.info("中间表状态修改成功======="+flag);
            } else {
                flag = 0;
                logger.info("中间表状态修改失败======="+flag);
            }
        }else {
            //审核失败
            flag = 0;
            logger.info("医联体修改状态失败======="+flag);
        }
        return flag;
    }

    /**
     * 查询所有医联体信息
     *
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<HospitalHealthAllianceEntity> getListHospitalHealthAlliance() {
        // Returns the mapper's list of all alliance rows unchanged, inside the transaction
        // declared on this method.
        return hospitalHealthAllianceMapper.getListHospitalHealthAlliance();
    }

    /**
     * The same lookup the audit method uses, where a null result means the hospital has not
     * applied.
     */
    @Override
    public HospitalHealthAllianceEntity queryHospitalHealthAllianceByHosId(Long hospitalId) {
        return hospitalHealthAllianceMapper.selectByHospitalId(hospitalId);
    }

    /**
     * Takes three loose fields for the mapper to build the row. Unlike
     * insertHospitalHealthAlliance, it sets no uuid or status here and writes no member row.
     */
    @Override
    public int saveHospitalHealthAllianceEntity(Long hospitalId, String name, Integer hospitalLevel) {
        return hospitalHealthAllianceMapper.saveHospitalHealthAllianceEntity(hospitalId,name,hospitalLevel);

    }

    @Override
    public int insertHospitalHealthAllianceEntity(HospitalHealthAllianceEntity hospitalHealthAlliance) {
        return hospitalHealthAllianceMapper.insertHospitalHealthAllianceEntity(hospitalHealthAlliance);
    }

    /**
     * Pairs with getCountHospitalHealthAlliance, which takes the same search, type and status, to
     * give a page of rows and its total.
     */
    @Override
    public List<HospitalHealthAllianceEntity> queryHospitalHealthAlliance(String search, Integer type, Integer status) {
        return hospitalHealthAllianceMapper.queryHospitalHealthAlliance(search,type,status);
    }

    @Override
    public int getCountHospitalHealthAlliance(String search, Integer type, Integer status) {
        return hospitalHealthAllianceMapper.getCountHospitalHealthAlliance(search,type,status);
    }
    /**
     * The alliance uuid is matched against view ids; for a founded alliance these are the same
     * value, as insertHospitalHealthAlliance sets them.
     */
    @Override
    public HospitalHealthAllianceEntity getHospitalHealthAllianceByViewId(String allianceUuid) {
        return hospitalHealthAllianceMapper.getHospitalHealthAllianceByViewId(allianceUuid);
    }
    @Override
    public HospitalHealthAllianceEntity getHospitalHealthAllianceByViewId1(String allianceUuid) {
        return hospitalHealthAllianceMapper.getHospitalHealthAllianceByViewId1(allianceUuid);
    }
    /**
     * The status goes to the mapper unchanged, and updateHospitalHealthAllianceIsOnline makes this
     * same mapper call; member rows are not touched.
     */
    @Override
    public int deleteHealthAlliance(String allianceUuid,Integer status) {
        return hospitalHealthAllianceMapper.deleteHealthAlliance(allianceUuid,status);
    }


    /**
     * The member rows go to the mapper as an extra filter alongside search, type and status, and
     * getCountHospitalHealthAllianceByAlliance takes the same arguments for the total.
     */
    @Override
    public List<HospitalHealthAllianceEntity> queryHospitalHealthAllianceByAlliance(List<HospitalHealthAllianceMemberEntity> healthAllianceMemberEntityList, String search, Integer type, Integer status) {
        return hospitalHealthAllianceMapper.queryHospitalHealthAllianceByAlliance(healthAllianceMemberEntityList,search,type,status);
    }

    @Override
    public int getCountHospitalHealthAllianceByAlliance(List<HospitalHealthAllianceMemberEntity> healthAllianceMemberList, String search, Integer type, Integer status) {
        return hospitalHealthAllianceMapper.getCountHospitalHealthAllianceByAlliance(healthAllianceMemberList,search,type,status);
    }

    /**
     * Matches both the hospital id and the alliance uuid, whereas
     * queryHospitalHealthAllianceByHosId and getHospitalHealthAllianceByViewId each match one of
     * them.
     */
    @Override
    public HospitalHealthAllianceEntity queryHospitalHealthAllianceByHosIdAndAllianceUuid(Long hospitalId, String allianceUuid) {
        return hospitalHealthAllianceMapper.queryHospitalHealthAllianceByHosIdAndAllianceUuid(hospitalId,allianceUuid);
    }

    /**
     * Delegates to the mapper's deleteHealthAlliance with the given status, the same call that
     * deleteHealthAlliance makes.
     */
    @Override
    public int updateHospitalHealthAllianceIsOnline(String allianceUuid, Integer status) {
        return hospitalHealthAllianceMapper.deleteHealthAlliance(allianceUuid, status);
    }

    /**
     * Takes no filters, unlike getCountHospitalHealthAlliance; the criteria are entirely the
     * mapper's.
     */
    @Override
    public int queryHealthAllianceCount() {
        return hospitalHealthAllianceMapper.queryHealthAllianceCount();
    }

    /**
     * hosList goes to the mapper alongside search, type and status, and the rows come back
     * unchanged.
     */
    @Override
    public List<HospitalHealthAllianceEntity> queryHosHealthallianceJurisdiction(String search, Integer type, Integer status, List<String> hosList) {
        return hospitalHealthAllianceMapper.queryHosHealthallianceJurisdiction(search,type,status,hosList);
    }
}
