/*
 * Holds one shared instance per known call command, plus a few predicates over a call's type. The
 * predicates compare by identity, so they only recognise calls whose getCallType returns these
 * very instances. isIgnoredIncludeExtendArgument works on the argument's name text alone, to drop
 * arguments that cannot name a module.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

/**
 * The built-in call types, by the command they stand for.
 */
public class RubyCallTypes {
  /**
   * This is the same object as RubyCallType.UNKNOWN, so the two compare equal by identity.
   */
  public static final RubyCallType UNKNOWN = RubyCallType.UNKNOWN;

  public static final RubyFileCallType REQUIRE_CALL = new RubyFileCallType("require");
  public static final RubyFileCallType REQUIRE_RELATIVE_CALL = new RubyFileCallType("require_relative");
  public static final RubyFileCallType LOAD_CALL = new RubyFileCallType("load");
  public static final RubyFileCallType AUTOLOAD_CALL = new RubyAutoLoadCallType("autoload");
  public static final RubyFileCallType AUTOLOAD_AT_CALL = new RubyAutoLoadCallType("autoload_at");

  public static final RubyCallType INCLUDE_CALL = new RubyIncludeExtendCallType("include");
  public static final RubyCallType EXTEND_CALL = new RubyIncludeExtendCallType("extend");
  public static final RubyCallType PREPEND_CALL = new RubyIncludeExtendCallType("prepend");

  public static final RubyCallType ATTR_READER_CALL = new RubyAttrCallType("attr_reader", true, false);
  /**
   * Plain attr gets the same flags as attr_reader.
   */
  public static final RubyCallType ATTR_CALL = new RubyAttrCallType("attr", true, false);
  public static final RubyCallType ATTR_WRITER_CALL = new RubyAttrCallType("attr_writer", false, true);
  public static final RubyCallType ATTR_ACCESSOR_CALL = new RubyAttrCallType("attr_accessor", true, true);

  public static final RubyCallType RAISE_CALL = new RubyCallType("raise", true);
  public static final RubyCallType SEND_CALL = new RubyCallType("send", true);
  /** alias_method :new_name, :old_name */
  public static final RubyCallType ALIAS_METHOD_CALL = new RubyAliasCallType("alias_method");
  public static final RubyCallType AUTOLOAD_UNDER_CALL = new RubyAutoLoadUnderCallType("autoload_under");
  public static final RubyCallType PRIVATE_CALL = new RubyVisibilityCallType("private", org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility.PRIVATE);
  public static final RubyCallType PUBLIC_CALL = new RubyVisibilityCallType("public", org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility.PUBLIC);
  public static final RubyCallType PROTECTED_CALL = new RubyVisibilityCallType("protected", org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility.PROTECTED);

  /** Whether call is an include (or prepend) call: its modules add instance methods. */
  public static boolean isIncludeCall(final RCall call) {
    final RubyCallType type = call != null ? call.getCallType() : null;
    // A null call gives false; prepend is grouped with include, while extend is tested separately
    // by isExtendCall.
    return type == INCLUDE_CALL || type == PREPEND_CALL;
  }

  /** Whether call is an extend call: its modules add methods to the receiver itself. */
  public static boolean isExtendCall(final RCall call) {
    return call != null && call.getCallType() == EXTEND_CALL;
  }

  /**
   * Whether an argument of an include/extend call names no module to mix in: an empty name, or a name that is
   * neither "self" nor a constant (a local variable or method call gives no module that can be found).
   */
  public static boolean isIgnoredIncludeExtendArgument(final RCall call, final org.jetbrains.plugins.ruby.ruby.lang.psi.RQualifiedName name) {
    if (name == null) {
      return true;
    }
    final String base = name.getBaseName();
    if (base == null || base.length() == 0) {
      return true;
    }
    // self is kept only when it is the whole path, as in extend self; a longer path starting with
    // self goes on to the capital-letter test and is dropped there.
    if ("self".equals(base) && name.getPath().size() == 1) {
      return false;
    }
    // The first path segment decides, or the base name when the path is empty. Foo::Bar is kept
    // because of the capital F, while helpers and foo::Bar are ignored; only the first character
    // is examined.
    final String first = name.getPath().isEmpty() ? base : name.getPath().get(0);
    return first.length() == 0 || !Character.isUpperCase(first.charAt(0));
  }
}
