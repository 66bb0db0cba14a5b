/*
 * Exposes a remote connection's id, name, type and its remote SDK data.
 */
package com.jetbrains.plugins.remotesdk;

import com.intellij.remotesdk.RemoteSdkData;

public interface RemoteConnector {

  String getId();

  String getName();

  RemoteConnectionType getType();

  RemoteSdkData getRemoteSdkData();

}
