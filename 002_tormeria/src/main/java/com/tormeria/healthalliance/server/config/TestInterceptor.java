/*
 * A Spring MVC HandlerInterceptor whose preHandle returns true for every request, so handlers it
 * is registered for always proceed.
 */
package com.tormeria.healthalliance.server.config;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

public class TestInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        return true;

    }

}
