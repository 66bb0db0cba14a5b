SET SERVEROUTPUT ON
SET LINESIZE 120
SET HEADING OFF
PROMPT Loading employees
SELECT name FROM emp WHERE id = 1;
DECLARE
  v_count NUMBER;
BEGIN
  SELECT COUNT(*) INTO v_count FROM emp;
  dbms_output.put_line('count: ' || v_count);
END;
/
