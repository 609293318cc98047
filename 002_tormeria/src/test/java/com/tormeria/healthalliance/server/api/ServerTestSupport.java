/*
 * Base for MockMvc tests of the health-alliance server. It starts the full context under the test
 * profile and swaps the hospital, department, doctor and cache clients for Mockito mocks, which
 * tests stub with answer(...). It sends requests through MockMvc and parses every response body as
 * a JSON tree. get, post and postJson all funnel into call, and createAlliance uses postJson to
 * set up an approved alliance whose uuid later calls need.
 */
package com.tormeria.healthalliance.server.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tormeria.cache.client.RedisClient;
import com.tormeria.doctor.client.DoctorDetailInfoClient;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.client.HospitalDepartmentClient;
import com.tormeria.hospital.client.HospitalInfoClient;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.transaction.annotation.Transactional;

/**
 * The server as it starts, on H2 in MySQL mode, with the other services' clients mocked. Each test
 * runs in a transaction that is rolled back.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
@Transactional
abstract class ServerTestSupport {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    ObjectMapper objectMapper;

    @MockBean
    HospitalInfoClient hospitalInfoClient;

    @MockBean
    HospitalDepartmentClient hospitalDepartmentClient;

    @MockBean
    DoctorDetailInfoClient doctorDetailInfoClient;

    @MockBean
    RedisClient redisClient;

    /** GET with query parameters given as name, value pairs. */
    JsonNode get(String path, Object... params) throws Exception {
        return call(MockMvcRequestBuilders.get(path), params);
    }

    /** POST with query parameters given as name, value pairs. */
    JsonNode post(String path, Object... params) throws Exception {
        return call(MockMvcRequestBuilders.post(path), params);
    }

    JsonNode postJson(String path, String json) throws Exception {
        return call(MockMvcRequestBuilders.post(path).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * Params are read as name, value pairs: get("/x", "page", 1, "size", 20) sends page=1 and
     * size=20. An odd count throws ArrayIndexOutOfBoundsException at params[i + 1], and a null
     * name or value throws NullPointerException from toString.
     */
    private JsonNode call(MockHttpServletRequestBuilder request, Object... params) throws Exception {
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i].toString(), params[i + 1].toString());
        }
        // The status is not checked, so error bodies are parsed like successes; decoding as UTF-8
        // keeps the Chinese messages intact.
        String body = mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return objectMapper.readTree(body);
    }

    /**
     * Builds the ResultInfo a mocked client returns: code 200 gets msg "成功" and any other code
     * gets "down".
     */
    static <T> ResultInfo<T> answer(int code, T result) {
        ResultInfo<T> resultInfo = new ResultInfo<>();
        resultInfo.setCode(code);
        resultInfo.setMsg(code == 200 ? "成功" : "down");
        resultInfo.setResult(result);
        return resultInfo;
    }

    /** An application with every required field, as JSON. */
    static String application(int hospitalId, Integer parentHosId) {
        // application(5, null) gives
        // {"hospitalId":5,"yltName":"联盟5","applicantId":7,"applicantType":1,"hospitalLevel":2},
        // and a parent id of 9 appends ,"parentHosId":9,"parentHosLevel":3.
        return "{\"hospitalId\":" + hospitalId + ",\"yltName\":\"联盟" + hospitalId + "\",\"applicantId\":7,\"applicantType\":1,"
                + "\"hospitalLevel\":2" + (parentHosId == null ? "" : ",\"parentHosId\":" + parentHosId + ",\"parentHosLevel\":3") + "}";
    }

    /** Creates an approved alliance of central with members, as the super admin does; returns its uuid. */
    String createAlliance(int central, String name, int type, int... members) throws Exception {
        StringBuilder list = new StringBuilder();
        for (int member : members) {
            // Members are joined with commas, each at level 1, and no members gives an empty
            // memberList.
            list.append(list.length() == 0 ? "" : ",").append("{\"hospitalId\":").append(member).append(",\"hospitalLevel\":1}");
        }
        JsonNode created = postJson("/api/v1/healthAlliance/insert_super_hospital_healthAlliance",
                "{\"hospitalId\":" + central + ",\"hospitalName\":\"" + name + "\",\"hospitalLevel\":3,\"type\":" + type
                        + ",\"allianceType\":1,\"memberList\":[" + list + "]}");
        // Reads the new alliance's uuid from result; if result is absent, get returns null and
        // asText throws NullPointerException.
        return created.get("result").asText();
    }
}
