package org.jetbrains.plugins.ruby.rails.codeInsight;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;

/** The kinds of the symbols Rails adds. */
public class RailsSymbolTypes {
  /** A method a controller's helper_method call makes available to views: views call it as an instance method. */
  public static final Type HELPER_METHOD_SYMBOL = Type.INSTANCE_METHOD;
}
