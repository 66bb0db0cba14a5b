package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import java.util.List;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;

/** Written from its callers in this project: only the members that they use. */
public interface RCall extends PsiElement {
  default void accept(PsiElementVisitor p0) { }
  default RCallStub getStub() { return null; }
  default PsiElement getCallElement() { return null; }
  default <R> R getCallType() { return null; }
  default List<RPsiElement> getArguments() { return null; }
  default RPsiElement getPsiCommand() { return null; }
  default <R> R getCommand() { return null; }
  default org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions getCallArguments() { return null; }
}
