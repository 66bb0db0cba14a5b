package com.intellij.execution.process;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.execution.process.ConsoleHistoryModel: the entries typed into a console, newest first. */
public class ConsoleHistoryModel {
  private final List<String> myHistory = new ArrayList<String>();
  private int myIndex = -1;

  public void addToHistory(String statement) {
    if (statement == null || statement.isEmpty()) return;
    myHistory.remove(statement);
    myHistory.add(0, statement);
    myIndex = -1;
  }

  public List<String> getHistory() {
    return new ArrayList<String>(myHistory);
  }

  /** Whether there is an entry in the direction: older entries when prev is true, else newer ones. */
  public boolean hasHistory(boolean prev) {
    return prev ? myIndex + 1 < myHistory.size() : myIndex > 0;
  }

  public String getHistoryPrev() {
    if (!hasHistory(true)) return null;
    return myHistory.get(++myIndex);
  }

  public String getHistoryNext() {
    if (!hasHistory(false)) return null;
    return myHistory.get(--myIndex);
  }
}
