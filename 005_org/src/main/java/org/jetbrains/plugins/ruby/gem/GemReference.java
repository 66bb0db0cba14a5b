/*
 * Links a gem-name argument in Ruby code to the folder of the installed gem. The range covers the
 * name inside its quotes, and the call's arguments supply the version requirement. resolve looks
 * the gem up in the element's module, falling back to a search by name alone when no requirement
 * can be built.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReferenceBase;

import java.util.Collections;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.detector.RubyGemDetector;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/**
 * The gem that the first argument of a gem or require_gem call names: it resolves to the folder of the installed gem
 * that satisfies the call's version requirements.
 */
public class GemReference extends PsiReferenceBase<RPsiElement> {
  private final RCall myCall;

  public GemReference(RCall call, RPsiElement gemName) {
    // The reference is soft, so a gem that does not resolve is not flagged as an error.
    super(gemName, rangeOf(gemName), true);
    myCall = call;
  }

  /** The name without its quotes. */
  private static TextRange rangeOf(RPsiElement gemName) {
    final String text = gemName.getText();
    final String name = TextUtil.removeQuoting(text);
    // For the text 'rails', the name rails starts at 1, giving the range 1 to 6; when the name is
    // not found in the text, the whole text is used.
    final int start = text.indexOf(name);
    return start >= 0 ? new TextRange(start, start + name.length()) : new TextRange(0, text.length());
  }

  public String getGemName() {
    return TextUtil.removeQuoting(getElement().getText());
  }

  /** True for a string whose text has #{...} substitutions, so the name is known only at run time. */
  public boolean hasDynamicSubstitutions() {
    return getElement() instanceof RStringLiteral && ((RStringLiteral)getElement()).hasExpressionSubstitutions();
  }

  /** The requirement the call states: the gem name and its version strings (or the locked version, see onlyLocked). */
  @Nullable
  public GemDependency getDependency(boolean onlyLocked) {
    return RubyGemDetector.buildRequirement(getGemName(), myCall.getArguments(), null, null, onlyLocked,
                                            Collections.<String>emptyList());
  }

  /** The folder of the module's gem that satisfies the requirement, or null when no such gem is installed. */
  @Nullable
  public PsiElement resolve() {
    final Module module = ModuleUtil.findModuleForPsiElement(getElement());
    // A string with substitutions has no fixed name to look up, so it never resolves; neither does
    // an element outside any module.
    if (module == null || hasDynamicSubstitutions()) return null;
    final GemDependency dependency = getDependency(false);
    final GemInfo gem = dependency != null ? GemSearchUtil.findGem(module, dependency) : GemSearchUtil.findGem(module, getGemName());
    final VirtualFile folder = gem != null ? gem.getFile() : null;
    // Only a gem whose file is a directory resolves, and it resolves to the PSI directory of that
    // folder.
    return folder != null && folder.isDirectory() ? PsiManager.getInstance(module.getProject()).findDirectory(folder) : null;
  }

  /**
   * No completion variants are offered.
   */
  public Object[] getVariants() {
    return new Object[0];
  }
}
