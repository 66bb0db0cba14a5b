/*
 * Adds the SQL element contract to a PSI file and exposes the file's dialect and the DDL
 * statements it holds.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiFile;
import com.intellij.sql.dialects.SqlLanguageDialect;

/** A SQL file; its dialect decides how it was lexed and parsed. */
public interface SqlFile extends PsiFile, SqlElement {
  /** The DDL statements of the file, read from the stubs when there are any. */
  java.util.List<SqlStatement> getDdl();
  SqlLanguageDialect getSqlLanguage();
}
