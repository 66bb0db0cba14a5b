package org.jetbrains.plugins.slim;

import com.intellij.codeInsight.editorActions.enter.BaseIndentEnterHandler;
import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;

public final class SlimEnterHandler extends BaseIndentEnterHandler implements EnterHandlerDelegate {
  /**
   * Lines with these tokens get a deeper indent after Enter.
   */
  private static final TokenSet INDENT_INDICATORS = TokenSet.create(SlimTokenTypes.ID,
                                                                     SlimTokenTypes.CLASS,
                                                                     SlimTokenTypes.TAG,
                                                                     SlimTokenTypes.FILTER,
                                                                     SlimTokenTypes.HTML_COMMENT,
                                                                     SlimTokenTypes.CODE_COMMENT);

  public SlimEnterHandler() {
    // CODE_COMMENT with prefix "/" is the line comment; only WHITESPACE counts as whitespace.
    super(SlimLanguage.INSTANCE, INDENT_INDICATORS, SlimTokenTypes.CODE_COMMENT, "/", TokenSet.create(SlimTokenTypes.WHITESPACE));
  }

  @Override
  protected String getNewIndent(@NotNull PsiFile file, @NotNull Document document, @NotNull CharSequence oldIndent) {
    final CodeStyleSettings currentSettings = CodeStyleSettingsManager.getSettings(file.getProject());
    final CommonCodeStyleSettings.IndentOptions indentOptions = currentSettings.getIndentOptions(file.getFileType());
    final String tabInSpaces = StringUtil.repeatSymbol(' ', indentOptions.TAB_SIZE);
    String newIndent = oldIndent + StringUtil.repeatSymbol(' ', indentOptions.INDENT_SIZE);
    // Tabs are expanded first so the rewrite below only sees spaces.
    newIndent = newIndent.replaceAll("\t", tabInSpaces);
    if (indentOptions.USE_TAB_CHARACTER) {
      // Each run of TAB_SIZE spaces becomes one tab; leftover spaces stay.
      newIndent = newIndent.replaceAll(tabInSpaces, "\t");
    }
    return newIndent;
  }
}
