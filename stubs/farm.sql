-- Content of the "farm" ODBC data source that the stand-in driver (stubs/java/sun/jdbc/odbc)
-- creates on first use: schema and sample rows. File paths are relative to the repo root, where
-- the servers start; polygons and plans are in stubs/farm/.
CREATE TABLE FIELD (ID BIGINT PRIMARY KEY, NAME VARCHAR(80), PARENT_ID BIGINT, DATA_FILE VARCHAR(255));
CREATE TABLE EXCLUSION_ZONE (ID BIGINT PRIMARY KEY, NAME VARCHAR(80), FIELD_ID BIGINT, DATA_FILE VARCHAR(255));
CREATE TABLE JOB (ID BIGINT PRIMARY KEY, NAME VARCHAR(80), FIELD_ID BIGINT, MACHINE_ID BIGINT, VEHICLE_ID BIGINT,
  ACTIVE BOOLEAN, PLAN_FILE VARCHAR(255));
CREATE TABLE LOG_TYPE (ID BIGINT PRIMARY KEY, NAME VARCHAR(80));
CREATE TABLE AMOUNT_UNIT (ID BIGINT PRIMARY KEY, NAME VARCHAR(80));
CREATE TABLE JOB_REAL_DATA (ID BIGINT AUTO_INCREMENT PRIMARY KEY, NAME VARCHAR(255), JOB_ID BIGINT,
  LOG_TYPE_ID BIGINT, AMOUNT_UNIT_ID BIGINT, DATA_FILE VARCHAR(255));

INSERT INTO FIELD VALUES (1, 'Home Field', 0, 'stubs/farm/home.txt');
INSERT INTO FIELD VALUES (2, 'West', 1, 'stubs/farm/west.txt');
INSERT INTO FIELD VALUES (3, 'East', 1, 'stubs/farm/east.txt');
INSERT INTO FIELD VALUES (4, 'East North', 3, 'stubs/farm/east-north.txt');
INSERT INTO FIELD VALUES (5, 'East South', 3, 'stubs/farm/east-south.txt');
INSERT INTO EXCLUSION_ZONE VALUES (1, 'Pond', 2, 'stubs/farm/pond.txt');
INSERT INTO JOB VALUES (1, 'Fertilize Home Field', 1, 1, 1, TRUE, 'stubs/farm/plan-fertilize.txt');
INSERT INTO JOB VALUES (2, 'Spray Home Field', 1, 2, 1, TRUE, 'stubs/farm/plan-spray.txt');
INSERT INTO JOB VALUES (3, 'Harvest Home Field', 1, 3, 2, FALSE, 'stubs/farm/plan-spray.txt');
INSERT INTO LOG_TYPE VALUES (1, 'Fertilizing'), (2, 'Spraying'), (3, 'Harvesting');
INSERT INTO AMOUNT_UNIT VALUES (1, 'kg/ha'), (2, 'l/ha'), (3, 't/ha');
