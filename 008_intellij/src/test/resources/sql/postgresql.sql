CREATE TABLE person (
  id SERIAL PRIMARY KEY,
  name VARCHAR(40) NOT NULL,
  born TIMESTAMP WITH TIME ZONE DEFAULT now(),
  tags TEXT[],
  CONSTRAINT person_name_uq UNIQUE (name)
);
INSERT INTO person (name, tags) VALUES ($1, ARRAY['a', 'b']) RETURNING id;
SELECT p.*, born::date FROM person p WHERE id = $1 ORDER BY name NULLS LAST LIMIT 10;
UPDATE person SET name = $2 WHERE id = $1;
CREATE INDEX person_name_idx ON person USING btree (lower(name));
CREATE VIEW named AS SELECT id, name FROM person WHERE name IS NOT NULL;
CREATE OR REPLACE FUNCTION person_count(min_id integer) RETURNS bigint AS $$
BEGIN
  RETURN (SELECT count(*) FROM person WHERE id >= min_id);
END;
$$ LANGUAGE plpgsql;
ALTER TABLE person ADD COLUMN email varchar(100);
GRANT SELECT ON person TO PUBLIC;
DO $$BEGIN RAISE NOTICE 'done'; END$$;
DROP TABLE IF EXISTS person CASCADE;
