/*
 * Console view that builds a RubyLanguageConsole and hands the view's predefined and custom
 * message filters to it on request.
 */
package org.jetbrains.plugins.ruby.console;

import com.intellij.execution.console.LanguageConsoleViewImpl;
import com.intellij.openapi.project.Project;

public class RubyLanguageConsoleView extends LanguageConsoleViewImpl {
  public RubyLanguageConsoleView(Project project, String title) {
    super(new RubyLanguageConsole(project, title));
  }

  public void initFilters() {
    ((RubyLanguageConsole)getConsole()).setPredefinedMessageFilter(myPredefinedMessageFilter);
    ((RubyLanguageConsole)getConsole()).setCustomFilter(myCustomFilter);
  }
}
