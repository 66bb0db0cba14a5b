/*
 * Builds documentation links for a property from two settable base addresses: the first serves CSS
 * 2.1 entries and the second every other version. Each property info with a help reference yields
 * one entry, pairing the joined address with the version's presentable name.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssPropertyInfo;
import com.intellij.psi.css.impl.util.table.CssPropertyDescriptorImpl;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Where the specification pages of the properties are: the base address of the CSS 2.1 table and the
 * one of the CSS 3 tables (each table's baseHelpRef), joined with each property's helpRef.
 */
public class CssDocumentationProvider {
  /**
   * Both bases start null and stay so until set; a null base silently drops the entries of its
   * version.
   */
  private static String ourBaseExtDocUrl;
  private static String ourBaseExtDocUrl2;

  public static void setBaseExtDocUrl(@Nullable String url) {
    ourBaseExtDocUrl = url;
  }

  public static void setBaseExtDocUrl2(@Nullable String url) {
    ourBaseExtDocUrl2 = url;
  }

  /** One specification page per table that describes the property and gives a help reference. */
  @NotNull
  public static WebResourceInfo[] getDocumentationUrlsFor(@NotNull CssPropertyDescriptorImpl descriptor) {
    final List<WebResourceInfo> result = new ArrayList<WebResourceInfo>();
    for (CssPropertyInfo info : descriptor.getInfos()) {
      final String helpRef = info.getHelpRef();
      if (helpRef == null) continue;
      final String base = info.getVersion() == CssPropertyDescriptor.CssVersion.CSS_2_1 ? ourBaseExtDocUrl : ourBaseExtDocUrl2;
      if (base == null) continue;
      // The address is the base and helpRef joined directly with no separator added, so any '/'
      // must already be in one of them.
      result.add(new WebResourceInfo(base + helpRef, info.getVersion().getPresentableName()));
    }
    return result.toArray(new WebResourceInfo[result.size()]);
  }

  /**
   * Immutable pair of an address and a display name.
   */
  public static class WebResourceInfo {
    private final String myUrl;
    private final String myName;

    public WebResourceInfo(@NotNull String url, @NotNull String name) {
      myUrl = url;
      myName = name;
    }

    public String getUrl() {
      return myUrl;
    }

    public String getName() {
      return myName;
    }
  }
}
