/*
 * Suggests LESS mixins from the project mixin index whose names start with the typed prefix and
 * that match the namespace of the surrounding context. The constructor flag picks that context.
 * Inside a mixin invocation, the prefix and namespace come from the invocation, and when the
 * invocation is directly followed by a closing brace, class or ID selectors indexed in the current
 * file are offered as well. Otherwise the caret must sit in a lone simple selector of a
 * single-selector list. A shared ignore set carries primitive mixin names from the mixin pass to
 * the selector pass.
 */
package org.jetbrains.plugins.less.completion.provider;

import com.google.common.collect.Sets;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorList;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.index.CssIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.CommonProcessors;
import com.intellij.util.ProcessingContext;
import com.intellij.util.indexing.FileBasedIndex;

import gnu.trove.THashSet;
import gnu.trove.TIntArrayList;
import gnu.trove.TIntProcedure;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSUtil;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSPrimitiveMixin;
import org.jetbrains.plugins.less.psi.stubs.LessMixinIndex;

public class LessMixinCompletionProvider extends CompletionProvider<CompletionParameters> {

  /**
   * Fixed at construction: true selects the invocation mode and false selects the
   * selector-declaration mode.
   */
  private final boolean myInPureMixinInvocation;
  
  public LessMixinCompletionProvider(boolean inPureMixinInvocation) {
    myInPureMixinInvocation = inPureMixinInvocation;
  }

  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
    final PsiElement position = parameters.getPosition();
    final Project project = position.getProject();
    
    if (myInPureMixinInvocation) {
      final LESSMixinInvocation mixinInvocation = PsiTreeUtil.getParentOfType(position, LESSMixinInvocation.class);

      // With no enclosing invocation, both values fall back to "". Because every string starts
      // with "", the name filter then admits all non-empty names.
      final String invocationNamespace = mixinInvocation != null ? mixinInvocation.getNamespace() : "";
      final String prefix = mixinInvocation != null ? mixinInvocation.getPrefix() : "";
      
      // The mixin pass fills this set with the full names of primitive mixins, and the selector
      // pass below reads it, so the mixin pass must run first.
      final Set<String> ignoreSelectors = Sets.newHashSet();
      
      addCompletions(result, position, project, mixinInvocation, invocationNamespace, prefix, parameters.getOriginalFile(), ignoreSelectors);

      if (mixinInvocation != null) {
        // handle completion ".foo>.bar{.bar..." case
        PsiElement nextLeaf = PsiTreeUtil.nextLeaf(mixinInvocation);

        while (nextLeaf != null && nextLeaf.getText().trim().isEmpty()) {
          nextLeaf = PsiTreeUtil.nextLeaf(nextLeaf);
        }

        // Plain selectors are offered only when the first non-blank leaf after the invocation is
        // "}". No leaf at all, or any other token, adds nothing more.
        if (nextLeaf != null && nextLeaf.getNode().getElementType() == CssElementTypes.CSS_RBRACE) {
          addSelectorCompletions(parameters.getOriginalFile(), prefix, result, ignoreSelectors);
        }
      }
    }
    else {
      final CssSelectorList cssSelectorList = PsiTreeUtil.getParentOfType(position, CssSelectorList.class);
      final CssSelectorSuffix cssSelectorSuffix = PsiTreeUtil.getParentOfType(position, CssSelectorSuffix.class);
      // Both ancestors are required, because the namespace is computed from the pair.
      if (cssSelectorList == null || cssSelectorSuffix == null) {
        return;
      }
      // suggest completion for each inner mixin inside pure mixin declaration
      final PsiElement simpleSelector = PsiTreeUtil.getParentOfType(cssSelectorSuffix, CssSimpleSelector.class);
      // The enclosing simple selector must consist solely of the suffix text. For example, ".foo"
      // qualifies, but in ".foo.bar" the suffix ".bar" differs from the whole selector, so nothing
      // is offered.
      if (simpleSelector == null || !simpleSelector.getText().equals(cssSelectorSuffix.getText())) {
        return;
      }

      final CssSelector[] selectors = cssSelectorList.getSelectors();
      // A comma-separated list such as ".a, .b" has two selectors and gets no suggestions.
      if (selectors.length != 1) {
        return;
      }
      
      final CssSelector cssSelector = selectors[0];
      
      final String invocationNamespace = LESSUtil.getNamespaceForSelector(cssSelector, cssSelectorSuffix);
      final String prefix = LESSUtil.getSelectorPrefix(cssSelectorSuffix);
      
      // Passing null means no primitive mixin names are recorded in this mode.
      addCompletions(result, position, project, cssSelectorSuffix, invocationNamespace, prefix, parameters.getOriginalFile(), null);
    }
    
  }

  private static void addSelectorCompletions(final PsiFile psiFile, final String prefix, final CompletionResultSet resultSet, final Set<String> ignoreSelectors) {
    // A "#" prefix switches the search to ID keys; any other prefix, including "", selects class
    // keys.
    final boolean id = "#".equals(prefix);

    Set<String> candidates = new THashSet<String>();

    CommonProcessors.CollectProcessor<String> processor = new CommonProcessors.CollectProcessor<String>(candidates) {
      @Override
      protected boolean accept(String s) {
        CssIndex.IndexValue value = CssIndex.IndexValue.keyType(s);
        // && binds tighter than ||, so exactly one of the two type checks applies, depending on
        // the mode.
        return !ignoreSelectors.contains(s) && (id && value == CssIndex.IndexValue.ID || !id && value == CssIndex.IndexValue.CLASS);
      }
    };
    // Keys are collected from the whole project index; the restriction to the current file is
    // applied only in the value lookup below.
    FileBasedIndex.getInstance().processAllKeys(CssIndex.CSS_INDEX, processor, psiFile.getProject());

    for (String s : candidates) {
      // For each candidate key, the indexed value in the current file is a list of ints that are
      // used as offsets into that file.
      FileBasedIndex.getInstance().processValues(CssIndex.CSS_INDEX, s, null, new FileBasedIndex.ValueProcessor<TIntArrayList>() {
        @Override
        public boolean process(VirtualFile file, TIntArrayList value) {
          value.forEach(new TIntProcedure() {
            @Override
            public boolean execute(int value) {
              PsiElement at = psiFile.findElementAt(value);

              // Occurrences inside a mixin invocation are skipped, so a selector only ever called
              // as a mixin is not offered. An item is added for each remaining occurrence.
              if (at != null && PsiTreeUtil.getParentOfType(at, LESSMixinInvocation.class) == null) {
                resultSet.addElement(
                  LookupElementBuilder.create(CssIndex.IndexValue.realKey(s)).withIcon(CssIndex.IndexValue.CLASS.equals(CssIndex.IndexValue.keyType(s)) ? AllIcons.Xml.Css_class : AllIcons.Xml.Html_id));
              }

              // Returning true keeps iterating over all remaining offsets.
              return true;
            }
          });

          // Returning true keeps processing all remaining files.
          return true;
        }
      }, GlobalSearchScope.fileScope(psiFile));
    }
  }

  /**
   * Shared by both modes: it scans every indexed mixin name and adds a lookup item for each mixin
   * that matches the given context. When ignoreSelectors is non-null, it also records primitive
   * mixins so the selector pass can skip them.
   */
  private static void addCompletions(CompletionResultSet result,
                                     PsiElement position,
                                     Project project,
                                     PsiElement mixinInvocation,
                                     String invocationNamespace,
                                     String prefix,
                                     PsiFile file, Collection<String> ignoreSelectors) {
    final Collection<String> allNames = LessMixinIndex.findAllNames(project);

    // The files reachable through imports from the current file are used only to flag items as
    // valid; they never filter items out.
    final Collection<VirtualFile> importedFiles = CssUtil.getImportedFiles(file, position, false);

    for (String name : allNames) {
      // Empty names are never offered, and matching uses String.startsWith, which is
      // case-sensitive.
      if (!name.isEmpty() && name.startsWith(prefix)) {
        final Collection<LESSMixin> mixins = LessMixinIndex.find(name, project, GlobalSearchScope.projectScope(project));
        for (LESSMixin mixin : mixins) {
          if (LESSUtil.isMixinMatchesWithInvocation(mixin, mixinInvocation, invocationNamespace)) {
            // Only primitive mixins are recorded, and only when a set is supplied, which happens
            // in invocation mode.
            if (ignoreSelectors != null && mixin instanceof LESSPrimitiveMixin) {
              ignoreSelectors.add(mixin.getFullName());
            }
            // The flag is true only when the mixin's file is among the imported files. Mixins from
            // other project files are still added, just with this flag set to false.
            final boolean validResult = importedFiles.contains(mixin.getContainingFile().getVirtualFile());
            result.addElement(LESSUtil.createMixinLookupItem(mixin, validResult));
          }
        }
      }
    }
  }
}
