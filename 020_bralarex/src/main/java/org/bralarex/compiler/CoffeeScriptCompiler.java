/*
 * Finds CoffeeScript files under a directory and compiles them one at a time, each in an external
 * process. compileDirectory gathers the files with a recursive, sorted walk, then calls
 * compileFile for each while it updates the progress indicator and checks for a cancel.
 * compileFile starts the compiler in the file's own directory and reads its merged output through
 * readAll. A non-zero exit code becomes an error string.
 */
package org.bralarex.compiler;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Compiles CoffeeScript files with the CoffeeScript command-line compiler ("coffee" on the PATH): each file
 * becomes a .js file beside it, with a .js.map source map.
 */
public class CoffeeScriptCompiler {
  @NonNls public static final String COFFEE_COMMAND = "coffee";
  @NonNls public static final String EXTENSION = ".coffee";

  /**
   * Compiles every .coffee file of the directory and of its sub-directories, with source maps. The indicator
   * shows the file being compiled; a cancel stops before the next file.
   *
   * @return the files that failed to compile, each with the compiler's output
   */
  @NotNull
  public static List<String> compileDirectory(@NotNull PsiDirectory directory, @NotNull ProgressIndicator indicator) {
    List<String> failures = new ArrayList<String>();
    VirtualFile vDirectory = directory.getVirtualFile();
    // A directory with no virtual file yields an empty list, the same as a directory with no
    // sources.
    if (vDirectory == null) {
      return failures;
    }
    List<File> files = new ArrayList<File>();
    collectCoffeeFiles(new File(vDirectory.getPath()), files);
    for (int i = 0; i < files.size(); i++) {
      if (indicator.isCanceled()) {
        break;
      }
      File file = files.get(i);
      indicator.setText(file.getPath());
      // The fraction is the share done before this file. For example, the third of four files
      // shows 2/4 = 0.5.
      indicator.setFraction((double)i / files.size());
      String error = compileFile(file);
      if (error != null) {
        failures.add(file.getPath() + ": " + error);
      }
    }
    // This is set even after a cancel, so the bar always ends full.
    indicator.setFraction(1);
    return failures;
  }

  private static void collectCoffeeFiles(@NotNull File directory, @NotNull List<File> result) {
    File[] children = directory.listFiles();
    // listFiles returns null when the path is not a readable directory, and then nothing is added.
    if (children == null) {
      return;
    }
    // Sorting makes the compile order, and so the order of failures, the same on every run.
    Arrays.sort(children);
    for (File child : children) {
      if (child.isDirectory()) {
        collectCoffeeFiles(child, result);
      }
      else if (child.getName().endsWith(EXTENSION)) {
        result.add(child);
      }
    }
  }

  /**
   * Runs "coffee --compile --map" on one file, in its directory.
   *
   * @return null on success, else the compiler's output (or why it could not start)
   */
  public static String compileFile(@NotNull File file) {
    ProcessBuilder builder = new ProcessBuilder(COFFEE_COMMAND, "--compile", "--map", file.getName())
      .directory(file.getAbsoluteFile().getParentFile())
      .redirectErrorStream(true);
    try {
      Process process = builder.start();
      String output = readAll(process.getInputStream());
      // The output is read to its end before waiting, because waiting first could stall once the
      // compiler fills its output pipe.
      return process.waitFor() == 0 ? null : output.trim();
    }
    catch (IOException e) {
      return e.getMessage();
    }
    catch (InterruptedException e) {
      // Restoring the interrupt flag lets callers still see the interruption after this method has
      // returned an error string.
      Thread.currentThread().interrupt();
      return e.getMessage();
    }
  }

  private static String readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    // Reads until the end of the stream, when read returns -1.
    while ((n = in.read(buffer)) > 0) {
      out.write(buffer, 0, n);
    }
    return out.toString("UTF-8");
  }
}
