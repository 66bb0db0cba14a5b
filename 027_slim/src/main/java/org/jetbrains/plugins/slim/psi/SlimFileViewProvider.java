/*
 * Holds one document as two PSI trees: Slim is the base language and Ruby is a second view for
 * embedded code. getLanguages lazily caches an ordered set with Slim first. createFile builds the
 * Slim file from its registered parser definition. It builds the Ruby file as a SlimRubyFileImpl
 * whose original file is the Slim tree, so the Slim PSI is fetched first while the Ruby view is
 * created. Incremental reparse is turned off for every root language.
 */
package org.jetbrains.plugins.slim.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.MultiplePsiFilesPerDocumentFileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.templateLanguages.TemplateLanguageFileViewProvider;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.slim.SlimLanguage;
import org.jetbrains.plugins.slim.psi.impl.SlimRubyFileImpl;

public final class SlimFileViewProvider extends MultiplePsiFilesPerDocumentFileViewProvider implements TemplateLanguageFileViewProvider {

    /**
     * Stays null until the first getLanguages call fills it; after that the same set is returned.
     */
    private Set<Language> myViews = null;
    public SlimFileViewProvider(PsiManager manager, VirtualFile file, boolean physical) {
        super(manager, file, physical);
    }

    @NotNull
    @Override
    public Language getBaseLanguage() {
        return SlimLanguage.INSTANCE;
    }

    @NotNull
    @Override
    public Language getTemplateDataLanguage() {
        return RubyLanguage.INSTANCE;
    }

    @NotNull
    @Override
    public Set<Language> getLanguages() {

        if (myViews == null) {
            myViews = new LinkedHashSet<>(List.of(SlimLanguage.INSTANCE, RubyLanguage.INSTANCE));
        }
        return myViews;
    }

    @Override
    protected MultiplePsiFilesPerDocumentFileViewProvider cloneInner(VirtualFile virtualFile) {
        // A copy is always non-physical, whatever the flag of the source provider.
        return new SlimFileViewProvider(getManager(), virtualFile, false);
    }

    @Override
    public boolean supportsIncrementalReparse(@NotNull Language rootLanguage) {
        return false;
    }

    protected PsiFile createFile(@NotNull Language lang) {
        if (lang == RubyLanguage.INSTANCE) {
            final SlimRubyFileImpl rubyFile = new SlimRubyFileImpl(this);
            // getPsi creates the Slim file through createFile if it is not cached yet, so the Ruby
            // file can point back to it.
            PsiFile templateFile = getPsi(SlimLanguage.INSTANCE);
            assert templateFile != null;
            rubyFile.setOriginalFile(templateFile);
            return rubyFile;
        }

        if (lang == SlimLanguage.INSTANCE) {
            ParserDefinition parserDefinition = LanguageParserDefinitions.INSTANCE.forLanguage(lang);
            assert parserDefinition != null;
            return parserDefinition.createFile(this);
        }

        // Any language other than the two listed in getLanguages gets no file.
        return null;
    }
}
