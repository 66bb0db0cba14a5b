/*
 * Presents any PSI element as an RQualifiedName by asking RNameUtil for its path and global flag
 * on every call, with no caching. The base name is taken from that path, and toString joins it
 * with dots, for example a path of A and B gives RQualifiedNameAdapter[A.B].
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RQualifiedName;

public class RQualifiedNameAdapter implements RQualifiedName {
  private final PsiElement psiElement;

  public RQualifiedNameAdapter(PsiElement psiElement) {
    this.psiElement = psiElement;
  }

  @NotNull
  public List<String> getPath() {
    return RNameUtil.getPath(psiElement);
  }

  public boolean isGlobal() {
    return RNameUtil.isGlobal(psiElement);
  }

  @NotNull
  public String getBaseName() {
    return RNameUtil.getName(getPath());
  }

  @NonNls
  public String toString() {
    final List<String> path = getPath();
    return "RQualifiedNameAdapter[" + StringUtil.join(path, ".") + "]";
  }
}
