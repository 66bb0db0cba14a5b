/*
 * Builds the JavaScript formatting model and decides which language dialect formatting should use.
 * createModel roots a JSBlock at the whole file when the file is a JSFile, and otherwise at the
 * element's own node, passing it the dialect chosen by getLanguageDialect. Dialect resolution
 * always ends at either ECMA_SCRIPT_L4 or JavascriptLanguage.INSTANCE, and getCustomSettings maps
 * a language to the JSCodeStyleSettings to use.
 */
package com.intellij.lang.javascript.formatter;

import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JavaScriptCodeContextType;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.formatter.blocks.JSBlock;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.jetbrains.annotations.NotNull;

public class JavascriptFormattingModelBuilder implements FormattingModelBuilder {
  @NotNull
  public FormattingModel createModel(PsiElement element, CodeStyleSettings settings){
    // When the element sits in a file that is not a JSFile, only the element's node becomes the
    // block root instead of the whole file. The dialect is still taken from that containing file.
    PsiFile containingFile = element.getContainingFile();
    return new JSFormattingModel(containingFile, settings,
                                 new JSBlock(containingFile instanceof JSFile ?containingFile.getNode():element.getNode(),
                                             null, null, null, settings,
                                             getLanguageDialect(containingFile))
    );
  }

  public TextRange getRangeAffectingIndent(PsiFile file, int offset, ASTNode elementAtOffset) {
    return null;
  }

  public static Language getLanguageDialect(PsiElement file) {
    // The element's own text offset is used as the position for the context-based language lookup.
    return getLanguageDialect(file, file.getTextOffset());
  }

  /**
   * Resolution order: the file's own language is used if it is ECMA_SCRIPT_L4; otherwise the
   * loader is asked by virtual file and project, then the code context at textOffset. Any result
   * other than ECMA_SCRIPT_L4, including null, becomes JavascriptLanguage.INSTANCE.
   */
  public static Language getLanguageDialect(PsiElement file, int textOffset) {
    PsiFile containingFile = file instanceof PsiFile ? (PsiFile)file : file.getContainingFile();
    Language language = containingFile.getLanguage();

    if (language == JavaScriptSupportLoader.ECMA_SCRIPT_L4) return language;

    language = JavaScriptSupportLoader.getLanguageDialect(containingFile.getVirtualFile(), containingFile.getProject());
    if (language == null)  language = JavaScriptCodeContextType.getLanguage(containingFile, textOffset);

    if (language == null || language != JavaScriptSupportLoader.ECMA_SCRIPT_L4) {
      language = JavascriptLanguage.INSTANCE;
    }
    return language;
  }

  public static JSCodeStyleSettings getCustomSettings(@NotNull final CodeStyleSettings settings, final Language language) {
    // A JSLanguageDialect supplies its own settings object; any other language, or null, falls
    // back to the JSCodeStyleSettings registered in the given settings.
    if(language instanceof JSLanguageDialect) {
      return ((JSLanguageDialect)language).getCustomSettings(settings);
    }
    return settings.getCustomSettings( JSCodeStyleSettings.class);
  }
}
