/*
 * Lists the JSHint options as enum constants, each with a value type from OptionTypes, a key, a
 * default and a description, and findByName finds a constant by its key. Boolean options default
 * to Boolean.FALSE, while the integer and string options default to null, which none of the shown
 * OptionTypes accept as a valid value. Callers tell the kinds apart by comparing getType with the
 * OptionTypes constants, and they can read untyped stored values with JSHintUtil.
 */
package com.intellij.lang.javascript.linter.jshint;

import com.intellij.lang.javascript.linter.option.OptionType;
import com.intellij.lang.javascript.linter.option.OptionTypes;

/** The JSHint options: key, value type, default value and description; PREDEF lists the predefined globals. */
public enum JSHintOption {
  /**
   * Every key is the constant's name in lower case, and all keys differ, so findByName finds at
   * most one constant. A constant added later must keep its key unique, or findByName, which stops
   * at the first match, will never return it.
   */
  BITWISE(OptionTypes.BOOLEAN, "bitwise", Boolean.FALSE, "Warn about using bitwise operators"),
  CAMELCASE(OptionTypes.BOOLEAN, "camelcase", Boolean.FALSE, "Warn about variable naming"),
  /**
   * Some descriptions contain <code> markup, and getDescription returns that markup unchanged as
   * part of the text.
   */
  CURLY(OptionTypes.BOOLEAN, "curly", Boolean.FALSE, "When blocks omit <code>{}</code>"),
  EQEQEQ(OptionTypes.BOOLEAN, "eqeqeq", Boolean.FALSE, "Warn about unsafe comparisons"),
  FORIN(OptionTypes.BOOLEAN, "forin", Boolean.FALSE, "Warn about unsafe <code>for..in</code>"),
  IMMED(OptionTypes.BOOLEAN, "immed", Boolean.FALSE, "About the use of immediate function invocations without wrapping them in parentheses"),
  /**
   * Integer options carry a null default, so getDefaultValue can return null for them.
   * JSHintUtil.castToInteger reads a stored number as an Integer only when the number is whole.
   */
  INDENT(OptionTypes.INTEGER, "indent", null, "Indentation"),
  LATEDEF(OptionTypes.BOOLEAN, "latedef", Boolean.FALSE, "About the use of a variable before it was defined"),
  NEWCAP(OptionTypes.BOOLEAN, "newcap", Boolean.FALSE, "About the use of a uncapitalized constructor"),
  NOARG(OptionTypes.BOOLEAN, "noarg", Boolean.FALSE, "Warn about <code>arguments.caller</code> and <code>.callee</code>"),
  NOEMPTY(OptionTypes.BOOLEAN, "noempty", Boolean.FALSE, "Warn about empty blocks"),
  NONEW(OptionTypes.BOOLEAN, "nonew", Boolean.FALSE, "<code>new</code> usage for side effects"),
  PLUSPLUS(OptionTypes.BOOLEAN, "plusplus", Boolean.FALSE, "About the use of unary increment and decrement operators"),
  QUOTMARK(OptionTypes.BOOLEAN, "quotmark", Boolean.FALSE, "Quotation marks"),
  REGEXP(OptionTypes.BOOLEAN, "regexp", Boolean.FALSE, "About unsafe . in regular expressions"),
  UNDEF(OptionTypes.BOOLEAN, "undef", Boolean.FALSE, "When variable is undefined"),
  UNUSED(OptionTypes.BOOLEAN, "unused", Boolean.FALSE, "about unused variables"),
  STRICT(OptionTypes.BOOLEAN, "strict", Boolean.FALSE, "When code is not in strict mode"),
  TRAILING(OptionTypes.BOOLEAN, "trailing", Boolean.FALSE, "About trailing whitespace"),
  /**
   * The max options from here to MAXLEN are all INTEGER typed, so OptionTypes.isIntegerOption is
   * true for each of them.
   */
  MAXPARAMS(OptionTypes.INTEGER, "maxparams", null, "Max number of formal parameter in function"),
  MAXDEPTH(OptionTypes.INTEGER, "maxdepth", null, "Max depth of your blocks"),
  MAXSTATEMENTS(OptionTypes.INTEGER, "maxstatements", null, "Max number of statements in function"),
  MAXCOMPLEXITY(OptionTypes.INTEGER, "maxcomplexity", null, "Max cyclomatic complexity throughout your code"),
  MAXLEN(OptionTypes.INTEGER, "maxlen", null, "Max length of a line"),
  /**
   * From ASI on, several descriptions speak of suppressing warnings, but type and default follow
   * the same pattern as above: BOOLEAN with FALSE.
   */
  ASI(OptionTypes.BOOLEAN, "asi", Boolean.FALSE, "Suppress warnings about missing semicolons"),
  BOSS(OptionTypes.BOOLEAN, "boss", Boolean.FALSE, "Warn about assignments inside <code>if/for/...</code>"),
  DEBUG(OptionTypes.BOOLEAN, "debug", Boolean.FALSE, "Warn about debugging code"),
  EQNULL(OptionTypes.BOOLEAN, "eqnull", Boolean.FALSE, "Warn about <code>== null</code>"),
  ES5(OptionTypes.BOOLEAN, "es5", Boolean.FALSE, "EcmaScript 5"),
  ESNEXT(OptionTypes.BOOLEAN, "esnext", Boolean.FALSE, "EcmaScript.next"),
  EVIL(OptionTypes.BOOLEAN, "evil", Boolean.FALSE, "About <code>eval</code>"),
  EXPR(OptionTypes.BOOLEAN, "expr", Boolean.FALSE, "Suppress warnings about the use of expressions as statements"),
  FUNCSCOPE(OptionTypes.BOOLEAN, "funcscope", Boolean.FALSE, "Suppress warnings about variable usage outside of its declared block"),
  GLOBALSTRICT(OptionTypes.BOOLEAN, "globalstrict", Boolean.FALSE, "Suppress warnings about the use of global strict mode"),
  ITERATOR(OptionTypes.BOOLEAN, "iterator", Boolean.FALSE, "Suppresses warnings about the <code>__iterator__</code> property"),
  LASTSEMIC(OptionTypes.BOOLEAN, "lastsemic", Boolean.FALSE, "Suppress warnings about missing semicolons, but only when the semicolon is omitted for the last statement in a one-line block"),
  LAXBREAK(OptionTypes.BOOLEAN, "laxbreak", Boolean.FALSE, "about unsafe line breaks"),
  LAXCOMMA(OptionTypes.BOOLEAN, "laxcomma", Boolean.FALSE, "Suppress warnings about comma-first coding style"),
  LOOPFUNC(OptionTypes.BOOLEAN, "loopfunc", Boolean.FALSE, "Warn about functions inside loops"),
  MULTISTR(OptionTypes.BOOLEAN, "multistr", Boolean.FALSE, "Suppress warnings about multi-line strings"),
  ONECASE(OptionTypes.BOOLEAN, "onecase", Boolean.FALSE, "Suppress warnings about switches with just one case."),
  PROTO(OptionTypes.BOOLEAN, "proto", Boolean.FALSE, "Suppress warnings about the __proto__ property"),
  REGEXDASH(OptionTypes.BOOLEAN, "regexdash", Boolean.FALSE, "Suppress warnings about unescaped - in the end of regular expressions."),
  SCRIPTURL(OptionTypes.BOOLEAN, "scripturl", Boolean.FALSE, "Suppress warnings about the use of script-targeted URLs\u2014such as javascript:..."),
  SMARTTABS(OptionTypes.BOOLEAN, "smarttabs", Boolean.FALSE, "Suppress warnings about mixed tabs and spaces when the latter are used for alignmnent only"),
  SHADOW(OptionTypes.BOOLEAN, "shadow", Boolean.FALSE, "Suppress warnings about variable shadowing i.e. declaring a variable that had been already declared somewhere in the outer scope."),
  SUB(OptionTypes.BOOLEAN, "sub", Boolean.FALSE, "Suppress warnings about using [] notation when it can be expressed in dot notation: person['name'] vs. person.name."),
  SUPERNEW(OptionTypes.BOOLEAN, "supernew", Boolean.FALSE, "Suppresses warnings about \"weird\" constructions like new function () { ... } and new Object;"),
  VALIDTHIS(OptionTypes.BOOLEAN, "validthis", Boolean.FALSE, "Suppress warnings about possible strict violations when the code is running in strict mode and you use this in a non-constructor function."),
  /**
   * BROWSER through YUI are typed and defaulted like the boolean options above; only their place
   * in values() sets them apart.
   */
  BROWSER(OptionTypes.BOOLEAN, "browser", Boolean.FALSE, "Browser"),
  COUCH(OptionTypes.BOOLEAN, "couch", Boolean.FALSE, "CouchDB"),
  DEVEL(OptionTypes.BOOLEAN, "devel", Boolean.FALSE, "Development"),
  DOJO(OptionTypes.BOOLEAN, "dojo", Boolean.FALSE, "Dojo Toolkit"),
  JQUERY(OptionTypes.BOOLEAN, "jquery", Boolean.FALSE, "jQuery"),
  MOOTOOLS(OptionTypes.BOOLEAN, "mootools", Boolean.FALSE, "MooTools"),
  NODE(OptionTypes.BOOLEAN, "node", Boolean.FALSE, "Node.js"),
  NONSTANDARD(OptionTypes.BOOLEAN, "nonstandard", Boolean.FALSE, "escape and unescape"),
  PROTOTYPEJS(OptionTypes.BOOLEAN, "prototypejs", Boolean.FALSE, "Prototype"),
  RHINO(OptionTypes.BOOLEAN, "rhino", Boolean.FALSE, "Rhino"),
  WORKER(OptionTypes.BOOLEAN, "worker", Boolean.FALSE, "Web Worker"),
  WSH(OptionTypes.BOOLEAN, "wsh", Boolean.FALSE, "Windows Script Host"),
  YUI(OptionTypes.BOOLEAN, "yui", Boolean.FALSE, "YUI"),
  NOMEN(OptionTypes.BOOLEAN, "nomen", Boolean.FALSE, "Disallow the use of _ in variables"),
  ONEVAR(OptionTypes.BOOLEAN, "onevar", Boolean.FALSE, "one var statement per function"),
  PASSFAIL(OptionTypes.BOOLEAN, "passfail", Boolean.FALSE, "Stop on first error"),
  WHITE(OptionTypes.BOOLEAN, "white", Boolean.FALSE, "Allow messy white space"),
  /**
   * MAXERR is the last integer option, and like the others its default is null.
   */
  MAXERR(OptionTypes.INTEGER, "maxerr", null, "Maximum number of errors"),
  /**
   * PREDEF is the only STRING option. JSLinterUtil.convertPredefToStructure splits such a
   * comma-separated text into name and writable pairs, for example "a, b:true" into (a, false) and
   * (b, true).
   */
  PREDEF(OptionTypes.STRING, "predef", null, "Predefined ( , separated)");

  /**
   * The wildcard type lets one field hold the Boolean, Integer and String types; defaults are kept
   * as Object for the same reason, so callers must cast them.
   */
  private final OptionType<?> myType;
  private final String myKey;
  private final Object myDefaultValue;
  private final String myDescription;

  /**
   * The argument order is type, key, default, description, which differs from Option and
   * AbstractOption.newOption, where the default comes before the key.
   */
  JSHintOption(OptionType<?> type, String key, Object defaultValue, String description) {
    myType = type;
    myKey = key;
    myDefaultValue = defaultValue;
    myDescription = description;
  }

  public OptionType<?> getType() {
    return myType;
  }

  public String getKey() {
    return myKey;
  }

  public Object getDefaultValue() {
    return myDefaultValue;
  }

  public String getDescription() {
    return myDescription;
  }

  /** The option with the key, or null. */
  public static JSHintOption findByName(String key) {
    for (JSHintOption option : values()) {
      if (option.myKey.equals(key)) return option;
    }
    return null;
  }
}
