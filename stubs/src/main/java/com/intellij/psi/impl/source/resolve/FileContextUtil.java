// Stand-in for the host's com.intellij.psi.impl.source.resolve.FileContextUtil.
package com.intellij.psi.impl.source.resolve;

import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.psi.impl.source.resolve.FileContextUtil: keys for what a parse runs in. */
public class FileContextUtil {
  /** Put on a PSI builder: the file whose text it parses. */
  public static final Key<PsiFile> CONTAINING_FILE_KEY = Key.create("CONTAINING_FILE_KEY");
}
