package com.intellij.codeInsight.daemon.impl.actions;

import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.daemon.impl.actions.AbstractSuppressByNoInspectionCommentFix: suppresses an inspection with a "noinspection" comment above a container. */
public abstract class AbstractSuppressByNoInspectionCommentFix extends SuppressIntentionAction {
  protected final String myID;
  private final boolean myReplaceOtherSuppressionIds;

  public AbstractSuppressByNoInspectionCommentFix(String id, boolean replaceOtherSuppressionIds) {
    myID = id;
    // Stored but never read here; IntelliJ uses it to replace the ids already in the comment.
    myReplaceOtherSuppressionIds = replaceOtherSuppressionIds;
  }

  /** The element the comment goes above; null when there is none around the context. */
  protected abstract PsiElement getContainer(PsiElement context);

  /** The comments right before the container. */
  protected List<? extends PsiElement> getCommentsFor(PsiElement container) {
    List<PsiElement> comments = new ArrayList<>();
    PsiElement prev = container.getPrevSibling();
    while (prev instanceof PsiComment || prev instanceof PsiWhiteSpace) {
      if (prev instanceof PsiComment) comments.add(prev);
      prev = prev.getPrevSibling();
    }
    return comments;
  }


  @Override
  public String getFamilyName() {
    return "Suppress inspection";
  }

  @Override
  public boolean isAvailable(Project project, Editor editor, PsiElement context) {
    return context != null && context.isValid() && getContainer(context) != null;
  }
}
