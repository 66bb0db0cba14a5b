package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

/**
 * The built-in call types, by the command they stand for.
 */
public class RubyCallTypes {
  public static final RubyCallType UNKNOWN = RubyCallType.UNKNOWN;

  public static final RubyFileCallType REQUIRE_CALL = new RubyFileCallType("require");
  public static final RubyFileCallType REQUIRE_RELATIVE_CALL = new RubyFileCallType("require_relative");
  public static final RubyFileCallType LOAD_CALL = new RubyFileCallType("load");
  public static final RubyFileCallType AUTOLOAD_CALL = new RubyAutoLoadCallType("autoload");
  public static final RubyFileCallType AUTOLOAD_AT_CALL = new RubyAutoLoadCallType("autoload_at");

  public static final RubyCallType INCLUDE_CALL = new RubyIncludeExtendCallType("include");
  public static final RubyCallType EXTEND_CALL = new RubyIncludeExtendCallType("extend");
  public static final RubyCallType PREPEND_CALL = new RubyIncludeExtendCallType("prepend");

  public static final RubyCallType RAISE_CALL = new RubyCallType("raise", true);
  public static final RubyCallType SEND_CALL = new RubyCallType("send", true);
}
