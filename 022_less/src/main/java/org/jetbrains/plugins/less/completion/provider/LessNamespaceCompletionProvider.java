/*
 * Suggests argument-less LESS mixins from the mixin index as namespace completions. Candidates
 * must have names starting with the typed prefix and must match the namespace of the context. The
 * constructor flag chooses where the prefix and namespace come from: an enclosing LESS namespace
 * element, or a lone simple selector in a single-selector list. Both paths feed one shared scan
 * that builds the lookup items.
 */
package org.jetbrains.plugins.less.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorList;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.stubs.LessMixinIndex;

public class LessNamespaceCompletionProvider extends CompletionProvider<CompletionParameters> {

  /**
   * Fixed at construction: true reads context from an enclosing namespace element, and false reads
   * it from a selector declaration.
   */
  private final boolean myInPureNamespaceInvocation;

  public LessNamespaceCompletionProvider(boolean inPureNamespaceInvocation) {
    myInPureNamespaceInvocation = inPureNamespaceInvocation;
  }

  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
    final PsiElement position = parameters.getPosition();
    final Project project = position.getProject();

    if (myInPureNamespaceInvocation) {
      final LESSNamespace namespace = PsiTreeUtil.getParentOfType(position, LESSNamespace.class);

      // Without an enclosing namespace, both strings become "", so every non-empty indexed name
      // passes the prefix test. The null namespace is then passed on as the context element.
      final String namespaceString = namespace != null ? namespace.getNamespace() : "";
      final String prefix = namespace != null ? namespace.getPrefix() : "";

      addCompletions(result, position, project, namespace, namespaceString, prefix, parameters.getOriginalFile());
    }
    else {
      final CssSelectorList cssSelectorList = PsiTreeUtil.getParentOfType(position, CssSelectorList.class);
      final CssSelectorSuffix cssSelectorSuffix = PsiTreeUtil.getParentOfType(position, CssSelectorSuffix.class);
      // Both ancestors are required, because the namespace is derived from the selector together
      // with its suffix.
      if (cssSelectorList == null || cssSelectorSuffix == null) {
        return;
      }
      // suggest completion for each inner mixin inside pure namespace declaration
      final PsiElement simpleSelector = PsiTreeUtil.getParentOfType(cssSelectorSuffix, CssSimpleSelector.class);
      // The simple selector's text must equal the suffix text exactly. For example, ".ns"
      // qualifies, while ".a.ns" with suffix ".ns" does not.
      if (simpleSelector == null || !simpleSelector.getText().equals(cssSelectorSuffix.getText())) {
        return;
      }

      final CssSelector[] selectors = cssSelectorList.getSelectors();
      // Lists with more than one selector, such as ".a, .b", produce no suggestions.
      if (selectors.length != 1) {
        return;
      }

      final CssSelector cssSelector = selectors[0];

      final String namespaceString = LESSUtil.getNamespaceForSelector(cssSelector, cssSelectorSuffix);
      final String prefix = LESSUtil.getSelectorPrefix(cssSelectorSuffix);

      addCompletions(result, position, project, cssSelectorSuffix, namespaceString, prefix, parameters.getOriginalFile());
    }
  }

  /**
   * Walks every name in the mixin index and adds an item for each mixin that has no arguments and
   * matches the invocation namespace. This filtering on arguments is the only difference in the
   * candidate rules compared with the mixin provider's scan.
   */
  private static void addCompletions(CompletionResultSet result,
                                     PsiElement position,
                                     Project project,
                                     PsiElement mixinInvocation,
                                     String invocationNamespace,
                                     String prefix,
                                     PsiFile file) {
    final Collection<String> allNames = LessMixinIndex.findAllNames(project);

    // The imported files only decide the valid flag on each item; mixins found in non-imported
    // files are still offered.
    final Collection<VirtualFile> importedFiles = CssUtil.getImportedFiles(file, position, false);

    for (String name : allNames) {
      // Empty names are skipped, and the prefix test is case-sensitive.
      if (!name.isEmpty() && name.startsWith(prefix)) {
        final Collection<LESSMixin> mixins = LessMixinIndex.find(name, project, GlobalSearchScope.projectScope(project));
        for (LESSMixin mixin : mixins) {
          // The cheap hasArguments check runs first, so the namespace match is evaluated only for
          // argument-less mixins.
          if (!mixin.hasArguments() && LESSUtil.isMixinMatchesWithInvocation(mixin, mixinInvocation, invocationNamespace)) {
            final boolean validResult = importedFiles.contains(mixin.getContainingFile().getVirtualFile());
            result.addElement(LESSUtil.createMixinLookupItem(mixin, validResult));
          }
        }
      }
    }
  }
}
