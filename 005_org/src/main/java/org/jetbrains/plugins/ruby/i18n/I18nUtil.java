/*
 * Finds a module's locale folders and builds a lookup dictionary over the YAML and Ruby locale
 * files inside them. It also has helpers that read keys and translations from YAML key-values and
 * Ruby associations. getLocalesRoot takes folder paths stored in the module settings, or else
 * probes the Rails config root or the content roots and saves the paths it finds.
 * getAllLocaleFiles turns the files under those folders into LocaleEntry objects, and
 * createDictionary indexes those entries by locale and by key. getDictionary serves a dictionary
 * through the project's cached-value manager, and computeViewPrefix turns a Rails view's folder
 * path into a dotted key prefix.
 */
package org.jetbrains.plugins.ruby.i18n;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.ex.temp.TempFileSystem;
import com.intellij.openapi.vfs.newvfs.NewVirtualFileSystem;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.CachedValuesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.i18n.dictionary.I18nCachedDictionaryProvider;
import org.jetbrains.plugins.ruby.i18n.dictionary.I18nDictionary;
import org.jetbrains.plugins.ruby.i18n.locales.I18nRubyAdapter;
import org.jetbrains.plugins.ruby.i18n.locales.I18nYAMLAdapter;
import org.jetbrains.plugins.ruby.i18n.locales.LocaleEntry;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsLayout;
import org.jetbrains.plugins.ruby.rails.model.RailsLayoutOrView;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.module.RubyModuleSettings;
import org.jetbrains.yaml.YAMLUtil;
import org.jetbrains.yaml.psi.YAMLCompoundValue;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jetbrains.yaml.psi.YAMLKeyValue;
import org.jetbrains.yaml.psi.YAMLPsiElement;

public class I18nUtil {

  /**
   * Rails modules probe only the config root for this folder; other modules probe each content
   * root for it and for the i18n folder below.
   */
  private static final String localesFolderName = "locales";
  private static final String i18nFolderName = "i18n";

  /**
   * True only when the file has a virtual file inside one of the module's locale roots; with
   * strict set to false, a root itself also counts. A file with no module gets no roots and so
   * returns false.
   */
  public static boolean isLocaleFile(@NotNull PsiFile file) {
    final VirtualFile vfile = file.getVirtualFile();
    if (vfile == null) {
      return false;
    }
    final Module module = ModuleUtil.findModuleForPsiElement(file);
    final List<VirtualFile> roots = getLocalesRoot(module);
    for (VirtualFile root : roots) {
      if (VfsUtil.isAncestor(root, vfile, false)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Stored paths win. When none are stored, folders are discovered and their paths saved. If
   * discovery finds nothing, an empty list is saved, so the next call probes again.
   */
  public static List<VirtualFile> getLocalesRoot(@Nullable Module module) {
    if (module == null) {
      return Collections.emptyList();
    }
    ArrayList<VirtualFile> ret = new ArrayList<VirtualFile>();
    List<String> paths = new ArrayList<String>(RubyModuleSettings.getInstance(module).getI18nFolders());
    if (paths.isEmpty()) {
      // For a Rails app only config/locales is tried, even when the config root is null or has no
      // such child; content roots are scanned only for non-Rails modules.
      boolean rails = false;
      final RailsApp app = RailsApp.fromModule(module);
      if (app != null) {
        rails = true;
        final VirtualFile config = app.getConfigRoot();
        if (config != null) {
          //rails
          final VirtualFile localesRoot = config.findChild(localesFolderName);
          if (localesRoot != null) {
            ret.add(localesRoot);
            paths.add(localesRoot.getPath());
          }
        }
      }
      if (!rails) {
        VirtualFile[] roots = ModuleRootManager.getInstance(module).getContentRoots();
        for (VirtualFile root : roots) {
          // One content root can add both an i18n and a locales folder, with i18n listed first.
          VirtualFile i18nRoot = root.findChild(i18nFolderName);
          if (i18nRoot != null) {
            ret.add(i18nRoot);
            paths.add(i18nRoot.getPath());
          }
          VirtualFile localesRoot = root.findChild(localesFolderName);
          if (localesRoot != null) {
            ret.add(localesRoot);
            paths.add(localesRoot.getPath());
          }
        }
      }
      // Saves the discovered paths so later calls take the stored-path branch below.
      RubyModuleSettings.getInstance(module).setI18nFolders(paths);
    }
    else {
      // Stored paths are resolved in the temp file system under unit tests and in the local one
      // otherwise. Paths that no longer resolve are skipped without updating the settings.
      NewVirtualFileSystem fs = ApplicationManager.getApplication().isUnitTestMode() ? TempFileSystem.getInstance() :
                          LocalFileSystem.getInstance();
      for (String path : paths) {
        final VirtualFile file = fs.findFileByPath(path);
        if (file != null) {
          ret.add(file);
        }
      }
    }
    return ret;
  }

  public static List<LocaleEntry> getAllLocaleEntries(Module module) {
    final List<VirtualFile> localesRoot = getLocalesRoot(module);
    return getAllLocaleFiles(localesRoot, module);
  }

    /**
     * Visits every non-directory file under each root through the project file index and keeps
     * only files whose PSI is a YAMLFile or RFile. Each file is tagged with the path of the root
     * it was found under, so a file inside two nested roots appears once per root. The module must
     * be non-null whenever the list is non-empty.
     */
    public static List<LocaleEntry> getAllLocaleFiles(List<VirtualFile> localesRoot, Module module) {
      if (localesRoot.isEmpty()) {
        return Collections.emptyList();
      }
      final List<LocaleEntry> entries = new ArrayList<LocaleEntry>();
      final PsiManager psiManager = PsiManager.getInstance(module.getProject());
      for (final VirtualFile vfile : localesRoot) {
        ProjectRootManager.getInstance(module.getProject()).getFileIndex().iterateContentUnderDirectory(vfile, new ContentIterator() {
          public boolean processFile(VirtualFile fileOrDir) {
            if (!fileOrDir.isDirectory()) {
              PsiFile psiFile = psiManager.findFile(fileOrDir);
              if (psiFile instanceof YAMLFile || psiFile instanceof RFile) {
                entries.add(LocaleEntry.create(psiFile, vfile.getPath()));
              }
            }
            // Returning true keeps the iteration going through the whole folder.
            return true;
          }
        });
      }
      return entries;
    }

  /**
   * Builds every index eagerly from one pass over the entries. The returned dictionary hands back
   * these maps and sets directly, so the results reflect the files as they were at build time.
   */
  public static I18nDictionary createDictionary(final Module module) {
    final List<VirtualFile> localesRoots = getLocalesRoot(module);
    final List<PsiDirectory> localesPsiRoots = new ArrayList<PsiDirectory>();
    for (VirtualFile vr : localesRoots) {
      localesPsiRoots.add(PsiManager.getInstance(module.getProject()).findDirectory(vr));
    }
    final List<LocaleEntry> entries = getAllLocaleFiles(localesRoots, module);
    final Map<String, List<LocaleEntry>> locale2entryMap = new HashMap<String, List<LocaleEntry>>();
    final Map<String, Set<String>> key2LocaleMap = new HashMap<String, Set<String>>();
    final Set<String> allKeys = new HashSet<String>();
    // Map<locale_name, list of keys>
    final Map<String, List<String>> locale2keyMap = new HashMap<String, List<String>>();
    for (LocaleEntry entry : entries) {
      final String locale = entry.getLocale();
      List<LocaleEntry> enrtryList = locale2entryMap.get(locale);
      if (enrtryList == null) {
        enrtryList = new ArrayList<LocaleEntry>();
        locale2entryMap.put(locale, enrtryList);
      }
      enrtryList.add(entry);
      // collection all keys for current locale
      final List<String> keys = entry.getAllKeys();
      locale2keyMap.put(locale, keys);
      allKeys.addAll(keys);
      // Each key maps to the set of locales that define it, e.g. a key found in both en and de
      // files maps to {en, de}.
      for (String key : keys) {
        Set<String> locKeys = key2LocaleMap.get(key);
        if (locKeys == null) {
          locKeys = new HashSet<String>();
          key2LocaleMap.put(key, locKeys);
        }
        locKeys.add(locale);
      }
    }
    return new I18nDictionary() {
      @NotNull
      public Collection<String> getAllLocales() {
        return locale2entryMap.keySet();
      }

      @NotNull
      public Collection<String> getAllKeys() {
        return allKeys;
      }
      @NotNull
      public Collection<LocaleEntry> getAllLocaleEntries() {
        return entries;
      }
      @NotNull
      public Set<String> getLocalesByKey(String key) {
        // An unknown key yields an empty set rather than null.
        return key2LocaleMap.containsKey(key) ? key2LocaleMap.get(key) : Collections.<String>emptySet();
      }
      @NotNull
      public Collection<LocaleEntry> getLocaleEntriesByKey(String key) {
        final Set<String> locales = getLocalesByKey(key);
        List<LocaleEntry> ret = new ArrayList<LocaleEntry>();
        for (String locale : locales) ret.addAll(locale2entryMap.get(locale));
        return ret;
      }
      @NotNull
      public Collection<LocaleEntry> getLocaleEntriesByLocale(String locName) {
        // An unknown locale yields an empty collection rather than null.
        return locale2entryMap.containsKey(locName) ? locale2entryMap.get(locName) : Collections.<LocaleEntry>emptySet();
      }

      public Collection<PsiDirectory> getLocalesFolder() {
         return localesPsiRoots;
      }
    };
  }

  @Nullable 
  public static String computeViewPrefix(PsiFile file) {
    RailsLayoutOrView lv = RailsView.fromFile(file);
    if (lv == null) lv = RailsLayout.fromFile(file);
    if (lv != null) {
      final RailsApp app = lv.getApp();
      final VirtualFile root = app.getViewsRoot();
      VirtualFile parent = lv.getFile().getParent();
      final StringBuilder prefix = new StringBuilder();
      // If the file is not below the views root, the walk runs to the top of the file system.
      while (parent != null && !Comparing.equal(parent, root)) {
        // The dot goes in before each older folder name is prepended, so users then admin gives
        // admin.users with no trailing dot.
        if (prefix.length() > 0) prefix.insert(0, '.');
        prefix.insert(0, parent.getName());
        parent = parent.getParent();
      }
      final String lvName = lv.getName();
      prefix.append('.').append(lv.isPartial() ? lvName.substring(1) : lvName);
      return prefix.toString();
    }
    return null;
  }

  /**
   * Calling getLocalesRoot here can trigger folder discovery and a settings write.
   */
  public static boolean isI18nSupportEnabled(@Nullable final Module module) {
    return module != null && !getLocalesRoot(module).isEmpty();
  }

  public static boolean isTranslationElement(@NotNull final PsiElement element) {
    // Runs inside a read action because the adapters inspect PSI. Only YAML key-values and Ruby
    // associations that the matching adapter accepts count.
    return ApplicationManager.getApplication().runReadAction(new Computable<Boolean>() {
      public Boolean compute() {
        return (element instanceof YAMLKeyValue && I18nYAMLAdapter.isTranslationElement(element))
                || (element instanceof RAssoc && I18nRubyAdapter.isTranslationElement(element));
        }
    });
  }

  @Nullable
  public static String getTranslation(final PsiElement element) {
    String res = null;
    if (element instanceof YAMLKeyValue){
      final String pluralText = getPluralOtherText((YAMLKeyValue)element);
      res = (pluralText == null) ?((YAMLKeyValue)element).getValueText() : pluralText;
    }
    else if (element instanceof RAssoc){
      res =RubyPsiUtil.getElementText(((RAssoc)element).getValue());
    }
    return res;
  }

  @Nullable
  public static String getKeyText(final PsiElement element) {
    String res = null;
    if (element instanceof YAMLKeyValue){
      res = ((YAMLKeyValue)element).getKeyText();
    }
    else if (element instanceof RAssoc) {
      res = ((RAssoc)element).getKeyText();
    }
    return res;
  }

  @NotNull
  public static PsiElement getKeyElement(final PsiElement element) {
    if (element instanceof RAssoc) {
      return ((RAssoc)element).getKey();
    }
    return element;
  }

  @Nullable 
  public static String getFullKey(PsiElement element) {
    if (element instanceof YAMLKeyValue) {
      return YAMLUtil.getFullKey(((YAMLKeyValue)element));
    }
    else if (element instanceof RAssoc) {
      return I18nRubyAdapter.getFullKey((RAssoc)element);
    }
    return null;
  }

  /**
   * The dictionary is cached per module, and the provider decides when it is rebuilt. The module
   * must be non-null.
   */
  public static I18nDictionary getDictionary(final Module module) {
    return CachedValuesManager.getManager(module.getProject()).getCachedValue(module,
                    new I18nCachedDictionaryProvider(module));
  }

  /**
   * Scans the child elements of a compound value in order and stops at the first child that is not
   * a key-value. The result is true only if both one and other were seen before that point, so
   * {one, other} is true and {one} alone is false.
   */
  public static boolean isPluralizedKey(final YAMLKeyValue keyValue) {
    boolean hasOne = false;
    boolean hasOther = false;
    final PsiElement element = keyValue.getValue();
    if (element instanceof YAMLCompoundValue) {
      for (YAMLPsiElement key : ((YAMLCompoundValue)element).getYAMLElements()) {
        if (key instanceof YAMLKeyValue) {
          final String txt = ((YAMLKeyValue)key).getKeyText();
          hasOne |= "one".equals(txt);
          hasOther |= "other".equals(txt);
        } else break;
      }
    }
    return hasOne && hasOther;
  }

  @Nullable
  private static String getPluralOtherText(final YAMLKeyValue keyValue) {
    if (isPluralizedKey(keyValue)) {
      // The casts hold because isPluralizedKey proved the value is compound and saw other before
      // any non key-value child, so this loop returns at other before it reaches such a child.
      for (YAMLPsiElement key : ((YAMLCompoundValue)keyValue.getValue()).getYAMLElements()) {
        final YAMLKeyValue kv = (YAMLKeyValue)key;
        if ("other".equals(kv.getKeyText())) {
          return kv.getValueText();
        }
      }
    }
    return null;
  }

}
