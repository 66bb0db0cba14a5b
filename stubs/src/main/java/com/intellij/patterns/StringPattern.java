package com.intellij.patterns;

import com.intellij.util.ProcessingContext;
import java.util.regex.Pattern;

/** Stand-in for com.intellij.patterns.StringPattern: conditions on a string. */
public class StringPattern extends ObjectPattern<String, StringPattern> {
  protected StringPattern() {
    super(String.class);
  }

  public StringPattern contains(final String s) {
    return with(new PatternCondition<String>("contains") {
      @Override
      public boolean accepts(String str, ProcessingContext context) {
        return str.contains(s);
      }
    });
  }

  public StringPattern startsWith(final String s) {
    return with(new PatternCondition<String>("startsWith") {
      @Override
      public boolean accepts(String str, ProcessingContext context) {
        return str.startsWith(s);
      }
    });
  }

  public StringPattern endsWith(final String s) {
    return with(new PatternCondition<String>("endsWith") {
      @Override
      public boolean accepts(String str, ProcessingContext context) {
        return str.endsWith(s);
      }
    });
  }

  public StringPattern matches(String regexp) {
    final Pattern pattern = Pattern.compile(regexp);
    return with(new PatternCondition<String>("matches") {
      @Override
      public boolean accepts(String str, ProcessingContext context) {
        return pattern.matcher(str).matches();
      }
    });
  }

  public StringPattern oneOfIgnoreCase(final String... values) {
    return with(new PatternCondition<String>("oneOfIgnoreCase") {
      @Override
      public boolean accepts(String str, ProcessingContext context) {
        for (String value : values) {
          if (value.equalsIgnoreCase(str)) return true;
        }
        return false;
      }
    });
  }
}
