/*
 * Helpers for Rails asset-pipeline code insight. They report whether assets apply (the module is
 * Rails 3.1 or higher), map an element's language to the asset folder name it belongs to, and
 * decide whether a directory is an asset root. The AssetsGroup enum lists each asset folder with
 * its display name and known file extensions.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;

public class SprocketsUtil {

  private SprocketsUtil() {
  }
  
  public static boolean areAssetsEnabled(@NotNull RailsApp app) {
    return railsWithAssetsSupport(app.getModule());
  }

  /**
   * "depend_on" maps to images before the element's language is checked; otherwise stylesheets are
   * tested before javascripts.
   */
  public static String getAssetType(String methodName, PsiElement element) {
    if ("depend_on".equals(methodName)) return "images";

    if (isStylesheet(element)) return "stylesheets";

    if (isJavascript(element)) return "javascripts";

    // Reached only when the language is neither kind; with assertions off the method returns null.
    assert false : element.getContainingFile().getName();
    return null;
  }

  public static boolean isStylesheet(PsiElement element) {
    // The display name is lowercased first, so a language shown as "SCSS" becomes "scss" and
    // matches.
    final String s = element.getLanguage().getDisplayName().toLowerCase();
    return s.equals("css") || s.equals("scss") || s.equals("sass");
  }

  public static boolean isJavascript(PsiElement element) {
    final String s = element.getLanguage().getDisplayName().toLowerCase();
    return s.equals("javascript") || s.equals("coffeescript");
  }
  
  public static boolean railsWithAssetsSupport(@Nullable Module module) {
    return RailsUtil.isRails31OrHigher(module);
  }

  public static boolean isStdAssetsRoot(@Nullable Set<VirtualFile> assetRoots, @NotNull VirtualFile appRoot, @NotNull VirtualFile root) {
    // A null set yields false even for app/assets. Otherwise a root matches if it is a directory
    // named "assets" whose parent is appRoot, or if the set contains it.
    return assetRoots != null && ((root.isDirectory() && "assets".equals(root.getName()) && Comparing.equal(appRoot, root.getParent()))
                                  || assetRoots.contains(root));

  }

  public enum AssetsGroup {
    IMAGES("images", true, new String[]{"jpg", "jpeg", "png", "gif", "bmp"}),
    STYLESHEETS("stylesheets", false, new String[]{"css", "sass", "scss", "less"}),
    JAVASCRIPTS("javascripts", false, new String[]{"js", "coffee"});

    private final String presentableName;
    private final String name;
    /**
     * Only IMAGES sets this to true.
     */
    private final boolean extensionRequired;
    private final String[] supportedFileTypes;

    AssetsGroup(String name, boolean extensionRequired, String[] supportedFileTypes) {
      this.extensionRequired = extensionRequired;
      this.supportedFileTypes = supportedFileTypes;
      // For example, "images" gives the presentable name "Images".
      this.presentableName = StringUtil.capitalize(name);
      this.name = name;
    }

    public String getPresentableName() {
      return presentableName;
    }

    public String getName() {
      return name;
    }

    public boolean requiresExtension() {
      return extensionRequired;
    }

    public String[] getSupportedFileTypes() {
      return supportedFileTypes;
    }
  }
  
}
