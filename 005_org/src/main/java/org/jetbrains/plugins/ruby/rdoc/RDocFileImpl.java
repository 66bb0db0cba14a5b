/*
 * PSI file for RDoc text, bound to RDocLanguage; toString gives the fixed name "RDocFile".
 */
package org.jetbrains.plugins.ruby.rdoc;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.psi.FileViewProvider;

/** The file of an RDoc text: one node over all its tokens. */
public class RDocFileImpl extends PsiFileBase {
  public RDocFileImpl(FileViewProvider provider) {
    super(provider, RDocLanguage.INSTANCE);
  }

  @Override
  public String toString() {
    return "RDocFile";
  }
}
