package org.jetbrains.plugins.slim;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.ex.util.LayerDescriptor;
import com.intellij.openapi.editor.ex.util.LayeredLexerEditorHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.plugins.slim.psi.SlimTokenTypes;

/**
 * The base layer is the Slim highlighter; RUBY_CODE tokens get a Ruby layer when Ruby is
 * available.
 */
public final class SlimEditorHighlighter extends LayeredLexerEditorHighlighter {

  public SlimEditorHighlighter(final EditorColorsScheme scheme, final Project project, final VirtualFile virtualFile) {
    super(SyntaxHighlighterFactory.getSyntaxHighlighter(SlimLanguage.INSTANCE, project, virtualFile), scheme);

    // Null when no Ruby language is registered; RUBY_CODE is then highlighted by the Slim layer
    // only.
    final Language rubyLanguage = Language.findLanguageByID("ruby");
    if (rubyLanguage != null) {
      try {
        final SyntaxHighlighter rubySyntaxHighlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(rubyLanguage, project, virtualFile);
        // Consecutive RUBY_CODE fragments are joined with "\n" for the Ruby lexer and drawn on the
        // INJECTED_CODE background.
        final LayerDescriptor rubyLayer = new LayerDescriptor(rubySyntaxHighlighter, "\n", SlimHighlighter.INJECTED_CODE);
        registerLayer(SlimTokenTypes.RUBY_CODE, rubyLayer);
      } catch (Throwable e) {
        //ignore
      }
    }
  }
}
