CREATE TABLE person (id INTEGER, name VARCHAR(40));
sel