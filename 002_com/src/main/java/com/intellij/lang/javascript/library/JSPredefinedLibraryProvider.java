/*
 * Extension point for contributors of built-in JavaScript libraries, where each provider reports
 * library models and their files. The static helpers query every registered provider and merge the
 * results into a new hash set. Entries equal by equals collapse, and with no providers the set is
 * empty.
 */
package com.intellij.lang.javascript.library;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.HashSet;
import com.intellij.webcore.libraries.ScriptingLibraryModel;

import java.util.Arrays;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class JSPredefinedLibraryProvider {
  public static final ExtensionPointName<JSPredefinedLibraryProvider> EP_NAME = ExtensionPointName.create("JavaScript.predefinedLibraryProvider");

  public abstract ScriptingLibraryModel[] getPredefinedLibraries();
  public abstract Set<VirtualFile> getPredefinedLibraryFiles();

  public static Set<ScriptingLibraryModel> getAllPredefinedLibraries() {
    final Set<ScriptingLibraryModel> allLibs = new HashSet<ScriptingLibraryModel>();
    // Extensions are fetched anew on each call, so the result reflects the providers registered at
    // that moment.
    for (JSPredefinedLibraryProvider provider : Extensions.getExtensions(EP_NAME)) {
      allLibs.addAll(Arrays.asList(provider.getPredefinedLibraries()));
    }
    return allLibs;
  }

  @NotNull
  public static Set<VirtualFile> getAllPredefinedLibraryFiles() {
    final Set<VirtualFile> allLibs = new HashSet<VirtualFile>();
    for (JSPredefinedLibraryProvider provider : Extensions.getExtensions(EP_NAME)) {
      allLibs.addAll(provider.getPredefinedLibraryFiles());
    }
    return allLibs;
  }
}
