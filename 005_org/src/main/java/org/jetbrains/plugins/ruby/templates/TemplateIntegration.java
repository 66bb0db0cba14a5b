package org.jetbrains.plugins.ruby.templates;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RCompoundStatementImpl;

/**
 * Interface to create integration of some template language with Ruby support.
 */
public interface TemplateIntegration {
  /**
   * @return outer element types of this template language.
   */
  @NotNull
  Collection<? extends IElementType> getOuterElements();

  /**
   * @return continuation element types of this template language.
   */
  @NotNull
  Collection<? extends IElementType> getContinuationElements();

  /**
   * @return end element types of this template language.
   */
  @NotNull
  Collection<? extends IElementType> getEndElements();

  /**
   * @return true if this integration is responsible for this file.
   */
  boolean isTemplateFile(@Nullable PsiFile file);

  /**
   * @return true if this integration is responsible for connecting with this Ruby manipulated file and we could change its Ruby parts.
   */
  boolean canModifyPsiInsert(@NotNull FileViewProvider file);

  /**
   * @return the PsiElement which creates after insert code to create statement in this template file.
   */
  @Nullable
  PsiElement addRubyStatement(@NotNull final FileViewProvider file, @NotNull final RCompoundStatementImpl statement,
                             @NotNull final PsiElement anchor, final boolean before);

  /**
   * @param lang that we'd like to have {@link FileType} for. 
   * @return desired {@link FileType} for given {@link TemplateIntegrationUtils.TemplateLang} which is supported by this integration.
   */
  @Nullable
  FileType getFileType(@NotNull TemplateIntegrationUtils.TemplateLang lang);
  
  
  /**
   * The single file type this integration owns. Must never be null: TemplateIntegrationUtils calls
   * equals() and getDefaultExtension() on it without a check. That includes file type matching,
   * allKnownFileTypes() and both getTemplateLanguageBy... lookups. Unlike
   * getFileType(TemplateLang), it takes no language, so an integration serving several languages
   * reports only one type here.
   */
  @NotNull
  FileType getFileType();

  /**
   * @param psiElement for some PsiElement in some template file that was integrated.
   * @return true if hash arguments should not be inspected.
   */
  boolean shouldNotInspectHash(@Nullable final RAssocList psiElement);

  /**
   * @return the language of this template.
   */
  @NotNull
  TemplateIntegrationUtils.TemplateLang getTemplateLanguage();

  /**
   * @return {@link Language} we use in template parser.  
   */
  @NotNull
  Language getLanguage();

  /**
   * @return whether or not mark-up of this element may be wrapped to use 'I18n.t()'.
   */
  boolean canApplyI18n(@NotNull PsiElement psiElement);
}
