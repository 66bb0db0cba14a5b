/*
 * Settings page for JavaScript libraries, built on the shared scripting-context configurable with
 * a JavaScript context provider; its display name comes from the message bundle.
 */
package com.intellij.lang.javascript.library.ui;

import com.intellij.lang.javascript.JSBundle;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.webcore.libraries.LangScriptingContextConfigurable;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class JSScriptingContextConfigurable extends LangScriptingContextConfigurable implements SearchableConfigurable, Configurable.NoScroll {
  public JSScriptingContextConfigurable(Project project) {
    super(project, new JSScriptingContextProvider());
  }

  @Override
  @Nls
  public String getDisplayName() {
    return JSBundle.message("js.library.configurable.name");
  }

  @Override
  @NotNull
  public String getHelpTopic() {
    return "JavaScript.Libraries";
  }

  @Override
  @NotNull
  public String getId() {
    // The ID reuses the help topic, so both stay the same string.
    return getHelpTopic();
  }

  /**
   * Returning null supplies no search action for the option.
   */
  public Runnable enableSearch(String option) {
    return null;
  }
}
