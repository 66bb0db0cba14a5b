/*
 * PSI root of a LESS file that reports the LESS file type and treats its first child as the
 * stylesheet. It caches variable declarations grouped by name. The cache is built on the first
 * getVariableDeclarations call by a visitor that walks the whole tree, and subtreeChanged clears
 * it, so the next request after any edit rebuilds it. Import visibility is decided by LessLangUtil
 * unless no context is given.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.util.containers.MultiMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LESSFileType;
import org.jetbrains.plugins.less.LESSLanguage;
import org.jetbrains.plugins.less.LessLangUtil;
import org.jetbrains.plugins.less.psi.LESSFile;

public class LESSFileImpl extends PsiFileBase implements LESSFile {

  /**
   * Name-to-declarations cache; null means it has not been built yet or was cleared by an edit.
   */
  private MultiMap<String, LESSVariableDeclaration> myVariableDeclarations;
  
  private static final String SEMICOLON = ";";

  public LESSFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, LESSLanguage.INSTANCE);
  }

  @Override
  public @NotNull FileType getFileType() {
    return LESSFileType.LESS;
  }

  @Override
  public String toString() {
    return "LESS File:" + getName();
  }

  @Override
  public void subtreeChanged() {
    super.subtreeChanged();
    // Cleared after the super call so the next getVariableDeclarations rebuilds from the edited
    // tree.
    myVariableDeclarations = null;
  }

  @Override
  public MultiMap<String, LESSVariableDeclaration> getVariableDeclarations() {
    if (myVariableDeclarations == null) {
      myVariableDeclarations = collectVariableDeclarations(this);
    }
    return myVariableDeclarations;
  }

  @Override
  public CssStylesheet getStylesheet() {
    // Relies on the first child being the stylesheet; any other node type makes this cast throw
    // ClassCastException.
    return (CssStylesheet)getFirstChild();
  }

  public String getDeclarationsTerminator() {
    return SEMICOLON;
  }

  public boolean isIndentBased() {
    return false;
  }

  public boolean isImportVisibleInContext(CssImport anImport, @Nullable PsiElement context) {
    // With no context there is no scope to check, so every import counts as visible.
    if (context == null) {
      return true;
    }
    return LessLangUtil.isVisibleDeclaration(anImport, context);
  }

  private MultiMap<String, LESSVariableDeclaration> collectVariableDeclarations(LESSFileImpl lessFile) {
    final MultiMap<String, LESSVariableDeclaration> result = new MultiMap<String, LESSVariableDeclaration>();
    lessFile.accept(new LESSElementVisitor(){
      @Override
      public void visitElement(PsiElement element) {
        // Recursing into children lets declarations nested at any depth be reached.
        element.acceptChildren(this);
      }

      @Override
      public void visitLESSVariableDeclaration(LESSVariableDeclarationImpl lessVariableDeclaration) {
        // The super call recurses into the declaration's own children first; declarations sharing
        // a name collect under one key.
        super.visitLESSVariableDeclaration(lessVariableDeclaration);
        result.putValue(lessVariableDeclaration.getName(), lessVariableDeclaration);
      }
    });
    return result;
  }
}
