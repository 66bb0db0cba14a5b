/*
 * Builds a standalone JavaScript code fragment from text. It finds the dialect's parser
 * definition, wraps the text in an in-memory file and lets that definition create the PSI file. It
 * then tags the file with user data that other code reads for parsing, completion and resolution.
 * The two keys declared here carry the completion mode and the resolve scope. The dialect, force
 * context and context element go under keys owned by Parsing and JSResolveUtil.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.parsing.Parsing;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.openapi.util.Key;

/** Makes JavaScript code fragments: text of a dialog field parsed on its own, resolving at a context element. */
public class JSElementFactory {
  /** What completion offers at the top level of a fragment. */
  public static enum TopLevelCompletion {
    NO, YES, LITERAL_VALUES
  }

  public static final Key<TopLevelCompletion> TOP_LEVEL_COMPLETION_KEY = Key.create("JS_TOP_LEVEL_COMPLETION");
  public static final Key<GlobalSearchScope> RESOLVE_SCOPE_KEY = Key.create("JS_FRAGMENT_RESOLVE_SCOPE");

  /**
   * Parses the text with the dialect's parser. The fragment resolves its references at the context
   * element (if any) within the scope; the force context makes the parser read it as a type or a
   * parameter. Returns null when the dialect has no parser giving a code fragment.
   */
  public static JSExpressionCodeFragment createExpressionCodeFragment(Project project, CharSequence text, PsiElement context,
                                                                      boolean isPhysical, JSLanguageDialect dialect,
                                                                      GlobalSearchScope scope, TopLevelCompletion topLevelCompletion,
                                                                      Parsing.ForceContext forceContext) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(dialect);
    // No parser registered for the dialect: returns null and builds nothing.
    if (definition == null) return null;
    // The name only gives the file an extension, e.g. "fragment.js" when the dialect's extension
    // is "js"; the file lives in memory, not on disk.
    LightVirtualFile virtualFile = new LightVirtualFile("fragment." + dialect.getFileExtension(), dialect, text);
    PsiFile file = definition.createFile(new SingleRootFileViewProvider(PsiManager.getInstance(project), virtualFile, isPhysical, dialect));
    // Any other PsiFile kind gives null rather than a failed cast.
    if (!(file instanceof JSExpressionCodeFragment)) return null;
    file.putUserData(Parsing.JS_DIALECT_KEY, dialect);
    // Optional settings are stored only when given; the completion mode is always stored.
    if (forceContext != null) file.putUserData(Parsing.FORCE_CONTEXT_KEY, forceContext);
    if (context != null) file.putUserData(JSResolveUtil.contextKey, context);
    file.putUserData(TOP_LEVEL_COMPLETION_KEY, topLevelCompletion);
    if (scope != null) file.putUserData(RESOLVE_SCOPE_KEY, scope);
    return (JSExpressionCodeFragment)file;
  }
}
