/*
 * Root node of the Test::Unit tests folder, whose directory comes from the module's standard
 * unit-tests root instead of being passed in. Its displayed title is one of two bundle messages,
 * chosen by whether shoulda support is enabled for the module. The test presentation and the sort
 * slot stay fixed.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.testing.shoulda.ShouldaUtil;

/**
 * Computes presentation depending on shoulda support
 */
public class TestUnitTestsFolderNode extends TestUnitTestsSubFolderNode {
    private static final String testUnitTitle = RBundle.message("rails.project.module.view.nodes.testunit.presentable");
    private static final String shouldaTitle = RBundle.message("rails.project.module.view.nodes.testunit.shoulda.presentable");

    public TestUnitTestsFolderNode(@NotNull final Module module,
                                   final ViewSettings settings) {
        super(module, getTestsStdUnitRoot(module), settings);
    }

    /**
     * Static so it can run inside the super(...) argument list, before the instance exists; the
     * assert expects the unit-tests root to be found.
     */
    private static VirtualFile getTestsStdUnitRoot(final Module module) {
        VirtualFile dir = RailsUtil.getTestsStdUnitRoot(module);
        assert dir != null;

        return dir;
    }

    @Override
    protected String getTestPresentationImpl(@NotNull final NodeId id, @NotNull final PsiElement psiElement) {
        return testUnitTitle;
    }

    @Override
    protected void updateImpl(final PresentationData data) {
        // The parent update runs first so the presentable text set here replaces whatever it set;
        // the shoulda check is made on every update rather than stored.
        super.updateImpl(data);

        data.setPresentableText(ShouldaUtil.isShouldaSupportEnabled(getModule()) ? shouldaTitle : testUnitTitle);
    }

    @Override
    @NotNull
    public RailsNodeDescriptor.SortInfo getSortInformation() {
        return RailsNodeDescriptor.SortInfo.TEST_UNIT_TESTS_FOLDER;
    }
}
