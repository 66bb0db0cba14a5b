package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

/** Written from its callers in this project: only the members that they use. */
public class CoreTypes {
  /** Names of Ruby's core number classes. */
  public static final String[] Numbers = {"Fixnum", "Bignum", "Integer", "Float", "Numeric", "Rational", "Complex", "BigDecimal"};
  /** Names of Ruby's core string-like classes. */
  public static final String[] Strings = {"String"};
}
