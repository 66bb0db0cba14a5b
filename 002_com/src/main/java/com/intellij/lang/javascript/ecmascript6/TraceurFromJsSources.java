/*
 * Loads the Traceur compiler into a Rhino scope so that ECMAScript 6 source can be translated by
 * calling traceurTranslateString. exec must run once per scope before any translation call, and
 * each run reads the compiler file again.
 */
package com.intellij.lang.javascript.ecmascript6;

import java.io.IOException;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * The Traceur ECMAScript 6 compiler as a Rhino script: a top-level scope object and a script whose run defines
 * traceurTranslateString in its scope. The compiler is npm's package "traceur" (its bin/traceur.js), found at the
 * setting "traceur.js" (a system property), else in npm's global folder of this machine.
 */
public class TraceurFromJsSources extends ScriptableObject implements Script {
  /**
   * Read once when the class loads, so setting the property later has no effect.
   */
  static final String SOURCES = System.getProperty("traceur.js", "/usr/lib/node_modules/traceur/bin/traceur.js");
  /**
   * The '' + concatenations turn the Java arguments and the compiler's result into JavaScript
   * strings.
   */
  private static final String TRANSLATE =
    "function traceurTranslateString(source, name) { return '' + new traceur.Compiler({}).compile('' + source, '' + name); }";

  @Override
  public String getClassName() {
    return "TraceurFromJsSources";
  }

  @Override
  public Object exec(Context cx, Scriptable scope) {
    try (Reader reader = new InputStreamReader(new FileInputStream(SOURCES), StandardCharsets.UTF_8)) {
      // the compiler finds its global object as "global" (as under node)
      cx.evaluateString(scope, "var global = this;", "global", 1, null);
      cx.evaluateReader(scope, reader, "traceur.js", 1, null);
      // Evaluated after the compiler so that traceur exists when the function is called. The value
      // of this last evaluation is what exec returns.
      return cx.evaluateString(scope, TRANSLATE, "traceurTranslateString", 1, null);
    }
    catch (IOException e) {
      // EvaluatorException is unchecked, so a missing or unreadable file comes out of exec without
      // a throws clause; the reader is still closed by the try.
      throw new EvaluatorException("Cannot read the Traceur compiler sources " + SOURCES + ": " + e.getMessage());
    }
  }
}
