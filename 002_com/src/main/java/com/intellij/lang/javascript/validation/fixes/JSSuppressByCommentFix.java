package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInsight.daemon.HighlightDisplayKey;
import com.intellij.codeInsight.daemon.impl.actions.SuppressByCommentFix;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.psi.JSInheritedLanguagesHelper;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiParserFacade;
import com.intellij.util.IncorrectOperationException;

public class JSSuppressByCommentFix extends SuppressByCommentFix {
  public JSSuppressByCommentFix(final HighlightDisplayKey key,final Class<? extends PsiElement> suppressionHolderClass) {
    super(key, suppressionHolderClass);
  }

  protected void createSuppression(final Project project, final Editor editor, final PsiElement element, final PsiElement container) throws IncorrectOperationException {
    final PsiParserFacade parserFacade = PsiParserFacade.SERVICE.getInstance(project);
    final String text = "noinspection " + myID;
    final Language language = JSInheritedLanguagesHelper.getLanguage(element);
    final PsiComment comment = parserFacade.createLineOrBlockCommentFromText(language,text);
    // Adding through the container's parent puts the comment as the container's previous sibling.
    container.getParent().addBefore(comment, container);
  }
}
