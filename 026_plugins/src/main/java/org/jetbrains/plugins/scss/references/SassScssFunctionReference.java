/*
 * Resolves a Sass function call by name to "@function" declarations; several may match.
 * multiResolve searches the call's own file, then each file from SassScssStdlibInclusionContext,
 * and collectDeclarations walks each tree completely. Results keep that order, so the file's
 * declarations precede the library's.
 */
package org.jetbrains.plugins.scss.references;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssFunction;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.sass.stdlib.SassScssStdlibInclusionContext;
import org.jetbrains.plugins.scss.SCSSElementTypes;
import org.jetbrains.plugins.scss.psi.impl.SassScssFunctionDeclarationImpl;

/**
 * Reference from a function call in a Sass or SCSS file to the "@function" declarations of that
 * name: in the same file and in the Sass standard library's stub file.
 */
public class SassScssFunctionReference extends PsiPolyVariantReferenceBase<CssFunction> implements PsiPolyVariantReference {
  public SassScssFunctionReference(CssFunction element) {
    super(element);
  }

  @NotNull
  public ResolveResult[] multiResolve(final boolean incompleteCode) {
    final CssFunction function = (CssFunction)myElement;
    final String name = function.getName();
    final List<ResolveResult> result = new ArrayList<ResolveResult>();
    // A call whose name is null resolves to an empty array.
    if (name != null) {
      final PsiFile file = function.getContainingFile();
      collectDeclarations(file, name, result);
      for (PsiFile contextFile : new SassScssStdlibInclusionContext().getContextFiles(file)) {
        // Null context files are skipped.
        if (contextFile != null) collectDeclarations(contextFile, name, result);
      }
    }
    return result.toArray(new ResolveResult[result.size()]);
  }

  /** Adds the declarations named name in file; any name when name is null. */
  public static void collectDeclarations(PsiFile file, String name, List<ResolveResult> result) {
    collect(file.getNode(), name, result);
  }

  private static void collect(ASTNode node, String name, List<ResolveResult> result) {
    // The walk is depth-first over every node and goes on inside a matched declaration too, so
    // declarations nested anywhere are found. The recursion depth follows the tree depth.
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() == SCSSElementTypes.SCSS_FUNCTION_DECLARATION) {
        final PsiElement declaration = child.getPsi();
        if (declaration instanceof SassScssFunctionDeclarationImpl &&
            (name == null || name.equals(((SassScssFunctionDeclarationImpl)declaration).getName()))) {
          // true marks each result valid. Matches are never merged, so two "twice" declarations,
          // in the file or across files, give two results.
          result.add(new PsiElementResolveResult(declaration, true));
        }
      }
      collect(child, name, result);
    }
  }

  @NotNull
  public Object[] getVariants() {
    // This reference contributes no completion variants.
    return new Object[0];
  }
}
