package com.tormeria.hospital.common.model;

import lombok.Data;

/**
 * Stand-in for the hospital service's hospital entity, with the fields the health-alliance server reads.
 * hosType is the hospital type code (401 to 404).
 */
@Data
public class HospitalInfoEntity {

    private Long id;

    private String name;

    private String hospitalLogo;

    private Integer hosType;

    private String hotDepartment;
}
