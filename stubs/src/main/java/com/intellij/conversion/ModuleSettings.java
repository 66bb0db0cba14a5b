// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.conversion;

import org.jdom.Element;

/** Stand-in for com.intellij.conversion.ModuleSettings: only what this project calls, see stubs/README.md. */
public class ModuleSettings {
  public <R> R getModuleType() { return null; }
  public <R> R getFacetElements(String p0) { return null; }
  public <R> R getModuleFile() { return null; }
  public void addFacetElement(String p0, String p1, Element p2) { }
}
