package com.intellij.ide.browsers.impl;

import com.intellij.ide.browsers.BrowsersConfiguration;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for com.intellij.ide.browsers.impl.DefaultUrlOpener: opens URLs in the user's browsers. The stand-in host has
 * no screen: Chrome (Debian's chromium, the family's path in the browser settings) starts headless, with a profile of its
 * own, and its IDE extension, which is not here, is played by {@code browser.chrome.DebuggerExtension}. A browser it
 * starts ends with the host.
 */
public class DefaultUrlOpener {
  /** Starts the browser of the family with the parameters (and the URL, if any); false when it cannot be started. */
  public static boolean launchBrowser(BrowsersConfiguration.BrowserFamily family, String url, boolean forceOpenNewInstanceOnMac,
                                      String... additionalParameters) {
    // Every other family returns false at once; the platform's opener starts any configured
    // browser.
    if (family != BrowsersConfiguration.BrowserFamily.CHROME) return false;
    try {
      Path profile = Files.createTempDirectory("chrome-profile");
      List<String> command = new ArrayList<String>();
      command.add(BrowsersConfiguration.getInstance().getBrowserSettings(family).getPath());
      command.addAll(Arrays.asList("--headless", "--no-sandbox", "--user-data-dir=" + profile));
      command.addAll(Arrays.asList(additionalParameters));
      if (url != null) command.add(url);
      final Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
      Runtime.getRuntime().addShutdownHook(new Thread(() -> {
        process.descendants().forEach(ProcessHandle::destroy);
        process.destroy();
      }));
      browser.chrome.DebuggerExtension.start(profile);
      return true;
    }
    catch (IOException e) {
      return false;
    }
  }
}
