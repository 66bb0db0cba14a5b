/*
 * Turns the rows of a documentation query into one HTML block of parameters, reading each row's
 * ZPARAMETERNAME and ZABSTRACT columns. The constructor keeps nothing from the manager it is
 * given.
 */
package com.jetbrains.cidr;

import com.intellij.util.NotNullFunction;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

class CocoaParametersDocFunction implements NotNullFunction<ResultSet, String> {
  CocoaParametersDocFunction(CocoaDocumentationManager manager) {
  }

  /**
   * Appends one paragraph per row. Any row at all gives the full block, while no rows or an
   * SQLException give "" rather than a bare header.
   */
  @Override
  @NotNull
  public String fun(@NotNull ResultSet resultSet) {
    try {
      // The opening paragraph is closed only after all rows, so each row's paragraph sits inside
      // it.
      final StringBuilder descBuilder = new StringBuilder("<p><b>Parameters:</b>"); //NON-NLS
      // Header length, so the check below can tell whether any row was appended.
      final int length = descBuilder.length();
      while (resultSet.next()) {
        final String paramName = resultSet.getString("ZPARAMETERNAME");
        final String abstractStr = resultSet.getString("ZABSTRACT");
        // A null column is appended as the text null, as StringBuilder does. Rows a/x and b/y give
        // <p><b>Parameters:</b><p><code>a:</code> x</p><p><code>b:</code> y</p></p>.
        descBuilder.append("<p><code>").append(paramName).append(":</code> ").append(abstractStr).append("</p>"); //NON-NLS
      }
      if (descBuilder.length() != length) {
        return descBuilder.append("</p>").toString();
      }
    }
    catch (SQLException e) {
      // Rows appended before the exception are discarded with the builder, so the caller gets ""
      // just as when nothing matched.
      CocoaDocumentationManager.LOG.warn(e);
    }
    return "";
  }
}
