/*
 * Registers one provider for basic completion at identifiers inside values of Sass and SCSS files.
 * It gathers function declarations from the edited file and then from the standard library's
 * context files, reduces them to distinct names in that order, and offers each with the shared
 * insert handler that adds parentheses.
 */
package org.jetbrains.plugins.sass.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.sass.stdlib.SassScssStdlibInclusionContext;
import org.jetbrains.plugins.scss.psi.SASSSCSSFile;
import org.jetbrains.plugins.scss.psi.impl.SassScssFunctionDeclarationImpl;
import org.jetbrains.plugins.scss.references.SassScssFunctionReference;

/**
 * Completes the names of Sass functions where a value is written: those declared in the file and
 * those of the standard library's stub file.
 */
public class SassScssCompletionContributor extends CompletionContributor {
  /**
   * Shared by all lookup items; the handler has no fields.
   */
  private static final FunctionNameInsertHandler INSERT_HANDLER = new FunctionNameInsertHandler();

  public SassScssCompletionContributor() {
    extend(CompletionType.BASIC, functionName(), new CompletionProvider<CompletionParameters>() {
      @Override
      protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context,
                                    @NotNull CompletionResultSet result) {
        // getOriginalFile gives the user's file rather than the copy completion runs on, so names
        // are read from the real text.
        for (String name : getFunctionNames(parameters.getOriginalFile())) {
          result.addElement(LookupElementBuilder.create(name).withInsertHandler(INSERT_HANDLER));
        }
      }
    });
  }

  /** An identifier in a value of a Sass or SCSS file: where a function call may be written. */
  public static ElementPattern<PsiElement> functionName() {
    // All three conditions must hold: a CSS identifier token, inside a CSS term list, in a file of
    // the shared Sass and SCSS file class.
    return PlatformPatterns.psiElement(CssElementTypes.CSS_IDENT).inside(CssTermList.class)
      .inFile(PlatformPatterns.psiElement(SASSSCSSFile.class));
  }

  /** The names of the functions file may call: its own and the standard library's, each once. */
  public static Set<String> getFunctionNames(PsiFile file) {
    final List<ResolveResult> declarations = new ArrayList<ResolveResult>();
    // The edited file is searched first, so its names come first.
    SassScssFunctionReference.collectDeclarations(file, null, declarations);
    for (PsiFile contextFile : new SassScssStdlibInclusionContext().getContextFiles(file)) {
      if (contextFile != null) SassScssFunctionReference.collectDeclarations(contextFile, null, declarations);
    }
    // LinkedHashSet keeps first-seen order and drops repeats, such as a file function also found
    // in the library.
    final Set<String> names = new LinkedHashSet<String>();
    for (ResolveResult declaration : declarations) {
      // Each collected element is read as a function declaration for its name; nameless ones are
      // skipped.
      final String name = ((SassScssFunctionDeclarationImpl)declaration.getElement()).getName();
      if (name != null) names.add(name);
    }
    return names;
  }
}
