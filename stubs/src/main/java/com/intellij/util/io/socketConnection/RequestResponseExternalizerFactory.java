package com.intellij.util.io.socketConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for com.intellij.util.io.socketConnection.RequestResponseExternalizerFactory. */
public interface RequestResponseExternalizerFactory<Request extends AbstractRequest, Response extends AbstractResponse> {
  RequestWriter<Request> createRequestWriter(OutputStream output) throws IOException;
  ResponseReader<Response> createResponseReader(InputStream input) throws IOException;
}
