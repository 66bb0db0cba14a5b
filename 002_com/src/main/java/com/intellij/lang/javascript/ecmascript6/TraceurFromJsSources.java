package com.intellij.lang.javascript.ecmascript6;

import java.io.IOException;
import java.io.InputStream;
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
 * traceurTranslateString in its scope. The compiler's JavaScript sources are read from the class path.
 */
public class TraceurFromJsSources extends ScriptableObject implements Script {
  static final String SOURCES = "/com/intellij/lang/javascript/ecmascript6/traceur.js";

  @Override
  public String getClassName() {
    return "TraceurFromJsSources";
  }

  @Override
  public Object exec(Context cx, Scriptable scope) {
    InputStream stream = TraceurFromJsSources.class.getResourceAsStream(SOURCES);
    if (stream == null) throw new EvaluatorException("Traceur compiler sources not found: " + SOURCES);
    try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
      return cx.evaluateReader(scope, reader, "traceur.js", 1, null);
    }
    catch (IOException e) {
      throw new EvaluatorException("Cannot read the Traceur compiler sources: " + e.getMessage());
    }
  }
}
