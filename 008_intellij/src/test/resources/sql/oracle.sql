CREATE TABLE employee (
  id NUMBER(10) NOT NULL,
  name VARCHAR2(100 CHAR) DEFAULT 'n/a',
  salary NUMBER(8, 2),
  hired DATE,
  CONSTRAINT employee_pk PRIMARY KEY (id)
) TABLESPACE users;
INSERT INTO employee (id, name, salary, hired) VALUES (1, 'Ann', 1000, DATE '2020-01-31');
SELECT e.name, NVL(e.salary, 0) FROM employee e WHERE e.id = 1 ORDER BY e.name;
UPDATE employee SET salary = salary * 1.1 WHERE id = 1;
CREATE SEQUENCE employee_seq START WITH 1 INCREMENT BY 1;
ALTER TABLE employee ADD (email VARCHAR2(200));
GRANT SELECT, INSERT ON employee TO scott;
COMMENT ON TABLE employee IS 'Employees';
COMMIT;
