/*
 * Serves one HAML document as two PSI trees over the same text: the HAML tree as the base, and a
 * Ruby view of its embedded code. The platform asks createFile for each language in getLanguages.
 * The Ruby view is tied back to the HAML tree as its original file, and cloneInner copies the
 * provider onto another file as a non-physical pair.
 */
package org.jetbrains.plugins.haml.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.MultiplePsiFilesPerDocumentFileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.plugins.haml.HAMLLanguage;
import org.jetbrains.plugins.haml.ruby.psi.impl.HAMLRubyFileImpl;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;

/** One HAML template served as two trees: the HAML tree and a Ruby view of the embedded code. */
public class HAMLFileViewProvider extends MultiplePsiFilesPerDocumentFileViewProvider {
  /**
   * A LinkedHashSet keeps HAML ahead of Ruby whenever the languages are iterated. Each provider
   * has its own set, which getLanguages hands out as it stands.
   */
  private final Set<Language> myLanguages = new LinkedHashSet<Language>(List.of(HAMLLanguage.INSTANCE, RubyLanguage.INSTANCE));

  public HAMLFileViewProvider(PsiManager manager, VirtualFile file, boolean physical) {
    super(manager, file, physical);
  }

  @Override
  public Language getBaseLanguage() {
    return HAMLLanguage.INSTANCE;
  }

  @Override
  public Set<Language> getLanguages() {
    return myLanguages;
  }

  /** The HAML tree from HAML's parser definition; the Ruby view, whose original is the HAML tree. */
  @Override
  protected PsiFile createFile(Language lang) {
    if (lang == HAMLLanguage.INSTANCE) return LanguageParserDefinitions.INSTANCE.forLanguage(lang).createFile(this);
    // Any language other than HAML and Ruby gets no tree.
    if (lang != RubyLanguage.INSTANCE) return null;
    final HAMLRubyFileImpl rubyFile = new HAMLRubyFileImpl(this);
    // The Ruby view records the HAML tree of this same provider as its original file.
    rubyFile.setOriginalFile(getPsi(HAMLLanguage.INSTANCE));
    return rubyFile;
  }

  @Override
  protected MultiplePsiFilesPerDocumentFileViewProvider cloneInner(VirtualFile fileCopy) {
    // The copy is never physical, whatever this provider was.
    return new HAMLFileViewProvider(getManager(), fileCopy, false);
  }
}
