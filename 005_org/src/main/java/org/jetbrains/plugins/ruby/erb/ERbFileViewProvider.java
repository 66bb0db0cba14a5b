/*
 * Serves one ERb document as two PSI files over the same text: the template tree for ERbLanguage
 * and a Ruby file built from the tags' code. The platform calls createFile for each language in
 * getLanguages. cloneInner makes a non-physical copy for a copied file, built by the same rules.
 */
package org.jetbrains.plugins.ruby.erb;

import com.intellij.lang.Language;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.MultiplePsiFilesPerDocumentFileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.templateLanguages.TemplateLanguageFileViewProvider;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.plugins.ruby.erb.parser.ERbParserDefinition;
import org.jetbrains.plugins.ruby.erb.psi.impl.ERbRubyFileImpl;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;

/** One ERb template served as two trees: the ERb (template) tree and a Ruby view of the embedded code. */
public class ERbFileViewProvider extends MultiplePsiFilesPerDocumentFileViewProvider implements TemplateLanguageFileViewProvider {
  /**
   * The insertion order puts the base language first and Ruby second; every call to getLanguages
   * returns this same set.
   */
  private final Set<Language> myLanguages = new LinkedHashSet<Language>(List.of(ERbLanguage.RHTML, RubyLanguage.INSTANCE));

  public ERbFileViewProvider(PsiManager manager, VirtualFile file, boolean physical) {
    super(manager, file, physical);
  }

  @Override
  public Language getBaseLanguage() {
    return ERbLanguage.RHTML;
  }

  /** The language of the text around the tags: HTML (.html.erb). */
  @Override
  public Language getTemplateDataLanguage() {
    return HTMLLanguage.INSTANCE;
  }

  @Override
  public Set<Language> getLanguages() {
    return myLanguages;
  }

  @Override
  protected MultiplePsiFilesPerDocumentFileViewProvider cloneInner(VirtualFile fileCopy) {
    return new ERbFileViewProvider(getManager(), fileCopy, false);
  }

  /** The template tree for the base language, the Ruby view (the tags' code) for Ruby. */
  @Override
  protected PsiFile createFile(Language lang) {
    if (lang == RubyLanguage.INSTANCE) return new ERbRubyFileImpl(this);
    // Any other language, including the HTML that getTemplateDataLanguage reports, gets no file
    // here and yields null.
    return lang == ERbLanguage.RHTML ? new ERbParserDefinition().createFile(this) : null;
  }
}
