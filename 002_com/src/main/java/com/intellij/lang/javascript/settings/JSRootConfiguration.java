package com.intellij.lang.javascript.settings;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JSLanguageDialect;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;

/** The JavaScript settings of a project: its language level, kept in the project file. */
@State(name = "JavaScriptSettings", storages = {@Storage(file = "$PROJECT_FILE$")})
public class JSRootConfiguration implements PersistentStateComponent<JSRootConfiguration.State> {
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

  /** The stored settings: the language level's name. */
  public static class State {
    public String languageLevel;
  }

  private State myState = new State();

  @Override
  public State getState() {
    return myState;
  }

  @Override
  public void loadState(State state) {
    myState = state;
  }

  /** The project's language level: the stored one, ES5 where none is stored (or the project has no settings). */
  public static LanguageLevel getLanguageLevel(Project project) {
    JSRootConfiguration configuration = project == null ? null : ServiceManager.getService(project, JSRootConfiguration.class);
    String level = configuration == null ? null : configuration.myState.languageLevel;
    for (LanguageLevel value : LanguageLevel.values()) {
      if (value.name().equals(level)) return value;
    }
    return LanguageLevel.ES5;
  }
}
