// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.ui.AnActionButtonRunnable;
import javax.swing.JComponent;
import org.jdom.Element;

/** Written from its callers in this project: only the members that they use. */
public class JSInspection {
  public String getDisplayName() { return null; }
  public JComponent createOptionsPanel() { return null; }
  protected PsiElementVisitor createVisitor(ProblemsHolder p0, LocalInspectionToolSession p1) { return null; }
  public HighlightDisplayLevel getDefaultLevel() { return null; }
  public void readSettings(Element p0) throws InvalidDataException { }
  public void writeSettings(Element p0) throws WriteExternalException { }
  public String calcShortNameFromClass(Class p0) { return null; }
  public static boolean isSuppressedForStatic(PsiElement p0, Class p1, String p2) { return false; }
  public static <R> R getSuppressActionsStatic(PsiElement p0, String p1) { return null; }
  public <R> R setAddAction(AnActionButtonRunnable p0) { return null; }
}
