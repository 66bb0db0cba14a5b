/*
 * Registers a live template context named SQL that applies in files of the SQL file type.
 */
package com.intellij.sql;

import com.intellij.codeInsight.template.FileTypeBasedContextType;
import com.intellij.sql.psi.SqlFileType;

public class SqlTemplateContextType extends FileTypeBasedContextType {
  protected SqlTemplateContextType() {
    super("SQL", "SQL", SqlFileType.INSTANCE);
  }
}
