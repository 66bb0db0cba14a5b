/*
 * Folds Ruby translate calls in the editor into the text they translate to. buildFoldRegions walks
 * the PSI tree and looks at each call whose call type is an I18nTranslateCallType. For each
 * reference of that call that resolves to exactly one target with a non-blank translation, it adds
 * a fold over the whole call and stores the translation on the call under translationKey.
 * getPlaceholderText later reads that stored value back from the node's PSI, so it relies on
 * buildFoldRegions having run first. Whether the folds start collapsed comes from the shared
 * I18nFoldingSettings.
 */
package org.jetbrains.plugins.ruby.i18n.folding;

import com.intellij.lang.ASTNode;
import com.intellij.lang.folding.FoldingBuilderEx;
import com.intellij.lang.folding.FoldingDescriptor;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.i18n.I18nTranslateCallType;
import org.jetbrains.plugins.ruby.i18n.I18nUtil;
import org.jetbrains.plugins.ruby.i18n.references.I18nTranslateReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

public class I18nFoldingBuilder extends FoldingBuilderEx {

  /**
   * A per-element user-data slot that carries the translation from buildFoldRegions to
   * getPlaceholderText.
   */
  private static final Key<String> translationKey = Key.create("RAILS_I18N_VALUE");

  @NotNull
  public FoldingDescriptor[] buildFoldRegions(@NotNull final PsiElement psiElement,
                                              @NotNull final Document document,
                                              final boolean b) {

    final List<FoldingDescriptor> descriptors = new ArrayList<FoldingDescriptor>();

    psiElement.accept(new RubyRecursiveElementVisitor() {
      @Override
      public void visitRCall(@NotNull RCall iRCall) {
        if (iRCall.getCallType() instanceof I18nTranslateCallType) {
          for (PsiReference reference : iRCall.getReferences()) {
            // Each reference of a translate call is cast to I18nTranslateReference, so such calls
            // are expected to carry only that reference type.
            final ResolveResult[] resolved = ((I18nTranslateReference)reference).multiResolve(false);
            // Unresolved or ambiguous keys, with zero or several targets, get no fold, since there
            // is no single translation to show.
            if (resolved.length == 1) {
              final String translation = I18nUtil.getTranslation(resolved[0].getElement());
              if (!StringUtil.isEmptyOrSpaces(translation)) {
                // If one call has several qualifying references, a descriptor is added for each
                // over the same range, and the stored translation is the last one found.
                descriptors.add(new FoldingDescriptor(iRCall, iRCall.getTextRange()));
                iRCall.putUserData(translationKey, translation);
              }
            }
          }
        } else {
          // Children are visited only for calls that are not translate calls, so calls nested
          // inside a translate call are not checked for further folds.
          super.visitRCall(iRCall);
        }
      }
    });
    return descriptors.toArray(new FoldingDescriptor[descriptors.size()]);
  }

  @Nullable
  public String getPlaceholderText(@NotNull final ASTNode astNode) {
    // Wraps the translation stored during buildFoldRegions in double quotes; for example, Hello is
    // shown as "Hello".
    return '"' + astNode.getPsi().getUserData(translationKey) + '"';
  }

  public boolean isCollapsedByDefault(@NotNull final ASTNode astNode) {
    return I18nFoldingSettings.getInstance().isCollapseI18nMessages();
  }
}
