/*
 * Exports values as tab-separated plain text with a .txt extension.
 */
package com.intellij.persistence.run;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.console.ExternalObjectConverter;

import org.jetbrains.annotations.NotNull;

public class TabSeparatedExtractor extends DefaultValuesExtractor {
  public TabSeparatedExtractor(ExternalObjectConverter converter) {
    super(converter);
  }

  public String getSeparator() {
    return "\t";
  }

  @NotNull
  public String getStringValue(@NotNull String value) {
    // Splits the text on newlines, joins it back with StringUtil, and wraps it in the inherited
    // opening and closing quotes.
    return getOpeningQuote() + StringUtil.join(StringUtil.split(value, "\n", false, false), "\n") + getClosingQuote();
  }

  @NotNull
  public String getFileExtension() {
    return "txt";
  }
}
