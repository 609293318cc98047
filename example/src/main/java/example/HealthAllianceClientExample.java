/*
 * Starts the client application's context and takes both health-alliance clients from it. It then
 * runs one scenario: an application by the other hospital, an alliance centred on the central
 * hospital with the member hospital, and the other hospital added to that alliance. Queries
 * follow, then the service calls for the member hospital, and finally the other hospital is
 * removed. The add, detail and delete calls reuse the uuid that the create call returns, so the
 * create must come first. Each call's ResultInfo is printed, and the try-with-resources closes the
 * context on exit.
 */
package example;

import com.tormeria.ServiceHealthallianceClientApplication;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.healthalliance.client.HealthAllianceClient;
import com.tormeria.healthalliance.client.HealthAllianceServiceClient;
import com.tormeria.healthalliance.common.model.dto.HospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalMemberDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceUpdateDto;

import java.util.Collections;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Calls every method of both health-alliance clients once and prints each ResultInfo.
 * Usage: HealthAllianceClientExample CENTRAL_HOSPITAL_ID MEMBER_HOSPITAL_ID OTHER_HOSPITAL_ID [--healthalliance.port=8080]
 */
public class HealthAllianceClientExample {

    public static void main(String[] args) {
        // With fewer than three arguments the program exits with status 2 before any context
        // starts.
        if (args.length < 3) {
            System.err.println("usage: CENTRAL_HOSPITAL_ID MEMBER_HOSPITAL_ID OTHER_HOSPITAL_ID [--healthalliance.port=8080]");
            System.exit(2);
        }
        // A non-numeric id throws NumberFormatException here, before Spring is started.
        int central = Integer.parseInt(args[0]);
        int member = Integer.parseInt(args[1]);
        int other = Integer.parseInt(args[2]);
        // All args go to Spring Boot, which turns --name=value arguments such as
        // --healthalliance.port into properties; the three plain ids are left as non-option
        // arguments.
        try (ConfigurableApplicationContext context = SpringApplication.run(ServiceHealthallianceClientApplication.class, args)) {
            HealthAllianceClient client = context.getBean(HealthAllianceClient.class);
            HealthAllianceServiceClient serviceClient = context.getBean(HealthAllianceServiceClient.class);

            print("getHealthAllianceType", client.getHealthAllianceType());

            HospitalHealthAllianceDto application = new HospitalHealthAllianceDto();
            application.setHospitalId(other);
            application.setYltName("示例医联体申请");
            application.setApplicantId(1);
            application.setApplicantType(1);
            application.setHospitalLevel(2);
            print("insertHospitalHealthAlliance", client.insertHospitalHealthAlliance(application));
            print("updateHospitalHealthAlliance", client.updateHospitalHealthAlliance(1L, 1, 1, (long) other));

            SuperHospitalHealthAllianceDto alliance = new SuperHospitalHealthAllianceDto();
            alliance.setHospitalId(central);
            alliance.setHospitalName("示例医联体");
            alliance.setHospitalLevel(3);
            alliance.setType(1);
            alliance.setAllianceType(1);
            alliance.setMemberList(Collections.singletonList(memberDto(member)));
            ResultInfo created = client.insertSuperHospitalHealthAlliance(alliance);
            print("insertSuperHospitalHealthAlliance", created);
            // If the create fails and result is null, String.valueOf gives "null", and the later
            // add, detail and delete calls send that as the uuid instead of stopping.
            String allianceUuid = String.valueOf(created.getResult());

            SuperHospitalHealthAllianceUpdateDto addition = new SuperHospitalHealthAllianceUpdateDto();
            addition.setHospitalId((long) central);
            addition.setAllianceUuid(allianceUuid);
            addition.setMemberList(Collections.singletonList(memberDto(other)));
            print("insertSuperHospitalHealthAllianceMember", client.insertSuperHospitalHealthAllianceMember(addition));

            print("getIsHealthalliance", client.getIsHealthalliance((long) member));
            print("getListHealthAllianceByHospitalId", client.getListHealthAllianceByHospitalId((long) central, 1, 20, ""));
            print("getListHospitalHealthAlliance", client.getListHospitalHealthAlliance(1, 20));
            print("querySuperHospitalHealthAlliance", client.querySuperHospitalHealthAlliance("", 0, 0, 1, 20));
            print("querySuperHospitalHealthAllianceDetail", client.querySuperHospitalHealthAllianceDetail(allianceUuid, 1, 20));
            print("querySuperHospitalDetail", client.querySuperHospitalDetail((long) central, allianceUuid));
            print("getHealthAllianceByHosId", client.getHealthAllianceByHosId((long) member, 1, 20));

            print("insertHospitalHealthAllianceService", serviceClient.insertHospitalHealthAllianceService((long) member, 1));
            print("selectHospitalHealthAllianceServiceByHospitalId", serviceClient.selectHospitalHealthAllianceServiceByHospitalId((long) member));
            print("updateHospitalHealthAllianceServiceByHospitalId", serviceClient.updateHospitalHealthAllianceServiceByHospitalId((long) member, -1, 1));
            print("selectHospitalHealthAllianceServiceIsOpen", serviceClient.selectHospitalHealthAllianceServiceIsOpen((long) member, 1));

            // The removal runs last so that every query above still sees the other hospital as a
            // member.
            print("deleteSuperHospitalHealthAllianceMember", client.deleteSuperHospitalHealthAllianceMember(allianceUuid, (long) other));
        }
    }

    /**
     * Every member built here gets level 1.
     */
    private static SuperHospitalMemberDto memberDto(int hospitalId) {
        SuperHospitalMemberDto dto = new SuperHospitalMemberDto();
        dto.setHospitalId(hospitalId);
        dto.setHospitalLevel(1);
        return dto;
    }

    /**
     * Output depends on ResultInfo's toString, one line per call.
     */
    private static void print(String method, ResultInfo<?> resultInfo) {
        System.out.println(method + " -> " + resultInfo);
    }
}
