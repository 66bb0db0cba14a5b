package com.intellij.sql.psi;

import com.intellij.psi.PsiFile;
import com.intellij.sql.dialects.SqlLanguageDialect;

/** A SQL file; its dialect decides how it was lexed and parsed. */
public interface SqlFile extends PsiFile, SqlElement {
  SqlLanguageDialect getSqlLanguage();
}
