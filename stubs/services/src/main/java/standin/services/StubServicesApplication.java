package standin.services;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.io.Resource;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the hospital, doctor and cache services that the health-alliance server calls.
 * It is not those services: it loads one JSON data file at start (setting stub.data-file) and
 * computes every answer from that data and the request, in the ResultInfo shape (code 200 on
 * success).
 */
@SpringBootApplication
@RestController
public class StubServicesApplication {

    private final JsonNode data;

    public StubServicesApplication(@Value("${stub.data-file}") Resource dataFile, ObjectMapper objectMapper) throws IOException {
        try (InputStream in = dataFile.getInputStream()) {
            this.data = objectMapper.readTree(in);
        }
    }

    public static void main(String[] args) {
        SpringApplication.run(StubServicesApplication.class, args);
    }

    /**
     * The hospitals among a comma list of ids whose name contains searchParam.
     */
    @GetMapping("/api/v1/hospital/get_selected_hospital_info")
    public Map<String, Object> getSelectedHospitalInfo(@RequestParam("ids") String ids,
                                                       @RequestParam(value = "searchParam", required = false, defaultValue = "") String searchParam) {
        Set<Long> idSet = Arrays.stream(ids.split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .map(Long::valueOf).collect(Collectors.toSet());
        List<JsonNode> hospitals = new ArrayList<>();
        for (JsonNode hospital : data.path("hospitals")) {
            if (idSet.contains(hospital.path("id").asLong()) && hospital.path("name").asText().contains(searchParam)) {
                hospitals.add(hospital);
            }
        }
        return succeed(hospitals);
    }

    /**
     * One hospital; an unknown id answers success with no result, as the hospital service does.
     */
    @GetMapping("/api/v1/hospital/get_hospital_info")
    public Map<String, Object> getHospitalInfo(@RequestParam("hospitalId") Long hospitalId) {
        return succeed(byHospital("hospitals", "id", hospitalId).stream().findFirst().orElse(null));
    }

    /**
     * A hospital's departments by department id, each with its doctor count.
     */
    @GetMapping("/api/v1/hospital/get_hospital_department_map")
    public Map<String, Object> getHospitalDepartmentMap(@RequestParam("hospitalId") Long hospitalId) {
        Map<String, JsonNode> departments = new LinkedHashMap<>();
        for (JsonNode department : byHospital("departments", "hospitalId", hospitalId)) {
            departments.put(department.path("id").asText(), department);
        }
        return succeed(departments);
    }

    /**
     * A hospital's doctors.
     */
    @GetMapping("/api/v1/doctor/select_by_hospital_id")
    public Map<String, Object> selectByHospitalId(@RequestParam("hospitalId") Long hospitalId) {
        return succeed(byHospital("doctors", "hospitalId", hospitalId));
    }

    /**
     * A hospital's expert doctors.
     */
    @GetMapping("/api/v1/doctor/select_by_profession")
    public Map<String, Object> selectByProfession(@RequestParam("hospitalId") Long hospitalId) {
        return succeed(byHospital("doctors", "hospitalId", hospitalId).stream()
                .filter(doctor -> doctor.path("expert").asBoolean()).collect(Collectors.toList()));
    }

    /**
     * A cache value; a missing key answers code 404.
     */
    @GetMapping("/api/v1/cache/get")
    public Map<String, Object> get(@RequestParam("key") String key) {
        JsonNode value = data.path("cache").get(key);
        if (value == null) {
            return answer(404, "key not found: " + key, null);
        }
        return succeed(value.asText());
    }

    private List<JsonNode> byHospital(String section, String field, Long hospitalId) {
        List<JsonNode> rows = new ArrayList<>();
        for (JsonNode row : data.path(section)) {
            if (row.path(field).asLong() == hospitalId) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, Object> succeed(Object result) {
        return answer(200, "成功", result);
    }

    private static Map<String, Object> answer(int code, String msg, Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("result", result);
        return answer;
    }
}
