/*
 * Runs the Traceur compiler under Rhino to turn an ES6 file's text into JavaScript, returning the
 * output or null on any failure.
 */
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;

public class TraceurCompiler {

  public static String compile(@NotNull PsiFile es6file) {
    try {
      Context ctx = Context.enter();
      try {
        ctx.setOptimizationLevel(-1);
        // One TraceurFromJsSources instance serves as the global scope and another runs as a
        // script in it; that script must define traceurTranslateString before the call below.
        Scriptable scope = ctx.initStandardObjects(new TraceurFromJsSources());
        Script script = new TraceurFromJsSources();
        script.exec(ctx, scope);

        // The file's text and name are read inside a read action before they are bound as globals.
        ApplicationManager.getApplication().runReadAction(new Runnable() {
          @Override
          public void run() {
            scope.put("es6Source", scope, es6file.getText());
            scope.put("es6Filename", scope, es6file.getName());
          }
        });
        String compiledScript = (String) ctx.evaluateString(scope, "traceurTranslateString(es6Source, es6Filename);",
                                                            "Traceur compiler", 0,
                                                            null);

        // Drops at most one leading newline from the output.
        if (compiledScript.startsWith("\n")) {
          compiledScript = compiledScript.substring(1);
        }

        return compiledScript;
      }
      finally {
        // Pairs with enter, so the context is released even when compilation throws.
        Context.exit();
      }
    }
    catch (Exception e) {
      // any compilation failure is reported to the caller as null
    }
    return null;
  }

}
