/*
 * Binds the single SqlLanguage instance to a platform file type with a fixed name, description and
 * default extension.
 */
package com.intellij.sql.psi;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

/** The file type of {@code .sql} and {@code .ddl} files. */
public class SqlFileType extends LanguageFileType {
  public static final SqlFileType INSTANCE = new SqlFileType();

  /**
   * Private, so INSTANCE stays the only object of this type.
   */
  private SqlFileType() {
    super(SqlLanguage.INSTANCE);
  }

  public String getName() {
    return "SQL";
  }

  public String getDescription() {
    return "SQL files";
  }

  public String getDefaultExtension() {
    return "sql";
  }

  public Icon getIcon() {
    return null;
  }
}
