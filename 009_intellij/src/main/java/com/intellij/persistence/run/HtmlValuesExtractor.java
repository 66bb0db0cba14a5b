/*
 * Renders rows as an HTML table through the hooks of its DefaultValuesExtractor base: the row
 * prefix, separator and suffix frame the cells, appendHeader opens the table and turns header
 * cells into th cells, and appendFooter closes it. The display-mode flag is read on every call of
 * isForDisplay and getNullPresentation.
 */
package com.intellij.persistence.run;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.run.TabularDataHandler.Column;

import org.jetbrains.annotations.NotNull;

/**
 * Writes rows as an HTML table. In display mode values appear as the table shows them and null as
 * &lt;null&gt;; text is always HTML-escaped and never quoted.
 */
public class HtmlValuesExtractor extends DefaultValuesExtractor {
  private static final String STYLE_HEADER =
    "<style type=\"text/css\">table.data {border-collapse: collapse;} " +
    "table.data th, table.data td {border: 1px solid #c0c0c0; padding: 1px 4px; text-align: left;}</style>";

  private boolean myDisplayMode;

  public HtmlValuesExtractor(ExternalObjectConverter converter) {
    super(converter);
  }

  public void setDisplayMode(boolean displayMode) {
    myDisplayMode = displayMode;
  }

  public boolean isDisplayMode() {
    return myDisplayMode;
  }

  /** Puts the style the tables refer to in front of the text, once. */
  public static void insertStyleHeader(StringBuilder sb) {
    // The text check means repeated calls add nothing more; inserting at offset 0 shifts
    // everything already in the builder to the right.
    if (sb.indexOf(STYLE_HEADER) < 0) {
      sb.insert(0, STYLE_HEADER);
    }
  }

  @Override
  protected boolean isForDisplay() {
    return myDisplayMode;
  }

  public String getSeparator() {
    // Closes one cell and opens the next, so with the row prefix and suffix the cells a and b read
    // <tr><td>a</td><td>b</td></tr>.
    return "</td><td>";
  }

  @Override
  protected String getRowPrefix() {
    return "<tr><td>";
  }

  @Override
  protected String getRowSuffix() {
    return "</td></tr>";
  }

  @NotNull
  @Override
  public String getNullPresentation() {
    // Outside display mode a null becomes an empty cell, <td></td>.
    return myDisplayMode ? "&lt;null&gt;" : "";
  }

  @NotNull
  @Override
  public String getStringValue(@NotNull String value) {
    return StringUtil.escapeXml(value);
  }

  @NotNull
  @Override
  protected String getColumnName(@NotNull Column column) {
    return StringUtil.escapeXml(StringUtil.notNullize(column.name));
  }

  @NotNull
  @Override
  public StringBuilder appendHeader(StringBuilder sb, Column[] columns, boolean forceSkipHeader, boolean appendNewLine,
                                    int... selectedColumns) {
    sb.append("<table class=\"data\">");
    if (appendNewLine) sb.append("\n");
    // Measured after the table tag, so only what the base header appends is rewritten, never the
    // cells of earlier tables in sb.
    int start = sb.length();
    super.appendHeader(sb, columns, forceSkipHeader, appendNewLine, selectedColumns);
    // No growth means the header was skipped and only the table tag stays; otherwise, for example,
    // <tr><td>id</td><td>name</td></tr> is rewritten to <tr><th>id</th><th>name</th></tr>.
    if (sb.length() > start) {
      // header cells are th, not td
      String header = sb.substring(start).replace("<td>", "<th>").replace("</td>", "</th>");
      sb.setLength(start);
      sb.append(header);
    }
    return sb;
  }

  @NotNull
  @Override
  public StringBuilder appendFooter(StringBuilder sb) {
    return sb.append("</table>");
  }

  @NotNull
  @Override
  public String getFileExtension() {
    return "html";
  }
}
