package com.intellij.persistence.run;

/** Written from its callers in this project: only the members that they use. */
public interface ConsoleContextProvider {
  public interface ConsoleContext {
  }
  public interface RunContext {
  }
}
