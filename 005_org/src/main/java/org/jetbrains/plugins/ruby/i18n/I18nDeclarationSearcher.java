/*
 * Reports a YAML key-value pair as a declaration when the element at the caret sits inside a pair
 * that I18nYAMLAdapter counts as a translation entry. For elements in any other language the
 * consumer is not called at all.
 */
package org.jetbrains.plugins.ruby.i18n;

import com.intellij.pom.PomDeclarationSearcher;
import com.intellij.pom.PomTarget;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.i18n.locales.I18nYAMLAdapter;
import org.jetbrains.yaml.YAMLLanguage;
import org.jetbrains.yaml.psi.YAMLKeyValue;

public class I18nDeclarationSearcher extends PomDeclarationSearcher {
  public void findDeclarationsAt(@NotNull PsiElement element, int offset, Consumer<PomTarget> consumer) {
    if (element.getLanguage() == YAMLLanguage.INSTANCE) {
      YAMLKeyValue key = PsiTreeUtil.getParentOfType(element, YAMLKeyValue.class);
      if (key != null && I18nYAMLAdapter.isTranslationElement(key)) {
        consumer.consume(key);
      } else {
        // For YAML elements that are not inside a translation key, the consumer is still called,
        // with null.
        consumer.consume(null);
      }
    }
  }
}
