package com.intellij.lang.javascript.settings;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JSLanguageDialect;

import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public class JSRootConfiguration {
  /** The JavaScript language level of a project, and the dialect it is parsed as. */
  public enum LanguageLevel {
    JS_1_5(null), ES5(null), ES6(JavaScriptSupportLoader.ECMA_SCRIPT_6);

    private final JSLanguageDialect myDialect;

    LanguageLevel(JSLanguageDialect dialect) {
      myDialect = dialect;
    }

    /** The dialect of this level, null for plain JavaScript. */
    public JSLanguageDialect getDialect() {
      return myDialect;
    }
  }

  public static LanguageLevel getLanguageLevel(Project project) {
    return LanguageLevel.ES5;
  }
}
