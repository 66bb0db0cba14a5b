/*
 * Supplies the stylesheet files that a CSS file in a Rails application is resolved against, and
 * gives access to a CSS file's stylesheet. With the asset pipeline enabled, the candidates come
 * from the stylesheets load path collected by SprocketReference. Otherwise each stylesheet found
 * under the application's public stylesheets directory in module content is collected. Files
 * outside a Rails application get no context files.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.resolve.impl.CssInclusionContext;
import com.intellij.util.NullableFunction;
import com.intellij.util.containers.ContainerUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketReference;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketsUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;

public class RailsInclusionContext extends CssInclusionContext {

    public PsiFile[] getContextFiles(@NotNull final PsiFile current) {
        final RailsApp app = RailsApp.fromPsiElement(current);
        if (app == null) {
            return PsiFile.EMPTY_ARRAY;
        }
        if (SprocketsUtil.areAssetsEnabled(app)) {
            Set<LookupElement> allAssets = new HashSet<LookupElement>();
            // Fills allAssets with lookup elements for the stylesheets assets on the load path;
            // the flag and the Ref are passed exactly as shown.
            SprocketReference.getVariantsFromLoadpath(current, false, allAssets, Ref.create(""), "stylesheets");
            // Keeps only lookup elements whose object is a PsiFile; any other object maps to null
            // and mapNotNull drops it.
            final List<PsiFile> list = ContainerUtil.mapNotNull(allAssets, new NullableFunction<LookupElement, PsiFile>() {
                @Override
                public PsiFile fun(LookupElement lookupElement) {
                    Object object = lookupElement.getObject();
                    return object instanceof PsiFile ? (PsiFile)object : null;
                }
            });
            return list.toArray(new PsiFile[list.size()]);
        } else {
            final VirtualFile publicRoot = app.getPublicRoot();
            // A missing public root or a missing stylesheets child falls through to the empty
            // result at the end.
            final VirtualFile stylesheets = publicRoot != null ? publicRoot.findChild("stylesheets") : null;
            if (stylesheets != null) {
                final ModuleRootManager manager = ModuleRootManager.getInstance(app.getModule());
                final PsiManager psiManager = current.getManager();
                // The HashSet removes duplicate files, so the order of the returned array is not
                // defined.
                final Set<PsiFile> files = new HashSet<PsiFile>();
                // Walks every entry in module content under the stylesheets directory; entries
                // with no PsiFile or that are not stylesheets are skipped.
                manager.getFileIndex().iterateContentUnderDirectory(stylesheets, new ContentIterator() {
                    public boolean processFile(VirtualFile fileOrDir) {
                        PsiFile candidate = psiManager.findFile(fileOrDir);
                        if (candidate != null && SprocketsUtil.isStylesheet(candidate)) {
                            files.add(candidate);
                        }
                        // Returning true keeps the iteration going over all remaining content.
                        return true;
                    }
                });
                return files.toArray(new PsiFile[files.size()]);
            }
        }
        return PsiFile.EMPTY_ARRAY;
    }

    /**
     * Gives the parsed stylesheet only for CSS files; any other file yields null.
     */
    public CssStylesheet getStylesheet(@NotNull final PsiFile file) {
        if (file instanceof CssFile) {
            return ((CssFile)file).getStylesheet();
        }
        return null;
    }
}
