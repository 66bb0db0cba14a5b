/*
 * Help topic identifiers for the SQL data source, dialect mapping and code style settings pages.
 */
package com.intellij.sql;

import org.jetbrains.annotations.NonNls;

public interface HelpID {
  @NonNls String SQL_DATASOURCE_PROPERTIES = "reference.tools.datasource.sql.properties";
  @NonNls final String SQL_DIALECT_MAPPINGS = "reference.settings.project.sql.dialects";
  @NonNls final String SQL_CODE_STYLE_PANEL = "reference.settingsdialog.codestyle.sql";
}
