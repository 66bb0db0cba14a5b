/*
 * Offers an editor action on a Ruby method that writes YARD "@param" comment lines for parameters
 * its doc comments do not yet cover. Both the availability check and the action collect the names
 * already documented by param tags and compare them with the method's argument names. When the
 * caret sits on a parameter identifier, only that one name is considered. New comment lines are
 * inserted directly above the method in its parent, and outside unit-test mode a live template
 * then lets the user type over each "Object" type placeholder in turn.
 */
package org.jetbrains.plugins.ruby.rdoc.yard.intentions;

import com.intellij.codeInsight.CodeInsightUtilBase;
import com.intellij.codeInsight.intention.impl.BaseIntentionAction;
import com.intellij.codeInsight.template.TemplateBuilder;
import com.intellij.codeInsight.template.TemplateBuilderFactory;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.HashSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDParamTag;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDTag;
import org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyCommentsUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgumentList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class YARDAddParameterInfoIntention extends BaseIntentionAction {
  @NotNull
  public String getFamilyName() {
    return RBundle.message("ruby.intentions.yard.add.param.name");
  }

  @NotNull
  @Override
  public String getText() {
    return RBundle.message("ruby.intentions.yard.add.param.name");
  }

  /**
   * Read-only files and carets outside a method rule the action out. On a parameter identifier the
   * answer is simply whether that name lacks a param tag, and the caret-position bound below is
   * not applied. Otherwise at least one argument must be undocumented and the caret must not be
   * past the argument list, which keeps the action out of the method body.
   */
  public boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
    int offset = editor.getCaretModel().getOffset();
    PsiElement element = file.findElementAt(offset);
    RMethod method = PsiTreeUtil.getParentOfType(element, RMethod.class);
    if (!file.isWritable()) {
      return false;
    }

    if (method == null) {
      return false;
    }

    HashSet<String> parameterNames = new HashSet<String>();
    List<YARDTag> yardTags = method.getYARDTags();
    for (YARDTag tag : yardTags) {
      if (tag instanceof YARDParamTag) {
        parameterNames.add(((YARDParamTag)tag).getName());
      }
    }

    RIdentifier identifier = PsiTreeUtil.getParentOfType(element, RIdentifier.class);
    if (identifier != null && identifier.isParameter()) {
      return !parameterNames.contains(identifier.getName());
    }

    boolean showIntention = false;

    List<ArgumentInfo> argumentInfos = method.getArgumentInfos();
    for (ArgumentInfo argumentInfo : argumentInfos) {
      if (!parameterNames.contains(argumentInfo.getName())) {
        showIntention = true;
        break;
      }
    }

    RArgumentList argumentList = method.getArgumentList();
    // The comparison is inclusive, so a caret placed right after the last character of the
    // argument list still qualifies.
    return showIntention && argumentList != null && offset <= argumentList.getTextRange().getEndOffset();
  }

  /**
   * Commits all documents first so the PSI lookup below sees the latest edits. It then takes the
   * same two paths as isAvailable.
   */
  public void invoke(@NotNull final Project project, Editor editor, PsiFile file) throws IncorrectOperationException {
    PsiDocumentManager.getInstance(project).commitAllDocuments();
    PsiElement element = file.findElementAt(editor.getCaretModel().getOffset());
    RMethod method = PsiTreeUtil.getParentOfType(element, RMethod.class);
    assert method != null : "Method cannot be null here";

    RIdentifier identifier = PsiTreeUtil.getParentOfType(element, RIdentifier.class);
    if (identifier != null && identifier.isParameter()) {
      addParameterDescription(project, method, Collections.singletonList(identifier.getName()), editor);
    }
    else {
      HashSet<String> parameterNames = new HashSet<String>();
      List<YARDTag> yardTags = method.getYARDTags();
      for (YARDTag tag : yardTags) {
        if (tag instanceof YARDParamTag) {
          parameterNames.add(((YARDParamTag)tag).getName());
        }
      }

      // Keeps declaration order: for arguments a, b, c where only b has a param tag, the list
      // becomes [a, c].
      ArrayList<String> newParameters = new ArrayList<String>();
      List<ArgumentInfo> argumentInfos = method.getArgumentInfos();
      for (ArgumentInfo argumentInfo : argumentInfos) {
        if (!parameterNames.contains(argumentInfo.getName())) {
          newParameters.add(argumentInfo.getName());
        }
      }

      // Holds only because isAvailable required at least one undocumented argument before offering
      // the action.
      assert !newParameters.isEmpty() : "Non empty list of parameters is expected";
      addParameterDescription(project, method, newParameters, editor);
    }
  }

  /**
   * Each name's comment is inserted before the previously inserted one, walking the list from its
   * end. For [a, c], the "c" line goes above the method first and the "a" line then goes above
   * "c", so the final order matches the list.
   */
  private static void addParameterDescription(Project project, final RMethod method, final List<String> parameterNames, @NotNull final Editor editor) {
    PsiElement posElement = method;
    PsiElement container = method.getParent();
    for (int i = parameterNames.size() - 1; i >= 0; i--) {
      posElement = container.addBefore(RubyElementFactory.createRubyFile(project, "# @param [Object] " + parameterNames.get(i)).getFirstChild(), posElement);
    }

    // Reformatting may replace the method element, so the restored element is used to read the
    // comments.
    final RMethod newMethod = CodeInsightUtilBase.forcePsiPostprocessAndRestoreElement(method);
    List<PsiComment> comments = RubyCommentsUtil.getPsiComments(newMethod);

    // The inserted lines sit directly above the method, so they are taken as the last N of its
    // comments, where N is the number of names.
    List<PsiComment> paramComments = comments.subList(comments.size() - parameterNames.size(), comments.size());

    if (!ApplicationManager.getApplication().isUnitTestMode()) {
      // The template is built on the comments' parent so that every new comment falls within its
      // scope.
      final TemplateBuilder templateBuilder = TemplateBuilderFactory.getInstance().createTemplateBuilder(paramComments.get(0).getParent());
      for (int i = 0; i < parameterNames.size(); i++) {
        PsiComment comment = paramComments.get(i);
        String text = comment.getText();
        // For "# @param [Object] a", "[" is at index 9, so the range runs from 10 to 16 within the
        // comment text and covers exactly "Object".
        int offset = text.indexOf("[Object]") + 1;
        templateBuilder.replaceElement(comment, new TextRange(offset, offset + 6), "Object");
      }
      
      // The template runs on the top-level editor, since the caret may be in an injected-language
      // editor.
      ApplicationManager.getApplication().runWriteAction(new Runnable() {
        public void run() {
          templateBuilder.run(InjectedLanguageUtil.getTopLevelEditor(editor), false);
        }
      });
    }
  }
}
