/*
 * Binds the socket library's response handler to FirefoxResponse subtypes, adding nothing.
 */
package com.intellij.firefoxConnector.commands.responses;

import com.intellij.util.io.socketConnection.AbstractResponseHandler;

public abstract class FirefoxResponseHandler<R extends FirefoxResponse> extends AbstractResponseHandler<R> {
}
