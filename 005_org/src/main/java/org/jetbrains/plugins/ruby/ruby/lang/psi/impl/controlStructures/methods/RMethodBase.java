// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RClassObject;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RMethodStub;

/** Written from its callers in this project: only the members that they use. */
public class RMethodBase<T> {
  public void accept(PsiElementVisitor p0) { }
  public <R> R getFullName() { return null; }
  public int getTextOffset() { return 0; }
  public RName getMethodName() { return null; }
  public PsiElement setName(String p0) throws IncorrectOperationException { return null; }
  public <R> R getName() { return null; }
  protected RPsiElement getNameElement() { return null; }
  public RMethodStub getStub() { return null; }
  public RContainer getParentContainer() { return null; }
  public RClassObject getClassObject() { return null; }
  public boolean isConstructor() { return false; }
  public Visibility getVisibility() { return null; }
}
