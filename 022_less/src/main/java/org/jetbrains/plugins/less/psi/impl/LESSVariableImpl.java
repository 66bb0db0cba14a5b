/*
 * Represents a LESS variable node whose text normally starts with '@'. The name is derived by
 * stripping that '@'. Renaming swaps the whole node for a freshly generated one, and the generator
 * is chosen by whether the node sits inside an interpolation.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.impl.source.tree.CompositePsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.psi.LESSElementGenerator;

public class LESSVariableImpl extends CompositePsiElement implements PsiNamedElement {

  protected LESSVariableImpl() {
    super(LESSElementTypes.LESS_VARIABLE);
  }

  @Override
  @NotNull
  public PsiReference[] getReferences() {
    // References are supplied by the registered reference providers, not built by this class.
    return ReferenceProvidersRegistry.getReferencesFromProviders(this, PsiReferenceService.Hints.NO_HINTS);
  }

  @Override
  public PsiElement setName(@NotNull final String newName) {
    // Inside an interpolation the new name is passed as given. Elsewhere createNewName ensures a
    // leading '@', so "size" becomes "@size" and "@size" stays unchanged.
    final LESSVariableImpl newVariable = getParent() instanceof LessVariableInterpolationImpl
                                         ? LESSElementGenerator.createVariableInInterpolation(getProject(), newName)
                                         : LESSElementGenerator.createVariable(getProject(), createNewName(newName));
    return replace(newVariable);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof LESSElementVisitor) {
      ((LESSElementVisitor)visitor).visitLESSVariable(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @Override
  public int getTextOffset() {
    final int offset = getTextRange().getStartOffset();
    // Skips one character for the '@' so the caret lands on the name. For example, text "@color"
    // starting at 10 gives 11, while an empty name keeps the start offset.
    return getName().length() > 0 ? offset + 1 : offset;
  }


  @NotNull
  @Override
  public String getName() {
    final String text = getText();
    // Text without a leading '@' is returned unchanged.
    final String result = StringUtil.startsWithChar(text, '@') ? text.substring(1) : text;
    return result;
  }

  private static String createNewName(final String name) {
    return StringUtil.startsWithChar(name, '@') ? name : "@" + name;
  }
}
