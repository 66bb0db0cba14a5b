/*
 * Maps a Ruby unit test file to the model or helper it tests, and through them to a controller,
 * for Rails navigation actions. Each public lookup goes through findTestSubjectByMode, which
 * accepts only files lying under the application's unit tests root and then dispatches on Mode.
 * The mode-specific lookups call getSubjForUnitTest, which mirrors the test's folder path under a
 * source root and strips the test suffix. The model is resolved relative to the unit tests root
 * itself, while the helper is resolved relative to its "helpers" subfolder.
 */
package org.jetbrains.plugins.ruby.rails.actions.navigation.providers;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.actions.navigation.RailsNavigateFromProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;

public class NavigateFromTestUnitProvider extends RailsNavigateFromProvider {

    // Configuration.
    @NonNls public static final String TEST_SUFFIX = "_test";

    // Accessors.

    /**
     * Finds the subject for a unit test file: the subject file name is built from the test name
     * without the test suffix and is searched under the source root at the test's relative path.
     *
     * @param baseDir folder containing the unit tests
     * @param sourceRoot folder to search for the subject
     *
     * @return subject file, or null if none was found
     */
    @Nullable
    public static VirtualFile getSubjForUnitTest(VirtualFile file, @NotNull VirtualFile baseDir, @NotNull VirtualFile sourceRoot) {
        // Worked example: a test at test/unit/admin/user_test.rb with baseDir test/unit gives the
        // relative path "admin" and the name "user_test", so the lookup is admin/user.rb under
        // sourceRoot.
        String relativePath = VfsUtilCore.getRelativePath(file.getParent(), baseDir, '/');
        String resSpecName = file.getNameWithoutExtension();

        // Files whose name lacks the suffix are not treated as tests, so they yield null.
        if (resSpecName.endsWith(TEST_SUFFIX)) {
            // The name is lowercased only after the suffix is cut, and ".rb" is appended to build
            // the subject's file name.
            resSpecName = resSpecName.substring(0, resSpecName.length() - TEST_SUFFIX.length()).toLowerCase();
            resSpecName += ".rb";
            // Search for subject at the same relative path under the source root.
            return sourceRoot.findFileByRelativePath(StringUtil.isEmpty(relativePath) ? resSpecName : relativePath + '/' + resSpecName);
        }
        return null;
    }

    @Nullable
    public static RailsModel getModelForUnitTest(VirtualFile file, RailsApp app, VirtualFile rspecRoot) {
        // With no models root there is nothing to search, so the result is null.
        VirtualFile modelsDir = app.getModelsRoot();
        if (modelsDir != null) {
            VirtualFile modelFile = getSubjForUnitTest(file, rspecRoot, modelsDir);
            if (modelFile != null) {
                return RailsModel.fromFile(app.getModule(), modelFile);
            }
        }
        return null;
    }

    @Nullable
    public static RailsHelper getHelperForUnitTest(VirtualFile file, RailsApp app, VirtualFile rspecRoot) {
        VirtualFile helpersDir = app.getHelpersRoot();
        // Helper tests must sit in a "helpers" child of the unit tests root;
        // test/unit/helpers/foo_helper_test.rb maps to foo_helper.rb under the helpers root.
        VirtualFile helpersRspecDir = rspecRoot != null ? rspecRoot.findChild("helpers") : null;
        if (helpersDir != null && helpersRspecDir != null) {
            VirtualFile helperFile = getSubjForUnitTest(file, helpersRspecDir, helpersDir);
            if (helperFile != null) {
                return RailsHelper.fromFile(app.getModule(), helperFile);
            }
        }
        return null;
    }

    // Navigation.

    @Override
    public RailsModel modelBy(final @NotNull PsiFile file) {
        // The cast holds because findTestSubjectByMode returns only a RailsModel or null in MODEL
        // mode.
        return (RailsModel) findTestSubjectByMode(file, Mode.MODEL);
    }

    @Override
    public RailsHelper helperBy(final @NotNull PsiFile file) {
        return (RailsHelper) findTestSubjectByMode(file, Mode.HELPER);
    }

    @Override
    public RailsController controllerBy(final @NotNull PsiFile file) {
        // The helper is tried first, and the model is consulted only when no helper matches; the
        // controller comes from whichever subject is found.
        final RailsHelper helper = helperBy(file);
        if (helper != null) {
            return helper.getController();
        } else {
            final RailsModel model = modelBy(file);
            if (model != null) {
                return model.getController();
            }
        }
        return null;
    }

    @Nullable
    private static Object findTestSubjectByMode(@NotNull final PsiFile file, final Mode mode) {
        // Files with no backing VirtualFile, such as in-memory ones, cannot be located on disk and
        // yield null.
        VirtualFile virtualFile = file.getVirtualFile();
        if (virtualFile == null) return null;

        Module module = ModuleUtil.findModuleForPsiElement(file);
        if (module == null) return null;

        RailsApp app = RailsApp.fromModule(module);
        VirtualFile rspecRoot = app != null ? app.getUnitTestsRoot() : null;
        Object result = null;
        // The non-strict ancestor check accepts any file at or below the unit tests root. Files
        // elsewhere, and modes other than MODEL or HELPER, leave the result null.
        if (rspecRoot != null && VfsUtil.isAncestor(rspecRoot, virtualFile, false)) {
            switch (mode) {
                case MODEL: {
                    result = getModelForUnitTest(virtualFile, app, rspecRoot);
                    break;
                }
                case HELPER: {
                    result = getHelperForUnitTest(virtualFile, app, rspecRoot);
                    break;
                }
            }
        }
        return result;
    }

    // Inner classes.

    public enum Mode {
        CONTROLLER,
        HELPER,
        MODEL,
        VIEW,
        LAYOUT
    }
}
