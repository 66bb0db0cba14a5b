/*
 * Holds what an in-place introduce refactoring needs between its start and the moment a name is
 * chosen: project, editor, expression, occurrences, handler and the context it came from.
 * performIntroduce asks the subclass for settings built from the typed name and hands them to the
 * handler with the original expression descriptor and occurrences. restoreExpression puts an
 * expression's text back where a reference to the introduced variable now stands.
 */
package com.intellij.lang.javascript.refactoring.introduce;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

/**
 * Introduces a variable in place: the name is typed in the editor instead of a dialog. The host here has no live
 * templates, so the introducer runs the refactoring with the name it is given.
 */
public abstract class JSBaseInplaceIntroducer<S extends BaseIntroduceSettings> {
  protected final Project myProject;
  protected final Editor myEditor;
  protected final JSExpression myExpr;
  protected final JSExpression[] myOccurrences;
  protected final LanguageFileType myFileType;
  protected final JSBaseIntroduceHandler<?, S, ?> myIntroduceHandler;
  protected final JSBaseIntroduceHandler.BaseIntroduceContext<S> myContext;
  protected final S myInitialSettings;
  private boolean myReplaceAllOccurrences;

  protected JSBaseInplaceIntroducer(Project project, Editor editor, JSExpression expr, JSExpression[] occurrences,
                                    LanguageFileType fileType, JSBaseIntroduceHandler<?, S, ?> handler,
                                    JSBaseIntroduceHandler.BaseIntroduceContext<S> context) {
    myProject = project;
    myEditor = editor;
    myExpr = expr;
    myOccurrences = occurrences;
    myFileType = fileType;
    myIntroduceHandler = handler;
    myContext = context;
    // The settings the context started with; when they are null, not all occurrences are replaced
    // at first.
    myInitialSettings = context.settings;
    myReplaceAllOccurrences = myInitialSettings != null && myInitialSettings.isReplaceAllOccurrences();
  }

  /** The settings to run with once the user has typed the name. */
  protected abstract S getInplaceIntroduceSettings(String name);

  public boolean isReplaceAllOccurrences() {
    return myReplaceAllOccurrences;
  }

  public void setReplaceAllOccurrences(boolean replaceAllOccurrences) {
    myReplaceAllOccurrences = replaceAllOccurrences;
  }

  /** Runs the refactoring with the name. */
  public void performIntroduce(String name) {
    S settings = getInplaceIntroduceSettings(name);
    // A fresh context is built because only the settings change; the replace-all choice reaches
    // the handler only if the subclass puts it into those settings.
    myIntroduceHandler.runRefactoring(myProject, new JSBaseIntroduceHandler.BaseIntroduceContext<S>(
      myContext.expressionDescriptor, myContext.occurrences, settings));
  }

  /** Starts the in-place editing again after a setting changed; there is no template running here. */
  protected void restartInplaceIntroduceTemplate() {
  }

  /** Puts the expression text back in place of the reference to the introduced variable at the marker. */
  public JSElement restoreExpression(PsiFile containingFile, JSVariable variable, RangeMarker marker, String exprText) {
    // Missing text or a missing marker means there is nothing to restore, so null is returned.
    if (exprText == null || marker == null) return null;
    // The element at the marker is usually a leaf inside the reference, so its parents are
    // searched, the element itself included.
    JSReferenceExpression reference =
      PsiTreeUtil.getParentOfType(containingFile.findElementAt(marker.getStartOffset()), JSReferenceExpression.class, false);
    if (reference == null) return null;
    // The text is parsed in the file's own dialect; a null node leaves the file unchanged.
    ASTNode node = JSChangeUtil.createExpressionFromText(myProject, exprText, JSUtils.getDialect(containingFile));
    if (node == null) return null;
    // The returned element is the one now in the tree, not the parsed copy.
    return (JSElement)reference.replace(node.getPsi());
  }
}
