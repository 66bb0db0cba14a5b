package com.intellij.openapi.projectRoots;

/** Stand-in for com.intellij.openapi.projectRoots.SdkAdditionalData: what an SDK type keeps with each of its SDKs. */
public interface SdkAdditionalData {
}
