package com.intellij.util.io.socketConnection;

/** Stand-in for com.intellij.util.io.socketConnection.AbstractResponse: a message read from the peer. */
public interface AbstractResponse {
}
