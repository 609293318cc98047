/*
 * Exercises the per-hospital service switches over HTTP: opening a service for an alliance member,
 * closing it with status -1, reopening it and checking whether it is open. Opening is repeatable,
 * the stored row records the member's centre and alliance uuid, and hospitals outside any alliance
 * or requests without ids are refused.
 */
package com.tormeria.healthalliance.server.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

/**
 * The monthly-settlement service jobs, through the server's HTTP handlers.
 */
class HealthAllianceServiceControllerTest extends ServerTestSupport {

    private static final String API = "/api/v1/healthAllianceService/";

    @Test
    void openedServiceIsListedOnceAndOpen() throws Exception {
        // Opening the same service twice succeeds both times but leaves a single row, linked to
        // centre 701 and the alliance uuid.
        String uuid = createAlliance(701, "月结", 1, 702);
        assertThat(post(API + "insert_hospital_health_alliance_service", "hospitalId", 702, "serviceId", 5).get("msg").asText()).isEqualTo("开启成功");
        assertThat(post(API + "insert_hospital_health_alliance_service", "hospitalId", 702, "serviceId", 5).get("msg").asText()).isEqualTo("开启成功");

        JsonNode services = get(API + "select_hospital_health_alliance_service_byHospitalId", "hospitalId", 702).get("result");
        assertThat(services).hasSize(1);
        assertThat(services.get(0).get("parentHosId").asLong()).isEqualTo(701);
        assertThat(services.get(0).get("allianceUuid").asText()).isEqualTo(uuid);
        assertThat(get(API + "select_hospital_health_alliance_service_isOpen", "hospitalId", 702, "serviceId", 5).get("msg").asText())
                .isEqualTo("该服务开启");
    }

    @Test
    void closedServiceReopens() throws Exception {
        createAlliance(711, "月结", 1, 712);
        post(API + "insert_hospital_health_alliance_service", "hospitalId", 712, "serviceId", 5);
        // Status -1 closes the service, and the open check then reports it closed.
        assertThat(post(API + "update_hospital_health_alliance_service_byHospitalId", "hospitalId", 712, "serviceId", 5, "status", -1)
                .get("msg").asText()).isEqualTo("修改成功");
        assertThat(get(API + "select_hospital_health_alliance_service_isOpen", "hospitalId", 712, "serviceId", 5).get("msg").asText())
                .isEqualTo("该服务未开启");

        // Opening again after a close flips the existing row back to open.
        post(API + "insert_hospital_health_alliance_service", "hospitalId", 712, "serviceId", 5);
        assertThat(get(API + "select_hospital_health_alliance_service_isOpen", "hospitalId", 712, "serviceId", 5).get("msg").asText())
                .isEqualTo("该服务开启");
        // Service 6 was never opened for 712, so there is no row to update.
        assertThat(post(API + "update_hospital_health_alliance_service_byHospitalId", "hospitalId", 712, "serviceId", 6, "status", -1)
                .get("msg").asText()).isEqualTo("修改失败");
    }

    @Test
    void hospitalOutsideAnyAllianceOrWithoutIdsIsRefused() throws Exception {
        // 729 belongs to no alliance, so both opening and checking are refused.
        assertThat(post(API + "insert_hospital_health_alliance_service", "hospitalId", 729, "serviceId", 5).get("msg").asText()).isEqualTo("该医院不在医联体");
        assertThat(get(API + "select_hospital_health_alliance_service_isOpen", "hospitalId", 729, "serviceId", 5).get("msg").asText())
                .isEqualTo("该医院不在医联体");
        // Each call without hospitalId is refused; the messages are compared exactly as each
        // handler writes them.
        assertThat(post(API + "insert_hospital_health_alliance_service", "serviceId", 5).get("msg").asText()).isEqualTo("医院id有误");
        assertThat(post(API + "update_hospital_health_alliance_service_byHospitalId", "hospitalId", 729).get("msg").asText()).isEqualTo("医院id有误");
        assertThat(get(API + "select_hospital_health_alliance_service_byHospitalId").get("msg").asText()).isEqualTo("医院Id有误");

        // Centre 721 is in an alliance but has opened nothing, which gets its own message rather
        // than an empty list.
        createAlliance(721, "月结", 1);
        assertThat(get(API + "select_hospital_health_alliance_service_byHospitalId", "hospitalId", 721).get("msg").asText()).isEqualTo("该医院未开启服务");
    }
}
