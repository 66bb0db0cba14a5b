/*
 * Exposes the database plugin's SQL icon under a shared constant for SQL code.
 */
package com.intellij.sql.util;

import icons.DatabaseIcons;

import javax.swing.Icon;

public interface SqlIcons {
  Icon SQL_ICON = DatabaseIcons.Sql;
}
