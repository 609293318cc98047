package com.tormeria.framework.utils;

import java.util.UUID;

/**
 * Stand-in for the outside framework library's UuidUtils.
 */
public class UuidUtils {

    /**
     * A random UUID without dashes, 32 hex characters.
     */
    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
