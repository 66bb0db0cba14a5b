/*
 * Represents a Rails model: a Ruby class found under the app's models root whose name matches its
 * file's path. Instances come only from the static factories: fromFile turns the file's path
 * relative to the models root into a camel-cased class name and looks that class up in the file,
 * while fromClass, fromModelName and the Module overload all end in it. A built model takes its
 * name from the file, not the class. It uses that name, its inflector plural and its qualified
 * path to find the unit test class, spec test, controller and fixture file.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecModelTest;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RFileUtil;
import org.jetbrains.plugins.ruby.utils.NamingConventions;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

public class RailsModel extends RailsClassItem {

    /**
     * Names of model lifecycle callbacks, wrapped in an unmodifiable view so callers cannot change
     * the set.
     */
    public static final Set<String> CALLBACKS;

    static {
        final Set<String> set = new HashSet<String>();

        ContainerUtil.addAll(
                set,
                "after_initialize",
                "after_find",
                "after_touch",
                "before_validation",
                "after_validation",
                "before_save",
                "around_save",
                "after_save",
                "before_create",
                "around_create",
                "after_create",
                "before_update",
                "around_update",
                "after_update",
                "before_destroy",
                "around_destroy",
                "after_destroy",
                "after_commit",
                "after_rollback"
        );

        CALLBACKS = Collections.unmodifiableSet(set);
    }

    @Nullable
    public static RailsModel fromFile(final Module module, final VirtualFile modelFile) {
        // A file with no PSI counterpart yields null, which the PsiFile overload rejects through
        // its instanceof check.
        return fromFile(PsiManager.getInstance(module.getProject()).findFile(modelFile));
    }

    @Nullable
    public static RailsModel fromClass(final RClass rClass) {
        if (!rClass.isValid()) return null;
        final PsiFile file = rClass.getContainingFile();
        if (file == null) return null;
        final VirtualFile virtualFile = file.getVirtualFile();
        if (virtualFile == null) return null;
        final String fileName = virtualFile.getNameWithoutExtension();
        // Quick filter: the class name must equal the camel-cased file name, e.g. user_account.rb
        // requires UserAccount.
        if (!rClass.getName().equals(NamingConventions.toCamelCase(fileName))) return null;
        final RailsModel model = fromFile(file);
        // The class that fromFile resolves must be this exact object, so any other class in the
        // same file is rejected.
        return model != null && rClass == model.getRClass() ? model : null;
    }

    @Nullable
    public static RailsModel fromFile(final PsiFile file) {
        if (!(file instanceof RFile)) return null;
        final RFile rFile = (RFile) file;
        final RailsApp railsApp = RailsApp.fromPsiElement(rFile);
        if (railsApp == null) return null;
        final VirtualFile virtualFile = rFile.getVirtualFile();
        final VirtualFile modelRoot = railsApp.getModelsRoot();
        if (virtualFile == null || modelRoot == null || !VfsUtilCore.isAncestor(modelRoot, virtualFile, false)) return null;
        final VirtualFile parentDir = virtualFile.getParent();
        // Gives an empty prefix for files directly in the models root, otherwise the directory
        // path plus a slash. For example, models/admin/user.rb gives "admin/" and the name passed
        // to toCamelCase becomes "admin/user".
        final String relativePath = Comparing.equal(parentDir, modelRoot) ? "" :
                    VfsUtilCore.getRelativePath(parentDir, modelRoot, '/') + "/";
        final String modelName = NamingConventions.toCamelCase(relativePath + virtualFile.getNameWithoutExtension());
        final RClass rClass = RContainerUtil.findClassByName(rFile, modelName);
        // Null when the file declares no class with the derived name.
        return rClass != null ? new RailsModel(railsApp.getModule(), rClass) : null;
    }

    @Nullable
    public static RailsModel fromModelName(final Module module, final String modelName) {
        final VirtualFile modelFile = getFileByModelName(module, modelName);
        return modelFile == null ? null : fromFile(module, modelFile);
    }

    @Nullable
    protected static VirtualFile getFileByModelName(Module module, String modelName) {
        final RailsApp app = RailsApp.fromModule(module);
        final VirtualFile modelsRoot = app == null ? null : app.getModelsRoot();
        final InflectorService inflectorService = InflectorService.getInstance(module);

        // Without a models root or an inflector, no file name can be built.
        if (modelsRoot == null || !inflectorService.isInflectorAvailable()) {
            return null;
        }

        // The model name is tableized and then singularized to get the file stem, and the Ruby
        // default extension is appended. With the usual Rails inflections, UserAccount becomes
        // user_accounts and then user_account.
        final String fileName =
            inflectorService.singularize(inflectorService.tableize(modelName)) + "." +
            RubyFileType.RUBY.getDefaultExtension();

        return RFileUtil.findFileRelativeTo(modelsRoot, fileName);
    }  
    
    /**
     * @param module model module
     * @param rClass model class
     */
    protected RailsModel(final @NotNull Module module, final RClass rClass) {
        super(module, rClass);
    }

    /**
     * The file name without its extension, not the class name; the other lookups build on this
     * value.
     */
    public String getName() {
        return getFile().getNameWithoutExtension();
    }

    /**
     * Stays null while the model sits directly in the models root, because that case is never
     * stored.
     */
    private String cachedQualifiedName;
    public @NotNull String getQualifiedName() {
        if (cachedQualifiedName == null) {
            final VirtualFile modelFile = getFile();
            final StandardRailsPaths appPaths = RailsFacetUtil.getRailsAppPaths(myModule);
            // The module is required to have Rails app paths configured.
            assert appPaths != null;
            String modelsRoot = appPaths.getModelsRootURL();
            final String relativePath = VirtualFileUtil.getRelativePath(
                    modelFile.getParent().getUrl(),
                    modelsRoot
            );
            // Models directly in the root return the plain name without caching, so the relative
            // path is recomputed on every call.
            if (StringUtil.isEmpty(relativePath)) {
                //noinspection ConstantConditions
                return getName();
            }
            // For example, "admin" and "user" give "admin/user".
            cachedQualifiedName = relativePath + "/" + getName();
        }
        //noinspection ConstantConditions
        return cachedQualifiedName;
    }

    public String getClassName() {
        return myClass.getName();
    }

    public @Nullable RClass getUnitTestClass() {
        final RailsApp app = getApp();

        final VirtualFile unitTestsRoot = app.getUnitTestsRoot();
        final VirtualFile modelsRoot = app.getModelsRoot();

        // Tries the singular file name and the class name first, and falls back to the plural form
        // only if no test class is found.
        final RClass unitTestClass = getTestClass(unitTestsRoot, modelsRoot, getName(), myClass.getName());
        if (unitTestClass != null) {
            return unitTestClass;
        }
        final String pluralName = getPluralName();
        if (pluralName == null) { return null; }
        return getTestClass(unitTestsRoot, modelsRoot, pluralName, NamingConventions.toCamelCase(pluralName));
    }

    public @Nullable RailsRSpecModelTest getSpecTest() {
        return RailsRSpecModelTest.fromModel(this);
    }

    public @Nullable String getPluralName() {
        final InflectorService inflectorService = InflectorService.getInstance(myModule);
        return inflectorService.isInflectorAvailable() ? inflectorService.pluralize(getName()) : null;
    }

    public @Nullable RailsController getController() {
        final String qName = getQualifiedName();
        final RailsApp app = getApp();
        // Tries a controller with exactly the model's qualified name before trying the plural.
        final RailsController sameNameController = app.findController(qName);
        if (sameNameController != null) { return sameNameController; }
        final String pluralName = getPluralName();
        if (pluralName == null) { return null; }
        final String thisName = getName();
        // Removes the model name and keeps the directory prefix with its slash, e.g. "admin/user"
        // gives "admin/" and then "admin/users" is looked up. A root-level model gives an empty
        // prefix.
        final String qPrefix = qName.substring(0, qName.length() - thisName.length());
        return app.findController(qPrefix + pluralName);
    }

    public @Nullable VirtualFile getFixtureUnitTestFile() {
        final RailsApp app = getApp();
        // Searches the direct children of this root for a directory named fixtures. The first
        // valid file in it whose base name equals the plural name is returned. If no plural is
        // available, nothing matches and the result is null.
        final VirtualFile unitTestsRoot = app.getUTestsRoot();
        if (unitTestsRoot != null) {
            for (VirtualFile file : unitTestsRoot.getChildren()) {
                if (file.isDirectory() && file.getName().equals("fixtures")) {
                    for (VirtualFile fixtureFile : file.getChildren()) {
                        if (fixtureFile.isValid() && fixtureFile.getNameWithoutExtension().equals(getPluralName())) {
                            return fixtureFile;
                        }
                    }
                }
            }
        }
        return null;
    }
}
