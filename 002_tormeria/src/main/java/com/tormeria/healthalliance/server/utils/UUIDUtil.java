/*
 * Gives the server a static UUID source by delegating to the framework's UuidUtils.generateUUID.
 */
package com.tormeria.healthalliance.server.utils;

import com.tormeria.framework.utils.UuidUtils;

public class UUIDUtil {

    /**
     *@Description:生成32位uuid(无横线)
     */
    public static String getUUID() {
        return UuidUtils.generateUUID();
    }
}
