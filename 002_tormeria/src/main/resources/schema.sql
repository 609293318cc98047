-- Health-alliance schema; MariaDB and H2 (MySQL mode) both run it.

CREATE TABLE IF NOT EXISTS hospital_health_alliance (
    id             BIGINT       NOT NULL AUTO_INCREMENT,
    view_id        VARCHAR(64)  NOT NULL,
    hospital_id    BIGINT       NOT NULL,
    ylt_name       VARCHAR(255),
    type           INT          DEFAULT 0,
    alliance_type  INT          DEFAULT 0,
    status         INT          NOT NULL DEFAULT 0,
    applicant_id   BIGINT,
    applicant_type INT,
    auditor_id     BIGINT,
    auditor_type   INT,
    audit_time     DATETIME,
    icon_url       VARCHAR(512),
    profile        VARCHAR(2000),
    speciality     VARCHAR(2000),
    hospital_level INT,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS hospital_health_alliance_member (
    id               BIGINT      NOT NULL AUTO_INCREMENT,
    view_id          VARCHAR(64) NOT NULL,
    alliance_uuid    VARCHAR(64) NOT NULL,
    hospital_id      BIGINT      NOT NULL,
    hospital_level   INT,
    parent_hos_id    BIGINT,
    parent_hos_level INT,
    role             INT,
    status           INT         NOT NULL DEFAULT 0,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS hospital_health_alliance_service (
    id            BIGINT      NOT NULL AUTO_INCREMENT,
    view_id       VARCHAR(64) NOT NULL,
    status        INT         NOT NULL DEFAULT 1,
    hospital_id   BIGINT      NOT NULL,
    parent_hos_id BIGINT,
    service_id    INT         NOT NULL,
    alliance_uuid VARCHAR(64),
    PRIMARY KEY (id)
);
