package com.tormeria.hospital.common.vo;

import lombok.Data;

/**
 * Stand-in for the hospital service's department view, with the doctor count the server sums.
 */
@Data
public class HospitalDepartmentVo {

    private Integer doctorNum;
}
