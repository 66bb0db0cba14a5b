CREATE TABLE employee (
  id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1 INCREMENT BY 1),
  name VARCHAR(100) NOT NULL WITH DEFAULT 'n/a',
  salary DECIMAL(8, 2),
  hired DATE,
  CONSTRAINT employee_pk PRIMARY KEY (id)
) IN userspace1;
INSERT INTO employee (name, salary, hired) VALUES ('Ann', 1000, CURRENT DATE);
SELECT e.name, COALESCE(e.salary, 0) FROM employee e WHERE e.id = 1 ORDER BY e.name FETCH FIRST 10 ROWS ONLY;
UPDATE employee SET salary = salary * 1.1 WHERE id = 1;
CREATE SEQUENCE employee_seq START WITH 1 INCREMENT BY 1 NO CYCLE;
CREATE INDEX employee_name ON employee (name);
CREATE VIEW employee_names AS SELECT name FROM employee;
ALTER TABLE employee ADD COLUMN email VARCHAR(200);
VALUES NEXT VALUE FOR employee_seq;
COMMIT;
