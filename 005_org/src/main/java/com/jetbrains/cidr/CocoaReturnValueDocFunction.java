/*
 * Turns the first row of a documentation query into one HTML paragraph about the return value,
 * taken from its ZABSTRACT column. The constructor keeps nothing from the manager.
 */
package com.jetbrains.cidr;

import com.intellij.util.NotNullFunction;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

class CocoaReturnValueDocFunction implements NotNullFunction<ResultSet, String> {
  CocoaReturnValueDocFunction(CocoaDocumentationManager manager) {
  }

  /**
   * Only the first row is used. No row, a null ZABSTRACT or an SQLException all give "", never
   * null.
   */
  @Override
  @NotNull
  public String fun(@NotNull ResultSet resultSet) {
    try {
      if (resultSet.next()) {
        final String desc = resultSet.getString("ZABSTRACT");
        if (desc != null) {
          // An abstract "an int" gives <p><b>ReturnValue:</b> an int</p>, and rows after the first
          // are never read.
          return String.format("<p><b>ReturnValue:</b> %s</p>", desc); //NON-NLS
        }
      }
    }
    catch (SQLException e) {
      CocoaDocumentationManager.LOG.warn(e);
    }
    return "";
  }
}
