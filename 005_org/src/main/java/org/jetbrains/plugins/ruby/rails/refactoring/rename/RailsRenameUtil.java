/*
 * Builds the rename map for Rails refactorings. Given a controller or a model and its new name, it
 * fills a shared map from PSI elements to new names with the related class, files, folders, tests,
 * specs, layouts, assets and instance variables. renameControllerStuff and renameModelStuff are
 * the two public entry points. renameModelStuff calls back into renameControllerStuff with the
 * pluralized new model name when the model has a controller. Each file rename except assets goes
 * through addFileIfNameValid, and since a later put for the same key replaces an earlier one, the
 * order of steps decides which name an element ends up with.
 */
package org.jetbrains.plugins.ruby.rails.refactoring.rename;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsLayout;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.rails.nameConventions.ControllersConventions;
import org.jetbrains.plugins.ruby.rails.nameConventions.HelpersConventions;
import org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecControllerTest;
import org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecHelperTest;
import org.jetbrains.plugins.ruby.rails.rspec.model.RailsRSpecModelTest;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.utils.NamingConventions;

/**
 * Holds only static helpers; the private constructor keeps it from being instantiated.
 */
public class RailsRenameUtil {
    private RailsRenameUtil() {}

    /**
     * Expects the new controller name, not a class name, and derives every class, helper, test,
     * spec, folder, layout and asset name from it. Nothing is renamed here; entries are only added
     * to the elements map supplied by the caller.
     */
    public static void renameControllerStuff(final RailsController railsController, final String newControllerControllerName, final Map<PsiElement, String> elements) {
        final RClass controller = railsController.getRClass();

        // Nothing-to-add scenario
        final String oldControllerName = railsController.getName();
        // If no controller class name can be formed from the new name, the method returns before
        // touching the map, so none of the related elements are renamed.
        final String newControllerClassName = ControllersConventions.getControllerClassName(newControllerControllerName);
        if (newControllerClassName == null) {
            return;
        }

        // Rename controller class
        elements.put(controller, newControllerClassName);

        // Rename controller file
        final Module module = railsController.getModule();
        // Computed from the new class name and the module; the functional test, unit test and
        // controller spec file names below all use it as their stem.
        final String oldControllerFileNameWithoutExtension = ControllersConventions.getControllerFileNameWithoutExtension(newControllerClassName, module);
        final String newControllerFileName = ControllersConventions.getControllerFileName(newControllerClassName, module);
        // The controller file joins the map only when a file name could be formed and no file of
        // that name already sits in the same folder.
        addFileIfNameValid(newControllerFileName, railsController.getPsiFile(), elements);

        // Rename own helper file
        final RailsHelper ownHelper = railsController.getOwnHelper();
        if (ownHelper != null) {
            // Rename module name
            final String helperModuleName = HelpersConventions.getHelperModuleNameByHelperName(newControllerControllerName);
            elements.put(ownHelper.getRModule(), helperModuleName);
            final RFile helperFile = ownHelper.getPsiFile();
            if (helperFile != null) {
                final String newHelperFile = HelpersConventions.getHelperFileNameByHelperModuleName(helperModuleName);
                addFileIfNameValid(newHelperFile, helperFile, elements);
            }
        }

        // Rename views folder
        final VirtualFile viewsFolder = railsController.getViewsFolder();
        // A virtual folder that is no longer valid is skipped, and so is one for which
        // findDirectory yields no PSI directory; in both cases the views folder keeps its name.
        if (viewsFolder != null && viewsFolder.isValid()) {
            final PsiDirectory directory = controller.getManager().findDirectory(viewsFolder);
            if (directory != null) {
                elements.put(directory, newControllerControllerName);
            }
        }

        // Rename functional test and its file
        final RClass functionalTestClass = railsController.getFunctionalTestClass();
        if (functionalTestClass != null) {
            final PsiFile functionalTestPsiFile = functionalTestClass.getContainingFile();
            // The functional and unit tests use the same '_test.rb' file name and the same class
            // name plus 'Test'. If a controller has both, both files map to one name, each checked
            // for collisions only in its own folder.
            addFileIfNameValid(oldControllerFileNameWithoutExtension + "_test.rb", functionalTestPsiFile, elements);

            elements.put(functionalTestClass, newControllerClassName + "Test");
        }

        // Rename unit test and its file
        final RClass unitTestClass = railsController.getUnitTestClass();
        if (unitTestClass != null) {
            final PsiFile unitTestPsiFile = unitTestClass.getContainingFile();
            addFileIfNameValid(oldControllerFileNameWithoutExtension + "_test.rb", unitTestPsiFile, elements);

            elements.put(unitTestClass, newControllerClassName + "Test");
        }

        // Rename rspec controller test
        final RailsRSpecControllerTest specTest = railsController.getSpecTest();
        if (specTest != null) {
            final PsiFile specTestFile = specTest.getPsiFile();
            // With assertions enabled, a controller spec that has no PSI file stops the whole
            // collection here.
            assert specTestFile != null : "Controller Spec test file cannot be null";
            addFileIfNameValid(oldControllerFileNameWithoutExtension + "_spec.rb", specTestFile, elements);
        }

        // Rename rspec request spec
        renameRequestSpec(railsController, newControllerControllerName, elements);

        // Rename rspec routing spec
        renameRoutingSpec(railsController, newControllerControllerName, elements);

        // Rename helper unit test
        if (ownHelper != null) {
            final RClass helperUnitTest = ownHelper.getUnitTest();
            if (helperUnitTest != null) {
                final PsiFile helperUnitTestFile = helperUnitTest.getContainingFile();
                // The helper test file name comes from the new controller name plus '_test.rb'.
                // Its class is named after the new helper module plus 'Test'.
                final String newHelperUnitTestFileName_without_ext = HelpersConventions.getHelperFileNameWithoutExtensionByHelperName(newControllerControllerName);
                addFileIfNameValid(newHelperUnitTestFileName_without_ext + "_test.rb", helperUnitTestFile, elements);

                // Rename helper unit test class
                final String newHelperModuleName = HelpersConventions.getHelperModuleNameByHelperName(newControllerControllerName);
                elements.put(helperUnitTest, newHelperModuleName + "Test");
            }

            // Rename rspec helper spec
            final RailsRSpecHelperTest helperSpecTest = ownHelper.getSpecTest();
            if (helperSpecTest != null) {
                final PsiFile helperSpecTestFile = helperSpecTest.getPsiFile();
                assert helperSpecTestFile != null : "Helper Spec test file cannot be null";
                final String newHelperUnitTestFileName_without_ext = HelpersConventions.getHelperFileNameWithoutExtensionByHelperName(newControllerControllerName);
                addFileIfNameValid(newHelperUnitTestFileName_without_ext + "_spec.rb", helperSpecTestFile, elements);
            }
        }

        // Rename Rspec views folder
        final VirtualFile viewsSpecsFolder = railsController.getViewsSpecsFolder();
        if (viewsSpecsFolder != null) {
            // The directory is looked up through the controller file's PSI manager; without a
            // matching PSI directory the views spec folder keeps its name.
            final PsiDirectory psiDirectory = railsController.getPsiFile().getManager().findDirectory(viewsSpecsFolder);
            if (psiDirectory != null) {
                elements.put(psiDirectory, newControllerControllerName);
            }
        }               

        // Rename layouts
        final List<RailsLayout> layouts = railsController.getLayouts();
        for (RailsLayout layout : layouts) {
            final String layoutName = layout.getName();
            // Only layouts whose name equals the old controller name follow the rename; layouts
            // with any other name are left alone.
            if (oldControllerName.equals(layoutName)) {
                final PsiFile layoutFile = layout.getPsiFile();
                if (layoutFile == null) {
                    continue;
                }
                final String layoutFileName = layoutFile.getName();
                // The length of the old name is cut from the front of the file name and the rest
                // is kept. With old 'users', file 'users.html.erb' and new 'people', the result is
                // 'people.html.erb'.
                final String newLayoutFileName = newControllerControllerName + layoutFileName.substring(oldControllerName.length());
                addFileIfNameValid(newLayoutFileName, layoutFile, elements);
            }
        }

        // Rename asset
        renameAssetFiles(railsController, newControllerControllerName, elements);


    }

//--------------------------------- Private methods -------------------------------------------------------------------
    private static void renameRequestSpec(final RailsController railsController, final String newControllerControllerName, final Map<PsiElement, String> elements) {
        // The request spec becomes the new controller name plus '_spec.rb', so 'people' gives
        // 'people_spec.rb'. It is skipped when the controller has no request spec or no PSI file
        // exists for it.
        final VirtualFile requestSpecTestFile = railsController.getRequestSpec();
        if (requestSpecTestFile != null) {
            final String newRequestSpecFileName = newControllerControllerName + "_spec.rb";
            final PsiFile psiFile = railsController.getRClass().getManager().findFile(requestSpecTestFile);
            if (psiFile != null) {
                addFileIfNameValid(newRequestSpecFileName, psiFile, elements);
            }
        }
    }

    private static void renameRoutingSpec(final RailsController railsController, final String newControllerControllerName, final Map<PsiElement, String> elements) {
        final VirtualFile routingSpecTestFile = railsController.getRoutingSpec();
        if (routingSpecTestFile != null) {
            // The routing spec is built like the request spec with '_routing' added, so 'people'
            // gives 'people_routing_spec.rb'.
            final String newRoutingFileName = newControllerControllerName + "_routing" + "_spec.rb";
            final PsiFile psiFile = railsController.getRClass().getManager().findFile(routingSpecTestFile);
            if (psiFile != null) {
                addFileIfNameValid(newRoutingFileName, psiFile, elements);
            }
        }
    }

    /**
     * Adds psiFile with newFileName only when a name was given and the file's folder has no child
     * of that name yet. A collision silently leaves the file out of the map. The file must have a
     * virtual file with a parent, which the asserts check when enabled.
     */
    private static void addFileIfNameValid(@Nullable final String newFileName, @NotNull final PsiFile psiFile, final Map<PsiElement, String> elements) {
        if (newFileName == null) {
            return;
        }
        final VirtualFile virtualFile = psiFile.getVirtualFile();
        assert virtualFile != null;
        final VirtualFile parent = virtualFile.getParent();
        assert parent != null;
        if (parent.findChild(newFileName) == null) {
            elements.put(psiFile, newFileName);
        }
    }

    /**
     * Runs in this order: fixture, unit test, model spec, then controller and controller instance
     * variables when the model has a controller. The controller step reuses renameControllerStuff
     * with the pluralized new model name, so a model renamed to 'Article' drives the controller
     * rename with whatever pluralize returns for 'Article'.
     */
    @SuppressWarnings({ "unchecked", "ConstantConditions" })
    public static void renameModelStuff(final RailsModel railsModel, final String newModelName, final Map<PsiElement, String> elements) {
        // Rename fixture file
        renameFixtureFile(railsModel, newModelName, elements);

        // Rename unit test class and its file
        renameUnitTestClass(railsModel, newModelName, elements);

        // Rename model spec file
        renameModelSpec(railsModel, newModelName, elements);

        // Rename controller
        final RailsController railsController = railsModel.getController();
        if (railsController != null) {
            // Rename controller stuff
            renameModelController(railsModel, newModelName, elements);

            // Rename instance variables in controller
            renameInstanceVariables(railsController, newModelName, elements);
        }
    }

    private static void renameModelSpec(final RailsModel railsModel, final String newModelName, final Map<PsiElement, String> elements) {
        final RailsRSpecModelTest specTest = railsModel.getSpecTest();
        if (specTest != null) {
            final VirtualFile file = specTest.getFile();
            final String ext = file.getExtension();
            final PsiFile psiFile = railsModel.getRClass().getManager().findFile(file);
            if (psiFile != null) {
                // The spec keeps its current extension. An 'rb' spec and a new model name that
                // underscores to 'blog_post' give 'blog_post_spec.rb'.
                final String ending = "_spec." + ext;
                final String newFileName_without_ext = NamingConventions.toUnderscoreCase(newModelName);
                addFileIfNameValid(newFileName_without_ext + ending, psiFile, elements);
            }
        }
    }

    /**
     * Renames asset files named after the controller, matching on the plural of the underscored
     * old name and writing the plural of the underscored new name.
     */
    private static void renameAssetFiles(final RailsController railsController, final String newControllerControllerName, final Map<PsiElement, String> elements) {
        // Rename assets
        final String newControllerName = NamingConventions.toUnderscoreCase(newControllerControllerName);
        final String oldControllerName = NamingConventions.toUnderscoreCase(railsController.getName());
        final InflectorService inflector = InflectorService.getInstance(railsController.getModule());
        final String oldContollerNamePlural = inflector.pluralize(oldControllerName);
        final VirtualFile assetsRoot = railsController.getApp().getAssetsRoot();
        if (assetsRoot != null) {
            // Only direct children of the assets root's subfolders are examined. Files at the root
            // itself or in deeper folders are not considered.
            final VirtualFile[] folders = assetsRoot.getChildren();
            for (VirtualFile folder : folders) {
                if (folder.isDirectory()) {
                    final VirtualFile[] children = folder.getChildren();
                    for (VirtualFile child : children) {
                        final String name = child.getName();
                        final String firstNamePart = getNameBeforeDot(name);
                        // The part before the first dot must equal the old plural exactly, and the
                        // suffix from the first dot on is kept. With old plural 'users',
                        // 'users.css.scss' becomes the new plural plus '.css.scss'.
                        if (firstNamePart.equals(oldContollerNamePlural)) {
                            final String suffix = getSuffixFromDot(name);
                            final PsiFile asset = railsController.getRClass().getManager().findFile(child);
                            final String newPart = inflector.pluralize(newControllerName);
                            elements.put(asset, newPart + suffix);
                        }
                    }
                }
            }
        }
    }

    /**
     * A model's controller is renamed to the plural of the new model name, which pulls in all of
     * that controller's related files.
     */
    private static void renameModelController(final RailsModel railsModel, final String newModelName, final Map<PsiElement, String> elements) {
        final InflectorService inflector = InflectorService.getInstance(railsModel.getModule());
        renameControllerStuff(railsModel.getController(), inflector.pluralize(newModelName), elements);
    }

    /**
     * Renames instance variables of the controller class that refer to the model, in either
     * singular or plural form.
     */
    private static void renameInstanceVariables(@NotNull final RailsController railsController, final String newModelName, final Map<PsiElement, String> elements) {
        final RClass rClass = railsController.getRClass();
        final String oldModelName = railsController.getName();
        final InflectorService inflector = InflectorService.getInstance(railsController.getModule());
        // The controller's name serves as the old plural form, and singularizing it gives the
        // single-item form. The plural of the new name supplies the replacement for plural
        // matches.
        final String oldSingularModelName = inflector.singularize(oldModelName);
        final String newModelNamePlural = inflector.pluralize(newModelName);
        final Symbol classSymbol = SymbolUtil.getSymbolByContainer(rClass);
        if (classSymbol != null) {
            final List<Symbol> instanceVariableSymbols = (List<Symbol>) (List) classSymbol.getChildren(Type.INSTANCE_FIELD, rClass);
            for (Symbol symbol : instanceVariableSymbols) {
                String newName = null;
                final PsiElement psiElement = symbol.getPsiElement();
                final String name = symbol.getName();
                if (name == null) {
                    continue;
                }
                // Exact matches are tried first, singular before plural. Only then does a match on
                // the end of the name apply, again singular first.
                if (name.equals(oldSingularModelName)) {
                    newName = NamingConventions.toUnderscoreCase(newModelName);
                } else if (name.equals(oldModelName) && newModelNamePlural != null) {
                    newName = NamingConventions.toUnderscoreCase(newModelNamePlural);
                } else {
                    if (name.endsWith(oldSingularModelName) ) {
                        // String.replace swaps every occurrence of the old name, not just the
                        // ending. With singular 'post' and a new name underscoring to 'article',
                        // 'new_post' becomes 'new_article'.
                        newName = name.replace(oldSingularModelName, NamingConventions.toUnderscoreCase(newModelName));
                    } else if (name.endsWith(oldModelName)) {
                        newName = name.replace(oldModelName, NamingConventions.toUnderscoreCase(newModelNamePlural));
                    }
                }
                // Variables matching none of the four cases stay out of the map and keep their
                // names.
                if (newName != null) {
                    elements.put(psiElement, newName);
                }
            }
        }
    }

    /**
     * Splits at the first dot: 'users.css.scss' gives 'users', and a name without a dot is
     * returned whole.
     */
    private static String getNameBeforeDot(final @NotNull String name) {
        final int dotIndex = name.indexOf('.');
        if (dotIndex < 0) {
            return name;
        }
        return name.substring(0, dotIndex);
    }

    /**
     * Counterpart of getNameBeforeDot: it gives '.css.scss' for the same name and an empty string
     * when there is no dot, so joining both results gives back the full name.
     */
    private static String getSuffixFromDot(final @NotNull String name) {
        final int dotIndex = name.indexOf('.');
        if (dotIndex < 0) {
            return "";
        }
        return name.substring(dotIndex);
    }

    /**
     * The test file becomes the underscored new model name plus '_test.rb'. The class becomes the
     * new model name plus 'Test', but only while the file's virtual file exists and is valid.
     */
    private static void renameUnitTestClass(final RailsModel railsModel, final String newModelName, final Map<PsiElement, String> elements) {
        final RClass unitTestClass = railsModel.getUnitTestClass();
        if (unitTestClass != null) {
            final PsiFile unitTestPsiFile = unitTestClass.getContainingFile();
            addFileIfNameValid(NamingConventions.toUnderscoreCase(newModelName) + "_test.rb", unitTestPsiFile, elements);

            final VirtualFile virtualFile = unitTestPsiFile.getVirtualFile();
            if (virtualFile != null && virtualFile.isValid()) {
                elements.put(unitTestClass, newModelName + "Test");
            }
        }
    }

    /**
     * The fixture is named after the underscored plural of the new model name and keeps its old
     * extension, so a plural underscoring to 'articles' with a 'yml' fixture gives 'articles.yml'.
     * A missing fixture file, PSI file or plural leaves the map unchanged.
     */
    private static void renameFixtureFile(final RailsModel railsModel, final String newModelName, final Map<PsiElement, String> elements) {
        final VirtualFile fixtureFile = railsModel.getFixtureUnitTestFile();
        if (fixtureFile == null) {
            return;
        }

        final InflectorService inflector = InflectorService.getInstance(railsModel.getModule());
        final PsiFile unitTestPsiFile = railsModel.getRClass().getManager().findFile(fixtureFile);
        if (unitTestPsiFile == null) {
            return;
        }

        final String newFixtureName = inflector.pluralize(newModelName);
        final String ext = "." + fixtureFile.getExtension();
        if (newFixtureName != null) {
            addFileIfNameValid(NamingConventions.toUnderscoreCase(newFixtureName) + ext, unitTestPsiFile, elements);
        }
    }
}
