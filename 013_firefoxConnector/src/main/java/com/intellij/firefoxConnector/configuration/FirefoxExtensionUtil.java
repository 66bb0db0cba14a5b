/*
 * Makes sure the debugger's companion extension is present, at the expected version, in the
 * Firefox profile chosen in the IDE's browser settings. ensureFirefoxExtensionInstalled is the
 * entry point. It first resolves the profile's extensions directory, asking the user for
 * profiles.ini when none is found. On macOS it then settles the Firefox executable path, and next
 * it reads the installed version from the extension's install.rdf. When no version is found, or
 * the version differs from CURRENT_EXTENSION_VERSION, it asks before calling installExtension.
 * That method unpacks the bundled archive into the profile, copies the product icon and writes the
 * product name into the menu overlay.
 */
package com.intellij.firefoxConnector.configuration;

import com.intellij.CommonBundle;
import com.intellij.firefoxConnector.CannotInstallExtensionException;
import com.intellij.firefoxConnector.FirefoxConnectorBundle;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.browsers.BrowserSpecificSettings;
import com.intellij.ide.browsers.BrowsersConfiguration;
import com.intellij.ide.browsers.BrowsersConfiguration.BrowserFamily;
import com.intellij.ide.browsers.WebBrowserSettings;
import com.intellij.ide.browsers.firefox.FirefoxSettings;
import com.intellij.ide.browsers.firefox.FirefoxSettingsConfigurable;
import com.intellij.ide.browsers.firefox.FirefoxUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.StreamUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.io.ZipUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class FirefoxExtensionUtil {
  /**
   * Compared by exact string equality with the version read from install.rdf, so any difference,
   * older or newer, leads to the update prompt.
   */
  private static final String CURRENT_EXTENSION_VERSION = "0.5.19";


  private FirefoxExtensionUtil() {
  }

  private static final Logger LOG = Logger.getInstance("#com.intellij.firefoxConnector.configuration.FirefoxExtensionUtil");
  /**
   * Name of the extension's directory, or of a pointer file, inside the profile's extensions
   * directory. A sibling entry with an .xpi suffix is deleted during the version scan.
   */
  @NonNls private static final String EXTENSION_ID = "firefox-connector@jetbrains.com";
  @NonNls private static final String EXTENSION_FILE_NAME = "jb.xpi";
  @NonNls private static final String DESCRIPTION_ELEMENT = "Description";
  @NonNls private static final String EM_NAMESPACE = "http://www.mozilla.org/2004/em-rdf#";
  @NonNls private static final String RDF_NAMESPACE = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
  /**
   * Overlay file inside the unpacked extension whose PRODUCT_NAME placeholder is replaced at
   * install time.
   */
  @NonNls private static final String MENU_FILE_PATH = "chrome/chromeFiles/content/browserOverlay.xul";

  /**
   * Returns null when there is no extensions directory or no entry named EXTENSION_ID. The scan
   * returns at the first match, so a stray EXTENSION_ID.xpi file is deleted only if it is listed
   * before that match.
   */
  @Nullable
  private static String getExtensionVersion(final FirefoxSettings settings) {
    File extensionsDir = FirefoxUtil.getFirefoxExtensionsDir(settings);
    if (extensionsDir == null || !extensionsDir.exists()) return null;

    File[] children = extensionsDir.listFiles();
    if (children != null) {
      for (File child : children) {
        String name = child.getName();
        if (name.equals(EXTENSION_ID)) {
          if (child.isFile()) {
            try {
              // A plain file with the extension's name holds, as text, the path of the real
              // extension directory. Whitespace around it, such as a trailing newline, is trimmed
              // before the path is used; an unreadable file yields null.
              child = new File(FileUtil.loadFile(child).trim());
            }
            catch (IOException e) {
              LOG.info(e);
              return null;
            }
          }
          // The version comes from the install.rdf manifest in the resolved directory. A missing
          // manifest yields null through the File overload's isFile check.
          return getExtensionVersion(new File(child, "install.rdf"));
        }
        else if (name.equals(EXTENSION_ID + ".xpi")) {
          child.delete();
        }
      }
    }
    return null;
  }

  /**
   * Reads the text of the version element, in the EM namespace, under the root's Description
   * element in the RDF namespace. It returns null for a non-file, a missing Description or
   * version, or any load or parse exception, which is logged at info level.
   */
  @Nullable
  public static String getExtensionVersion(final File child) {
    if (!child.isFile()) return null;

    try {
      final Document document = JDOMUtil.loadDocument(child);
      final Element root = document.getRootElement();
      Element descriptionElement = root.getChild(DESCRIPTION_ELEMENT, Namespace.getNamespace(RDF_NAMESPACE));
      if (descriptionElement == null) return null;

      return descriptionElement.getChildText("version", Namespace.getNamespace(EM_NAMESPACE));
    }
    catch (Exception e) {
      LOG.info(e);
      return null;
    }
  }

  /**
   * Unpacks the bundled archive into an EXTENSION_ID directory under the profile's extensions
   * directory, creating that directory if needed, then copies the icon and patches the menu file.
   * The patch must follow extraction because it edits a file the archive supplies. Any IOException
   * is logged and rethrown as CannotInstallExtensionException carrying its message.
   */
  public static void installExtension(final FirefoxSettings settings) throws CannotInstallExtensionException {
    final File extensionsBaseDir = FirefoxUtil.getFirefoxExtensionsDir(settings);
    if (extensionsBaseDir == null) {
      throw new CannotInstallExtensionException(FirefoxConnectorBundle.message("error.message.cannot.install.extension.firefox.profiles.directory.not.found"));
    }

    final File extensionFile = getExtensionFile();
    if (!extensionFile.exists()) {
      throw new CannotInstallExtensionException(FirefoxConnectorBundle.message("error.message.extension.file.not.found.0", extensionFile.getAbsolutePath()));
    }

    try {
      LOG.debug("installing extension to " + extensionsBaseDir.getAbsolutePath());
      final File extensionDir = new File(extensionsBaseDir, EXTENSION_ID);
      if (!extensionDir.exists()) {
        if (!extensionDir.mkdirs()) {
          throw new CannotInstallExtensionException(FirefoxConnectorBundle.message("error.message.cannot.create.directory", extensionsBaseDir.getAbsolutePath()));
        }
      }
      ZipUtil.extract(extensionFile, extensionDir, null);
      copyProductIcon(extensionDir);
      substituteProductName(extensionDir);
      LOG.debug("extension installed");
    }
    catch (IOException e) {
      LOG.info(e);
      throw new CannotInstallExtensionException(FirefoxConnectorBundle.message("error.message.cannot.install.extension", e.getMessage()));
    }
  }

  private static void copyProductIcon(final File extensionDir) throws IOException {
    // Without a running application there is no product info to read the icon URL from, so this
    // step is skipped.
    if (ApplicationManager.getApplication() == null) return;
    final String iconUrl = ApplicationInfoEx.getInstanceEx().getIconUrl();
    // The icon URL is resolved as a class-path resource. When it is absent, only a log entry is
    // written and installation continues.
    final InputStream inputStream = FirefoxExtensionUtil.class.getResourceAsStream(iconUrl);
    if (inputStream != null) {
      final File iconFile = new File(extensionDir, "skin" + File.separator + "icon.png");
      FileUtil.createParentDirs(iconFile);
      // Both the file stream and the resource stream are closed in the finally block, even when
      // copying fails.
      final FileOutputStream output = new FileOutputStream(iconFile);
      try {
        StreamUtil.copyStreamContent(inputStream, output);
      }
      finally {
        output.close();
        inputStream.close();
      }
    }
    else {
      LOG.info("Application icon not found by path: " + iconUrl);
    }
  }

  private static void substituteProductName(final File extensionDir) throws CannotInstallExtensionException, IOException {
    // A missing menu file is reported as CannotInstallExtensionException, which installExtension
    // passes through unchanged instead of wrapping it as an IO failure.
    final File menuFile = new File(extensionDir, FileUtil.toSystemDependentName(MENU_FILE_PATH));
    if (!menuFile.exists()) {
      throw new CannotInstallExtensionException(MENU_FILE_PATH + " not found");
    }
    String text = FileUtil.loadFile(menuFile);
    // Every PRODUCT_NAME occurrence is replaced with the full product name before the file is
    // rewritten in place.
    text = StringUtil.replace(text, "PRODUCT_NAME", ApplicationNamesInfo.getInstance().getFullProductName());
    final BufferedWriter writer = new BufferedWriter(new FileWriter(menuFile));
    try {
      writer.write(text);
    }
    finally {
      writer.close();
    }
  }

  private static File getExtensionFile() {
    // The bundled archive is expected under the preinstalled plugins path, in
    // JavaScriptDebugger/extensions.
    return new File(PathManager.getPreinstalledPluginsPath(), FileUtil.toSystemDependentName("JavaScriptDebugger/extensions/" + EXTENSION_FILE_NAME));
  }

  @NonNls private static final String MAC_OS_DEFAULT_FIREFOX_EXECUTABLE_PATH = "/Applications/Firefox.app/Contents/MacOS/firefox-bin";

  /**
   * Returns true only when the extension already has the expected version or has just been
   * installed. A cancelled dialog, an unresolved profile or an install failure returns false, and
   * install failures are also shown in an error dialog.
   */
  public static boolean ensureFirefoxExtensionInstalled() {
    final BrowsersConfiguration browsersConfiguration = BrowsersConfiguration.getInstance();
    final WebBrowserSettings browserSettings = browsersConfiguration.getBrowserSettings(BrowserFamily.FIREFOX);

    final BrowserSpecificSettings specificSettings = browserSettings.getBrowserSpecificSettings();
    // Without stored Firefox-specific settings a default FirefoxSettings is used. It is saved to
    // the configuration only if the user picks a profiles.ini below.
    final FirefoxSettings firefoxSettings = specificSettings != null ? (FirefoxSettings) specificSettings : new FirefoxSettings();
    LOG.debug("Checking Firefox extension, profile = " + firefoxSettings.getProfile() + ", path = " + firefoxSettings.getProfilesIniPath());
    if (FirefoxUtil.getFirefoxExtensionsDir(firefoxSettings) == null) {
      final FileChooserDescriptor descriptor = FirefoxSettingsConfigurable.createProfilesIniChooserDescriptor();
      descriptor.setTitle(FirefoxConnectorBundle.message("dialog.title.select.profiles.ini.file"));
      descriptor.setDescription(FirefoxConnectorBundle.message("chooser.description.profiles.ini.file.not.found.please.specify.path.to.it", ApplicationNamesInfo.getInstance().getFullProductName()));

      VirtualFile selected = FileChooser.chooseFile(descriptor, null, null);
      if (selected == null) {
        return false;
      }
      // should check once again
      firefoxSettings.setProfilesIniPath(selected.getPath());
      if (FirefoxUtil.getFirefoxExtensionsDir(firefoxSettings) == null) {
        Messages.showErrorDialog(FirefoxConnectorBundle.message("error.message.cannot.find.firefox"), CommonBundle.getErrorTitle());
        return false;
      }

      // Saved only after the chosen profiles.ini has resolved to an extensions directory, so a
      // failed choice leaves the stored settings unchanged.
      browsersConfiguration.updateBrowserSpecificSettings(BrowserFamily.FIREFOX, firefoxSettings);
    }

    if (SystemInfo.isMac) {
      String path = browserSettings.getPath();
      // When the open command cannot be used, Firefox has to be launched through a direct
      // executable path.
      final boolean canStartUsingOpenCommand = canStartUsingOpenCommand(firefoxSettings);
      // check if Unix-like path is passed
      if (!canStartUsingOpenCommand && !path.startsWith("/")) {
        // Falls back to the default application-bundle binary, and asks the user only when that
        // binary is absent. Cancelling the chooser returns false.
        File firefoxExecutable = new File(MAC_OS_DEFAULT_FIREFOX_EXECUTABLE_PATH);
        if (firefoxExecutable.exists()) {
          path = FileUtil.toSystemIndependentName(firefoxExecutable.getAbsolutePath());
        }
        else {
          final FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor();
          descriptor.setTitle(FirefoxConnectorBundle.message("dialog.title.select.firefox.executable"));
          descriptor.setDescription(FirefoxConnectorBundle.
            message("dialog.description.javascript.debugger.need.to.pass.parameters.to.firefox.so.it.requires.full.path.to.firefox.executable"));

          final VirtualFile selected = FileChooser.chooseFile(descriptor, null, null);
          if (selected == null) {
            return false;
          }
          path = selected.getPath();
        }

        browsersConfiguration.updateBrowserValue(BrowserFamily.FIREFOX, path, true);
      }
      else if (canStartUsingOpenCommand && path.equals(MAC_OS_DEFAULT_FIREFOX_EXECUTABLE_PATH)) {
        browsersConfiguration.updateBrowserValue(BrowserFamily.FIREFOX, BrowserFamily.FIREFOX.getExecutionPath(), true);
      }
    }

    try {

      final String version = getExtensionVersion(firefoxSettings);
      if (version == null) {
        LOG.debug("firefox extension not found for " + firefoxSettings.getProfile() + " profile");
        int answer = Messages.showOkCancelDialog(
          FirefoxConnectorBundle.message("message.info.install.extension", ApplicationNamesInfo.getInstance().getFullProductName()),
          FirefoxConnectorBundle.message("dialog.title.install.extension"), Messages.getInformationIcon());
        // Any answer other than OK, including closing the dialog, aborts without installing.
        if (answer != DialogWrapper.OK_EXIT_CODE) return false;

        installExtension(firefoxSettings);
        return true;
      }
      else {
        // Equality, not ordering: an installed version newer than expected also leads to the
        // update prompt.
        if (version.equals(CURRENT_EXTENSION_VERSION)) {
          LOG.debug("Firefox extension of version " + version + " found");
          return true;
        }
        else {
          LOG.debug("firefox extension installed for " + firefoxSettings.getProfile() + " profile has version " +
                   version + ", but " + CURRENT_EXTENSION_VERSION + " expected");
          int answer = Messages.showOkCancelDialog(FirefoxConnectorBundle.message("message.info.update.extension",
                                                                                  ApplicationNamesInfo.getInstance().getFullProductName()),
                                                   FirefoxConnectorBundle.message("dialog.title.install.extension"),
                                                   Messages.getInformationIcon());
          if (answer == DialogWrapper.OK_EXIT_CODE) {
            FirefoxExtensionUtil.installExtension(firefoxSettings);
            return true;
          }
          else {
            return false;
          }
        }
      }
    }
    catch (CannotInstallExtensionException e) {
      Messages.showErrorDialog(e.getMessage(), CommonBundle.getErrorTitle());
    }
    return false;
  }

  private static boolean canStartUsingOpenCommand(BrowserSpecificSettings firefoxSettings) {
    // True when no additional parameters are configured, or when the open command can pass
    // arguments anyway.
    return firefoxSettings.getAdditionalParameters().length == 0 || BrowserUtil.isOpenCommandSupportArgs();
  }
}
