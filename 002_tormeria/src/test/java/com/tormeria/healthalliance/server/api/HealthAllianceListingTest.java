/*
 * Stubs the hospital, department and doctor clients before each test so every count follows from
 * the hospital id, then checks the listing and detail handlers' sums, filters, paging and error
 * messages. Counts depend on id % 10: hospital 613 has 3 departments of 2 doctors each, and a
 * doctor lookup for "632" yields 2 doctors. Some tests replace a stub with doReturn to make a
 * service answer 500 or 404 and check the message the handler returns.
 */
package com.tormeria.healthalliance.server.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.when;

import com.fasterxml.jackson.databind.JsonNode;
import com.tormeria.doctor.common.DoctorDetailInfoEntity;
import com.tormeria.hospital.common.model.HospitalInfoEntity;
import com.tormeria.hospital.common.vo.HospitalDepartmentVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The listing and detail jobs, which also call the hospital, doctor and cache services (mocked):
 * hospital n is named "医院n", has type 401, n departments of 2 doctors each, n doctors and one expert.
 */
class HealthAllianceListingTest extends ServerTestSupport {

    private static final String API = "/api/v1/healthAlliance/";

    @BeforeEach
    void services() {
        // The first argument is a comma-separated id list. A null search keeps every hospital;
        // otherwise names must contain it, so "601,602,603" with "603" leaves only 医院603.
        when(hospitalInfoClient.getSelectedHospitalInfo(anyString(), any())).thenAnswer(call -> {
            String search = call.getArgument(1);
            List<HospitalInfoEntity> hospitals = Arrays.stream(call.<String>getArgument(0).split(","))
                    .map(id -> hospital(Long.parseLong(id)))
                    .filter(h -> search == null || h.getName().contains(search)).collect(Collectors.toList());
            return answer(200, hospitals);
        });
        when(hospitalInfoClient.getHospitalInfo(anyInt())).thenAnswer(call -> answer(200, hospital(call.<Integer>getArgument(0))));
        // Department count is the id modulo 10, each with doctorNum 2: hospital 613 gives 3
        // departments and 6 doctors.
        when(hospitalDepartmentClient.getHospitalDepartmentMap(anyLong())).thenAnswer(call -> {
            Map<Long, HospitalDepartmentVo> departments = new HashMap<>();
            for (long d = 0; d < call.<Long>getArgument(0) % 10; d++) {
                HospitalDepartmentVo department = new HospitalDepartmentVo();
                department.setDoctorNum(2);
                departments.put(d, department);
            }
            return answer(200, departments);
        });
        // The argument must be a single numeric id string; the doctor count is its last digit,
        // e.g. "632" gives 2.
        when(doctorDetailInfoClient.selectByHospitalId(anyString()))
                .thenAnswer(call -> answer(200, doctors(Integer.parseInt(call.getArgument(0)) % 10)));
        // Every profession lookup returns one doctor.
        when(doctorDetailInfoClient.selectByProfession(anyLong())).thenAnswer(call -> answer(200, doctors(1)));
    }

    /**
     * Type 401 is what the handler shows as 综合医院 in the listing test.
     */
    private static HospitalInfoEntity hospital(long id) {
        HospitalInfoEntity hospital = new HospitalInfoEntity();
        hospital.setId(id);
        hospital.setName("医院" + id);
        hospital.setHosType(401);
        hospital.setHotDepartment("科" + id);
        return hospital;
    }

    /**
     * Entities are left empty because only the list size is counted.
     */
    private static List<DoctorDetailInfoEntity> doctors(int count) {
        List<DoctorDetailInfoEntity> doctors = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            doctors.add(new DoctorDetailInfoEntity());
        }
        return doctors;
    }

    @Test
    void hospitalsAlliedWithAHospital() throws Exception {
        // Hospital 602's listing holds centre 601 and both members; departmentNum 1 is 601 % 10.
        createAlliance(601, "甲", 1, 602, 603);
        JsonNode all = post(API + "get_list_health_alliance_by_hospital_id", "hospitalId", 602);
        assertThat(all.get("result")).hasSize(3);
        JsonNode first = all.get("result").get(0);
        assertThat(first.get("hospitalName").asText()).isEqualTo("医院601");
        assertThat(first.get("hosTypeName").asText()).isEqualTo("综合医院");
        assertThat(first.get("departmentNum").asInt()).isEqualTo(1);
        assertThat(first.get("doctorNum").asInt()).isEqualTo(1);

        JsonNode searched = post(API + "get_list_health_alliance_by_hospital_id", "hospitalId", 602, "searchParam", "603");
        assertThat(searched.get("result")).hasSize(1);
        // Page 2 of size 3 lies past the three rows, so the handler answers 最后一页 instead of an
        // empty page.
        assertThat(post(API + "get_list_health_alliance_by_hospital_id", "hospitalId", 602, "pageIndex", 2, "pageSize", 3).get("msg").asText())
                .isEqualTo("最后一页");
        assertThat(post(API + "get_list_health_alliance_by_hospital_id", "hospitalId", 609).get("msg").asText()).isEqualTo("该医院不在医联体内");

        // A failed profession lookup aborts the whole listing with a doctor-service message.
        doReturn(answer(500, null)).when(doctorDetailInfoClient).selectByProfession(anyLong());
        assertThat(post(API + "get_list_health_alliance_by_hospital_id", "hospitalId", 602).get("msg").asText())
                .isEqualTo("医生服务错误:专家数量错误");
    }

    @Test
    void allianceHospitalsListSumsDepartmentDoctors() throws Exception {
        // An alliance without members still lists its centre. With pageSize 100 the newest
        // hospital, 613, is expected last: departmentNum 3 is 613 % 10, and doctorNum 6 is 3 × 2.
        createAlliance(613, "乙", 1);
        JsonNode list = post(API + "get_list_hospital_health_alliance", "pageSize", 100).get("result");
        JsonNode hospital = list.get(list.size() - 1);
        assertThat(hospital.get("hospitalId").asInt()).isEqualTo(613);
        assertThat(hospital.get("departmentNum").asInt()).isEqualTo(3);
        assertThat(hospital.get("doctorNum").asInt()).isEqualTo(6);

        doReturn(answer(500, null)).when(hospitalInfoClient).getSelectedHospitalInfo(anyString(), any());
        assertThat(post(API + "get_list_hospital_health_alliance").get("msg").asText()).isEqualTo("失败");
    }

    @Test
    void searchAlliancesByNameTypeStatusAndPermission() throws Exception {
        String west = createAlliance(622, "西区联盟", 2, 623);
        createAlliance(624, "东区联盟", 1, 625, 626);

        // "西区" matches only the west alliance. viewId carries its uuid and hosNum 2 counts centre
        // 622 plus member 623.
        JsonNode byName = get(API + "query_super_hospital_healthAlliance", "search", "西区").get("result");
        assertThat(byName).hasSize(1);
        assertThat(byName.get(0).get("viewId").asText()).isEqualTo(west);
        assertThat(byName.get(0).get("hospitalName").asText()).isEqualTo("医院622");
        assertThat(byName.get(0).get("doctorNum").asInt()).isEqualTo(2);
        assertThat(byName.get(0).get("hosNum").asInt()).isEqualTo(2);
        assertThat(byName.get(0).get("total").asInt()).isEqualTo(1);
        // "区联盟" matches both alliances; type 1 keeps only the east one, whose hosNum 3 counts 624,
        // 625 and 626.
        assertThat(get(API + "query_super_hospital_healthAlliance", "search", "区联盟", "type", 1).get("result").get(0).get("hosNum").asInt())
                .isEqualTo(3);
        // After west goes offline, the status -2 filter finds only it.
        post(API + "isOnline_healthAlliance", "allianceUuid", west, "status", -2);
        assertThat(get(API + "query_super_hospital_healthAlliance", "search", "区联盟", "status", -2).get("result")).hasSize(1);

        // The cached permission "624,999" limits user u1 to the alliance centred on 624. "-1" for
        // u2 keeps both alliances, and a 404 from the cache for u3 is refused.
        doReturn(answer(200, "624,999")).when(redisClient).get("auth_web_super_user_hospital_permission_u1");
        JsonNode permitted = get(API + "query_super_hospital_healthAlliance", "search", "区联盟", "userViewId", "u1").get("result");
        assertThat(permitted).hasSize(1);
        assertThat(permitted.get(0).get("hospitalId").asInt()).isEqualTo(624);
        doReturn(answer(200, "-1")).when(redisClient).get("auth_web_super_user_hospital_permission_u2");
        assertThat(get(API + "query_super_hospital_healthAlliance", "search", "区联盟", "userViewId", "u2").get("result")).hasSize(2);
        doReturn(answer(404, null)).when(redisClient).get("auth_web_super_user_hospital_permission_u3");
        assertThat(get(API + "query_super_hospital_healthAlliance", "userViewId", "u3").get("msg").asText()).isEqualTo("获取权限失败!");

        doReturn(answer(500, null)).when(hospitalInfoClient).getHospitalInfo(anyInt());
        assertThat(get(API + "query_super_hospital_healthAlliance", "search", "区联盟").get("msg").asText()).startsWith("医院服务错误");
    }

    @Test
    void allianceMembersLeaveOutTheCentralHospital() throws Exception {
        // Members of the alliance, excluding centre 631. The first is 632, whose doctorNum 2
        // matches 632 % 10 under the doctor stub.
        String uuid = createAlliance(631, "丙", 1, 632, 633);
        JsonNode members = get(API + "query_super_hospital_healthAlliance_detail", "allianceUuid", uuid).get("result");
        assertThat(members).hasSize(2);
        assertThat(members.get(0).get("hospitalId").asInt()).isEqualTo(632);
        assertThat(members.get(0).get("doctorNum").asInt()).isEqualTo(2);
        assertThat(members.get(0).get("total").asInt()).isEqualTo(3);
        assertThat(get(API + "query_super_hospital_healthAlliance_detail", "allianceUuid", "nope").get("msg").asText()).isEqualTo("该医联体未申请医联体");
    }

    @Test
    void centralHospitalsAlliance() throws Exception {
        // Detail for centre 641: hosNum 2 counts 641 and 642, and doctorNum 1 matches 641 % 10.
        // Asking with member 642 is refused with 400.
        String uuid = createAlliance(641, "丁", 4, 642);
        JsonNode detail = get(API + "query_super_hospital_detail", "hospitalId", 641, "allianceUuid", uuid).get("result");
        assertThat(detail.get("hospitalName").asText()).isEqualTo("医院641");
        assertThat(detail.get("hosNum").asInt()).isEqualTo(2);
        assertThat(detail.get("doctorNum").asInt()).isEqualTo(1);
        assertThat(get(API + "query_super_hospital_detail", "hospitalId", 642, "allianceUuid", uuid).get("code").asInt()).isEqualTo(400);
        assertThat(get(API + "query_super_hospital_detail", "hospitalId", 641).get("msg").asText()).isEqualTo("参数错误:allianceUuid");
    }

    @Test
    void memberHospitalsAlliances() throws Exception {
        // 653 belongs to two alliances; the later-created 己 comes first with hosNum 3 (652, 653,
        // 654), and total 2 counts both alliances.
        createAlliance(651, "戊", 1, 653);
        createAlliance(652, "己", 2, 653, 654);
        JsonNode alliances = get(API + "get_healthAllianceByHosId", "hospitalId", 653).get("result");
        assertThat(alliances).hasSize(2);
        assertThat(alliances.get(0).get("yltName").asText()).isEqualTo("己");
        assertThat(alliances.get(0).get("hosNum").asInt()).isEqualTo(3);
        assertThat(alliances.get(0).get("total").asInt()).isEqualTo(2);
        assertThat(get(API + "get_healthAllianceByHosId", "hospitalId", 653, "type", 1).get("result")).hasSize(1);
        assertThat(get(API + "get_healthAllianceByHosId", "hospitalId", 659).get("msg").asText()).isEqualTo("不在医联体内");

        // A failed doctor lookup aborts the member's alliance listing.
        doReturn(answer(500, null)).when(doctorDetailInfoClient).selectByHospitalId(anyString());
        assertThat(get(API + "get_healthAllianceByHosId", "hospitalId", 653).get("msg").asText()).startsWith("医生服务出错");
    }
}
