/*
 * PSI file for JavaScript and its dialects. The language passed to PsiFileBase is chosen once, in
 * the constructor, by dialectOf. The file type comes from the virtual file when there is one.
 * Visitor calls and declaration lookup are routed to JavaScript-specific code.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.settings.JSRootConfiguration;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElementVisitor;

/**
 * A JavaScript file. Its dialect is the one of its file type, else the one its extension names (".json" is JSON),
 * else the project's language level's (ECMAScript 6), else plain JavaScript.
 */
public class JSFileImpl extends PsiFileBase implements JSFile {
  public JSFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, dialectOf(viewProvider));
  }

  /**
   * Static because it runs inside the super(...) call, before the instance exists.
   */
  private static Language dialectOf(FileViewProvider viewProvider) {
    Language language = viewProvider.getBaseLanguage();
    // A base language of plain JavaScript does not settle the choice. It falls through so that a
    // dialect found for the file or set for the project can take its place.
    if (language != null && language != JavascriptLanguage.INSTANCE && language.isKindOf(JavascriptLanguage.INSTANCE)) return language;
    Language dialect = JavaScriptSupportLoader.getLanguageDialect(viewProvider.getVirtualFile(), viewProvider.getProject());
    if (dialect != null) return dialect;
    // A language level without a dialect gives null here, which leaves plain JavaScript as the
    // result.
    Language level = JSRootConfiguration.getLanguageLevel(viewProvider.getProject()).getDialect();
    return level != null ? level : JavascriptLanguage.INSTANCE;
  }

  @Override
  public FileType getFileType() {
    // With no virtual file, JavaScriptFileType is used, so this never returns null.
    FileType type = getViewProvider().getVirtualFile() == null ? null : getViewProvider().getVirtualFile().getFileType();
    return type != null ? type : JavaScriptFileType.INSTANCE;
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // Non-JS visitors get visitFile, not visitElement.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSFile(this);
    else visitor.visitFile(this);
  }

  @Override
  public String toString() {
    // For example, JSFile:a.js.
    return "JSFile:" + getName();
  }

  @Override
  public boolean processDeclarations(com.intellij.psi.scope.PsiScopeProcessor processor, com.intellij.psi.ResolveState state,
                                     com.intellij.psi.PsiElement lastParent, com.intellij.psi.PsiElement place) {
    // lastParent and place are not used. Every call is handed to
    // JSResolveUtil.processLocalDeclarations with only the file, the processor and the state.
    return com.intellij.lang.javascript.psi.resolve.JSResolveUtil.processLocalDeclarations(this, processor, state);
  }
}
