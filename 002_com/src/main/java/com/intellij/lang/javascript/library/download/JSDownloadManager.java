/*
 * Downloads a library into an "extLibs" directory under the IDE system path, either from a URL or,
 * when a test root is given, from a local file tree. The output file can start with a block
 * comment naming the source and the download time. download first fetches the location given by
 * JSLibraryUtil.getDevVersionLocation, and if that fails with FileNotFoundException it retries the
 * location passed in. Results come back through fields that each download overwrites:
 * getActualSource gives the location last tried, getLastError gives the failure reason, and
 * getTargetFilePath gives the last file written. A progress indicator set beforehand is passed
 * through to the stream copy.
 */
package com.intellij.lang.javascript.library.download;

import com.intellij.lang.javascript.library.JSLibraryUtil;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.net.NetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Formatter;
import java.util.zip.GZIPInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSDownloadManager {
  /**
   * May be null; it is handed to NetUtils.copyStreamContent as is.
   */
  private ProgressIndicator myProgress;
  private final String myTargetPath;
  private String myLastError;
  private String myActualSource;
  private String myTestRoot;
  private String myTargetFilePath;

  /**
   * A null testRoot means real network downloads; any other value makes fetch read local files
   * under that root.
   */
  public JSDownloadManager(String testRoot) {
    myTargetPath = getTargetDir();
    myLastError = null;
    myTestRoot = testRoot;
  }

  public static String getTargetDir() {
    return PathManager.getSystemPath() + File.separatorChar + "extLibs";
  }

  public void setProgressIndicator(@Nullable ProgressIndicator progressIndicator) {
    myProgress = progressIndicator;
  }

  @Nullable
  public String download(final String location) {
     // Appends no extension to the file name and writes the source header.
     return download(location, "", true);
  }

  @Nullable
  public String download(final String location, @NotNull String extension, boolean addComment) {
    myActualSource = JSLibraryUtil.getDevVersionLocation(location);
    String targetFileName = JSLibraryUtil.makeUniqueFileName(myActualSource, true) + extension;

    // Cleared so that after a successful download getLastError returns null.
    myLastError = null;

    try {
      return fetch(myActualSource, targetFileName, addComment);
    }
    catch (JSDownloadException e) {
      // Only a missing file triggers the fallback; an UnknownHostException, for example, goes
      // straight to myLastError as "Unknown host".
      if (e.getCause() instanceof FileNotFoundException) {
        // dev version not available, fall back to the original location
        try {
          myActualSource = location;
          targetFileName = JSLibraryUtil.makeUniqueFileName(myActualSource, false) + extension;
          return fetch(myActualSource, targetFileName, addComment);
        }
        catch (JSDownloadException e1) {
          myLastError = e1.toString();
          return null;
        }
      }
      myLastError = e.toString();
    }
    return null;
  }

  public String getActualSource() {
    return myActualSource;
  }

  public String getLastError() {
    return myLastError;
  }

  private String fetch(final String location, final String targetFileName, final boolean addComment) throws JSDownloadException {


    // The directory is created on demand, and a failure is thrown with no cause, so getReason
    // returns this message.
    File targetDir = new File(myTargetPath);

    if (!targetDir.exists()) {
      if (!targetDir.mkdirs()) {
        throw new JSDownloadException("Can not create " + myTargetPath + " directory.");
      }
    }

    File targetFile = null;

    try {
      int libSize;
      final InputStream in;

      if (myTestRoot == null) {
        final URL url = new URL(location);
        HttpConfigurable.getInstance().prepareURL(location);

        final URLConnection urlConnection = url.openConnection();
        urlConnection.connect();

        InputStream rawStream = urlConnection.getInputStream();

        // Can be -1 when the server sends no length; it is only the expected size given to the
        // copy.
        libSize = urlConnection.getContentLength();
        // A gzip-encoded response is unpacked here, so the file gets the decompressed bytes.
        String encoding = urlConnection.getContentEncoding();
        in = "gzip".equals(encoding) ? new GZIPInputStream(rawStream) : rawStream;
      }
      else {
        // use local copy for functional tests
        File f = new File(location.replace("http://", myTestRoot + "/"));
        in = new FileInputStream(f);
        // The file length plays the role of the content length in the network branch.
        libSize = (int)f.length();
      }

      final String targetPath = myTargetPath + File.separatorChar + targetFileName;
      targetFile = new File(targetPath);
      // An existing file with the same name is overwritten.
      final OutputStream out = new FileOutputStream(targetFile);

      try {
        if (addComment) {
          // The header records the location and the local time as year-month-day hour:minute.
          String header =
            "/*\n * Downloaded from " + location + ", " + new Formatter().format("%1$tY-%1$tm-%1$td %1$tH:%1$tM", new Date(System.currentTimeMillis())) + "\n */\n\n";
          out.write(header.getBytes());
        }
        NetUtils.copyStreamContent(myProgress, in, out, libSize);
      }
      finally {
        // Both streams are closed whether or not the copy throws.
        in.close();
        out.close();
      }
      // Set only after the copy completes, so a failed fetch keeps the previous path.
      myTargetFilePath = targetPath;
      return targetPath;
    }
    catch (IOException e) {
      // A partly written file is removed before the error is wrapped.
      if (targetFile != null && targetFile.exists() && !targetFile.delete()) {
      }
      throw new JSDownloadException(e);
    }
  }

  public String getTargetFilePath() {
    return myTargetFilePath;
  }

  static public class JSDownloadException extends Exception {
    public JSDownloadException(String s) {
      super(s);
    }

    public JSDownloadException(Throwable e) {
      super(e);
    }

    /**
     * Maps common causes to short text; with no cause the message given at construction is used.
     */
    public String getReason() {
      Throwable t = getCause();

      if (t == null) return getMessage();
      if (t instanceof FileNotFoundException) return "File not found";
      if (t instanceof UnknownHostException) return "Unknown host";

      return t.getMessage();
    }

    public String toString() {
      return getReason();
    }
  }
}
