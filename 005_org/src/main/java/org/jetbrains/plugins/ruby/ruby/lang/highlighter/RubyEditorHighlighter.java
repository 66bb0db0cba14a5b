/*
 * Sets up the Ruby editor highlighter as layers: plain Ruby highlighting at the base, an optional
 * RDoc layer inside line comments, and one layer per registered IDE language for heredoc bodies.
 * The shared ourLanguageTypesMap links both sides. RubyHighlightingLexer retypes a heredoc whose
 * id names a language into that language's element type, and the constructor registers that
 * language's highlighter for the same type.
 */
package org.jetbrains.plugins.ruby.ruby.lang.highlighter;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.ex.util.LayerDescriptor;
import com.intellij.openapi.editor.ex.util.LayeredLexerEditorHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rdoc.RDocLanguage;
import org.jetbrains.plugins.ruby.ruby.actions.editor.RubyEditorOptions;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;

public class RubyEditorHighlighter extends LayeredLexerEditorHighlighter {
  /**
   * Computed on first access and then reused, so it reflects the languages registered at that
   * moment. Keys are lowercased display names, and each language gets its own new element type.
   * "js" and "erb" are extra keys sharing the javascript and html types, so heredocs named JS or
   * ERB get those highlighters. If two languages lowercase to the same name, the later put
   * replaces the earlier.
   */
  final public static NotNullLazyValue<Map<String, IElementType>> ourLanguageTypesMap = new NotNullLazyValue<Map<String, IElementType>>() {
    @NotNull
    @Override
    protected Map<String, IElementType> compute() {
      final Map<String, IElementType> result = new HashMap<String, IElementType>();
      for (final Language language : Language.getRegisteredLanguages()) {
        final String name = language.getDisplayName().toLowerCase();
        final RubyElementType elementType = new RubyElementType("RUBY_HEREDOC_LANGUAGE: " + name, null);
        result.put(name, elementType);
        if ("javascript".equals(name)) {
          result.put("js", elementType);
        } else if ("html".equals(name)) {
          result.put("erb", elementType);
        }
      }
      return result;
    }
  };

  public RubyEditorHighlighter(final EditorColorsScheme scheme, Project project, final VirtualFile virtualFile) {
    super(SyntaxHighlighterFactory.getSyntaxHighlighter(RubyLanguage.INSTANCE, project, virtualFile), scheme);

    // register rdoc highlighter
    if (RubyEditorOptions.getInstance().isHighlightRDocInComments()) {
      final SyntaxHighlighter rdocHighlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(RDocLanguage.INSTANCE, project, virtualFile);

      // The RDoc layer runs over TLINE_COMMENT tokens and keeps the comment color as its
      // background.
      final LayerDescriptor rdocLayer = new LayerDescriptor(rdocHighlighter, "\n", RubyHighlighter.COMMENT);
      registerLayer(RubyTokenTypes.TLINE_COMMENT, rdocLayer);
    }

    // register highlighter for heredoc structure
    final Map<String, IElementType> typesMap = ourLanguageTypesMap.getValue();
    for (final Language language : Language.getRegisteredLanguages()) {
      // Looks up by the same lowercased display name the map uses as its key. The "js" and "erb"
      // aliases need no layer of their own because they share the element type of their language.
      final IElementType elementType = typesMap.get(language.getDisplayName().toLowerCase());
      if (elementType == null) {
        continue;
      }

      final SyntaxHighlighter syntaxHighlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(language, project, virtualFile);
      final LayerDescriptor descriptor = new LayerDescriptor(syntaxHighlighter, "\n", null);
      registerLayer(elementType, descriptor);
    }
  }
}
