/*
 * Connects Slim templates to the Ruby template-integration contract. It reports which Slim token
 * types lie outside embedded Ruby, that the Ruby end keyword closes a block, and that there are no
 * continuation tokens. It recognises a Ruby view of a Slim file by its SlimRubyFile type. When a
 * view provider has a Slim tree, it sends statement insertion through SlimRubyUtil, before or
 * after an anchor. Hash inspection is never suppressed and i18n is never offered.
 */
package org.jetbrains.plugins.slim;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RCompoundStatementImpl;
import org.jetbrains.plugins.ruby.templates.TemplateIntegration;
import org.jetbrains.plugins.ruby.templates.TemplateIntegrationUtils;
import org.jetbrains.plugins.slim.psi.SlimRubyFile;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;
import org.jetbrains.plugins.slim.ruby.psi.SlimRubyUtil;

public final class RubySlimIntegrationImpl implements TemplateIntegration {
  /**
   * getOuterElements returns this shared constant directly; Arrays.asList gives a fixed size, so
   * callers cannot add or remove entries.
   */
  private static final List<IElementType> OUTER_ELEMENTS = Arrays.asList(SlimTokenTypes.SLIM_INJECTION_IN_RUBY, SlimTokenTypes.CONTROL_CODE_START, SlimTokenTypes.EOL);
  private static final Set<IElementType> END_ELEMENTS = Collections.singleton(RubyTokenTypes.kEND);

  @NotNull
  public Collection<? extends IElementType> getOuterElements() {
    return OUTER_ELEMENTS;
  }

  @NotNull
  public Collection<? extends IElementType> getContinuationElements() {
    return Collections.emptySet();
  }

  @NotNull
  @Override
  public Collection<? extends IElementType> getEndElements() {
    return END_ELEMENTS;
  }

  public boolean isTemplateFile(@Nullable final PsiFile psiFile) {
    return psiFile instanceof SlimRubyFile;
  }

  @Override
  public boolean canModifyPsiInsert(@NotNull FileViewProvider viewProvider) {
    Set<Language> languages = viewProvider.getLanguages();
    PsiFile slimPsiFile = viewProvider.getPsi(SlimLanguage.INSTANCE);

    // Both checks are needed, because insertion edits the Slim file: exactly two languages (Slim
    // plus its Ruby view) and a Slim tree that the provider can return.
    return languages.size() == 2 && slimPsiFile != null;
  }

  @Override
  public PsiElement addRubyStatement(@NotNull FileViewProvider viewProvider, @NotNull RCompoundStatementImpl statement, @NotNull PsiElement anchor, boolean before) {
    // The Slim file, not the Ruby view, is passed as the target, so the statement is written into
    // the template tree.
    PsiFile slimPsiFile = viewProvider.getPsi(SlimLanguage.INSTANCE);
    if (before) {
      return SlimRubyUtil.addRubyStatementBefore(slimPsiFile, statement, anchor);
    }
    return SlimRubyUtil.addRubyStatementAfter(slimPsiFile, statement, anchor);
  }

  @Override
  @Nullable
  public FileType getFileType(@NotNull TemplateIntegrationUtils.TemplateLang language) {
    // Only SLIM maps to a file type; for example, any other TemplateLang value yields null.
    return language == getTemplateLanguage() ? getFileType() : null;
  }

  @Override
  @NotNull
  public TemplateIntegrationUtils.TemplateLang getTemplateLanguage() {
    return TemplateIntegrationUtils.TemplateLang.SLIM;
  }

  @Override
  @NotNull
  public FileType getFileType() {
    return SlimFileType.SLIM;
  }

  @Override
  public boolean shouldNotInspectHash(@Nullable RAssocList hash) {
    return false;
  }

  @NotNull
  @Override
  public Language getLanguage() {
    return SlimLanguage.INSTANCE;
  }

  @Override
  public boolean canApplyI18n(@NotNull PsiElement stringLiteral) {
    return false;
  }
}
