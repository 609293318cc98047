package com.tormeria.cache.client;

import com.tormeria.framework.common.ResultInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the cache service's client.
 */
@FeignClient(name = "service-cache")
public interface RedisClient {

    /**
     * The value stored under key; a missing key answers a non-200 code.
     */
    @GetMapping("/api/v1/cache/get")
    ResultInfo<String> get(@RequestParam("key") String key);
}
