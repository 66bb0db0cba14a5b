/*
 * Action group for JavaScript library commands. It is shown and enabled only when the current PSI
 * file is HTML, or JavaScript in a dialect other than ECMA_SCRIPT_L4 or JSON; in every other case,
 * including when there is no file, it is hidden and disabled.
 */
package com.intellij.lang.javascript.library.ui;

import com.intellij.lang.Language;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.json.JSONLanguageDialect;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.project.DumbAware;
import com.intellij.psi.PsiFile;

public class JSLibrariesMenuGroup extends DefaultActionGroup implements DumbAware {

  public void update(AnActionEvent e) {

    final PsiFile file = e.getData(LangDataKeys.PSI_FILE);
    Presentation presentation = e.getPresentation();

    // Starts hidden, so any file that matches neither branch below, and a missing file, leave the
    // group off.
    boolean groupAvailable = false;

    if (file != null) {
      final Language language = file.getLanguage();

      if (language.isKindOf(JavascriptLanguage.INSTANCE)) {
        final JSLanguageDialect dialect = JSUtils.getDialect(file);
        // A file with no dialect is treated as plain JavaScript and gets the group.
        groupAvailable = dialect == null ||
                         (dialect != JavaScriptSupportLoader.ECMA_SCRIPT_L4 && dialect != JSONLanguageDialect.JSON);
      }
      else if (language.is(HTMLLanguage.INSTANCE)) {
        groupAvailable = true;
      }
    }

    presentation.setVisible(groupAvailable);
    presentation.setEnabled(groupAvailable);
  }
}
