/*
 * An application-level persisted store of user script folders, disabled user scripts and disabled
 * built-in scripts, saved in extensions_settings.xml. getState flattens each collection into
 * attributes on one element: a count attribute, then one numbered attribute per entry. loadState
 * reads the three sections back in the same order. The enabled-script sets are worked out on
 * demand by walking every file under each folder and leaving out disabled paths. Getters return
 * the live collections, and setters keep the object they are given without copying it.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.util.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RFileUtil;

@State(name = "RubyMineExtensionsSettings", storages = {@Storage(file = "$APP_CONFIG$/extensions_settings.xml")})
public class RubyMineExtensionsSettings implements PersistentStateComponent<Element> {
  private final static String ROOT_ELEMENT_NAME = "RubyMineExtensionsSettings";
  private final static String FOLDERS_ATTR = "Folders";
  private final static String FOLDER_ATTR_PREFIX = "Folder";
  private final static String SCRIPTS_ATTR = "Scripts";
  private final static String SCRIPT_ATTR_PREFIX = "Script";
  private final static String BUILTIN_SCRIPTS_ATTR = "BuiltinScripts";
  private final static String BUILTIN_SCRIPT_ATTR_PREFIX = "BuiltinScript";
  private List<String> scriptFolderPaths = new ArrayList<String>();
  // Matched against the paths that the folder walk produces, using HashSet equality on the exact
  // strings.
  private Set<String> disabledScriptPaths = new HashSet<String>();
  private Set<String> builtinDisabledScriptPaths = new HashSet<String>();

  public static RubyMineExtensionsSettings getInstance() {
    return ServiceManager.getService(RubyMineExtensionsSettings.class);
  }

  public List<String> getScriptFoldersPaths() {
    // This is the live list, so a caller that changes it changes the persisted state.
    return scriptFolderPaths; 
  }

  public void setScriptFoldersPaths(List<String> options) {
    scriptFolderPaths = options;   
  }
  public Set<String> getDisabledScriptsPaths() {
    return disabledScriptPaths;    
  }

  public Set<String> getEnabledScriptsPaths() {
    // Builds a new set on each call. The result holds every file under each user folder whose path
    // is not in disabledScriptPaths. Files reached through overlapping folders collapse into one
    // entry.
    final Set<String> enabledScripts = new HashSet<String>();
    for (String path : scriptFolderPaths) {
      RFileUtil.processFilesRecursively(path, new Consumer<String>() {
        public void consume(String s) {
          if (!disabledScriptPaths.contains(s)) {
            enabledScripts.add(s);
          }
        }
      });
    }
    return enabledScripts;
  }

  public Set<String> getBuiltinEnabledScriptsPaths() {
    final Set<String> builtinEnabledScripts = new HashSet<String>();
    // Works like getEnabledScriptsPaths, but walks the built-in folders and filters against
    // builtinDisabledScriptPaths.
    for (String path : getBuiltinScriptFoldersPaths()) {
      RFileUtil.processFilesRecursively(path, new Consumer<String>() {
        public void consume(String s) {
          if (!builtinDisabledScriptPaths.contains(s)) {
            builtinEnabledScripts.add(s);
          }
        }
      });
    }
    return builtinEnabledScripts;
  }


  public void setDisabledScriptsPaths(Set<String> paths) {
    disabledScriptPaths = paths;   
  }

  public List<String> getBuiltinScriptFoldersPaths() {
    // Returns a read-only view, so any attempt to change it throws UnsupportedOperationException.
    return Collections.unmodifiableList(RubySupportLoader.getBuiltinScriptFolders());
  }

  public Set<String> getBuiltinDisabledScriptsPaths() {
    return builtinDisabledScriptPaths;
  }

  public void setBuiltinDisabledScriptsPaths(Set<String> paths) {
    builtinDisabledScriptPaths = paths;
  }

  public Element getState() {
    // Returns null when every collection is empty, so nothing is written to the file.
    if (scriptFolderPaths.isEmpty() && disabledScriptPaths.isEmpty()
        && scriptFolderPaths.isEmpty() && builtinDisabledScriptPaths.isEmpty()) return null;
    
    final Element root = new Element(ROOT_ELEMENT_NAME);
    // save disabled built-in scripts
    root.setAttribute(BUILTIN_SCRIPTS_ATTR, String.valueOf(builtinDisabledScriptPaths.size()));
    // Example: two disabled built-ins produce BuiltinScripts="2", BuiltinScript0 and
    // BuiltinScript1. The numbering follows HashSet iteration, so which path gets which index is
    // not fixed.
    int i = 0;
    for (String scriptPath : builtinDisabledScriptPaths) {
      root.setAttribute(BUILTIN_SCRIPT_ATTR_PREFIX + i, scriptPath);
      i++;
    }

    // save folders
    root.setAttribute(FOLDERS_ATTR, String.valueOf(scriptFolderPaths.size()));
    // Folders keep their list order, starting at Folder0.
    for (i = 0; i < scriptFolderPaths.size(); i++) {
      root.setAttribute(FOLDER_ATTR_PREFIX + i, scriptFolderPaths.get(i));   
    }

    // save disabled scripts
    root.setAttribute(SCRIPTS_ATTR, String.valueOf(disabledScriptPaths.size()));
    i = 0;
    for (String scriptPath : disabledScriptPaths) {
      root.setAttribute(SCRIPT_ATTR_PREFIX + i, scriptPath);
      i++;
    }
    return root;
  }

  public void loadState(final @NotNull Element state) {
    // The existing collections are cleared in place, so a set passed to a setter earlier is
    // emptied as well.
    builtinDisabledScriptPaths.clear();
    scriptFolderPaths.clear();
    disabledScriptPaths.clear();

    // If a count attribute is missing, Integer.valueOf(null) throws NumberFormatException, which
    // is swallowed here. Sections read before the failure keep their entries, and the later
    // sections stay empty.
    try {
      // load disabled built-in scripts
      int count = Integer.valueOf(state.getAttributeValue(BUILTIN_SCRIPTS_ATTR));
      for (int i = 0; i < count; i++) {
        // A missing numbered attribute makes getAttributeValue return null, and that null is added
        // to the set.
        builtinDisabledScriptPaths.add(state.getAttributeValue(BUILTIN_SCRIPT_ATTR_PREFIX + i));
      }

      // load folders
      count = Integer.valueOf(state.getAttributeValue(FOLDERS_ATTR));
      for (int i = 0; i < count; i++) {
        scriptFolderPaths.add(state.getAttributeValue(FOLDER_ATTR_PREFIX + i));
      }

      // load disabled scripts 
      count = Integer.valueOf(state.getAttributeValue(SCRIPTS_ATTR));
      for (int i = 0; i < count; i++) {
        disabledScriptPaths.add(state.getAttributeValue(SCRIPT_ATTR_PREFIX + i));
      }
    }
    catch (Exception ignore) {
    }
  }
}
