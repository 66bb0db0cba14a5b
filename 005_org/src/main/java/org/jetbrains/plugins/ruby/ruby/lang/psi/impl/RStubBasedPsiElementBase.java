/*
 * Common base for Ruby PSI elements that can be backed either by a stub or by an AST node. Both
 * constructors hand straight to StubBasedPsiElementBase. The parent container is found through
 * stub-or-PSI parents, so it can be answered without loading the tree. Presentation and language
 * level are derived from the element's name, its container location and its containing file.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl;

import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import javax.swing.Icon;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.presentation.RContainerPresentationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public abstract class RStubBasedPsiElementBase<Stub extends StubElement> extends StubBasedPsiElementBase<Stub> implements RPsiElement {

  public RStubBasedPsiElementBase(Stub stub, IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public RStubBasedPsiElementBase(ASTNode node) {
    super(node);
  }

  public RContainer getParentContainer() {
    return getStubOrPsiParentOfType(RContainer.class);
  }

  public ItemPresentation getPresentation() {
    // Each call returns a fresh presentation that reads the element's current text, location and
    // icon lazily.
    return new ItemPresentation() {
      public String getPresentableText() {
        return RStubBasedPsiElementBase.this.getPresentableText();
      }

      public String getLocationString() {
        return RContainerPresentationUtil.getLocation(RStubBasedPsiElementBase.this);
      }

      public Icon getIcon(boolean open) {
        // The open flag is ignored; the icon is always requested with flag value 1.
        return RStubBasedPsiElementBase.this.getIcon(1);
      }
    };
  }

  protected String getPresentableText() {
    // Subclasses may override this to show something other than the plain name.
    return getName();
  }

  public String toString() {
    return getNode().getElementType().toString();
  }

  public LanguageLevel getLanguageLevel() {
    final PsiFile file = getContainingFile();
    // Elements outside a Ruby file fall back to DEFAULT.
    return file instanceof RFile ? ((RFile) file).getLanguageLevel() : LanguageLevel.DEFAULT;
  }

  public PsiReference getReferenceEx(boolean incompleteCode) {
    return getReference();
  }
}
