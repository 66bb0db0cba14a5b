/*
 * Tree node for the seeds file of the module's Rails app. It finds that file through RailsApp and
 * registers it under the models subtree id. It keeps FileNode's name and presentation, then sets
 * the schema icon and the schema sort group.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import icons.RubyIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;

public class DBSeedsNode extends FileNode {

    public DBSeedsNode(@NotNull Module module, ViewSettings settings) {
        super(module, getDbSeedsFile(module), "MODELS_SUBTREE", settings);
    }

    /**
     * Static because it runs inside the super call. Both lookups only assert, so the node must be
     * built for a module whose Rails app has a seeds file.
     */
    private static VirtualFile getDbSeedsFile(Module module) {
        final RailsApp app = RailsApp.fromModule(module);
        assert app != null;
        final VirtualFile virtualFile = app.getDBSeedsFile();
        assert virtualFile != null;
        return virtualFile;
    }

    @Override
    protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement psiElement) {
        return "DBSeeds";
    }

    @Override
    protected void updateImpl(PresentationData data) {
        super.updateImpl(data);
        data.setIcon(RubyIcons.Rails.Schema);
    }

    @NotNull
    @Override
    public SortInfo getSortInformation() {
        return SortInfo.DB_SCHEMA;
    }

}
