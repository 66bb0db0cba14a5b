CREATE TABLE emp (id NUMBER(10) PRIMARY KEY, name VARCHAR2(40) NOT NULL, sal NUMBER(8, 2));
INSERT INTO emp (id, name, sal) VALUES (1, 'Ann', 1000);
SELECT name, RANK() OVER (ORDER BY sal DESC) AS r FROM emp WHERE id = 1;
UPDATE emp SET sal = sal * 1.1 WHERE id = 1;
DECLARE
  v_total NUMBER := 0;
  v_name emp.name%TYPE;
  CURSOR c_emp IS SELECT id, name, sal FROM emp;
  e_none EXCEPTION;
BEGIN
  FOR r IN c_emp LOOP
    IF r.sal > 500 THEN
      v_total := v_total + r.sal;
    ELSIF r.sal IS NULL THEN
      NULL;
    ELSE
      v_name := r.name;
    END IF;
  END LOOP;
  SELECT name INTO v_name FROM emp WHERE id = 1;
  dbms_output.put_line('total: ' || v_total);
  COMMIT;
EXCEPTION
  WHEN NO_DATA_FOUND THEN
    RAISE e_none;
  WHEN OTHERS THEN
    ROLLBACK;
END;
/
CREATE OR REPLACE PROCEDURE raise_sal (p_id IN NUMBER, p_pct IN NUMBER DEFAULT 10) IS
BEGIN
  UPDATE emp SET sal = sal * (1 + p_pct / 100) WHERE id = p_id;
END raise_sal;
/
CREATE OR REPLACE FUNCTION get_sal (p_id IN emp.id%TYPE) RETURN NUMBER IS
  v_sal emp.sal%TYPE;
BEGIN
  SELECT sal INTO v_sal FROM emp WHERE id = p_id;
  RETURN v_sal;
EXCEPTION
  WHEN NO_DATA_FOUND THEN
    RETURN NULL;
END get_sal;
/
