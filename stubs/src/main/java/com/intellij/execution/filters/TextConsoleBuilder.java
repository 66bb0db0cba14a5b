package com.intellij.execution.filters;

import com.intellij.execution.ui.ConsoleView;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.execution.filters.TextConsoleBuilder: collects output filters, then makes the console. */
public class TextConsoleBuilder {
  private final List<Filter> myFilters = new ArrayList<Filter>();

  public void addFilter(Filter filter) { myFilters.add(filter); }

  public ConsoleView getConsole() {
    ConsoleView console = new ConsoleView();
    for (Filter filter : myFilters) console.addMessageFilter(filter);
    return console;
  }
}
