package org.jetbrains.plugins.slim;

import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.fileTypes.EditorHighlighterProvider;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeEditorHighlighterProviders;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import icons.SlimLangIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Only one instance exists, SLIM; the constructor is private.
 */
public final class SlimFileType extends LanguageFileType {
  /**
   * SLIM is built before DESCRIPTION is assigned, so the constructor must not read DESCRIPTION.
   * NAME and DEFAULT_EXTENSION are compile-time constants and already set.
   */
  public static final SlimFileType SLIM = new SlimFileType();

  @NonNls private static final String DEFAULT_EXTENSION = "slim";
  @NonNls private static final String NAME = "Slim";
  /**
   * Looked up from SlimBundle once, when the class loads.
   */
  @NonNls private static final String DESCRIPTION = SlimBundle.message("filetype.description.slim");

  private SlimFileType() {
    super(SlimLanguage.INSTANCE);

    // Registered when SLIM is created, so every editor of this type uses the layered Slim/Ruby
    // highlighter.
    FileTypeEditorHighlighterProviders.INSTANCE.addExplicitExtension(this, new EditorHighlighterProvider() {
      public EditorHighlighter getEditorHighlighter(@Nullable final Project project,
                                                    @NotNull final FileType fileType,
                                                    @Nullable final VirtualFile virtualFile,
                                                    @NotNull final EditorColorsScheme colors) {
        return new SlimEditorHighlighter(colors, project, virtualFile);
      }
    });
  }

  @NotNull
  public String getName() {
    return NAME;
  }

  @NotNull
  public String getDescription() {
    return DESCRIPTION;
  }

  @NotNull
  public String getDefaultExtension() {
    return DEFAULT_EXTENSION;
  }

  @NotNull
  public Icon getIcon() {
    return SlimLangIcons.Slim;
  }
}
