/*
 * Starts inlining a Ruby method. It first has RubyInlineMethodProcessor.inspectMethod vet the
 * method, and stops if that check fails. It then counts the method's usages and finds the
 * reference under the caret. From these it decides whether the dialog treats the action as invoked
 * on a single call, and then shows RubyInlineMethodDialog, which runs the refactoring itself on
 * OK.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.inline;

import com.intellij.codeInsight.TargetElementUtilBase;
import com.intellij.lang.Language;
import com.intellij.lang.refactoring.InlineActionHandler;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.parameter.RubyIntroduceParameterProcessor;

public class RubyInlineMethodHandler extends InlineActionHandler {
  public boolean isEnabledForLanguage(Language language) {
    return language instanceof RubyLanguage;
  }

  public boolean canInlineElement(PsiElement element) {
    return element instanceof RMethod;
  }

  public void inlineElement(final Project project, final Editor editor, PsiElement element) {
    final RMethod method = (RMethod) element;
    if (!RubyInlineMethodProcessor.inspectMethod(project, editor, method)){
      return;
    }

    final Set refs = RubyIntroduceParameterProcessor.findUsages(Collections.singletonList((RMethod) element));

    // The flag stays true only when more than one usage is found. With one or no usages it becomes
    // false.
    boolean invokedOnReference = true;
    if (refs.size() > 1) {
    } else {
      invokedOnReference = false;
    }

    // Without a reference at the caret, the action cannot target one call, so the flag is also
    // cleared.
    final PsiReference reference = TargetElementUtilBase.findReference(editor);
    if (reference == null) {
      invokedOnReference = false;
    }

    RubyInlineMethodDialog dialog = new RubyInlineMethodDialog(project, editor, method, reference, invokedOnReference);
    dialog.show();
    // Nothing is left to do here: on OK the dialog's doAction has already started the processor.
    if (!dialog.isOK()) return;
  }

}
