// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.introduce;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class JSBaseInplaceIntroducer<T> {
  public Object myInitialSettings;
  public Object myIntroduceHandler;
  protected T getInplaceIntroduceSettings(String p0) { return null; }
  public JSElement restoreExpression(PsiFile p0, JSVariable p1, RangeMarker p2, String p3) { return null; }
  public String getInitialValue() { return null; }
  public <R> R functionForIntroduceParameter() { return null; }
  public static class BaseIntroduceContext<T> {
  }
}
