package org.jetbrains.yaml;

import com.intellij.psi.PsiElement;
import org.jetbrains.yaml.psi.YAMLKeyValue;

/** Stand-in for org.jetbrains.yaml.YAMLUtil: only what this project calls, see stubs/README.md. */
public class YAMLUtil {
  /**
   * The dot-joined keys from the one under the top-level key down to the given one; the top-level key itself
   * (the document's root mapping key) is left out, so a top-level key gives "".
   */
  public static String getFullKey(YAMLKeyValue yamlKeyValue) {
    final StringBuilder builder = new StringBuilder();
    YAMLKeyValue element = yamlKeyValue;
    YAMLKeyValue parent;
    while (element != null && (parent = parentKeyValue(element)) != null) {
      if (builder.length() > 0) builder.insert(0, '.');
      builder.insert(0, element.getKeyText());
      element = parent;
    }
    return builder.toString();
  }

  private static YAMLKeyValue parentKeyValue(PsiElement element) {
    for (PsiElement e = element.getParent(); e != null && !(e instanceof com.intellij.psi.PsiFile); e = e.getParent()) {
      if (e instanceof YAMLKeyValue) return (YAMLKeyValue)e;
    }
    return null;
  }
}
