/*
 * Starts a loopback JDK HttpServer on a free port and boots the client application's Spring
 * context with no web server of its own. It points the simple-discovery entry for
 * service-healthalliance-server at that port, then calls each client method and compares the
 * recorded request line, sorted query and body with what the server's handler expects. The handler
 * writes the last request into static volatile fields, and every test reads them right after its
 * own call. Every answer is a JSON envelope whose result is the current reply text.
 */
package com.tormeria.healthalliance.client;

import static org.assertj.core.api.Assertions.assertThat;

import com.sun.net.httpserver.HttpServer;
import com.tormeria.ServiceHealthallianceClientApplication;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.healthalliance.common.model.dto.HospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceUpdateDto;
import com.tormeria.healthalliance.common.model.entity.HospitalHealthAllianceServiceEntity;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Each client method, from the client library's own context, against a recording HTTP server: the
 * request must carry the method, path and parameter names that the server's handler reads.
 */
class HealthAllianceClientsTest {

    /**
     * Bound to port 0 so the system picks a free port; the context setup reads that port back
     * through getAddress.
     */
    private static HttpServer server;

    private static ConfigurableApplicationContext context;

    private static HealthAllianceClient client;

    private static HealthAllianceServiceClient serviceClient;

    /** The last request as "METHOD path {sorted query parameters}" and its body. */
    private static volatile String request;

    /**
     * Request body decoded as UTF-8; it stays empty for calls that send only query parameters.
     */
    private static volatile String body;

    /**
     * Raw JSON spliced into the result field of every answer. "null" by default makes results
     * decode as null, and a test that changes it restores it in a finally block.
     */
    private static volatile String reply = "null";

    @BeforeAll
    static void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // TreeMap sorts keys so the recorded string does not depend on the order the client
            // writes parameters in, e.g. {auditorId=1, auditorType=2, hospitalId=4, status=3}.
            TreeMap<String, String> query = new TreeMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            // A null raw query (no parameters) becomes an empty loop. Values stay percent-encoded
            // because the raw query is used, and each pair is assumed to contain '='.
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                query.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            // Format is "METHOD path {k=v, ...}", e.g. "GET
            // /api/v1/healthAlliance/get_isHealthalliance {hospitalId=5}".
            request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + query;
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The reply is inserted unescaped, so it must itself be valid JSON or the client
            // cannot decode the envelope.
            byte[] answer = ("{\"code\":200,\"msg\":\"ok\",\"result\":" + reply + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A known length gives a fixed-length response, which closing the stream then
            // completes.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The server must already be started here, because its port goes into the discovery URI.
        // WebApplicationType.NONE keeps the client application from opening its own server.
        context = new SpringApplicationBuilder(ServiceHealthallianceClientApplication.class).web(WebApplicationType.NONE)
                .properties("spring.cloud.discovery.client.simple.instances.service-healthalliance-server[0].uri=http://localhost:"
                        + server.getAddress().getPort()).run();
        client = context.getBean(HealthAllianceClient.class);
        serviceClient = context.getBean(HealthAllianceServiceClient.class);
    }

    @AfterAll
    static void stop() {
        // The context closes first, then the server stops with no delay.
        context.close();
        server.stop(0);
    }

    private static final String A = "/api/v1/healthAlliance/";

    private static final String S = "/api/v1/healthAllianceService/";

    @Test
    void insertHospitalHealthAlliance() {
        HospitalHealthAllianceDto dto = new HospitalHealthAllianceDto();
        dto.setHospitalId(5);
        // Code 200 can only come from the canned envelope, so this also shows that the response
        // was decoded.
        assertThat(client.insertHospitalHealthAlliance(dto).getCode()).isEqualTo(200);
        // A body-only call leaves the query map empty, printed as {}.
        assertThat(request).isEqualTo("POST " + A + "insert_hospital_health_alliance {}");
        assertThat(body).contains("\"hospitalId\":5");
    }

    @Test
    void updateHospitalHealthAlliance() {
        client.updateHospitalHealthAlliance(1L, 2, 3, 4L);
        // Argument order is (auditorId, auditorType, status, hospitalId): 3 lands in status and 4L
        // in hospitalId.
        assertThat(request).isEqualTo("POST " + A + "update_hospital_health_alliance {auditorId=1, auditorType=2, hospitalId=4, status=3}");
    }

    @Test
    void getListHealthAllianceByHospitalId() {
        client.getListHealthAllianceByHospitalId(5L, 1, 20, "x");
        assertThat(request).isEqualTo("POST " + A + "get_list_health_alliance_by_hospital_id {hospitalId=5, pageIndex=1, pageSize=20, searchParam=x}");
    }

    @Test
    void getListHospitalHealthAlliance() {
        client.getListHospitalHealthAlliance(1, 20);
        assertThat(request).isEqualTo("POST " + A + "get_list_hospital_health_alliance {pageIndex=1, pageSize=20}");
    }

    @Test
    void insertSuperHospitalHealthAlliance() {
        SuperHospitalHealthAllianceDto dto = new SuperHospitalHealthAllianceDto();
        dto.setHospitalName("甲");
        client.insertSuperHospitalHealthAlliance(dto);
        assertThat(request).isEqualTo("POST " + A + "insert_super_hospital_healthAlliance {}");
        // A non-ASCII name in the body shows that the JSON travels as UTF-8 end to end.
        assertThat(body).contains("\"hospitalName\":\"甲\"");
    }

    @Test
    void deleteSuperHospitalHealthAllianceMember() {
        client.deleteSuperHospitalHealthAllianceMember("u", 5L);
        assertThat(request).isEqualTo("GET " + A + "delete_super_hospital_healthAlliance_menber {allianceUuid=u, hospitalId=5}");
    }

    @Test
    void querySuperHospitalHealthAlliance() {
        client.querySuperHospitalHealthAlliance("s", 1, 2, 3, 4);
        // Argument order is (search, type, status, pageIndex, pageSize), traced by values 1 to 4
        // landing in type, status, pageIndex and pageSize.
        assertThat(request).isEqualTo("GET " + A + "query_super_hospital_healthAlliance {pageIndex=3, pageSize=4, search=s, status=2, type=1}");
    }

    @Test
    void querySuperHospitalHealthAllianceDetail() {
        client.querySuperHospitalHealthAllianceDetail("u", 1, 20);
        assertThat(request).isEqualTo("GET " + A + "query_super_hospital_healthAlliance_detail {allianceUuid=u, pageIndex=1, pageSize=20}");
    }

    @Test
    void querySuperHospitalDetail() {
        // hospitalId comes first in the call, allianceUuid second.
        client.querySuperHospitalDetail(5L, "u");
        assertThat(request).isEqualTo("GET " + A + "query_super_hospital_detail {allianceUuid=u, hospitalId=5}");
    }

    @Test
    void getHealthAllianceType() {
        client.getHealthAllianceType();
        assertThat(request).isEqualTo("GET " + A + "get_healthAlliance_type {}");
    }

    @Test
    void getIsHealthalliance() {
        client.getIsHealthalliance(5L);
        assertThat(request).isEqualTo("GET " + A + "get_isHealthalliance {hospitalId=5}");
    }

    @Test
    void getHealthAllianceByHosId() {
        client.getHealthAllianceByHosId(5L, 1, 20);
        assertThat(request).isEqualTo("GET " + A + "get_healthAllianceByHosId {hospitalId=5, pageIndex=1, pageSize=20}");
    }

    @Test
    void insertSuperHospitalHealthAllianceMember() {
        SuperHospitalHealthAllianceUpdateDto dto = new SuperHospitalHealthAllianceUpdateDto();
        dto.setAllianceUuid("u");
        client.insertSuperHospitalHealthAllianceMember(dto);
        assertThat(request).isEqualTo("POST " + A + "insert_super_hospital_healthAlliance_member {}");
        assertThat(body).contains("\"allianceUuid\":\"u\"");
    }

    @Test
    void insertHospitalHealthAllianceService() {
        serviceClient.insertHospitalHealthAllianceService(5L, 6);
        assertThat(request).isEqualTo("POST " + S + "insert_hospital_health_alliance_service {hospitalId=5, serviceId=6}");
    }

    @Test
    void selectHospitalHealthAllianceServiceByHospitalIdDecodesTheList() {
        // A one-element list as the result lets the test check that the client decodes a typed
        // list, not only the envelope.
        reply = "[{\"hospitalId\":5,\"serviceId\":6}]";
        try {
            ResultInfo<List<HospitalHealthAllianceServiceEntity>> answer = serviceClient.selectHospitalHealthAllianceServiceByHospitalId(5L);
            assertThat(request).isEqualTo("GET " + S + "select_hospital_health_alliance_service_byHospitalId {hospitalId=5}");
            assertThat(answer.getResult().get(0).getServiceId()).isEqualTo(6);
        } finally {
            // Restores the default so later tests get a null result again.
            reply = "null";
        }
    }

    @Test
    void updateHospitalHealthAllianceServiceByHospitalId() {
        // Argument order is (hospitalId, status, serviceId): -1 is sent as status.
        serviceClient.updateHospitalHealthAllianceServiceByHospitalId(5L, -1, 6);
        assertThat(request).isEqualTo("POST " + S + "update_hospital_health_alliance_service_byHospitalId {hospitalId=5, serviceId=6, status=-1}");
    }

    @Test
    void selectHospitalHealthAllianceServiceIsOpen() {
        serviceClient.selectHospitalHealthAllianceServiceIsOpen(5L, 6);
        assertThat(request).isEqualTo("GET " + S + "select_hospital_health_alliance_service_isOpen {hospitalId=5, serviceId=6}");
    }
}
