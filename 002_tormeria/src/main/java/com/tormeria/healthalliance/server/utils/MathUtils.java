/*
 * Static helpers convert amounts between a unit and its hundredths, and format the ratio of two
 * Longs as a percentage string.
 */
package com.tormeria.healthalliance.server.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MathUtils {
    /**  
     *@Description:单位转换 元 分
     */  
    public static Integer changeY2F(BigDecimal yPrice){
        // Digits past two decimals are truncated, so 12.345 gives 1234.
        return yPrice.multiply(new BigDecimal(100)).intValue();
    }
    /**
     *@Description:单位转换 分 元
     */
    public static BigDecimal changeF2Y(Integer fPrice){
        BigDecimal yPrice = new BigDecimal(fPrice).divide(new BigDecimal(100));

        DecimalFormat df = new DecimalFormat("#0.00");

        // Re-parsing the formatted text fixes the scale at two, so 5 gives 0.05 and 100 gives
        // 1.00.
        return new BigDecimal(df.format(yPrice));
    }


    //将Long类型的数据转化为百分比的形式
    public static String getPercent(Long x , Long y,Integer n) {//n保留小数位数
        DecimalFormat df = (DecimalFormat)NumberFormat.getInstance();
        df.setMaximumFractionDigits(n);
        df.setRoundingMode(RoundingMode.HALF_UP);
        // With x=1, y=3 and n=2, this yields 33.33%.
        double percent = (double) x / y * 100;
        return df.format(percent) + "%";
    }
}
