DROP PROCEDURE IF EXISTS add_person(INT, VARCHAR);
DROP TABLE IF EXISTS orders;
DROP TABLE IF EXISTS person;
CREATE TABLE person (id INT PRIMARY KEY, name VARCHAR(40) NOT NULL);
CREATE TABLE orders (id INT PRIMARY KEY, person_id INT NOT NULL, total DECIMAL(8,2),
  CONSTRAINT orders_person FOREIGN KEY (person_id) REFERENCES person (id));
INSERT INTO person VALUES (1, 'Ann'), (2, 'Bob');
INSERT INTO orders VALUES (10, 1, 12.50), (11, 2, 3.00);
CREATE PROCEDURE add_person(p_id INT, p_name VARCHAR) LANGUAGE sql AS 'INSERT INTO person VALUES (p_id, p_name)';
