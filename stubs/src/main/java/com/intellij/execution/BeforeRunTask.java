// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution;

import org.jdom.Element;

/** Stand-in for com.intellij.execution.BeforeRunTask: only what this project calls, see stubs/README.md. */
public class BeforeRunTask<T> {
  public void writeExternal(Element p0) { }
  public void readExternal(Element p0) { }
}
