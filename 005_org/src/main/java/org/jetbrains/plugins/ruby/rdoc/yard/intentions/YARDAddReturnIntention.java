/*
 * Offers an action that writes a "# @return [Object]" YARD comment above a Ruby method. It is
 * available when the caret is on the method's first line and none of the method's YARD tags is a
 * return tag. After the comment is inserted, outside unit-test mode, a live template selects
 * "Object" so the user can type the real return type.
 */
package org.jetbrains.plugins.ruby.rdoc.yard.intentions;

import com.intellij.codeInsight.CodeInsightUtilBase;
import com.intellij.codeInsight.intention.impl.BaseIntentionAction;
import com.intellij.codeInsight.template.TemplateBuilder;
import com.intellij.codeInsight.template.TemplateBuilderFactory;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDReturnTag;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDTag;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class YARDAddReturnIntention extends BaseIntentionAction {
  @NotNull
  public String getFamilyName() {
    return RBundle.message("ruby.intentions.yard.add.return.name");
  }

  @NotNull
  @Override
  public String getText() {
    return RBundle.message("ruby.intentions.yard.add.return.name");
  }

  /**
   * The caret must be on the same line as the method's text offset, so the action is not offered
   * anywhere else in the method body. Any existing return tag makes the action unavailable.
   */
  public boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
    int offset = editor.getCaretModel().getOffset();
    RMethod method = PsiTreeUtil.getParentOfType(file.findElementAt(offset), RMethod.class);
    if (method == null) {
      return false;
    }

    Document doc = editor.getDocument();
    if (doc.getLineNumber(offset) != doc.getLineNumber(method.getTextOffset())) {
      return false;
    }

    List<YARDTag> yardTags = method.getYARDTags();
    for (YARDTag tag : yardTags) {
      if (tag instanceof YARDReturnTag) {
        return false;
      }
    }
    return true;
  }

  /**
   * If no method encloses the caret, nothing happens.
   */
  public void invoke(@NotNull Project project, Editor editor, PsiFile file) throws IncorrectOperationException {
    RMethod method = PsiTreeUtil.getParentOfType(file.findElementAt(editor.getCaretModel().getOffset()), RMethod.class);
    if (method != null) {
      final String text = "# @return [Object]";
      // The comment line is inserted into the method's parent immediately before the method.
      PsiElement element = method.getParent().addBefore(RubyElementFactory.createRubyFile(project, text).getFirstChild(), method);
      // Reformatting may replace the inserted node, so the restored element is used as the
      // template target.
      element = CodeInsightUtilBase.forcePsiPostprocessAndRestoreElement(element);

      if (!ApplicationManager.getApplication().isUnitTestMode()) {
        final TemplateBuilder templateBuilder = TemplateBuilderFactory.getInstance().createTemplateBuilder(element);
        // "# @return " is ten characters long, so "[" sits at index 10 and the range 11 to 17
        // covers exactly "Object" within the inserted comment.
        templateBuilder.replaceRange(new TextRange(11, 17), "Object");
        ApplicationManager.getApplication().runWriteAction(new Runnable() {
          public void run() {
            templateBuilder.run();
          }
        });
      }
    }
  }
}
