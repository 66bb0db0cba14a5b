/*
 * Gives JavaScript inspections common defaults: group, enabled, warning level and no options panel
 * or settings. It also checks comment-based suppression. buildVisitor hands over to the subclass's
 * createVisitor with a null session. isSuppressedFor climbs from the element through each
 * enclosing statement and looks for a suppression comment naming the tool or ALL just before it.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;
import javax.swing.JComponent;
import org.jdom.Element;

/**
 * Base of the JavaScript inspections: each builds a JavaScript visitor over the holder, and a problem can be
 * suppressed by a "// noinspection Id" comment before its statement.
 */
public abstract class JSInspection extends LocalInspectionTool {
  private static final String SUPPRESS_PREFIX = "noinspection";

  @Override
  public String getGroupDisplayName() {
    return "JavaScript";
  }

  @Override
  public String getShortName() {
    return calcShortNameFromClass(getClass());
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;
  }

  public JComponent createOptionsPanel() {
    return null;
  }

  public void readSettings(Element node) throws InvalidDataException {
  }

  public void writeSettings(Element node) throws WriteExternalException {
  }

  @Override
  public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly) {
    return createVisitor(holder, null);
  }

  protected abstract PsiElementVisitor createVisitor(ProblemsHolder holder, LocalInspectionToolSession session);

  @Override
  public boolean isSuppressedFor(PsiElement element) {
    return isSuppressedForStatic(element, getClass(), getShortName());
  }

  @Override
  public SuppressIntentionAction[] getSuppressActions(PsiElement element) {
    return getSuppressActionsStatic(element, getShortName());
  }

  /** The short name of an inspection class: its simple name without the "Inspection" ending. */
  public static String calcShortNameFromClass(Class aClass) {
    String name = aClass.getSimpleName();
    // FooBarInspection gives FooBar, and a class name without that ending stays whole; an
    // anonymous class has an empty simple name and so an empty short name.
    return name.endsWith("Inspection") ? name.substring(0, name.length() - "Inspection".length()) : name;
  }

  /** Whether a comment "noinspection toolId" stands before the statement around the element. */
  public static boolean isSuppressedForStatic(PsiElement element, Class inspectionClass, String toolId) {
    // A false strict flag lets the element itself count when it is a statement. Later steps move
    // to strictly enclosing statements, so a comment before an outer block suppresses everything
    // inside it.
    for (JSStatement statement = PsiTreeUtil.getParentOfType(element, JSStatement.class, false); statement != null;
         statement = PsiTreeUtil.getParentOfType(statement, JSStatement.class, true)) {
      PsiElement prev = statement.getPrevSibling();
      while (prev instanceof PsiWhiteSpace) prev = prev.getPrevSibling();
      if (prev instanceof PsiComment && isSuppressionComment(prev.getText(), toolId)) return true;
    }
    return false;
  }

  private static boolean isSuppressionComment(String text, String toolId) {
    String body = text.replaceFirst("^//\\s*", "").replaceFirst("^/\\*\\s*", "").trim();
    if (!body.startsWith(SUPPRESS_PREFIX)) return false;
    for (String id : body.substring(SUPPRESS_PREFIX.length()).replace("*/", "").split("[,\\s]+")) {
      if (id.equals(toolId) || id.equals("ALL")) return true;
    }
    return false;
  }

  public static SuppressIntentionAction[] getSuppressActionsStatic(PsiElement element, String toolId) {
    // No quick fixes are offered to add such a comment.
    return new SuppressIntentionAction[0];
  }
}
