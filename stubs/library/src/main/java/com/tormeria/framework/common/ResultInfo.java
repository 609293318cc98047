package com.tormeria.framework.common;

import lombok.Data;

/**
 * Stand-in for the outside framework library's ResultInfo: the answer every service returns.
 * code 200 means success; msg carries the message and result the payload.
 */
@Data
public class ResultInfo<T> {

    private Integer code;

    private String msg;

    private T result;
}
