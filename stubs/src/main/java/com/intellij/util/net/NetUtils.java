package com.intellij.util.net;

import com.intellij.openapi.progress.ProgressIndicator;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for com.intellij.util.net.NetUtils: only what this project calls, see stubs/README.md. */
public class NetUtils {
  /** The address of this machine's loopback interface, as text. */
  public static String getLocalHostString() { return "127.0.0.1"; }
  /** A port free on this machine now. */
  public static int findAvailableSocketPort() throws java.io.IOException {
    try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }
  /**
   * Copies nothing here, while the host copies the input into the output.
   */
  public static void copyStreamContent(ProgressIndicator p0, InputStream p1, OutputStream p2, int p3) { }
}
