package com.tormeria.healthalliance.common.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * The row id and the public uuid that every table carries.
 */
@Data
public class BaseEntity implements Serializable {

    /**
     * 主键
     */
    private Long id;

    /**
     * uuid
     */
    private String viewId;
}
