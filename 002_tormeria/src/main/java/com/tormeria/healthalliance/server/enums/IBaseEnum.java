/*
 * Gives enums a numeric code and a display label.
 */
package com.tormeria.healthalliance.server.enums;

public interface IBaseEnum {
    
    public Integer getValue();

    public String getDisplay();
}
