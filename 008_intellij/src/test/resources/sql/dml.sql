UPDATE person SET name = 'Bo' WHERE id = 1;
SELECT * FROM person;
SELECT p.* FROM person p;
DELETE FROM person WHERE id = 1;
SELECT ((1)) FROM person;
SELECT name FROM (SELECT name FROM person) p;
