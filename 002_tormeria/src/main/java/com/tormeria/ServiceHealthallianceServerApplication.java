/*
 * Boots the Spring application, registering MyBatis mappers from the server dao package and
 * turning on service-discovery client support and Feign client scanning.
 */
package com.tormeria;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication
@MapperScan("com.tormeria.healthalliance.server.dao")
@EnableDiscoveryClient
@EnableFeignClients
public class ServiceHealthallianceServerApplication {

    /**
     * Hands the command-line arguments to Spring Boot to start the context.
     */
    public static void main(String[] args) {
        SpringApplication.run(ServiceHealthallianceServerApplication.class, args);
    }

}
