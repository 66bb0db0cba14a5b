package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;

/**
 * Stand-in for com.intellij.codeInspection.LocalInspectionTool: an inspection that visits a file's elements and
 * registers problems in a {@link ProblemsHolder}.
 */
public abstract class LocalInspectionTool {
  public String getGroupDisplayName() {
    return "";
  }

  /** The groups the inspection is shown under, outermost first. */
  public String[] getGroupPath() {
    return new String[]{getGroupDisplayName()};
  }

  /** Reads the inspection's settings; the stand-in keeps the defaults. */
  public void readSettings(org.jdom.Element node) throws com.intellij.openapi.util.InvalidDataException {
  }

  /** The inspection's options panel; null when it has none. */
  public javax.swing.JComponent createOptionsPanel() {
    return null;
  }

  public String getDisplayName() {
    return getShortName();
  }

  public String getShortName() {
    String name = getClass().getSimpleName();
    return name.endsWith("Inspection") ? name.substring(0, name.length() - "Inspection".length()) : name;
  }

  public String getID() {
    return getShortName();
  }

  /** The level problems of this inspection are shown at unless the profile sets another. */
  public com.intellij.codeHighlighting.HighlightDisplayLevel getDefaultLevel() {
    return com.intellij.codeHighlighting.HighlightDisplayLevel.WARNING;
  }

  public boolean isEnabledByDefault() {
    return false;
  }

  public SuppressIntentionAction[] getSuppressActions(PsiElement element) {
    return new SuppressIntentionAction[0];
  }

  public boolean isSuppressedFor(PsiElement element) {
    // Always false; IntelliJ asks the language's suppressors.
    return false;
  }

  /** By default the tool checks the whole file at once through {@link #checkFile}. */
  public PsiElementVisitor buildVisitor(final ProblemsHolder holder, final boolean isOnTheFly) {
    return new PsiElementVisitor() {
      @Override
      public void visitFile(PsiFile file) {
        ProblemDescriptor[] problems = checkFile(file, holder.getManager(), isOnTheFly);
        if (problems != null) {
          for (ProblemDescriptor problem : problems) holder.registerProblem(problem);
        }
      }
    };
  }

  /** The visitor the host asks for while it inspects a file: by default {@link #buildVisitor(ProblemsHolder, boolean)}. */
  public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly, LocalInspectionToolSession session) {
    return buildVisitor(holder, isOnTheFly);
  }

  public ProblemDescriptor[] checkFile(PsiFile file, InspectionManager manager, boolean isOnTheFly) {
    return null;
  }
}
