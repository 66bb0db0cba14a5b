/*
 * Defines the JavaScript library type for project structure: a persistent kind whose properties
 * are ScriptingLibraryProperties, with classes and sources as external roots and documentation as
 * an additional root. New libraries are built by handing a JS roots descriptor to the platform's
 * LibraryTypeService, and the type is offered only for web modules. The shared instance is the one
 * registered on the library type extension point, looked up lazily through a holder class.
 */
package com.intellij.lang.javascript.library;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.LibraryType;
import com.intellij.openapi.roots.libraries.LibraryTypeService;
import com.intellij.openapi.roots.libraries.NewLibraryConfiguration;
import com.intellij.openapi.roots.libraries.PersistentLibraryKind;
import com.intellij.openapi.roots.libraries.ui.LibraryEditorComponent;
import com.intellij.openapi.roots.libraries.ui.LibraryPropertiesEditor;
import com.intellij.openapi.roots.libraries.ui.LibraryRootsComponentDescriptor;
import com.intellij.openapi.roots.ui.configuration.FacetsProvider;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.webcore.ModuleHelper;
import com.intellij.webcore.ScriptingLibraryProperties;

import icons.JavaScriptLanguageIcons;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSLibraryType extends LibraryType<ScriptingLibraryProperties> {
  /**
   * getExternalRootTypes hands back this same array on each call rather than a copy.
   */
  private static final OrderRootType[] EXTERNAL_ROOT_TYPES = new OrderRootType[]{
    OrderRootType.CLASSES,
    OrderRootType.SOURCES};

  private static final OrderRootType[] ADDITIONAL_ROOT_TYPES = new OrderRootType[]{OrderRootType.DOCUMENTATION};
  /**
   * Library entries of this kind are stored under the id "javaScript". Each call to
   * createDefaultProperties gives a fresh empty ScriptingLibraryProperties, and documentation is
   * added as a root type beyond the external ones.
   */
  public static PersistentLibraryKind<ScriptingLibraryProperties> JS_LIB_KIND =
    new PersistentLibraryKind<ScriptingLibraryProperties>("javaScript") {
      @Override
      @NotNull
      public ScriptingLibraryProperties createDefaultProperties() {
        return new ScriptingLibraryProperties();
      }

      @Override
      public OrderRootType[] getAdditionalRootTypes() {
        return ADDITIONAL_ROOT_TYPES;
      }
    };

  /**
   * Binds every instance to JS_LIB_KIND. The constructor is protected, so outside the package and
   * subclasses the instance is obtained through getInstance.
   */
  protected JSLibraryType() {
    super(JS_LIB_KIND);
  }

  public static JSLibraryType getInstance() {
    return JSLibraryType.JSLibraryTypeHolder.ourInstance;
  }

  @NotNull
  @Override
  public String getCreateActionName() {
    return "JavaScript";
  }

  @Override
  public NewLibraryConfiguration createNewLibrary(@NotNull final JComponent parentComponent,
                                                  @Nullable final VirtualFile contextDirectory,
                                                  @NotNull final Project project) {
    // Delegates to LibraryTypeService, passing this type and a new JS roots descriptor that
    // decides how chosen files become library roots.
    return LibraryTypeService.getInstance().createLibraryFromFiles(createLibraryRootsComponentDescriptor(), parentComponent,
                                                                   contextDirectory, this, project);
  }

  @Override
  public boolean isSuitableModule(@NotNull Module module, @NotNull final FacetsProvider facetsProvider) {
    // Only modules that ModuleHelper treats as web modules can take this library, and the facets
    // provider is not consulted.
    return ModuleHelper.isWebModule(module);
  }

  @Override
  @NotNull
  public LibraryRootsComponentDescriptor createLibraryRootsComponentDescriptor() {
    return new JSLibraryRootsComponentDescriptor();
  }

  @Override
  public LibraryPropertiesEditor createPropertiesEditor(@NotNull final LibraryEditorComponent<ScriptingLibraryProperties> properties) {
    // No properties editor is created for this library kind.
    return null;
  }

  @Override
  public Icon getIcon() {
    return JavaScriptLanguageIcons.Library.Icons.Js_library;
  }

  @Override
  public OrderRootType[] getExternalRootTypes() {
    return EXTERNAL_ROOT_TYPES;
  }

  private static class JSLibraryTypeHolder {
    /**
     * Holder idiom: the extension lookup runs on the first call to getInstance, and class
     * initialisation makes it happen once.
     */
    private static final JSLibraryType ourInstance = EP_NAME.findExtension(JSLibraryType.class);
  }
}
