// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.conversion;

import org.jdom.Element;

/** Stand-in for com.intellij.conversion.ModuleSettings: only what this project calls, see stubs/README.md. */
public class ModuleSettings {
  public <R> R getModuleType() { return null; }
  public java.util.Collection<Element> getFacetElements(String facetTypeId) { return java.util.Collections.emptyList(); }
  public java.io.File getModuleFile() { return null; }
  /**
   * Does nothing here; the platform adds the facet's element.
   */
  public void addFacetElement(String p0, String p1, Element p2) { }
}
