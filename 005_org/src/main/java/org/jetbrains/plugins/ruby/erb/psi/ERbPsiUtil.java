/*
 * Tells the template tree of an ERb file from its Ruby tree. Both hang off the same
 * ERbFileViewProvider, so only the language separates them, and null gives false.
 */
package org.jetbrains.plugins.ruby.erb.psi;

import com.intellij.psi.PsiFile;

import org.jetbrains.plugins.ruby.erb.ERbFileViewProvider;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;

/** PSI helpers for ERb templates. */
public class ERbPsiUtil {
  private ERbPsiUtil() {
  }

  /** Whether the file is the template-text (not the Ruby) tree of an ERb template. */
  public static boolean isTemplateLanguageRoot(PsiFile file) {
    return file != null && file.getViewProvider() instanceof ERbFileViewProvider && file.getLanguage() != RubyLanguage.INSTANCE;
  }
}
