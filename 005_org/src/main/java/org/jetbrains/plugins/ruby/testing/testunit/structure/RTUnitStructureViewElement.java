// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.testing.testunit.structure;

import com.intellij.navigation.ItemPresentation;
import java.util.List;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.structure.RubyStructureViewElement;

/** Written from its callers in this project: only the members that they use. */
public class RTUnitStructureViewElement {
  protected boolean canElementHaveChildren() { return false; }
  public boolean getValue() { return false; }
  protected List<? extends org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement> getElementPsiChildren() { return null; }
  protected boolean processPsiChild(RPsiElement p0, List<RPsiElement> p1) { return false; }
  protected RubyStructureViewElement createTreeElement(RPsiElement p0, boolean p1) { return null; }
  public ItemPresentation getPresentation() { return null; }
  public <R> R getText() { return null; }
}
