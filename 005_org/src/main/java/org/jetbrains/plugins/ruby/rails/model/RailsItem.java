// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import java.util.List;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;

/** Written from its callers in this project: only the members that they use. */
public class RailsItem {
  public Object myModule;
  public RailsItem() {}
  public RailsItem(Module p0) {}
  public <R> R getParentContainer() { return null; }
  public List<RPsiStructureElement> getStructureElements() { return null; }
  public <R> R getProject() { return null; }
  public <R> R getModule() { return null; }
}
