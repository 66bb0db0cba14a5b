/*
 * Declares a fixed set of linter option constants, one public static final field per option key,
 * each built through AbstractOption.newOption with OptionTypes.BOOLEAN and the flag true. A
 * private static list is filled once, during class initialization, by reflecting over the declared
 * fields of JSHintOption. That scan keeps fields whose declared type is exactly Option and whose
 * option key matches the lowercased field name. Any key mismatch or reflective access failure is
 * rethrown as a RuntimeException inside the static initializer, so one bad field stops this class
 * from initializing instead of being skipped.
 */
package com.intellij.lang.javascript.linter.jshint;

import com.intellij.lang.javascript.linter.option.AbstractOption;
import com.intellij.lang.javascript.linter.option.Option;
import com.intellij.lang.javascript.linter.option.OptionTypes;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Deprecated, yet every constant stays public static final, so existing references keep resolving
 * to the same Option instances.
 */
@Deprecated
public class JSHintOptions {
  /**
   * Every constant below follows one pattern: the third argument is the key and equals the field
   * name in lower case (BITWISE gives "bitwise"), and the fourth is a readable description, some
   * of which contain HTML code tags. createAllOptionList applies the same rule, key equals
   * lowercased field name, to the fields it scans and rejects any pair that differs.
   */
  public final static Option<Boolean> BITWISE = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "bitwise", "Warn about using bitwise operators");
  public final static Option<Boolean> CAMELCASE = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "camelcase", "Warn about variable naming");
  public final static Option<Boolean> CURLY = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "curly", "When blocks omit <code>{}</code>");
  public final static Option<Boolean> EQEQEQ = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "eqeqeq", "Warn about unsafe comparisons");
  public final static Option<Boolean> FORIN = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "forin", "Warn about unsafe <code>for..in</code>");
  public final static Option<Boolean> IMMED = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "immed", "About the use of immediate function invocations without wrapping them in parentheses");
  public final static Option<Boolean> INDENT = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "indent", "Indentation");
  public final static Option<Boolean> LATEDEF = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "latedef", "About the use of a variable before it was defined");
  public final static Option<Boolean> NEWCAP = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "newcap", "About the use of a uncapitalized constructor");
  public final static Option<Boolean> NOARG = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "noarg", "Warn about <code>arguments.caller</code> and <code>.callee</code>");
  public final static Option<Boolean> NOEMPTY = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "noempty", "Warn about empty blocks");
  public final static Option<Boolean> NONEW = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "nonew", "<code>new</code> usage for side effects");
  public final static Option<Boolean> PLUSPLUS = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "plusplus", "About the use of unary increment and decrement operators");
  public final static Option<Boolean> QUOTMARK = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "quotmark", "Quotation marks");
  public final static Option<Boolean> REGEXP = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "regexp", "About unsafe . in regular expressions");
  public final static Option<Boolean> UNDEF = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "undef", "When variable is undefined");
  public final static Option<Boolean> UNUSED = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "unused", "about unused variables");
  public final static Option<Boolean> STRICT = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "strict", "When code is not in strict mode");
  public final static Option<Boolean> TRAILING = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "trailing", "About trailing whitespace");
  public final static Option<Boolean> MAXPARAMS = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "maxparams", "Max number of formal parameter in function");
  public final static Option<Boolean> MAXDEPTH = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "maxdepth", "Max depth of your blocks");
  public final static Option<Boolean> MAXSTATEMENTS = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "maxstatements", "Max number of statements in function");
  public final static Option<Boolean> MAXCOMPLEXITY = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "maxcomplexity", "Max cyclomatic complexity throughout your code");
  public final static Option<Boolean> MAXLEN = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "maxlen", "Max length of a line");
  public final static Option<Boolean> ASI = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "asi", "Suppress warnings about missing semicolons");
  public final static Option<Boolean> BOSS = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "boss", "Warn about assignments inside <code>if/for/...</code>");
  public final static Option<Boolean> DEBUG = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "debug", "Warn about debugging code");
  public final static Option<Boolean> EQNULL = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "eqnull", "Warn about <code>== null</code>");
  public final static Option<Boolean> ES5 = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "es5", "EcmaScript 5");
  public final static Option<Boolean> ESNEXT = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "esnext", "EcmaScript.next");
  public final static Option<Boolean> EVIL = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "evil", "About <code>eval</code>");
  public final static Option<Boolean> EXPR = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "expr", "Suppress warnings about the use of expressions as statements");
  public final static Option<Boolean> FUNCSCOPE = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "funcscope", "Suppress warnings about variable usage outside of its declared block");
  public final static Option<Boolean> GLOBALSTRICT = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "globalstrict", "Suppress warnings about the use of global strict mode");
  public final static Option<Boolean> ITERATOR = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "iterator", "Suppresses warnings about the <code>__iterator__</code> property");
  public final static Option<Boolean> LASTSEMIC = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "lastsemic", "Suppress warnings about missing semicolons, but only when the semicolon is omitted for the last statement in a one-line block");
  public final static Option<Boolean> LAXBREAK = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "laxbreak", "about unsafe line breaks");
  public final static Option<Boolean> LAXCOMMA = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "laxcomma", "Suppress warnings about comma-first coding style");
  public final static Option<Boolean> LOOPFUNC = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "loopfunc", "Warn about functions inside loops");
  public final static Option<Boolean> MULTISTR = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "multistr", "Suppress warnings about multi-line strings");
  public final static Option<Boolean> ONECASE = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "onecase", "Suppress warnings about switches with just one case.");
  public final static Option<Boolean> PROTO = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "proto", "Suppress warnings about the __proto__ property");
  public final static Option<Boolean> REGEXDASH = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "regexdash", "Suppress warnings about unescaped - in the end of regular expressions.");
  public final static Option<Boolean> SCRIPTURL = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "scripturl", "Suppress warnings about the use of script-targeted URLs\u2014such as javascript:...");
  public final static Option<Boolean> SMARTTABS = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "smarttabs", "Suppress warnings about mixed tabs and spaces when the latter are used for alignmnent only");
  public final static Option<Boolean> SHADOW = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "shadow", "Suppress warnings about variable shadowing i.e. declaring a variable that had been already declared somewhere in the outer scope.");
  public final static Option<Boolean> SUB = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "sub", "Suppress warnings about using [] notation when it can be expressed in dot notation: person['name'] vs. person.name.");
  public final static Option<Boolean> SUPERNEW = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "supernew", "Suppresses warnings about \"weird\" constructions like new function () { ... } and new Object;");
  public final static Option<Boolean> VALIDTHIS = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "validthis", "Suppress warnings about possible strict violations when the code is running in strict mode and you use this in a non-constructor function.");
  /**
   * Keys from browser through yui pair an environment or library name with a matching description,
   * for example "node" with "Node.js". They are built exactly like the other constants, as boolean
   * options.
   */
  public final static Option<Boolean> BROWSER = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "browser", "Browser");
  public final static Option<Boolean> COUCH = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "couch", "CouchDB");
  public final static Option<Boolean> DEVEL = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "devel", "Development");
  public final static Option<Boolean> DOJO = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "dojo", "Dojo Toolkit");
  public final static Option<Boolean> JQUERY = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "jquery", "jQuery");
  public final static Option<Boolean> MOOTOOLS = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "mootools", "MooTools");
  public final static Option<Boolean> NODE = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "node", "Node.js");
  public final static Option<Boolean> NONSTANDARD = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "nonstandard", "escape and unescape");
  public final static Option<Boolean> PROTOTYPEJS = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "prototypejs", "Prototype");
  public final static Option<Boolean> RHINO = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "rhino", "Rhino");
  public final static Option<Boolean> WORKER = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "worker", "Web Worker");
  public final static Option<Boolean> WSH = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "wsh", "Windows Script Host");
  public final static Option<Boolean> YUI = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "yui", "YUI");

  /**
   * This last group sits after a blank line but uses the same construction, and the keys again
   * equal the lowercased field names, for example PASSFAIL gives "passfail".
   */
  public final static Option<Boolean> NOMEN = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "nomen", "Disallow the use of _ in variables");
  public final static Option<Boolean> ONEVAR = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "onevar", "one var statement per function");
  public final static Option<Boolean> PASSFAIL = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "passfail", "Stop on first error");
  public final static Option<Boolean> WHITE = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "white", "Allow messy white space");
  public final static Option<Boolean> MAXERR = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "maxerr", "Maximum number of errors");
  public final static Option<Boolean> PREDEF = AbstractOption.newOption(OptionTypes.BOOLEAN, true, "predef", "Predefined ( , separated)");

  /**
   * Assigned once by the static initializer through createAllOptionList. Reading JSHintOption's
   * static fields there causes that class to initialize first, so its option values are already
   * set when they are read.
   */
  private static List<Option<?>> ALL = createAllOptionList();

  /**
   * Builds the list by scanning JSHintOption's fields in the order reflection returns them. That
   * order is not guaranteed to be declaration order, so code should not rely on the position of an
   * option in the list.
   */
  private static List<Option<?>> createAllOptionList() {
    List<Option<?>> all = ContainerUtil.newArrayList();
    // Returns fields of every access level declared directly in JSHintOption, but none inherited
    // from its superclasses.
    Field[] fields = JSHintOption.class.getDeclaredFields();
    for (Field field : fields) {
      // Compares the exact class. A field declared as a subtype of Option, or as any other type,
      // is skipped without the key check or any error.
      if (field.getType() == Option.class) {
        String fieldName = field.getName();
        try {
          // Passing null as the receiver reads a static field. The value is cast to Option<?> with
          // no check of its type parameter.
          Option<?> option = (Option<?>)field.get(null);
          // Lowercases the field name and compares it with the option's key. For example, a field
          // named MAXLEN must hold an option keyed "maxlen" to be added.
          if (option.getKey().equals(fieldName.toLowerCase())) {
            all.add(option);
          } else {
            // A mismatch aborts the whole scan instead of dropping that one field. Because this
            // runs during static initialization, the class fails to initialize, and the message
            // names both the key and the field.
            throw new RuntimeException("Unexpected option key '" + option.getKey() + "' for field name '" + fieldName + "'");
          }
        } catch (IllegalAccessException e) {
          // Thrown when reflection refuses access to the field. The IllegalAccessException is not
          // passed on as the cause, so only the field name reaches the message.
          throw new RuntimeException("Can't get option: " + field.getName());
        }

      }
    }
    // Returns the list as built, including an empty list when JSHintOption declares no field whose
    // type is exactly Option.
    return all;
  }
}
