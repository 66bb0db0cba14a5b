package com.intellij.sql;

import static org.junit.Assert.assertTrue;

import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.sqlite.SqliteDialect;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import start.Host;

/** The jobs on a .sql file as the start runs them, with the project mapped to the SQLite dialect. */
public class SqlJobsTest {
  @Test
  public void createInsertAndSelectParseWithTheMappedDialect() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(SqlJobsTest.class.getClassLoader());
    // the project's dialect, as the user picks it in the settings (the mapping of no file)
    SqlDialectMappings.getInstance(host.getProject()).setMapping(null, SqliteDialect.INSTANCE);
    try (InputStream in = SqlJobsTest.class.getResourceAsStream("/sql/x.sql")) {
      host.runJobs("x.sql", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    String text = out.toString("UTF-8");
    assertTrue(text, text.contains("-- highlighting"));
    assertTrue(text, text.contains("SQL_CREATE_TABLE_STATEMENT (0,"));
    assertTrue(text, text.contains("SQL_INSERT_STATEMENT (73,"));
    assertTrue(text, text.contains("SQL_SELECT_STATEMENT (122,"));
  }
}
