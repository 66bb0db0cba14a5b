/*
 * Defines the single Ruby file type with its name, description, "rb" extension and icon. Building
 * the singleton registers a RubyEditorHighlighter provider. Encodings come from a UTF-8 byte order
 * mark, or from an encoding declaration that TextUtil finds in the raw leading bytes or in already
 * decoded text.
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.fileTypes.EditorHighlighterProvider;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeEditorHighlighterProviders;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.openapi.vfs.VirtualFile;

import icons.RubyIcons;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.highlighter.RubyEditorHighlighter;

/**
 * The <code>RubyFileType</code> class defines a file type for a Ruby file.
 * <p/>
 */

public class RubyFileType extends LanguageFileType {

    /**
     * Created once when the class loads; the private constructor keeps it the only instance, so
     * the highlighter provider is registered exactly once.
     */
    public static final RubyFileType RUBY = new RubyFileType();
    @NonNls public static final String DEFAULT_EXTENSION = "rb";

    private RubyFileType() {
        super(RubyLanguage.INSTANCE);
        // Binds the highlighter provider to this file type, so editors for it get a
        // RubyEditorHighlighter built from the colour scheme, project and file; project and file
        // may be null.
        FileTypeEditorHighlighterProviders.INSTANCE.addExplicitExtension(this, new EditorHighlighterProvider() {
            public EditorHighlighter getEditorHighlighter(@Nullable Project project,
                                                          @NotNull FileType fileType,
                                                          @Nullable VirtualFile virtualFile,
                                                          @NotNull EditorColorsScheme colors) {
                return new RubyEditorHighlighter(colors, project, virtualFile);
            }
        });
    }


    @NonNls private static final String NAME = "Ruby";

    @NotNull
    public String getName() {
        return NAME;
    }

    @NotNull
    public String getDescription() {
        return RBundle.message("filetype.description.rb");
    }

    @NotNull
    public String getDefaultExtension() {
        return DEFAULT_EXTENSION;
    }

    @Nullable
    public Icon getIcon() {
        return RubyIcons.Ruby.Ruby_file;
    }

    @Override
    public String getCharset(@NotNull VirtualFile file, final byte[] content) {
        // A UTF-8 byte order mark settles the encoding before any declaration is searched for.
        if (CharsetToolkit.hasUTF8Bom(content)) {
            return CharsetToolkit.UTF8;
        }
        // Only a bounded head is examined: the first 256 bytes, or the whole content if it is
        // shorter, decoded as UTF-8 with line separators normalized. A declaration past that head
        // is not seen, and the result is null when TextUtil finds none.
        ByteBuffer buffer = ByteBuffer.wrap(content, 0, Math.min(256, content.length));
        return TextUtil.getCharsetFromEncodingDeclaration(StringUtil.convertLineSeparators(
                CharsetToolkit.UTF8_CHARSET.decode(buffer).toString()));
    }

    @Override
    public Charset extractCharsetFromFileContent(@Nullable Project project,
                                                 @Nullable VirtualFile file,
                                                 @NotNull String content)
    {
        // Does the same lookup on decoded text. A missing declaration and a charset name the JVM
        // does not support both end in null rather than an exception.
        String charset = TextUtil.getCharsetFromEncodingDeclaration(content);
        if (charset == null)
          return null;
        try
        {
            return Charset.forName(charset);
        }
        catch (UnsupportedCharsetException e)
        {
            return null;
        }
    }

}
