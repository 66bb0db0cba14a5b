// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.configurations;

import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import org.jdom.Element;

/** Stand-in for com.intellij.execution.configurations.RunConfigurationBase: only what this project calls, see stubs/README.md. */
public class RunConfigurationBase {
  public void writeExternal(Element p0) throws WriteExternalException { }
  public void readExternal(Element p0) throws InvalidDataException { }
  public <R> R getName() { return null; }
  public <R> R getProject() { return null; }
  public interface ConsoleContextProvider {
  }
}
