/*
 * Manages medical-alliance records held by two local services: alliance rows and their member
 * rows. It adds hospital, department and doctor data fetched from remote clients. Alliance and
 * member rows are linked by the alliance's generated viewId, which each member row stores as
 * allianceUuid. The center hospital's member row has role 1, and each added hospital has role 2
 * with the center as parent. Paged reads call PageHelper.startPage right before the one query to
 * be paged, and get totals from a second unpaged call or a count query. Every public method
 * returns a ResultInfo built by the inherited returnSucceed or returnFailure. A non-200 code from
 * the hospital-info or doctor client ends the call with a failure result, while a failed
 * department lookup only leaves counts unset.
 */
package com.tormeria.healthalliance.server.manager;

import com.tormeria.cache.client.RedisClient;
import com.tormeria.doctor.client.DoctorDetailInfoClient;
import com.tormeria.doctor.common.DoctorDetailInfoEntity;
import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.StringUtil;
import com.tormeria.framework.utils.UuidUtils;
import com.tormeria.healthalliance.common.model.dto.HospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalMemberDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceUpdateDto;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceEntity;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceMemberEntity;
import com.tormeria.healthalliance.common.model.vo.HospitalHealthAllianceVo;
import com.tormeria.healthalliance.common.model.vo.SuperHospitalHealthAllianceVo;
import com.tormeria.healthalliance.server.enums.HealthAllianceEnum;
import com.tormeria.healthalliance.server.enums.HealthAllianceTypeEnum;
import com.tormeria.healthalliance.server.service.HealthAllianceMemberService;
import com.tormeria.healthalliance.server.service.HealthAllianceService;
import com.tormeria.hospital.client.HospitalDepartmentClient;
import com.tormeria.hospital.client.HospitalInfoClient;
import com.tormeria.hospital.common.model.HospitalInfoEntity;
import com.tormeria.hospital.common.vo.HospitalDepartmentVo;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * @Description: 管理层
 */
@Service
public class HealthAllianceManager extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(HealthAllianceManager.class);

    /**
     * Owns the alliance rows: inserts, status and online updates, paged searches and the overall
     * count. Member rows go through the member service below, and the two are tied together by the
     * alliance viewId.
     */
    @Autowired
    private HealthAllianceService healthAllianceService;
    @Autowired
    private HealthAllianceMemberService healthAllianceMemberService;
    /**
     * Remote hospital lookups. Callers treat any code other than 200 as failure and abort the
     * whole response rather than skipping the one item.
     */
    @Autowired
    private HospitalInfoClient hospitalInfoClient;
    @Autowired
    private HospitalDepartmentClient hospitalDepartmentClient;
    @Autowired
    private DoctorDetailInfoClient doctorDetailInfoClient;
    /**
     * Used only by querySuperHospitalHealthAlliance, to read the comma-separated hospital ids a
     * back-office user is limited to.
     */
    @Autowired
    private RedisClient redisClient;

    /**
     *
     * 类名： HealthAllianceManager
     * 方法描述: 插入一条医联体
     * @Title: insertHospitalHealthAlliance
     * @Params: hospitalHealthAllianceDto
     * @Return: ResultInfo
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo insertHospitalHealthAlliance(HospitalHealthAllianceDto hospitalHealthAllianceDto) {
        // The checks run in a fixed order: applicant id, applicant type, hospital id, hospital
        // level, then name. The first check that fails decides the message, so a request missing
        // both the hospital id and the name reports only the hospital id. Zero counts as missing
        // for the numeric fields, and so does an empty string for the name.
        if (hospitalHealthAllianceDto.getApplicantId() != null && hospitalHealthAllianceDto.getApplicantId() != 0) {
            if (hospitalHealthAllianceDto.getApplicantType() != null && hospitalHealthAllianceDto.getApplicantType() != 0) {
                if (hospitalHealthAllianceDto.getHospitalId() != null && hospitalHealthAllianceDto.getHospitalId() != 0) {
                    if (hospitalHealthAllianceDto.getHospitalLevel() != null && hospitalHealthAllianceDto.getHospitalLevel() != 0) {
                        if (hospitalHealthAllianceDto.getYltName() != null && !hospitalHealthAllianceDto.getYltName().equals("")) {
                            // Only a negative return counts as failure here; a return of 0 still
                            // produces the success result.
                            int i = this.healthAllianceService.insertHospitalHealthAlliance(hospitalHealthAllianceDto);
                            if (i < 0) {
                                log.info("申请医联体失败=========");
                                return returnFailure("申请医联体失败");
                            } else {
                                return this.returnSucceed("成功");
                            }
                        } else {
                            log.info("请输入医联体名称=========");
                            return returnFailure("请输入医联体名称");
                        }
                    } else {
                        log.info("请输入医院等级=========");
                        return returnFailure("请输入医院等级");
                    }
                } else {
                    log.info("请输医院id=========");
                    return returnFailure("请输入医院id");
                }
            } else {
                log.info("请输入申请者type=========");
                return returnFailure("请输入申请者type");
            }
        } else {
            log.info("请输入申请者id=========");
            return returnFailure("请输入申请者id");
        }

    }


    /**
     * 类名： HealthAllianceManager
     * 方法描述:更新医联体的状态
     * hospitalId-医院id
     *
     * @Title: updateHospitalHealthAlliance
     * status- 新状态
     * auditorId-审核人ID
     * auditorType-审核人类型
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo updateHospitalHealthAlliance(Long auditorId,Integer auditorType,Integer status,Long hospitalId) {
        // The auditor id, auditor type and status are checked outermost first. The hospital id is
        // checked only after those three pass, so a call with status 0 and no hospital id reports
        // the status.
        if (auditorId != null && auditorId!= 0){
            if (auditorType != null && auditorType !=0){
                if (status != null && status !=0){
                    if (hospitalId == null || hospitalId ==0){
                        log.info("医院id为空=======");
                        return returnFailure("医院id为空=======");
                    }
                    int i = healthAllianceService.updateHospitalHealthAlliance(auditorId,auditorType,status,hospitalId);
                    // Unlike the insert above, a zero count is the failure case here: no row was
                    // changed for this hospital id.
                    if (i == 0) {
                        log.info("状态修改该失败======" + i);
                        return this.returnFailure("状态修改该失败");
                    } else {
                        return this.returnSucceed("状态修改该成功");
                    }
                }else {
                    log.info("审核状态为空=======");
                    return this.returnFailure("审核人状态为空=======");
                }
            }else {
                log.info("审核人类型为空=======");
                return this.returnFailure("审核人类型为空=======");
            }
        }else {
            log.info("审核人id为空=======");
            return this.returnFailure("审核人id为空=======");
        }
    }

    /**
     * 类名： HealthAllianceManager
     * 方法描述:获取某个医院所属医联体列表
     *
     * @Title: getListHealthAllianceByHospitalId
     * @Params: hospitalId
     * @Return: ResultInfo
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo<List<HospitalHealthAllianceVo>> getListHealthAllianceByHospitalId(Long hospitalId,Integer pageIndex, Integer pageSize,String searchParam) {
        if (hospitalId != null && hospitalId != 0) {
            // The member service returns the ids as one string. Null means the requested page is
            // past the end, and "0" means the hospital has no membership. Any other value is
            // passed unchanged to the hospital client's selected-hospital lookup, the same call
            // the next method feeds with a comma-joined id list.
            String ids = healthAllianceMemberService.getHealthAllianceByHospitalId(hospitalId,pageIndex,pageSize);

            if (ids == null) {
                return this.returnSucceed("最后一页");
            } else if (ids.equals("0")) {
                return this.returnFailure("该医院不在医联体内");
            } else {
                // searchParam is not used elsewhere in this method; it is only forwarded to the
                // hospital client with the ids.
                ResultInfo<List<HospitalInfoEntity>> resultInfoReturn = hospitalInfoClient.getSelectedHospitalInfo(ids,searchParam);
                if (resultInfoReturn.getCode() == 200) {
                    ArrayList<HospitalHealthAllianceVo> healthAllianceList = new ArrayList<>();
                    List<HospitalInfoEntity> hospitalInfoEntityList = resultInfoReturn.getResult();
                    if (hospitalInfoEntityList != null && hospitalInfoEntityList.size() > 0) {
                        for (HospitalInfoEntity hospitalInfo : hospitalInfoEntityList) {
                            HospitalHealthAllianceVo hospitalHealthAllianceVo = new HospitalHealthAllianceVo();
                            hospitalHealthAllianceVo.setHospitalId(hospitalInfo.getId());
                            hospitalHealthAllianceVo.setHospitalName(hospitalInfo.getName());
                            hospitalHealthAllianceVo.setHospitalLogo(hospitalInfo.getHospitalLogo());
                            hospitalHealthAllianceVo.setHosType(hospitalInfo.getHosType());
                            // The department count is set only when the department call returns
                            // 200. Otherwise that field stays unset for this hospital and the loop
                            // goes on.
                            ResultInfo<Map<Long, HospitalDepartmentVo>> hospitalDepartmentMapResult = hospitalDepartmentClient.getHospitalDepartmentMap(hospitalInfo.getId());
                            if (hospitalDepartmentMapResult.getCode() == 200) {
                                Map<Long, HospitalDepartmentVo> hospitalDepartmentMap = hospitalDepartmentMapResult.getResult();
                                int departmentNum = hospitalDepartmentMap.size();
                                hospitalHealthAllianceVo.setDepartmentNum(departmentNum);
                            }
                            // Unlike the department call, a null or non-200 doctor response aborts
                            // the whole list with failure, dropping the hospitals already built.
                            ResultInfo<List<DoctorDetailInfoEntity>> doctorDetailInfoReturn = doctorDetailInfoClient.selectByProfession(hospitalInfo.getId());
                            if (doctorDetailInfoReturn == null || doctorDetailInfoReturn.getCode() != 200){
                                log.info("医生服务错误:专家数量错误");
                                return this.returnFailure("医生服务错误:专家数量错误");
                            }
                            hospitalHealthAllianceVo.setDoctorNum(doctorDetailInfoReturn.getResult().size());
                            hospitalHealthAllianceVo.setHotDepartmentName(hospitalInfo.getHotDepartment());
                            healthAllianceList.add(hospitalHealthAllianceVo);
                        }

                        return this.returnSucceed(healthAllianceList, "成功");
                    } else {
                        log.info("获取医联体失败=========");
                        // An empty hospital result is still a success: the empty list is returned
                        // with a different message than the filled one.
                        return this.returnSucceed(healthAllianceList,"空");
                    }
                } else {
                    return this.returnFailure("失败");
                }
            }
        } else {
            log.info("请传入医院id========");
            return this.returnFailure("请传入医院id");
        }
    }


    /**
     *
     * 类名： HealthAllianceManager
     * 方法描述:获取医联体列表
     * @Title: getListHospitalHealthAlliance
     * @Params: pageIndex, pageSize, searchParam
     * @Return: ResultInfo
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo<List<HospitalHealthAllianceVo>> getListHospitalHealthAlliance(Integer pageIndex, Integer pageSize,String searchParam) {
        // PageHelper pages only the next query run on this thread, so startPage must sit right
        // before the alliance query. Putting another query between them would page that one
        // instead.
        PageHelper.startPage(pageIndex, pageSize);
        List<HospitalHealthAllianceEntity> list = healthAllianceService.getListHospitalHealthAlliance();
       // An empty alliance page returns the last-page success message below, without calling the
       // hospital client.
       if (list != null && list.size() >= 1) {
           // Builds the id list by appending each hospital id plus a comma, then dropping the
           // trailing comma: ids 3 and 7 give "3,7," and then "3,7". The list has at least one
           // entity here, so the check for an empty string always passes.
           String ids = "";
           for (HospitalHealthAllianceEntity hospitalHealthAllianceEntity : list) {
               ids += hospitalHealthAllianceEntity.getHospitalId() + ",";
           }
           if (!ids.equals("")) {
               ids = ids.substring(0, ids.length() - 1);

           }
           ResultInfo<List<HospitalInfoEntity>> resultInfoReturn = hospitalInfoClient.getSelectedHospitalInfo(ids,searchParam);
           if (resultInfoReturn.getCode() == 200) {
               ArrayList<HospitalHealthAllianceVo> healthAllianceList = new ArrayList<>();
               List<HospitalInfoEntity> hospitalInfoEntityList = resultInfoReturn.getResult();
               if (hospitalInfoEntityList != null && hospitalInfoEntityList.size() > 0) {
                   for (HospitalInfoEntity hospitalInfo : hospitalInfoEntityList) {
                       HospitalHealthAllianceVo hospitalHealthAllianceVo = new HospitalHealthAllianceVo();
                       hospitalHealthAllianceVo.setHospitalId(hospitalInfo.getId());
                       hospitalHealthAllianceVo.setHospitalName(hospitalInfo.getName());
                       hospitalHealthAllianceVo.setHospitalLogo(hospitalInfo.getHospitalLogo());
                       hospitalHealthAllianceVo.setHosType(hospitalInfo.getHosType());
                       ResultInfo<Map<Long, HospitalDepartmentVo>> hospitalDepartmentMapResult = hospitalDepartmentClient.getHospitalDepartmentMap(hospitalInfo.getId());
                       if (hospitalDepartmentMapResult.getCode() == 200) {
                           Map<Long, HospitalDepartmentVo> hospitalDepartmentMap = hospitalDepartmentMapResult.getResult();
                           // Here the doctor count is summed from the department map instead of
                           // fetched from the doctor client as in the method above. Departments
                           // with 4, null and 6 doctors give 10. If the department call fails,
                           // both the department and doctor counts stay unset.
                           int departmentNum = hospitalDepartmentMap.size();
                           hospitalHealthAllianceVo.setDepartmentNum(departmentNum);

                           // 科室医生数为空时按0计
                           int doctorNum = 0;
                           for (HospitalDepartmentVo hospitalDepartmentVo : hospitalDepartmentMap.values()) {
                               if (hospitalDepartmentVo.getDoctorNum() != null) {
                                   doctorNum = doctorNum + hospitalDepartmentVo.getDoctorNum();
                               }
                           }
                           hospitalHealthAllianceVo.setDoctorNum(doctorNum);
                       }

                       hospitalHealthAllianceVo.setHotDepartmentName(hospitalInfo.getHotDepartment());
                       healthAllianceList.add(hospitalHealthAllianceVo);
                   }
                   return this.returnSucceed(healthAllianceList, "成功");
               } else {
                   log.info("获取医联体失败=========");
                   // When the hospital client finds no hospitals, the success result carries only
                   // a message, with no list.
                   return this.returnSucceed("空");

               }
           } else {
               return this.returnFailure("失败");
           }
       }else{
           return this.returnSucceed("已经是最后一页了....");
       }
    }



    /**
     * Creates an alliance already marked as passed, then the center hospital's member row, then
     * one member row for each listed hospital that is not already a passed member. The alliance
     * name is taken from the DTO's hospital name field. On success the result carries the new
     * alliance viewId, which the other methods take as allianceUuid.
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo insertSuperHospitalHealthAlliance(SuperHospitalHealthAllianceDto superHospitalHealthAllianceDto) {
        // getHospitalId() is dereferenced here, so a null hospital id throws before anything is
        // written.
        Long hospitalId = superHospitalHealthAllianceDto.getHospitalId().longValue();

        HospitalHealthAllianceEntity hospitalHealthAlliance = new HospitalHealthAllianceEntity();
        hospitalHealthAlliance.setViewId(UuidUtils.generateUUID());
        hospitalHealthAlliance.setType(superHospitalHealthAllianceDto.getType());
        hospitalHealthAlliance.setAllianceType(superHospitalHealthAllianceDto.getAllianceType());
        hospitalHealthAlliance.setHospitalId(superHospitalHealthAllianceDto.getHospitalId());
        hospitalHealthAlliance.setHospitalLevel(superHospitalHealthAllianceDto.getHospitalLevel());
        hospitalHealthAlliance.setYltName(superHospitalHealthAllianceDto.getHospitalName());
        hospitalHealthAlliance.setStatus(HealthAllianceEnum.EXAMINATION_PASSED.getValue());

        int i = healthAllianceService.insertHospitalHealthAllianceEntity(hospitalHealthAlliance);
        if (i > 0) {
            log.info("新建成功======");
            HospitalHealthAllianceMemberEntity hospitalHealthAllianceMemberEntity = new HospitalHealthAllianceMemberEntity();
            // The center row reuses the alliance viewId both as its own viewId and as its
            // allianceUuid. Listed members get fresh UUIDs below.
            hospitalHealthAllianceMemberEntity.setViewId(hospitalHealthAlliance.getViewId());
            hospitalHealthAllianceMemberEntity.setAllianceUuid(hospitalHealthAlliance.getViewId());
            hospitalHealthAllianceMemberEntity.setStatus(HealthAllianceEnum.EXAMINATION_PASSED.getValue());
            hospitalHealthAllianceMemberEntity.setHospitalId(superHospitalHealthAllianceDto.getHospitalId());
            hospitalHealthAllianceMemberEntity.setHospitalLevel(superHospitalHealthAllianceDto.getHospitalLevel());
            // The center hospital's row gets role 1 and no parent fields. The listed members below
            // get role 2, with the center hospital's id and level as parent.
            hospitalHealthAllianceMemberEntity.setRole(1);
            int j = healthAllianceMemberService.insertHealthAllianceMember(hospitalHealthAllianceMemberEntity);
            if (j > 0) {
                log.info("成员表添加成功======");

                // memberList must be non-null. An empty list leaves the alliance with only the
                // center row.
                List<SuperHospitalMemberDto> memberList = superHospitalHealthAllianceDto.getMemberList();
                for (SuperHospitalMemberDto superHospitalMemberDto : memberList) {
                    HospitalHealthAllianceMemberEntity hospitalHealthAllianceMember = healthAllianceMemberService.queryHospitalHealthAllianceMember(hospitalHealthAlliance.getViewId(),
                            superHospitalMemberDto.getHospitalId().longValue(), HealthAllianceEnum.EXAMINATION_PASSED.getValue());
                    // A hospital that is already a passed member of this alliance is skipped
                    // silently, not reported as an error.
                    if (hospitalHealthAllianceMember == null) {
                        HospitalHealthAllianceMemberEntity listedMemberEntity = new HospitalHealthAllianceMemberEntity();
                        listedMemberEntity.setViewId(UuidUtils.generateUUID());
                        listedMemberEntity.setAllianceUuid(hospitalHealthAlliance.getViewId());
                        listedMemberEntity.setStatus(HealthAllianceEnum.EXAMINATION_PASSED.getValue());
                        listedMemberEntity.setHospitalId(superHospitalMemberDto.getHospitalId());
                        listedMemberEntity.setHospitalLevel(superHospitalMemberDto.getHospitalLevel());
                        listedMemberEntity.setParentHosId(superHospitalHealthAllianceDto.getHospitalId());
                        listedMemberEntity.setParentHosLevel(superHospitalHealthAllianceDto.getHospitalLevel());
                        listedMemberEntity.setRole(2);
                        int k = healthAllianceMemberService.insertHealthAllianceMember(listedMemberEntity);
                        if (k > 0) {
                            log.info("成员表添加成功======");
                        } else {
                            // A failed member insert returns at once, and the hospitals after it
                            // in the list are not tried.
                            return this.returnFailure("成员表添加失败");
                        }
                    }

                }
                // The success result carries the alliance viewId rather than a row id.
                return returnSucceed(hospitalHealthAlliance.getViewId(), "成功");

            } else {
                return this.returnFailure("成员表添加失败");
            }
        } else {
            return this.returnFailure("新建失败");
        }

    }

    /**
     * 一键删除 医联体成员
     *
     * @param allianceUuid
     * @param hospitalId
     * @param isLast       1:为医联体最后一个成员，同时删除医联体  其他:不为最后一个成员
     * @return
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo deleteSuperHospitalHealthAllianceMember(String allianceUuid, Long hospitalId, Integer isLast) {
        /**
         * isLast ==1 时，这是最后一个 将医联体标记为删除
         * isLast 不等于1代表不是最后一个
         */

        if (isLast == 1) {
            // Runs only when isLast is 1; isLast is unboxed in the check above, so a null value
            // throws. The alliance is marked with the delete status value rather than removed. A
            // zero count is only logged, so the result returned depends solely on the member
            // update below.
            int i = healthAllianceService.deleteHealthAlliance(allianceUuid, HealthAllianceEnum.DETELE.getValue());
            if (i > 0) {
                log.info("中心医院删除成功=============");
            } else {
                log.info("中心医院删除失败=============");
            }
        }
        // Marks this hospital's member row in this alliance with the delete status. A zero count,
        // for example when no row matches, gives the failure result.
        int i = healthAllianceMemberService.updateHospitalHealthAllianceMemberByAllianceUuidAndHosId(allianceUuid, hospitalId, HealthAllianceEnum.DETELE.getValue());
        if (i > 0) {
            log.info("成员删除成功======");
            return returnSucceed("成员删除成功");
        } else {
            return returnFailure("成员删除失败");
        }
    }


    /**
     * 审核医联体 搜索
     *
     * @param search
     * @param type
     * @param status
     * @param pageIndex
     * @param pageSize
     * @param userViewId
     * @return
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo<List<SuperHospitalHealthAllianceVo>> querySuperHospitalHealthAlliance(String search, Integer type, Integer status, Integer pageIndex, Integer pageSize, String userViewId) {
        int total = 0;
        String key ="";
        List<String> hosList = new ArrayList<>();
        // Without a userViewId, or when the cached value is empty or "-1", hosList stays empty and
        // the unrestricted query below runs. Otherwise the value is split on commas, so "12,15"
        // limits results to hospitals 12 and 15.
        if(StringUtil.isNotEmpty(userViewId)){
            // The cache key is the fixed prefix followed by the user's viewId. Only a non-200 code
            // is treated as a failure; the result is then read through toString().
            ResultInfo resultInfo = redisClient.get("auth_web_super_user_hospital_permission_".concat(userViewId));
            if (resultInfo.getCode() != 200) {
                return this.returnFailure("获取权限失败!");
            }

            key = resultInfo.getResult().toString();
            log.info("权限的返回值:" + key);
            if (StringUtil.isNotEmpty(key) && !key.equals("-1")) {
                String[] keys = key.split(",");
                hosList = Arrays.asList(keys);
            }
        }

        List<HospitalHealthAllianceEntity> hospitalHealthAllianceEntityList;
       if (hosList != null && hosList.size() > 0){
           // The paged query runs first, right after startPage. The identical call two lines below
           // is not paged, so its size is the full match count: with page size 10 and 23 matches,
           // the page holds 10 entities and total is 23.
           PageHelper.startPage(pageIndex, pageSize);
           hospitalHealthAllianceEntityList = healthAllianceService.queryHosHealthallianceJurisdiction(search, type, status, hosList);
           if (hospitalHealthAllianceEntityList == null) {
               return returnFailure("空空如也");
           }
           total = healthAllianceService.queryHosHealthallianceJurisdiction(search, type, status, hosList).size();
       }else {
           // Same paging and total pattern as the restricted branch, without the hospital filter.
           PageHelper.startPage(pageIndex, pageSize);
           hospitalHealthAllianceEntityList = healthAllianceService.queryHospitalHealthAlliance(search, type, status);
           if (hospitalHealthAllianceEntityList == null) {
               return returnFailure("空空如也");
           }
           total = healthAllianceService.queryHospitalHealthAlliance(search, type, status).size();
       }


        List<SuperHospitalHealthAllianceVo> list = new ArrayList<>();
        // Each entity gets the hospital name and type, its doctor count and its member count. A
        // non-200 code from the hospital or doctor client aborts the whole page with failure,
        // while a 200 with a null result only leaves those fields unset.
        for (HospitalHealthAllianceEntity hospitalHealthAllianceEntity : hospitalHealthAllianceEntityList) {
            SuperHospitalHealthAllianceVo superHospitalHealthAllianceVo = new SuperHospitalHealthAllianceVo();
            superHospitalHealthAllianceVo.setId(hospitalHealthAllianceEntity.getId());
            superHospitalHealthAllianceVo.setHospitalId(hospitalHealthAllianceEntity.getHospitalId());
            superHospitalHealthAllianceVo.setYltName(hospitalHealthAllianceEntity.getYltName());
            superHospitalHealthAllianceVo.setAllianceType(hospitalHealthAllianceEntity.getAllianceType());
            superHospitalHealthAllianceVo.setStatus(hospitalHealthAllianceEntity.getStatus());
            superHospitalHealthAllianceVo.setViewId(hospitalHealthAllianceEntity.getViewId());
            superHospitalHealthAllianceVo.setHospitalLevel(hospitalHealthAllianceEntity.getHospitalLevel());

            ResultInfo<HospitalInfoEntity> hospitalInfoReturn = hospitalInfoClient.getHospitalInfo(hospitalHealthAllianceEntity.getHospitalId());

            if (hospitalInfoReturn.getCode() != 200) {
                return returnFailure("医院服务错误:" + hospitalInfoReturn.getMsg());
            }
            HospitalInfoEntity hospitalInfoEntity = hospitalInfoReturn.getResult();
            if (hospitalInfoEntity != null) {
                superHospitalHealthAllianceVo.setHospitalName(hospitalInfoEntity.getName());
                superHospitalHealthAllianceVo.setHosType(hospitalInfoEntity.getHosType());
            }

            ResultInfo<List<DoctorDetailInfoEntity>> doctorDetailInfoEntityListReturn = doctorDetailInfoClient.selectByHospitalId(hospitalHealthAllianceEntity.getHospitalId().toString());
            if (doctorDetailInfoEntityListReturn.getCode() != 200) {
                return returnFailure("医生服务出错:" + doctorDetailInfoEntityListReturn.getMsg());
            }
            List<DoctorDetailInfoEntity> doctorDetailInfoEntityList = doctorDetailInfoEntityListReturn.getResult();
            if (doctorDetailInfoEntityList != null) {
                superHospitalHealthAllianceVo.setDoctorNum(doctorDetailInfoEntityList.size());
            }
            // The member count is looked up by the alliance viewId and the center hospital id; a
            // null list counts as 0.
            List<HospitalHealthAllianceMemberEntity> hospitalHealthAllianceMemberEntityList = healthAllianceMemberService.getHealthAllianceMemberByAllianceUuid(hospitalHealthAllianceEntity.getViewId(), hospitalHealthAllianceEntity.getHospitalId().longValue());
            if (hospitalHealthAllianceMemberEntityList == null) {
                superHospitalHealthAllianceVo.setHosNum(0);
            } else {
                superHospitalHealthAllianceVo.setHosNum(hospitalHealthAllianceMemberEntityList.size());
            }

            // The full match count is copied onto every item of the page.
            superHospitalHealthAllianceVo.setTotal(total);
            list.add(superHospitalHealthAllianceVo);
        }
        return returnSucceed(list, "成功");

    }

    /**
     * 中心医院查询属于他的医联体详情
     *
     * @param allianceUuid
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo<List<SuperHospitalHealthAllianceVo>> querySuperHospitalHealthAllianceDetail(String allianceUuid, Integer pageIndex, Integer pageSize) {

        // The alliance is loaded by viewId first. Its center hospital id is needed both for the
        // member query and to spot the center row in the loop.
        HospitalHealthAllianceEntity hospitalHealthAllianceEntity = healthAllianceService.getHospitalHealthAllianceByViewId1(allianceUuid);
        if (hospitalHealthAllianceEntity == null) {
            return returnFailure("该医联体未申请医联体");
        }

        // Only the member query on the next line is paged. The total lookups inside the loop run
        // after startPage has been used up, so they see all members.
        PageHelper.startPage(pageIndex, pageSize);
        List<HospitalHealthAllianceMemberEntity> hospitalHealthAllianceMemberEntityList = healthAllianceMemberService.getHealthAllianceMemberByAllianceUuid(allianceUuid, hospitalHealthAllianceEntity.getHospitalId().longValue());

        List<SuperHospitalHealthAllianceVo> list = new ArrayList<>();
        for (HospitalHealthAllianceMemberEntity hospitalHealthAllianceMemberEntity : hospitalHealthAllianceMemberEntityList) {


            // The center hospital's own row is skipped, with the ids compared as int values. A
            // page that contains it therefore returns one fewer item: 9 instead of 10 for page
            // size 10.
            if (hospitalHealthAllianceEntity.getHospitalId().intValue() == hospitalHealthAllianceMemberEntity.getHospitalId().intValue()) {
                log.info("中心医院");
            } else {

                SuperHospitalHealthAllianceVo superHospitalHealthAllianceVo = new SuperHospitalHealthAllianceVo();
                superHospitalHealthAllianceVo.setId(hospitalHealthAllianceMemberEntity.getId());
                superHospitalHealthAllianceVo.setHospitalId(hospitalHealthAllianceMemberEntity.getHospitalId());
                superHospitalHealthAllianceVo.setStatus(hospitalHealthAllianceMemberEntity.getStatus());
                superHospitalHealthAllianceVo.setHospitalLevel(hospitalHealthAllianceMemberEntity.getHospitalLevel());
                superHospitalHealthAllianceVo.setViewId(hospitalHealthAllianceMemberEntity.getViewId());

                // The alliance status must be non-null here. An approved alliance counts members with
                // the plain lookup; any other status uses the variant lookup.
                if (hospitalHealthAllianceEntity.getStatus().equals(HealthAllianceEnum.EXAMINATION_PASSED.getValue())) {
                    superHospitalHealthAllianceVo.setTotal(healthAllianceMemberService.getHealthAllianceMemberByAllianceUuid(allianceUuid, hospitalHealthAllianceEntity.getHospitalId().longValue()).size());
                } else {
                    superHospitalHealthAllianceVo.setTotal(healthAllianceMemberService.getHealthAllianceMemberByAllianceUuid1(allianceUuid, hospitalHealthAllianceEntity.getHospitalId().longValue()).size());
                }

                // Same enrichment as the search method: a non-200 hospital or doctor response ends
                // the call, and a null result leaves the name, type or doctor count unset.
                ResultInfo<HospitalInfoEntity> hospitalInfoReturn = hospitalInfoClient.getHospitalInfo(hospitalHealthAllianceMemberEntity.getHospitalId());
                if (hospitalInfoReturn.getCode() != 200) {
                    return returnFailure("医院服务错误" + hospitalInfoReturn.getMsg());
                }
                HospitalInfoEntity hospitalInfoEntity = hospitalInfoReturn.getResult();
                if (hospitalInfoEntity != null) {
                    superHospitalHealthAllianceVo.setHospitalName(hospitalInfoEntity.getName());
                    superHospitalHealthAllianceVo.setHosType(hospitalInfoEntity.getHosType());
                }

                ResultInfo<List<DoctorDetailInfoEntity>> doctorDetailInfoEntityListReturn = doctorDetailInfoClient.selectByHospitalId(hospitalHealthAllianceMemberEntity.getHospitalId().toString());
                if (doctorDetailInfoEntityListReturn.getCode() != 200) {
                    return returnFailure("医生服务错误" + doctorDetailInfoEntityListReturn.getMsg());
                }
                List<DoctorDetailInfoEntity> doctorDetailInfoEntityList = doctorDetailInfoEntityListReturn.getResult();
                if (doctorDetailInfoEntityList != null) {
                    superHospitalHealthAllianceVo.setDoctorNum(doctorDetailInfoEntityList.size());
                }

                list.add(superHospitalHealthAllianceVo);
            }
        }

        return returnSucceed(list, "成功");
    }

    /**
     * 中心医院查询属于他的医联体
     *
     * @param hospitalId
     * @param allianceUuid
     * @return
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo<SuperHospitalHealthAllianceVo> querySuperHospitalDetail(Long hospitalId, String allianceUuid) {
        // The alliance is looked up by both hospital id and alliance uuid; no match returns
        // failure with the hospital id added to the message.
        HospitalHealthAllianceEntity hospitalHealthAllianceEntity = healthAllianceService.queryHospitalHealthAllianceByHosIdAndAllianceUuid(hospitalId, allianceUuid);
        if (hospitalHealthAllianceEntity == null) {
            log.info("该医院不在医联体内===========" + hospitalId);
            return returnFailure("该医院不在医联体内" + hospitalId);
        }
        SuperHospitalHealthAllianceVo superHospitalHealthAllianceVo = new SuperHospitalHealthAllianceVo();
        superHospitalHealthAllianceVo.setId(hospitalHealthAllianceEntity.getId());
        superHospitalHealthAllianceVo.setHospitalId(hospitalHealthAllianceEntity.getHospitalId());
        superHospitalHealthAllianceVo.setStatus(hospitalHealthAllianceEntity.getStatus());
        superHospitalHealthAllianceVo.setHospitalLevel(hospitalHealthAllianceEntity.getHospitalLevel());
        superHospitalHealthAllianceVo.setViewId(hospitalHealthAllianceEntity.getViewId());
        superHospitalHealthAllianceVo.setAllianceType(hospitalHealthAllianceEntity.getAllianceType());

        // size() is called directly on this lookup, unlike the null checks in the search methods.
        // The count uses the requested hospitalId together with the stored alliance viewId.
        int size = healthAllianceMemberService.getHealthAllianceMemberByAllianceUuid(hospitalHealthAllianceEntity.getViewId(), hospitalId).size();
        superHospitalHealthAllianceVo.setHosNum(size);

        ResultInfo<HospitalInfoEntity> hospitalInfoReturn = hospitalInfoClient.getHospitalInfo(hospitalHealthAllianceEntity.getHospitalId());
        if (hospitalInfoReturn.getCode() != 200) {
            return returnFailure("医院服务错误" + hospitalInfoReturn.getMsg());
        }
        HospitalInfoEntity hospitalInfoEntity = hospitalInfoReturn.getResult();
        if (hospitalInfoEntity != null) {
            superHospitalHealthAllianceVo.setHospitalName(hospitalInfoEntity.getName());
            superHospitalHealthAllianceVo.setHosType(hospitalInfoEntity.getHosType());
        }

        ResultInfo<List<DoctorDetailInfoEntity>> doctorDetailInfoEntityListReturn = doctorDetailInfoClient.selectByHospitalId(hospitalHealthAllianceEntity.getHospitalId().toString());
        if (doctorDetailInfoEntityListReturn.getCode() != 200) {
            return returnFailure("医生服务错误" + doctorDetailInfoEntityListReturn.getMsg());
        }
        List<DoctorDetailInfoEntity> doctorDetailInfoEntityList = doctorDetailInfoEntityListReturn.getResult();
        if (doctorDetailInfoEntityList != null) {
            superHospitalHealthAllianceVo.setDoctorNum(doctorDetailInfoEntityList.size());
        }

        return returnSucceed(superHospitalHealthAllianceVo, "成功");
    }


    /**
     * 医联体类型
     *
     * @return
     */
    public ResultInfo getHealthAllianceType() {
        // Every enum constant except the one whose value is 0 becomes a map with the keys type and
        // typeName, kept in the enum's declaration order.
        List<Object> list = new ArrayList<>();
        for (HealthAllianceTypeEnum e : HealthAllianceTypeEnum.values()) { //遍历 枚举
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("type", e.getValue());
            map.put("typeName", e.getDisplay());
            if (e.getValue() != 0) {
                list.add(map);
            }
        }
        return returnSucceed(list, "成功");
    }


    /**
     * 判断该医院是否在医联体内
     *
     * @param hospitalId
     * @return
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo<List<HospitalHealthAllianceMemberEntity>> getIsHealthalliance(Long hospitalId) {
        // Both branches return success and only the message differs. In the second case the list
        // may be null or empty, so callers must read the message or the list, not the code.
        List<HospitalHealthAllianceMemberEntity> healthAllianceMemberEntityList = healthAllianceMemberService.getListHealthAllianceMemberByHospitalId(hospitalId);
        if (healthAllianceMemberEntityList != null && healthAllianceMemberEntityList.size() >= 1) {
            return returnSucceed(healthAllianceMemberEntityList, "在医联体内");
        }
        return returnSucceed(healthAllianceMemberEntityList, "不在医联体内");
    }

    /**
     * 成员医院查询属于他的医联体
     *
     * @param hospitalId
     * @param pageIndex
     * @param pageSize
     * @param search
     * @param type
     * @param status
     * @return
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo<List<SuperHospitalHealthAllianceVo>> getHealthAllianceByHosId(Long hospitalId, Integer pageIndex, Integer pageSize, String search, Integer type, Integer status) {

        // First finds every membership row of the hospital. With none, the method returns failure
        // before any paging is set up.
        List<HospitalHealthAllianceMemberEntity> healthAllianceMemberEntityList = healthAllianceMemberService.getListHealthAllianceMemberByHospitalId(hospitalId);

       if (healthAllianceMemberEntityList != null && healthAllianceMemberEntityList.size() != 0) {
           // startPage pages the alliance query built from those memberships. The total comes from
           // a separate count query with the same filters, not from re-running the list query.
           PageHelper.startPage(pageIndex, pageSize);
           List<HospitalHealthAllianceEntity> hospitalHealthAllianceEntityList = healthAllianceService.queryHospitalHealthAllianceByAlliance(healthAllianceMemberEntityList, search, type, status);
           if (hospitalHealthAllianceEntityList == null || hospitalHealthAllianceEntityList.size() == 0) {
               // An empty page returns success with a message only, with no list.
               return returnSucceed("空空如也");
           }

           int total = healthAllianceService.getCountHospitalHealthAllianceByAlliance(healthAllianceMemberEntityList, search, type, status);

           List<SuperHospitalHealthAllianceVo> list = new ArrayList<>();
           for (HospitalHealthAllianceEntity hospitalHealthAllianceEntity : hospitalHealthAllianceEntityList) {
               SuperHospitalHealthAllianceVo superHospitalHealthAllianceVo = new SuperHospitalHealthAllianceVo();
               superHospitalHealthAllianceVo.setId(hospitalHealthAllianceEntity.getId());
               superHospitalHealthAllianceVo.setHospitalId(hospitalHealthAllianceEntity.getHospitalId());
               superHospitalHealthAllianceVo.setYltName(hospitalHealthAllianceEntity.getYltName());
               superHospitalHealthAllianceVo.setAllianceType(hospitalHealthAllianceEntity.getAllianceType());
               superHospitalHealthAllianceVo.setStatus(hospitalHealthAllianceEntity.getStatus());
               superHospitalHealthAllianceVo.setViewId(hospitalHealthAllianceEntity.getViewId());
               superHospitalHealthAllianceVo.setHospitalLevel(hospitalHealthAllianceEntity.getHospitalLevel());

               ResultInfo<HospitalInfoEntity> hospitalInfoReturn = hospitalInfoClient.getHospitalInfo(hospitalHealthAllianceEntity.getHospitalId());

               if (hospitalInfoReturn.getCode() != 200) {
                   return returnFailure("医院服务错误:" + hospitalInfoReturn.getMsg());
               }
               HospitalInfoEntity hospitalInfoEntity = hospitalInfoReturn.getResult();
               if (hospitalInfoEntity != null) {
                   superHospitalHealthAllianceVo.setHospitalName(hospitalInfoEntity.getName());
                   superHospitalHealthAllianceVo.setHosType(hospitalInfoEntity.getHosType());
               }

               ResultInfo<List<DoctorDetailInfoEntity>> doctorDetailInfoEntityListReturn = doctorDetailInfoClient.selectByHospitalId(hospitalHealthAllianceEntity.getHospitalId().toString());
               if (doctorDetailInfoEntityListReturn.getCode() != 200) {
                   return returnFailure("医生服务出错:" + doctorDetailInfoEntityListReturn.getMsg());
               }

               List<DoctorDetailInfoEntity> doctorDetailInfoEntityList = doctorDetailInfoEntityListReturn.getResult();
               if (doctorDetailInfoEntityList != null) {
                   superHospitalHealthAllianceVo.setDoctorNum(doctorDetailInfoEntityList.size());
               }
               // Member count works as in the search method: the alliance viewId plus the center
               // hospital id, with a null list counted as 0.
               List<HospitalHealthAllianceMemberEntity> allianceMemberEntityList = healthAllianceMemberService.getHealthAllianceMemberByAllianceUuid(hospitalHealthAllianceEntity.getViewId(), hospitalHealthAllianceEntity.getHospitalId().longValue());
               if (allianceMemberEntityList == null) {
                   superHospitalHealthAllianceVo.setHosNum(0);
               } else {
                   superHospitalHealthAllianceVo.setHosNum(allianceMemberEntityList.size());
               }
               superHospitalHealthAllianceVo.setTotal(total);
               list.add(superHospitalHealthAllianceVo);
           }
           return returnSucceed(list, "成功");
       }else {
           return returnFailure("不在医联体内");
       }
    }


    /**
     * 添加医联体成员
     *
     * @param superHospitalHealthAllianceUpdateDto
     * @return
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo insertSuperHospitalHealthAllianceMember(SuperHospitalHealthAllianceUpdateDto superHospitalHealthAllianceUpdateDto) {
        Long hospitalId = superHospitalHealthAllianceUpdateDto.getHospitalId();
        String allianceUuid = superHospitalHealthAllianceUpdateDto.getAllianceUuid();
        // The alliance must belong to this center hospital, found by both the id and the uuid.
        // Otherwise the call fails and nothing is inserted.
        HospitalHealthAllianceEntity hospitalHealthAllianceEntity = healthAllianceService.queryHospitalHealthAllianceByHosIdAndAllianceUuid(hospitalId, allianceUuid);
        if (hospitalHealthAllianceEntity == null) {
            log.info("该中心医院已经下线或者被删除====================");
            return returnFailure("该中心医院已经下线或者被删除");
        }
        List<SuperHospitalMemberDto> memberList = superHospitalHealthAllianceUpdateDto.getMemberList();
        // Same member loop as alliance creation: hospitals that are already passed members are
        // skipped, and the others get a new UUID and role 2. The parent id comes from the DTO and
        // the parent level from the stored alliance.
        for (SuperHospitalMemberDto superHospitalMemberDto : memberList) {
            HospitalHealthAllianceMemberEntity hospitalHealthAllianceMember = healthAllianceMemberService.queryHospitalHealthAllianceMember(allianceUuid,
                    superHospitalMemberDto.getHospitalId().longValue(), HealthAllianceEnum.EXAMINATION_PASSED.getValue());
            if (hospitalHealthAllianceMember == null) {
                HospitalHealthAllianceMemberEntity hospitalHealthAllianceMemberEntity = new HospitalHealthAllianceMemberEntity();
                hospitalHealthAllianceMemberEntity.setViewId(UuidUtils.generateUUID());
                hospitalHealthAllianceMemberEntity.setAllianceUuid(allianceUuid);
                hospitalHealthAllianceMemberEntity.setStatus(HealthAllianceEnum.EXAMINATION_PASSED.getValue());
                hospitalHealthAllianceMemberEntity.setHospitalId(superHospitalMemberDto.getHospitalId());
                hospitalHealthAllianceMemberEntity.setHospitalLevel(superHospitalMemberDto.getHospitalLevel());
                // intValue() narrows the Long center id to int for the parent field. An id above
                // Integer.MAX_VALUE wraps around, so 2147483648 becomes -2147483648.
                hospitalHealthAllianceMemberEntity.setParentHosId(superHospitalHealthAllianceUpdateDto.getHospitalId().intValue());
                hospitalHealthAllianceMemberEntity.setParentHosLevel(hospitalHealthAllianceEntity.getHospitalLevel());
                hospitalHealthAllianceMemberEntity.setRole(2);
                int j = healthAllianceMemberService.insertHealthAllianceMember(hospitalHealthAllianceMemberEntity);
                if (j > 0) {
                    log.info("成员表添加成功======");
                } else {
                    return returnFailure("成员表添加失败");
                }
            }

        }
        return returnSucceed("成功");
    }


    /**
     * 医联体上下线
     *
     * @param allianceUuid
     * @param status
     * @return
     */
    @Transactional(rollbackFor = {Exception.class})
    public ResultInfo isOnlineHealthAlliance(String allianceUuid, Integer status) {
        // The member rows are updated only after the alliance row has changed. Success needs both
        // counts above zero, so a member update that matches no row reports failure even though
        // the alliance's own status has already changed.
        int i = healthAllianceService.updateHospitalHealthAllianceIsOnline(allianceUuid, status);
        if (i > 0) {
            int j = healthAllianceMemberService.updateHospitalHealthAllianceMemberIsOnline(allianceUuid, status);
            if (j > 0) {
                return this.returnSucceed("成功");
            } else {
                return this.returnFailure("失败");
            }
        } else {
            log.info("失败:中心医院========");
            return this.returnFailure("失败:中心医院");
        }
    }

    /**
     * 查询医联体总数
     * @return
     */
    public ResultInfo<Integer> queryHealthAllianceCount(){
        // A plain count with no paging or filters, and not transactional, unlike most methods
        // here.
        int count = healthAllianceService.queryHealthAllianceCount();
        return returnSucceed(count,"获取医联体数量成功");
    }
}
