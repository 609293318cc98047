package com.tormeria.doctor.common;

/**
 * Stand-in for the doctor service's doctor entity. The health-alliance server only counts the
 * doctors it receives and reads none of their fields, so none are declared.
 */
public class DoctorDetailInfoEntity {
}
