/*
 * Suggests LESS variables from the project variable index that are visible at the caret. It leaves
 * out the declaration currently being edited, and it adds an arguments item when the caret is
 * inside a mixin that declares arguments. Each item records whether its declaring file is imported
 * by the current file.
 */
package org.jetbrains.plugins.less.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LESSUtil;
import org.jetbrains.plugins.less.LessLangUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclaration;
import org.jetbrains.plugins.less.psi.stubs.LessVariableIndex;

public class LessVariableCompletionProvider extends CompletionProvider<CompletionParameters> {

  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
    // When the typed text begins with "@{", matching uses the text after those two characters; for
    // example, "@{col" is matched as "col".
    final String prefix = result.getPrefixMatcher().getPrefix();
    if (prefix.startsWith("@{")) {
      result = result.withPrefixMatcher(prefix.substring(2));
    }

    final PsiElement position = parameters.getPosition();
    final Project p = position.getProject();

    // Completion runs on a copy of the file, so the enclosing declaration is mapped back to its
    // original element. That lets the identity comparison below recognise the original
    // declaration.
    final LESSVariableDeclaration originalParentDeclaration = getParentVariableDeclaration(position);

    final Collection<String> allNames = LessVariableIndex.findAllNames(p);
    final Collection<VirtualFile> importedFiles = CssUtil.getImportedFiles(parameters.getOriginalFile(), position, false);
    for (String name : allNames) {
      final Collection<LESSVariableDeclaration> declarations = LessVariableIndex.find(name, p, GlobalSearchScope.projectScope(p));
      for (LESSVariableDeclaration declaration : declarations) {
        // A declaration is skipped when it is the original enclosing declaration or the copy's
        // direct parent, and it must also be visible at the caret according to LessLangUtil.
        if (originalParentDeclaration != declaration
            && position.getParent() != declaration
            && LessLangUtil.isVisibleDeclaration(declaration, position)) {
          // This flag only marks the item; declarations from files that are not imported are still
          // offered.
          final boolean validResult = importedFiles.contains(declaration.getContainingFile().getVirtualFile());
          result.addElement(LESSUtil.createVariableLookupItem(declaration, validResult));
        }
      }
    }

    //add '@arguments' in case when it has parent mixin declaration with arguments
    final LESSMixin lessMixin = PsiTreeUtil.getParentOfType(position, LESSMixin.class);
    // Only the nearest enclosing mixin is checked, so a mixin without arguments nested inside one
    // with arguments adds no such item.
    if (lessMixin != null && lessMixin.hasArguments()) {
      result.addElement(LESSUtil.createArgumentsLookupItem(lessMixin));
    }
  }

  /**
   * Returns null when the caret is not inside a variable declaration; otherwise the original
   * element is cast back to LESSVariableDeclaration.
   */
  @Nullable
  private static LESSVariableDeclaration getParentVariableDeclaration(PsiElement variable) {
    final LESSVariableDeclaration parentDeclaration = PsiTreeUtil.getParentOfType(variable, LESSVariableDeclaration.class);
    //return the original enclosing declaration in order to discard it from suggestions
    return parentDeclaration != null ? (LESSVariableDeclaration)CompletionUtil.getOriginalElement(parentDeclaration) : null;
  }
}
