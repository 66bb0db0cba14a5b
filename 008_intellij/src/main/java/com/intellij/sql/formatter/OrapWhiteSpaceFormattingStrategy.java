/*
 * Lets the formatter treat a hyphen followed by optional whitespace and one final line break as
 * whitespace; any other range is checked by the adapter.
 */
package com.intellij.sql.formatter;

import com.intellij.psi.formatter.WhiteSpaceFormattingStrategyAdapter;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class OrapWhiteSpaceFormattingStrategy extends WhiteSpaceFormattingStrategyAdapter{
  @Override
  public int check(@NotNull CharSequence text, int start, int end) {
    CharSequence ws = text.subSequence(start, end);
    Pattern p = Pattern.compile("\\-\\s*\\n");
    // matches() needs the whole range to fit, so "-  \n" is consumed up to end, but "-\n  " is
    // not.
    if (p.matcher(ws).matches()) return end;
    return super.check(text, start, end);
  }
}
