package com.intellij.remotesdk;

/** Stand-in for com.intellij.remotesdk.RemoteSdkAdditionalData: an SDK's data that names a remote interpreter, see stubs/README.md. */
public interface RemoteSdkAdditionalData extends RemoteSdkData {
  boolean isInitialized();
  void setInitialized(boolean initialized);
}
