// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.testing.testunit.structure;

import com.intellij.ide.structureView.StructureViewTreeElement;

/** Written from its callers in this project: only the members that they use. */
public class RTUnitStructureViewModel {
  public Object TUNIT_SUITABLE_CLASSES;
  protected Class[] getSuitableClasses() { return null; }
  public StructureViewTreeElement getRoot() { return null; }
  public <R> R getPsiFile() { return null; }
  public boolean isAlwaysLeaf(StructureViewTreeElement p0) { return false; }
  public boolean isAlwaysShowsPlus(StructureViewTreeElement p0) { return false; }
}
