/*
 * Describes one documentation set bundle on disk and turns relative entry paths into URLs. read
 * validates the bundle layout and its Info.plist, and returns null if any piece is missing. The
 * constructor derives the Documents directory from the index path and builds a slash-terminated
 * fallback base. buildEntryURL backs both public URL getters, preferring a local file URL and
 * otherwise using the remote fallback.
 */
package com.jetbrains.cidr;

import com.jetbrains.cidr.xcode.plist.Plist;
import com.jetbrains.cidr.xcode.plist.PlistDriver;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DocSet {

  @NotNull
  private final String indexPath;
  @NotNull
  private final String platformName;
  @NotNull
  private final String platformVersion;
  @NotNull
  private final String bundleVersion;
  @Nullable
  private final String description;
  @Nullable
  private final String fallbackURL;
  @Nullable
  private final String fallbackBaseURL;

  /**
   * Sibling of the index file: for an index at Contents/Resources/docSet.dsidx this is
   * Contents/Resources/Documents.
   */
  private File documentsDir;

  public DocSet(@NotNull String indexPath,
                @NotNull String platformName,
                @NotNull String platformVersion,
                @NotNull String bundleVersion,
                @Nullable String description,
                @Nullable String fallbackURL) {
    this.indexPath = indexPath;
    this.platformName = platformName;
    this.platformVersion = platformVersion;
    this.description = description;
    this.bundleVersion = bundleVersion;
    this.fallbackURL = fallbackURL;
    // Appending a slash lets buildEntryURL join the base and a relative path directly, so a base
    // ending in docs yields docs/Foundation/NSTimeZone.html.
    this.fallbackBaseURL = fallbackURL == null ? null : (fallbackURL.endsWith("/") ? fallbackURL : fallbackURL + "/");
    final File indexFile = new File(this.indexPath);
    this.documentsDir = new File(indexFile.getParent(), "Documents");
  }

  @Nullable
  public static DocSet read(@Nullable File docSetDir) {
    // Each check returns null rather than throwing. A missing directory, index or plist, an
    // unparsable plist, or any of the three required keys all mean the directory is not a usable
    // doc set; the description and fallback URL stay optional.
    if (docSetDir == null || !docSetDir.exists()) {
      return null;
    }
    final File indexFile = new File(docSetDir, "Contents/Resources/docSet.dsidx");
    if (!indexFile.exists()) {
      return null;
    }

    final File plistFile = new File(docSetDir, "Contents/Info.plist");
    if (!plistFile.exists()) {
      return null;
    }

    Plist plist = PlistDriver.readAnyFormatSafe(plistFile);
    if (plist == null) {
      return null;
    }

    final String platfromName = plist.getString("DocSetPlatformFamily");
    if (platfromName == null) {
      return null;
    }

    final String platformVersion = plist.getString("DocSetPlatformVersion");
    if (platformVersion == null) {
      return null;
    }

    final String bundleVersion = plist.getString("CFBundleVersion");
    if (bundleVersion == null) {
      return null;
    }
    final String description = plist.getString("DocSetDescription");
    final String fallbackURL = plist.getString("DocSetFallbackURL");

    return new DocSet(indexFile.getPath(), platfromName, platformVersion, bundleVersion, description, fallbackURL);
  }

  @NotNull
  public String getIndexPath() {
    return indexPath;
  }

  @NotNull
  public String getPlatformName() {
    return platformName;
  }

  @NotNull
  public String getPlatformVersion() {
    return platformVersion;
  }

  @Nullable
  public String getDescription() {
    return description;
  }

  @NotNull
  public String getBundleVersion() {
    return bundleVersion;
  }

  @Nullable
  public String getFallbackURL() {
    return fallbackURL;
  }

  /**
   * Path is relative path in documentation dir like <code>Foundation/NSTimeZone.html</code>
   * <br>If the entry does not exist locally, the fallback url is returned, or null if there is none
   * @param path path
   * @param anchor anchor
   * @return entry url or null
   */
  @Nullable
  public String getEntryURL(@NotNull String path, @Nullable String anchor) {
    return buildEntryURL(path, anchor, false);
  }

  /**
   * Unlike getEntryURL, this always yields a file URL, even when the entry file does not exist; it
   * returns null only on a URI syntax error.
   */
  @Nullable
  public String getEntryLocalURL(@NotNull String path, @Nullable String anchor) {
    return buildEntryURL(path, anchor, true);
  }

  @Nullable
  private String buildEntryURL(@NotNull String path, @Nullable String anchor, boolean local) {
    final File entryFile = new File(documentsDir, path);
    final String anchorSuffix = anchorSuffix(anchor);
    URI uri = null;
    try {
      // local forces the file URL. Otherwise the local file wins only if it exists, then the
      // fallback is used, and with neither the result is null.
      if (local || entryFile.exists()) {
        // getRawPath keeps percent-escapes, so characters such as spaces stay encoded when the
        // string is parsed again by the URI constructor.
        uri = new URI("file://" + entryFile.getAbsoluteFile().toURI().getRawPath() + anchorSuffix); //NON-NLS
      }
      else if (fallbackURL != null) {
        uri = new URI(fallbackBaseURL + path + anchorSuffix);
      }
    }
    catch (URISyntaxException ignored) { }
    return uri == null ? null : uri.toString();
  }

  @NotNull
  private static String anchorSuffix(@Nullable String anchor1) {
    final String anchor2 = anchor1 == null ? "" : anchor1;
    final String trimmendAnchor = anchor2.trim();
    // Blank or whitespace-only anchors add nothing; any other anchor is trimmed and follows a '#',
    // so " top " becomes #top.
    final String suffix = trimmendAnchor.length() == 0 ? "" : "#" + trimmendAnchor; //NON-NLS
    return suffix;
  }
}
