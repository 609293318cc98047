package com.tormeria.framework.api;

import com.tormeria.framework.common.ResultInfo;

/**
 * Stand-in for the outside framework library's BaseController: builds the ResultInfo answers.
 * Success is code 200, a refusal 400 and a caught exception 500.
 */
public class BaseController {

    public static final int SUCCEED = 200;

    public static final int FAILURE = 400;

    public static final int EXCEPTION = 500;

    protected ResultInfo returnSucceed(String msg) {
        return result(SUCCEED, msg, null);
    }

    protected ResultInfo returnSucceed(Object result, String msg) {
        return result(SUCCEED, msg, result);
    }

    protected ResultInfo returnFailure(String msg) {
        return result(FAILURE, msg, null);
    }

    protected ResultInfo returnException(String msg) {
        return result(EXCEPTION, msg, null);
    }

    private ResultInfo result(int code, String msg, Object result) {
        ResultInfo<Object> resultInfo = new ResultInfo<>();
        resultInfo.setCode(code);
        resultInfo.setMsg(msg);
        resultInfo.setResult(result);
        return resultInfo;
    }
}
