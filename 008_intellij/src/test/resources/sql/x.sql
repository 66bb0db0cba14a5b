CREATE TABLE person (id INTEGER PRIMARY KEY, name VARCHAR(40) NOT NULL);
INSERT INTO person (id, name) VALUES (1, 'Ann');
SELECT name FROM person WHERE id = 1;
