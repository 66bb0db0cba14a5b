// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.io.socketConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for com.intellij.util.io.socketConnection.RequestResponseExternalizerFactory: only what this project calls, see stubs/README.md. */
public class RequestResponseExternalizerFactory<T0, T1> {
  public RequestWriter<T0> createRequestWriter(OutputStream p0) throws IOException { return null; }
  public ResponseReader<T1> createResponseReader(InputStream p0) throws IOException { return null; }
}
