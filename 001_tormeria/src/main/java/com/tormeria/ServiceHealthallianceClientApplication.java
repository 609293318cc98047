/*
 * Starts the Spring Boot application and enables scanning for Feign client interfaces, so the
 * declarative HTTP clients in the sub-packages become injectable beans.
 */
package com.tormeria;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication
@EnableFeignClients
public class ServiceHealthallianceClientApplication {

    /**
     * Entry point; component scanning covers all packages under com.tormeria.
     */
    public static void main(String[] args) {
        SpringApplication.run(ServiceHealthallianceClientApplication.class, args);
    }

}
