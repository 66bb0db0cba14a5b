package com.intellij.util.ui;

import java.text.ParseException;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import javax.swing.text.DefaultFormatter;

/** Stand-in for com.intellij.util.ui.RegExFormatter: formats a {@link Pattern} as its text and parses text into a pattern. */
public class RegExFormatter extends DefaultFormatter {
  public RegExFormatter() {
    setOverwriteMode(false);
  }

  @Override
  public Object stringToValue(String text) throws ParseException {
    try {
      return Pattern.compile(text);
    }
    catch (PatternSyntaxException e) {
      throw new ParseException(e.getMessage(), e.getIndex());
    }
  }

  @Override
  public String valueToString(Object value) throws ParseException {
    return value == null ? null : ((Pattern)value).pattern();
  }
}
