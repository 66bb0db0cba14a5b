CREATE TABLE person (id INT IDENTITY(1, 1) NOT NULL PRIMARY KEY, name NVARCHAR(40) NOT NULL, born DATETIME NULL DEFAULT GETDATE())
INSERT INTO person (name, born) VALUES (N'Ann', '2000-01-01')
SELECT TOP 10 name FROM person WHERE id = 1
UPDATE person SET name = 'Bob' WHERE id = 1
GO
CREATE PROCEDURE list_people @min_id INT = 0
AS
  SELECT id, name FROM person WHERE id >= @min_id
GO
DECLARE @x INT
SET @x = 5
EXEC list_people @x
PRINT 'done'
GO
