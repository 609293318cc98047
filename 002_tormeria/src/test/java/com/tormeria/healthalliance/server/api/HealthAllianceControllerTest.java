/*
 * Drives the alliance handlers over HTTP through helpers inherited from ServerTestSupport, reading
 * each answer's code, msg and result fields. Tests cover applying to join with and without a
 * parent hospital, auditing, field validation, creating alliances with members, adding and
 * removing members, and switching an alliance offline and back online. Each test uses its own
 * hospital ids (501, 511, 541 and so on), so rows written by one test do not appear in another's
 * lookups. The helper application(hospitalId, parentId) builds the join request, and
 * createAlliance returns the new alliance's uuid.
 */
package com.tormeria.healthalliance.server.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.tormeria.healthalliance.server.dao.HospitalHealthAllianceMapper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The alliance jobs that touch only the database, through the server's HTTP handlers.
 */
class HealthAllianceControllerTest extends ServerTestSupport {

    private static final String API = "/api/v1/healthAlliance/";

    @Test
    void testEndpointAnswers() throws Exception {
        JsonNode answer = get(API + "test");
        assertThat(answer.get("code").asInt()).isEqualTo(200);
        assertThat(answer.get("msg").asText()).isEqualTo("test接口执行");
    }

    @Test
    void allianceTypesAreTheFourKinds() throws Exception {
        // The result is an array ordered by type 1 to 4, so the index i matches type i + 1.
        JsonNode types = get(API + "get_healthAlliance_type").get("result");
        assertThat(types).hasSize(4);
        for (int i = 0; i < 4; i++) {
            assertThat(types.get(i).get("type").asInt()).isEqualTo(i + 1);
        }
        assertThat(types.get(0).get("typeName").asText()).isEqualTo("医疗集团");
    }

    @Test
    void applicationWithoutParentIsPendingUntilAudited() throws Exception {
        assertThat(postJson(API + "insert_hospital_health_alliance", application(501, null)).get("msg").asText()).isEqualTo("成功");
        // Right after applying without a parent, hospital 501 is role 1 with status 0, the
        // PENDING_REVIEW value.
        JsonNode member = get(API + "get_isHealthalliance", "hospitalId", 501).get("result").get(0);
        assertThat(member.get("role").asInt()).isEqualTo(1);
        assertThat(member.get("status").asInt()).isEqualTo(0);

        // Status 1 is the EXAMINATION_PASSED value; re-reading membership shows the audit took
        // effect.
        JsonNode audit = post(API + "update_hospital_health_alliance", "auditorId", 9, "auditorType", 1, "status", 1, "hospitalId", 501);
        assertThat(audit.get("code").asInt()).isEqualTo(200);
        assertThat(get(API + "get_isHealthalliance", "hospitalId", 501).get("result").get(0).get("status").asInt()).isEqualTo(1);
    }

    @Test
    void applicationWithParentJoinsTheParentsAlliance() throws Exception {
        postJson(API + "insert_hospital_health_alliance", application(511, null));
        // The parent's alliance uuid is captured so the child's row can be checked against it.
        String parentAlliance = get(API + "get_isHealthalliance", "hospitalId", 511).get("result").get(0).get("allianceUuid").asText();

        // Parent 511 must have applied first; otherwise the server refuses the child, as the
        // unknown-parent test shows.
        assertThat(postJson(API + "insert_hospital_health_alliance", application(512, 511)).get("code").asInt()).isEqualTo(200);
        JsonNode child = get(API + "get_isHealthalliance", "hospitalId", 512).get("result").get(0);
        assertThat(child.get("allianceUuid").asText()).isEqualTo(parentAlliance);
        assertThat(child.get("parentHosId").asInt()).isEqualTo(511);
        assertThat(child.get("role").asInt()).isEqualTo(2);
    }

    /** Runs outside the test's transaction, so the server's own rollback is what is seen. */
    @Test
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    void applicationWithUnknownParentIsRefusedAndLeavesNoAlliance(@Autowired HospitalHealthAllianceMapper allianceMapper) throws Exception {
        // Parent 519 never applied. The mapper read afterwards shows that no row for 516 survived
        // the failed insert.
        JsonNode answer = postJson(API + "insert_hospital_health_alliance", application(516, 519));
        assertThat(answer.get("code").asInt()).isEqualTo(500);
        assertThat(answer.get("msg").asText()).isEqualTo("获取父医院信息失败");
        assertThat(allianceMapper.selectByHospitalId(516L)).isNull();
    }

    @Test
    void applicationRefusesEachMissingField() throws Exception {
        // Each case holds the text of a field in a valid application, its invalid replacement, and
        // the expected message. The replace only works while application(521, null) renders
        // exactly these snippets.
        String[][] cases = {
                {"\"applicantId\":7", "\"applicantId\":0", "请输入申请者id"},
                {"\"applicantType\":1", "\"applicantType\":0", "请输入申请者type"},
                {"\"hospitalId\":521", "\"hospitalId\":0", "请输入医院id"},
                {"\"hospitalLevel\":2", "\"hospitalLevel\":0", "请输入医院等级"},
                {"\"yltName\":\"联盟521\"", "\"yltName\":\"\"", "请输入医联体名称"}};
        // Only one field is broken per request, so each message belongs to that field.
        for (String[] c : cases) {
            JsonNode answer = postJson(API + "insert_hospital_health_alliance", application(521, null).replace(c[0], c[1]));
            assertThat(answer.get("code").asInt()).isEqualTo(400);
            assertThat(answer.get("msg").asText()).isEqualTo(c[2]);
        }
        // None of the refused applications stored a row, so 521 is still outside any alliance.
        assertThat(get(API + "get_isHealthalliance", "hospitalId", 521).get("msg").asText()).isEqualTo("不在医联体内");
    }

    @Test
    void auditRefusesHospitalWithoutApplicationAndMissingFields() throws Exception {
        // Hospital 531 has no application, so the audit finds nothing to update and answers 400.
        JsonNode answer = post(API + "update_hospital_health_alliance", "auditorId", 9, "auditorType", 1, "status", 1, "hospitalId", 531);
        assertThat(answer.get("code").asInt()).isEqualTo(400);
        assertThat(answer.get("msg").asText()).isEqualTo("状态修改该失败");
        // Same audit without auditorId; the next one drops hospitalId. Messages are compared
        // exactly as the server writes them.
        assertThat(post(API + "update_hospital_health_alliance", "auditorType", 1, "status", 1, "hospitalId", 531).get("msg").asText())
                .isEqualTo("审核人id为空=======");
        assertThat(post(API + "update_hospital_health_alliance", "auditorId", 9, "auditorType", 1, "status", 1).get("msg").asText())
                .isEqualTo("医院id为空=======");
    }

    @Test
    void createdAllianceHoldsItsMembers() throws Exception {
        // Arguments are central hospital, alliance name, type, then member ids; the returned uuid
        // is 32 characters.
        String uuid = createAlliance(541, "市东医联体", 1, 542, 543);
        assertThat(uuid).hasSize(32);
        JsonNode member = get(API + "get_isHealthalliance", "hospitalId", 542);
        assertThat(member.get("msg").asText()).isEqualTo("在医联体内");
        assertThat(member.get("result").get(0).get("allianceUuid").asText()).isEqualTo(uuid);
        assertThat(member.get("result").get(0).get("parentHosId").asInt()).isEqualTo(541);
        // 549 was never listed as a member, so its result is an empty array rather than an error.
        assertThat(get(API + "get_isHealthalliance", "hospitalId", 549).get("result")).isEmpty();
    }

    @Test
    void addingMembersSkipsThoseAlreadyIn() throws Exception {
        String uuid = createAlliance(551, "市西医联体", 2, 552);
        // 552 is already a member and 553 is new. The call still succeeds, 552 keeps a single row
        // and 553 joins under centre 551.
        JsonNode added = postJson(API + "insert_super_hospital_healthAlliance_member",
                "{\"hospitalId\":551,\"allianceUuid\":\"" + uuid + "\",\"memberList\":[{\"hospitalId\":552},{\"hospitalId\":553}]}");
        assertThat(added.get("msg").asText()).isEqualTo("成功");
        assertThat(get(API + "get_isHealthalliance", "hospitalId", 552).get("result")).hasSize(1);
        assertThat(get(API + "get_isHealthalliance", "hospitalId", 553).get("result").get(0).get("parentHosId").asInt()).isEqualTo(551);

        // 552 is a member, not the centre, so naming it as hospitalId is refused.
        JsonNode wrongCentre = postJson(API + "insert_super_hospital_healthAlliance_member",
                "{\"hospitalId\":552,\"allianceUuid\":\"" + uuid + "\",\"memberList\":[{\"hospitalId\":554}]}");
        assertThat(wrongCentre.get("msg").asText()).isEqualTo("该中心医院已经下线或者被删除");
    }

    @Test
    void removingMembersAndTheLastOneRemovesTheAlliance() throws Exception {
        // Count is read before creating because other rows may already exist; only the difference
        // is checked.
        int before = get(API + "query_healthAlliance_count").get("result").asInt();
        String uuid = createAlliance(561, "市南医联体", 1, 562);
        assertThat(get(API + "query_healthAlliance_count").get("result").asInt()).isEqualTo(before + 1);

        // Removing 562 leaves the centre, so the alliance count stays up. Removing 562 a second
        // time fails because its row is already gone.
        JsonNode removed = get(API + "delete_super_hospital_healthAlliance_menber", "allianceUuid", uuid, "hospitalId", 562);
        assertThat(removed.get("msg").asText()).isEqualTo("成员删除成功");
        assertThat(get(API + "get_isHealthalliance", "hospitalId", 562).get("result")).isEmpty();
        assertThat(get(API + "delete_super_hospital_healthAlliance_menber", "allianceUuid", uuid, "hospitalId", 562).get("msg").asText())
                .isEqualTo("成员删除失败");
        assertThat(get(API + "query_healthAlliance_count").get("result").asInt()).isEqualTo(before + 1);

        // isLast=1 with the centre removes the whole alliance, bringing the count back to the
        // baseline.
        JsonNode last = get(API + "delete_super_hospital_healthAlliance_menber", "allianceUuid", uuid, "hospitalId", 561, "isLast", 1);
        assertThat(last.get("code").asInt()).isEqualTo(200);
        assertThat(get(API + "query_healthAlliance_count").get("result").asInt()).isEqualTo(before);
        // Missing allianceUuid, then missing hospitalId, each give their own message.
        assertThat(get(API + "delete_super_hospital_healthAlliance_menber", "hospitalId", 561).get("msg").asText()).isEqualTo("allianceUuid错误");
        assertThat(get(API + "delete_super_hospital_healthAlliance_menber", "allianceUuid", uuid).get("msg").asText()).isEqualTo("hospitalId错误");
    }

    @Test
    void offlineAllianceTakesNoMembersUntilOnlineAgain() throws Exception {
        String uuid = createAlliance(571, "市北医联体", 3, 572);
        // The same body is posted both while offline and after going back online, so only the
        // alliance status differs.
        String addition = "{\"hospitalId\":571,\"allianceUuid\":\"" + uuid + "\",\"memberList\":[{\"hospitalId\":573}]}";

        // Status -2 takes the alliance offline, and member 572's row reports -2 as well.
        assertThat(post(API + "isOnline_healthAlliance", "allianceUuid", uuid, "status", -2).get("msg").asText()).isEqualTo("成功");
        assertThat(get(API + "get_isHealthalliance", "hospitalId", 572).get("result").get(0).get("status").asInt()).isEqualTo(-2);
        assertThat(postJson(API + "insert_super_hospital_healthAlliance_member", addition).get("code").asInt()).isEqualTo(400);

        assertThat(post(API + "isOnline_healthAlliance", "allianceUuid", uuid, "status", 1).get("msg").asText()).isEqualTo("成功");
        assertThat(postJson(API + "insert_super_hospital_healthAlliance_member", addition).get("msg").asText()).isEqualTo("成功");

        // An unknown uuid fails on the central-hospital lookup; a missing status is refused as a
        // parameter error.
        assertThat(post(API + "isOnline_healthAlliance", "allianceUuid", "nope", "status", 1).get("msg").asText()).isEqualTo("失败:中心医院");
        assertThat(post(API + "isOnline_healthAlliance", "allianceUuid", uuid).get("msg").asText()).isEqualTo("参数错误:status");
    }
}
