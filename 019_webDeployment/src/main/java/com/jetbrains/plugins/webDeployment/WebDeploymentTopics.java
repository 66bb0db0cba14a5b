package com.jetbrains.plugins.webDeployment;

import com.intellij.util.messages.Topic;

/** The message bus topics of deployment. */
public class WebDeploymentTopics {
  public static final Topic<DeploymentConfigChangeListener> DEPLOYMENT_CONFIG =
    Topic.create("Deployment configuration", DeploymentConfigChangeListener.class);
  public static final Topic<ServerTreeContentListener> SERVER_TREE = Topic.create("Server tree content", ServerTreeContentListener.class);
}
