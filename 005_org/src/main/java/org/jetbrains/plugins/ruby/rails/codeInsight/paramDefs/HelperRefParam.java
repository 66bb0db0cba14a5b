/*
 * Supplies completion, resolution and inspection for a helper reference parameter. Helpers are
 * files ending in "_helper.rb" under the module's configured helpers root. Completion turns each
 * into a symbol-style name, and resolution appends "_helper.rb" to the text and looks it up under
 * that root. Inspection accepts either a resolved file or a listed constant value. For values that
 * are not symbols, completion also scans the app's lib folder and each plugin's lib folder for
 * Ruby files that declare a module matching their path, sharing one map of checked paths across
 * both scans.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.NotNullFunction;
import com.intellij.util.NullableFunction;
import com.intellij.util.containers.HashMap;

import icons.RubyIcons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.LookupItemType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDef;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.descgen.Formatter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.utils.NamingConventions;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

public class HelperRefParam extends ParamDefBase {
  /**
   * This list is static, so every instance shares it. It holds pairs of a value and its kind,
   * "symbol" or "string", which processConstantValues filters by the kind of the value element.
   */
  private static final List<Pair<String, String>> constantValues = new ArrayList<Pair<String,String>>();
  /**
   * When true, completion leaves out the constant values; inspection still accepts them.
   */
  private boolean excludeConstants = false;

  public HelperRefParam(final boolean excludeConstants) {
    this.excludeConstants = excludeConstants;

    constantValues.add(new Pair<String, String>("all", "symbol"));
  }

  @Override
  public Collection<? extends LookupElement> getAllVariants(final ParamContext context) {
    final VirtualFile helpersFolder = helpersRoot(context);
    // The trailing slash makes the prefix strip below leave a path relative to the root, with no
    // leading slash.
    final String helpersRoot = helpersFolder != null ? helpersFolder.getPath() + "/" : null;

    return findOtherHelpers(context, collectFiles(context.getProject(), helpersFolder, new NullableFunction<VirtualFile, Object>() {
      public Object fun(final VirtualFile helper) {
        final String helperPathToCheck = helper.getPath();
        // For example, root "/r/app/helpers/" and file "/r/app/helpers/admin/users_helper.rb" give
        // "admin/users_helper.rb". Cutting the suffix gives "admin/users", which is then wrapped
        // as "'admin/users'" because of the slash.
        String helperPath = helperPathToCheck.replace(helpersRoot, "");

        final String suffix1 = "_helper.rb";
        if (helperPath.endsWith(suffix1)) {
          helperPath = helperPath.substring(0, helperPath.length() - suffix1.length());
        }

        if (helperPath.contains("/")) {
          helperPath = "'" + helperPath + "'";
        }

        return ParamDefBase.createLookupItem(context, helperPath, LookupItemType.Symbol, RubyIcons.Rails.Helpers_folder_closed);
      }
    }));
  }

  @Override
  public PsiElement resolveReference(final ParamContext context) {
    final VirtualFile helpersFolder = helpersRoot(context);

    final String innerPath = elementText(context);
    // The text names the helper without its suffix, so "admin/users" is looked up as
    // "admin/users_helper.rb" below the helpers root.
    final String helper = innerPath + "_helper.rb";

    return findPsiFileUnder(context, helpersFolder, helper);
  }

  @Override
  @NotNull
  public InspectionResult inspectReference(final ParamContext context) {
    final RPsiElement elementAtLevel = context.getValueElement();

    //файл-модуль нужного имени
    if (resolveReference(context) != null) {
      return InspectionResult.createOkResult(elementAtLevel);
    } else {
      // When no file is found, the value is still accepted if its name equals a constant value of
      // the matching kind, such as "all" written as a symbol or constant.
      if (processConstantValues(context, new NotNullFunction<Pair<String, String>, Boolean>() {
      @NotNull
      public Boolean fun(final Pair<String, String> pair) {
        final String currentValue = elementAtLevel.getName();
        final String value = pair.getFirst();

        return currentValue != null && value != null && value.equals(currentValue);
      }
    })) {
      return InspectionResult.createOkResult(elementAtLevel);
    }
      else {
        return warningInspection(context, elementAtLevel);
      }
    }
  }

  @Override
  public InspectionResult warningInspection(final ParamContext context, final RPsiElement element) {
    return InspectionResult.createWarningResult(element, RBundle.message("inspection.paramdef.helper.warning", ParamDef.getTextPresentationForPsiElement(element)));
  }

  @Override
  public Map<String, String> getDescription(final Formatter formatter) {
    return wrapDescription(
        "list of helpers from helpers folder in :symbol format and modules from " + formatter.monospaced("#\\{RAILS_ROOT}/lib") +
        " and " + formatter.monospaced("#\\{RAILS_ROOT}/vendor/plugins") + " in fully qualified name format"
    );
  }

  protected Collection<? extends LookupElement> findOtherHelpers(final ParamContext context, final List<LookupElement> variants) {
    final List<LookupElement> result = new ArrayList<LookupElement>();

    // Helper-folder variants come first, then the constant values, then modules from lib and
    // plugins.
    result.addAll(variants);

    if (!excludeConstants) {
      // Each callback adds an item and returns the result of add, which is true for this list. So
      // processConstantValues stops after the first pair of the element's kind is added.
      processConstantValues(context, new NotNullFunction<Pair<String, String>, Boolean>() {
      @NotNull
      public Boolean fun(final Pair<String, String> pair) {
        final String stringType = pair.getSecond();

        if ("symbol".equals(stringType)) {
          return result.add(ParamDefBase.createLookupItem(context, pair.getFirst(), LookupItemType.Symbol, RubyIcons.Rails.Helpers_folder_closed));
        } else {
        if ("string".equals(stringType)) {
          return result.add(ParamDefBase.createLookupItem(context, pair.getFirst(), LookupItemType.String, RubyIcons.Rails.Helpers_folder_closed));
        } else {
          return false;
        }
        }
      }
    });
    }
    final RailsApp app = railsApp(context);
    // Lib and plugin modules are offered as fully qualified names. They are skipped when the value
    // is a symbol, and also when there is no Rails app to find the folders in.
    if (context.getValueElement() instanceof RSymbol || app == null) {
      return result;
    }

    // The map is keyed by path relative to its lib folder. One map spans lib and every plugin, so
    // a relative path already seen is not offered again.
    final HashMap<String, Object> filesChecked = new HashMap<String, Object>();

    final VirtualFile libsRoot = app.getLibsRoot();
    final String libsRootPath = libsRoot != null ? libsRoot.getPath() + "/" : null;

    collectFiles(context.getProject(), libsRoot, new NullableFunction<VirtualFile, Object>() {
      public Object fun(final VirtualFile file) {
        handleFile(context, libsRoot, libsRootPath, file, result, filesChecked);
        return null;
      }
    });

    final VirtualFile pluginsRoot = app.getPluginsRoot();
    final VirtualFile[] plugins = pluginsRoot != null ? pluginsRoot.getChildren() : null;
    if (plugins != null) {
      // Sorting gives a fixed scan order, so when two plugins share a relative path, the one
      // sorted first supplies the item.
      Arrays.sort(plugins, new VirtualFileUtil.VirtualFilesComparator());

      for (final VirtualFile plugin : plugins) {
        final VirtualFile pluginLib = plugin.findChild("lib");
        final String pluginLibPath = pluginLib != null ? pluginLib.getPath() + "/" : null;

        collectFiles(context.getProject(), pluginLib, new NullableFunction<VirtualFile, Object>() {
          public Object fun(final VirtualFile file) {
            handleFile(context, pluginLib, pluginLibPath, file, result, filesChecked);
            return null;
          }
        });
      }
    }

    return result;
  }

  protected static boolean processConstantValues(final ParamContext context, final NotNullFunction<Pair<String, String>, Boolean> processor) {
    final RPsiElement contextElement = context.getValueElement();
    // Constants and symbols are matched against "symbol" pairs, and string literals against
    // "string" pairs. Any other element kind returns false. The first pair for which the processor
    // returns true ends the walk with true.
    if (contextElement instanceof RConstant || contextElement instanceof RSymbol) {
      for (final Pair<String, String> pair : constantValues) {
        if ("symbol".equals(pair.getSecond())) {
          if (processor.fun(pair)) {
            return true;
          }
        }
      }
    }
    if (contextElement instanceof RStringLiteral) {
      for (final Pair<String, String> pair : constantValues) {
        if ("string".equals(pair.getSecond())) {
          if (processor.fun(pair)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Nullable
  public static VirtualFile helpersRoot(final ParamContext context) {
    // Returns null when the context has no Rails module settings. Otherwise it resolves the
    // helpers root URL from the settings, and that lookup can itself return null.
    final StandardRailsPaths settings = moduleSettings(context);
    if (settings == null) {
      return null;
    }

    return VirtualFileManager.getInstance().findFileByUrl(settings.getHelpersRootURL());
  }

  protected static void handleFile(final ParamContext context,
                                   final VirtualFile strippedRoot,
                                   final String strippedRootPath,
                                   final VirtualFile file,
                                   final List<LookupElement> result,
                                   final HashMap<String, Object> filesChecked) {
    // A plugin without a lib folder arrives here with a null root, and nothing is added.
    if (strippedRoot == null) {
      return;
    }

    final String path = file.getPath();
    final String localPath = path.replace(strippedRootPath, "");

    // Skips paths already handled under lib or under an earlier plugin.
    if (filesChecked.get(localPath) != null) {
      return;
    }

    final String suffix = ".rb";
    // The ".rb" suffix is dropped before camel-casing, so "tools/parser.rb" is converted from
    // "tools/parser". A path without the suffix is converted whole.
    final String moduleName = NamingConventions.toCamelCase(localPath.endsWith(suffix)
                                                            ? localPath.substring(0, localPath.length() - suffix.length())
                                                            : localPath);

    if (hasModuleNamed(railsApp(context), strippedRoot, file, localPath, moduleName, filesChecked)) {
      // Uses type None, since these items are plain module names rather than symbols or strings.
      result.add(createLookupItem(context, moduleName, LookupItemType.None, RubyIcons.Rails.Helpers_folder_closed));
    }
  }

  private static boolean hasModuleNamed(final RailsApp app,
                                        final VirtualFile strippedRoot,
                                        final VirtualFile file,
                                        final String path,
                                        final String moduleName,
                                        final HashMap<String, Object> filesChecked) {
    if (file == null) {
      return false;
    }

    // The path is recorded before the file is parsed. Files that are not Ruby, or that declare no
    // matching module, are still marked and are never examined again.
    filesChecked.put(path, path);

    final PsiFile rubyFile = PsiManager.getInstance(app.getModule().getProject()).findFile(file);
    if (rubyFile == null || !(rubyFile instanceof RFile)) {
      return false;
    }

    // The candidate name must equal one of the module names found in the file exactly.
    final List<String> namespaces = RContainerUtil.getAllModulesNames((RFile) rubyFile);
    for (final String moduleToCheckAgainst : namespaces) {
      if (moduleToCheckAgainst.equals(moduleName)) {
        return true;
      }
    }

    return false;
  }
}
