package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInspection.InspectionManager: makes problem descriptors. */
public class InspectionManager {
  private final Project myProject;

  public InspectionManager(Project project) {
    myProject = project;
  }

  public static InspectionManager getInstance(Project project) {
    // A new manager every call, where IntelliJ returns the project's one service.
    return new InspectionManager(project);
  }

  public Project getProject() {
    return myProject;
  }

  public ProblemDescriptor createProblemDescriptor(PsiElement element, String description, LocalQuickFix fix,
                                                   ProblemHighlightType highlightType, boolean onTheFly) {
    return new ProblemDescriptorImpl(element, description, highlightType, fix == null ? new LocalQuickFix[0] : new LocalQuickFix[]{fix});
  }

  public ProblemDescriptor createProblemDescriptor(PsiElement element, String description, boolean onTheFly,
                                                   LocalQuickFix[] fixes, ProblemHighlightType highlightType) {
    return new ProblemDescriptorImpl(element, description, highlightType, fixes);
  }

  public ProblemDescriptor createProblemDescriptor(PsiElement element, String description, ProblemHighlightType highlightType,
                                                   boolean onTheFly, LocalQuickFix... fixes) {
    return new ProblemDescriptorImpl(element, description, highlightType, fixes);
  }

  public ProblemDescriptor createProblemDescriptor(PsiElement element, String description, ProblemHighlightType highlightType,
                                                   HintAction hintAction, boolean onTheFly, LocalQuickFix... fixes) {
    // The hint action is dropped here.
    return new ProblemDescriptorImpl(element, description, highlightType, fixes);
  }
}
