/*
 * Resolves a field reference. It first tries a local-variable symbol built directly from the field
 * element, and otherwise searches FIELDS members in the context derived from the real context.
 * isReferenceTo widens matching in stages: the parent's check, then any declaration of the
 * resolved field, and finally any element with the same text, which is also marked as a text
 * occurrence.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.findUsages.RubyUsageTypeProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;

public class RFieldReference extends RNamedReference {

  public RFieldReference(final Project project, final RField element, final RPsiElement realContext) {
    super(project, element, realContext);
  }

  @NotNull
  public SymbolResolveResult resolveToSymbol() {
    ProgressManager.checkCanceled();

    // Tried first; the named FIELDS lookup runs only if no local symbol is created.
    Symbol localVar = SymbolUtil.createLocalVariableSymbol((RField)myElement, myElement.getText());
    if (localVar == null) {
      localVar = resolveToSymbol(getName(), Types.FIELDS, Context.getContext(myRealContext));
    }
    SymbolResolveResult symbolResolveResult =
        localVar != null ? SymbolResolveResult.create(localVar) : SymbolResolveResult.EMPTY_RESULT;
    if (symbolResolveResult != null) return symbolResolveResult;
    throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/codeInsight/references/RFieldReference.resolveToSymbol must not return null");
  }

  public boolean isReferenceTo(final PsiElement element) {
    if (super.isReferenceTo(element)) {
      return true;
    }
    // Repeats the FIELDS lookup here instead of using the local-variable path.
    final Context ctx = Context.getContext(myRealContext);
    final Symbol symbol = resolveToSymbol(getName(), Types.FIELDS, ctx);
    if (symbol != null) {
      // A field assigned in several places has several declarations, and an identity match with
      // any one of them counts.
      final Collection<PsiElement> usages = (Collection<PsiElement>) (Collection) symbol.getAllDeclarations(getElement());
      for (final PsiElement e : usages) {
        if (e == element) return true;
      }
    }
    // Text fallback: for example, @count matches another @count element even when neither
    // resolves. The flag set on myElement tags the usage as a text occurrence for
    // RubyUsageTypeProvider.
    if (myElement.getText().equals(element.getText())) {
      myElement.putUserData(RubyUsageTypeProvider.TEXT_OCCURRENCE_KEY, true);
      return true;
    }

    return false;
  }
}
