/*
 * Produces comma-separated output with a csv file extension and reuses the row and header writing
 * of DefaultValuesExtractor.
 */
package com.intellij.persistence.run;

import com.intellij.persistence.database.console.ExternalObjectConverter;

import org.jetbrains.annotations.NotNull;

/**
 * Writes values separated by commas, saved with the csv extension. A closing quote inside a value is
 * doubled.
 */
public class CommaSeparatedExtractor extends DefaultValuesExtractor {
  public CommaSeparatedExtractor(ExternalObjectConverter converter) {
    super(converter);
  }

  public String getSeparator() {
    return ",";
  }

  @NotNull
  public String getStringValue(@NotNull String value) {
    String closing = getClosingQuote();
    // Doubling lets the value be read back: with a closing quote of " the value a"b becomes
    // "a""b", and with an empty closing quote nothing is escaped.
    String text = closing.isEmpty() ? value : value.replace(closing, closing + closing);
    return getOpeningQuote() + text + getClosingQuote();
  }

  @NotNull
  public String getFileExtension() {
    return "csv";
  }
}
