package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.codeInspection.ProblemsHolder: collects the problems an inspection's visitor registers. */
public class ProblemsHolder {
  private final InspectionManager myManager;
  private final PsiFile myFile;
  private final boolean myOnTheFly;
  private final List<ProblemDescriptor> myProblems = new ArrayList<>();

  public ProblemsHolder(InspectionManager manager, PsiFile file, boolean onTheFly) {
    myManager = manager;
    myFile = file;
    myOnTheFly = onTheFly;
  }

  public void registerProblem(PsiElement element, String description, LocalQuickFix... fixes) {
    registerProblem(element, description, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, fixes);
  }

  public void registerProblem(PsiElement element, String description, ProblemHighlightType highlightType, LocalQuickFix... fixes) {
    registerProblem(myManager.createProblemDescriptor(element, description, highlightType, myOnTheFly, fixes));
  }

  /** A problem on a range of the element; the stand-in's descriptors hold the whole element. */
  public void registerProblem(PsiElement element, String description, ProblemHighlightType highlightType,
                              com.intellij.openapi.util.TextRange rangeInElement, LocalQuickFix... fixes) {
    registerProblem(element, description, highlightType, fixes);
  }

  /** A problem on the reference; the stand-in's descriptors hold the reference's whole element. */
  public void registerProblem(PsiReference reference, String description, ProblemHighlightType highlightType) {
    registerProblem(reference.getElement(), description, highlightType);
  }

  public void registerProblem(ProblemDescriptor problemDescriptor) {
    myProblems.add(problemDescriptor);
  }

  public static String unresolvedReferenceMessage(Object reference) {
    // A fixed message built from toString, where IntelliJ takes the reference's own
    // unresolved-message pattern.
    return "Cannot resolve symbol '" + reference + "'";
  }

  public List<ProblemDescriptor> getResults() {
    return myProblems;
  }


  public InspectionManager getManager() {
    return myManager;
  }

  public PsiFile getFile() {
    return myFile;
  }

  public Project getProject() {
    return myManager.getProject();
  }

  public boolean isOnTheFly() {
    return myOnTheFly;
  }
}
