/*
 * Exposes health-alliance operations as REST endpoints under /api/v1/healthAlliance. Each endpoint
 * is a thin adapter that binds HTTP input, forwards it to the injected HealthAllianceManager and
 * returns the manager's ResultInfo unchanged. Some endpoints check identifiers first and answer
 * through returnFailure before the manager is reached. Every manager call sits in a try block
 * whose catch passes only the exception message to the inherited returnException, so manager
 * exceptions do not propagate out of the handler. The controller keeps no state beyond the manager
 * reference and imposes no call order of its own.
 */
package com.tormeria.healthalliance.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.healthalliance.common.model.dto.HospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceUpdateDto;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceMemberEntity;
import com.tormeria.healthalliance.common.model.vo.HospitalHealthAllianceVo;
import com.tormeria.healthalliance.common.model.vo.SuperHospitalHealthAllianceVo;
import com.tormeria.healthalliance.server.manager.HealthAllianceManager;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every handler below is reached under this class-level prefix; Spring joins handler paths written
 * with or without a leading slash the same way.
 */
@Api(description = "医联体服务")
@RestController
@RequestMapping(value = "/api/v1/healthAlliance")
@SuppressWarnings(value = "all")
public class HealthAllianceController extends BaseController {

    /**
     * Field-injected manager that holds all business logic; every endpoint except test delegates
     * to exactly one of its methods.
     */
    @Autowired
    private HealthAllianceManager healthAllianceManager;

    @ApiOperation(value = "申请医联体", notes = "申请")
    @PostMapping("insert_hospital_health_alliance")
    public ResultInfo insertHospitalHealthAlliance(@RequestBody HospitalHealthAllianceDto hospitalHealthAllianceDto) {
        // The JSON body is passed through exactly as bound, with no field checked here.
        try {
            return this.healthAllianceManager.insertHospitalHealthAlliance(hospitalHealthAllianceDto);
        } catch (Exception e) {
            // Only the message reaches returnException, so the caller sees the text but not the
            // exception type.
            return returnException(e.getMessage());
        }
    }

    @ApiOperation("医联体状态修改")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "auditorId",value = "审核人id",required = true,dataType = "long",paramType = "query",defaultValue = "0"),
            @ApiImplicitParam(name = "auditorType",value = "审核人类型",required = true,dataType = "int",paramType = "query",defaultValue = "0"),
            @ApiImplicitParam(name = "status",value = "状态",required = true,dataType = "int",paramType = "query",defaultValue = "0"),
            @ApiImplicitParam(name = "hospitalId",value = "医院id",required = true,dataType = "long",paramType = "query",defaultValue = "0")
    })
    @PostMapping("/update_hospital_health_alliance")
    public ResultInfo updateHospitalHealthAlliance(Long auditorId,Integer auditorType,Integer status,Long hospitalId){
        // These four parameters carry no @RequestParam, so Spring binds them by name as optional
        // query or form values. A missing one arrives as null and is forwarded unchecked, because
        // the Swagger defaultValue of 0 only documents the API and does not affect binding.
        try {
            return this.healthAllianceManager.updateHospitalHealthAlliance(auditorId,auditorType,status,hospitalId);
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }
    /**
     * Forwards a hospital id with paging and search text. An omitted hospitalId binds to 0, and an
     * omitted page falls back to page 1 of 20 rows. Unlike the later hospital-scoped endpoints, a
     * hospitalId of 0 is not rejected here.
     */
    @ApiOperation("获取医院所在医联体")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hospitalId", value = "医院id", required = true, dataType = "long", paramType = "query"),
            @ApiImplicitParam(name = "pageIndex", value = "当前页", defaultValue = "1", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "pageSize", value = "每页条数", defaultValue = "20", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "searchParam", value = "搜索", dataType = "String", paramType = "query")
    })
    @PostMapping("/get_list_health_alliance_by_hospital_id")
    public ResultInfo<List<HospitalHealthAllianceVo>> getListHealthAllianceByHospitalId(@RequestParam(value = "hospitalId", defaultValue = "0") Long hospitalId,
                                                                                        @RequestParam(value = "pageIndex", required = false, defaultValue = "1") Integer pageIndex,
                                                                                        @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize,
                                                                                        @RequestParam(value = "searchParam", required = false, defaultValue = "") String searchParam
    ) {
        try {
            // searchParam arrives as "" rather than null when omitted, so the manager always
            // receives a non-null string.
            return this.healthAllianceManager.getListHealthAllianceByHospitalId(hospitalId, pageIndex,
                    pageSize,searchParam);
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }
    /**
     * Same paging and search binding as the hospital-scoped list, but without a hospital id; an
     * empty request therefore yields page 1, size 20 and an empty search.
     */
    @ApiOperation("医联体下单,列表展示")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageIndex", value = "当前页", defaultValue = "1", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "pageSize", value = "每页条数", defaultValue = "20", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "searchParam", value = "搜索", dataType = "String", paramType = "query")
    })
    @PostMapping("/get_list_hospital_health_alliance")
    public ResultInfo<List<HospitalHealthAllianceVo>> getListHospitalHealthAlliance(@RequestParam(value = "pageIndex", required = false, defaultValue = "1") Integer pageIndex,
                                                                                    @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize,
                                                                                    @RequestParam(value = "searchParam", required = false, defaultValue = "") String searchParam
    ) {
        try {
            return this.healthAllianceManager.getListHospitalHealthAlliance(pageIndex,
                    pageSize,searchParam);
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }
    /**
     * Alliance creation takes its whole input from the JSON body and, unlike member deletion,
     * validates nothing before delegating.
     */
    @ApiOperation("超级管理员_医联体创建")
    @PostMapping("insert_super_hospital_healthAlliance")
    public ResultInfo insertSuperHospitalHealthAlliance(@RequestBody SuperHospitalHealthAllianceDto superHospitalHealthAllianceDto) {
        try {
            return this.healthAllianceManager.insertSuperHospitalHealthAlliance(superHospitalHealthAllianceDto);
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }

    /**
     * Removes one member hospital from an alliance. isLast is documented as 0 for not-last and 1
     * for last; it defaults to 0 and is forwarded without validation.
     */
    @ApiOperation("超级管理员_医联体成员删除")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "allianceUuid", value = "医联体uuid", required = true, defaultValue = "", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "hospitalId", value = "成员医院id", required = true, defaultValue = "0", dataType = "Long", paramType = "query"),
            @ApiImplicitParam(name = "isLast", value = "是否是最后一个成员医院 0:不是 1:是", required = true, defaultValue = "0", dataType = "int", paramType = "query")
    })
    @GetMapping("delete_super_hospital_healthAlliance_menber")
    public ResultInfo deleteSuperHospitalHealthAllianceMember(@RequestParam(value = "allianceUuid", defaultValue = "") String allianceUuid,
                                                              @RequestParam(value = "hospitalId", defaultValue = "0") Long hospitalId,
                                                              @RequestParam(value = "isLast", defaultValue = "0") Integer isLast) {
        // defaultValue replaces a missing or empty parameter, so allianceUuid is never null here
        // and the empty-string test is what rejects an absent uuid. For example, a request
        // carrying only hospitalId=5 returns the allianceUuid failure.
        if (allianceUuid == null || allianceUuid.equals("")) {
            return returnFailure("allianceUuid错误");
        }
        // A missing hospitalId binds to 0 and is rejected before the manager runs. Because the
        // uuid check comes first, a request lacking both reports only the uuid error.
        if (hospitalId == null || hospitalId.intValue() == 0) {
            return returnFailure("hospitalId错误");
        }
        try {
            // This point is reached only with a non-empty uuid and a non-zero hospital id.
            return this.healthAllianceManager.deleteSuperHospitalHealthAllianceMember(allianceUuid, hospitalId, isLast);
        } catch (Exception e) {
            return returnException(e.getMessage());
        }

    }

    /**
     * Admin list filtered by search text, type and status, where 0 is the default for both filters
     * and userViewId falls back to "" when absent.
     */
    @ApiOperation("超级管理员_医联体列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "search", value = "模糊字段", defaultValue = "", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "type", value = "医联体类型", defaultValue = "0", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "status", value = "医联体状态", defaultValue = "0", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "pageIndex", value = "当前页", defaultValue = "1", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "pageSize", value = "每页条数", defaultValue = "20", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "userViewId", value = "小超管", paramType = "query")
    })
    @GetMapping("query_super_hospital_healthAlliance")
    public ResultInfo<List<SuperHospitalHealthAllianceVo>> querySuperHospitalHealthAlliance(@RequestParam(value = "search", required = false, defaultValue = "") String search,
                                                                                            @RequestParam(value = "type", required = false, defaultValue = "0") Integer type,
                                                                                            @RequestParam(value = "status", required = false, defaultValue = "0") Integer status,
                                                                                            @RequestParam(value = "pageIndex", required = false, defaultValue = "1") Integer pageIndex,
                                                                                            @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize,
                                                                                            @RequestParam(value = "userViewId", required = false, defaultValue = "") String userViewId) {
        try {
            // All six values go to the manager unchecked, in the order search, type, status, page
            // index, page size, userViewId.
            return this.healthAllianceManager.querySuperHospitalHealthAlliance(search, type, status,pageIndex,pageSize,userViewId);
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }

    /**
     * Paged member list of one alliance. Unlike member deletion, an empty allianceUuid is not
     * rejected here and reaches the manager as "".
     */
    @ApiOperation("超级管理员_医联体成员详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "allianceUuid", value = "医联体uuid", required = true, defaultValue = "", paramType = "query", dataType = "Sting"),
            @ApiImplicitParam(name = "pageIndex", value = "当前页", defaultValue = "1", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "pageSize", value = "每页条数", defaultValue = "20", dataType = "int", paramType = "query")
    })
    @GetMapping("query_super_hospital_healthAlliance_detail")
    public ResultInfo<List<SuperHospitalHealthAllianceVo>> querySuperHospitalHealthAllianceDetail(@RequestParam(value = "allianceUuid", defaultValue = "") String allianceUuid,
                                                                                                  @RequestParam(value = "pageIndex", required = false, defaultValue = "1") Integer pageIndex,
                                                                                                  @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        try {
            return this.healthAllianceManager.querySuperHospitalHealthAllianceDetail(allianceUuid, pageIndex, pageSize);
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }

    @ApiOperation("超级管理员_医联体中心医院详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hospitalId", value = "医院id", required = true, defaultValue = "0", paramType = "query", dataType = "Long"),
            @ApiImplicitParam(name = "allianceUuid", value = "医联体uuid", required = true, defaultValue = "0", paramType = "query", dataType = "String")
    })
    @GetMapping("query_super_hospital_detail")
    public ResultInfo<SuperHospitalHealthAllianceVo> querySuperHospitalDetail(@RequestParam(value = "hospitalId", defaultValue = "0") Long hospitalId,
                                                                              @RequestParam(value = "allianceUuid", defaultValue = "") String allianceUuid) {
        // A missing hospitalId binds to 0 and fails here. defaultValue guarantees a non-null Long,
        // so intValue is not called on null when the parameter is absent.
        if (hospitalId.intValue() == 0) {
            return returnFailure("参数错误:hospitalId");
        }
        // Checked after hospitalId, so a request missing both values reports only the hospitalId
        // error; an absent uuid binds to "", never null.
        if (allianceUuid.equals("")) {
            return returnFailure("参数错误:allianceUuid");
        }
        try {
            // Both identifiers are known to be present when the manager is asked for the
            // hospital's detail.
            return this.healthAllianceManager.querySuperHospitalDetail(hospitalId, allianceUuid);
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }

    /**
     * Takes no input, and the raw ResultInfo return type carries no element type, so the payload
     * shape is whatever the manager returns.
     */
    @ApiOperation("超级管理员_医联体类型列表")
    @GetMapping("/get_healthAlliance_type")
    public ResultInfo getHealthAllianceType() {
        try {
            return this.healthAllianceManager.getHealthAllianceType();
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }

    @ApiOperation("判断医院是否在医联体内")
    @GetMapping("/get_isHealthalliance")
    public ResultInfo<List<HospitalHealthAllianceMemberEntity>> getIsHealthalliance(@RequestParam(value = "hospitalId", defaultValue = "0") Long hospitalId) {
        // An absent hospitalId binds to 0 and is rejected here, so the manager only sees non-zero
        // ids. For example, GET /get_isHealthalliance with no query string returns the hospitalId
        // failure.
        if (hospitalId.intValue() == 0) {
            return returnFailure("参数错误:hospitalId错误");
        }
        try {
            // The returned list holds membership entities as the manager builds them.
            return this.healthAllianceManager.getIsHealthalliance(hospitalId);
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }

    /**
     * Hospital-side alliance list. hospitalId must be non-zero, while paging, search, type and
     * status fall back to 1, 20, "", 0 and 0 when omitted.
     */
    @ApiOperation("医联体列表_医院端")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hospitalId", value = "医院id", required = true, defaultValue = "0", paramType = "query", dataType = "Long"),
            @ApiImplicitParam(name = "pageIndex", value = "当前页", defaultValue = "1", paramType = "query", dataType = "int"),
            @ApiImplicitParam(name = "pageSize", value = "每页条数", defaultValue = "20", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "search", value = "模糊字段", defaultValue = "", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "type", value = "医联体类型", defaultValue = "0", dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "status", value = "医联体状态", defaultValue = "0", dataType = "int", paramType = "query")
    })
    @GetMapping("/get_healthAllianceByHosId")
    public ResultInfo<List<SuperHospitalHealthAllianceVo>> getHealthAllianceByHosId(@RequestParam(value = "hospitalId", defaultValue = "0") Long hospitalId,
                                                                                    @RequestParam(value = "pageIndex", required = false, defaultValue = "1") Integer pageIndex,
                                                                                    @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize,
                                                                                    @RequestParam(value = "search", required = false, defaultValue = "") String search,
                                                                                    @RequestParam(value = "type", required = false, defaultValue = "0") Integer type,
                                                                                    @RequestParam(value = "status", required = false, defaultValue = "0") Integer status) {
        if (hospitalId.intValue() == 0) {
            return returnFailure("参数错误:hospitalId错误");
        }
        try {
            // Argument order differs from the admin list: hospital id and paging come first, then
            // search, type and status.
            return this.healthAllianceManager.getHealthAllianceByHosId(hospitalId, pageIndex, pageSize, search, type, status);
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }

    @ApiOperation("超级管理员_医联体成员添加")
    @PostMapping("insert_super_hospital_healthAlliance_member")
    public ResultInfo insertSuperHospitalHealthAllianceMember(@RequestBody SuperHospitalHealthAllianceUpdateDto superHospitalHealthAllianceUpdateDto) {
        try {
            // Like alliance creation, member addition forwards the body without validating any
            // field.
            return this.healthAllianceManager.insertSuperHospitalHealthAllianceMember(superHospitalHealthAllianceUpdateDto);
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }

    /**
     * status is documented as -2 for offline and 1 for online. The code only rejects 0, so any
     * other value, such as 5, reaches the manager.
     */
    @ApiOperation("超级管理员_上下线")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "allianceUuid", value = "医联体uuid", required = true, defaultValue = "", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "status", value = "上下线 -2:下线 1:上线", required = true, defaultValue = "0", paramType = "query", dataType = "int")
    })
    @PostMapping("/isOnline_healthAlliance")
    public ResultInfo isOnlineHealthAlliance(@RequestParam(value = "allianceUuid", defaultValue = "") String allianceUuid,
                                             @RequestParam(value = "status", defaultValue = "0") Integer status) {
        // The uuid is checked first; an absent uuid binds to "" and fails before status is
        // examined.
        if (allianceUuid.equals("")) {
            return returnFailure("参数错误:allianceUuid");
        }
        // status is a defaulted, non-null Integer, so comparing it with 0 unboxes without a null
        // check. An omitted status binds to 0 and is rejected.
        if (status == 0) {
            return returnFailure("参数错误:status");
        }
        try {
            // By this point the uuid is non-empty and status is non-zero, which is all the
            // validation this endpoint applies.
            return this.healthAllianceManager.isOnlineHealthAlliance(allianceUuid, status);

        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }

    /**
     * Returns the alliance count with no filter or paging parameters.
     */
    @ApiOperation("获取医联体数量")
    @GetMapping("/query_healthAlliance_count")
    public ResultInfo<Integer> queryHealthAllianceCount() {
        try {

            return this.healthAllianceManager.queryHealthAllianceCount();
        } catch (Exception e) {
            return returnException(e.getMessage());
        }
    }
    /**
     * Touches no manager state: it prints a marker line to standard output and answers with a
     * fixed success message, so a call confirms the controller is mapped and reachable.
     */
    @ApiOperation("测试")
    @GetMapping("/test")
    public ResultInfo test() {
        System.out.println("test接口执行=======");
        return returnSucceed("test接口执行");
    }


}
