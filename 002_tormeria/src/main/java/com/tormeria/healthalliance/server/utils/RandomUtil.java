/*
 * Generates six-digit codes from one shared SecureRandom.
 */
package com.tormeria.healthalliance.server.utils;

import java.security.SecureRandom;

public class RandomUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     *@Description:生成6位随机数
     */
    public static String getRandom() {
        // The range is 100000–999999, so there is never a leading zero.
        int identifyingCode = RANDOM.nextInt(900000) + 100000;
        return String.valueOf(identifyingCode);
    }
}
