/*
 * Holds SSH connection settings parsed from the text lines printed by the vagrant ssh-config
 * command, one key and value per line. parse walks the lines once, matches each trimmed line by
 * key prefix and stores the text after the first space; the boolean settings become true only for
 * the exact value "yes". Lines with unknown keys are ignored, and a key that appears again later
 * overwrites the earlier value.
 */
package com.jetbrains.plugins.remotesdk;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * VagrantSshConfig represent vagrant/ssh connection settings collected from vagrant via 'vagrant ssh-config' command
 */

public final class VagrantSshConfig {
    private String myHost;
    private String myUser;
    /**
     * Kept as the raw text from the output; it is never parsed into a number here.
     */
    private String myPort;
    private String myUserKnownHostsFile;
    private boolean myStringHostKeyChecking;
    private boolean myPasswordAuthentication;
    private String myIdentityFilePath;
    private boolean myIdentitiesOnly;

    public String getHost() {
        return myHost;
    }

    public void setHost(String host) {
        myHost = host;
    }

    public String getUser() {
        return myUser;
    }

    public void setUser(String user) {
        myUser = user;
    }

    public String getPort() {
        return myPort;
    }

    public void setPort(String port) {
        myPort = port;
    }

    public String getUserKnownHostsFile() {
        return myUserKnownHostsFile;
    }

    public void setUserKnownHostsFile(String userKnownHostsFile) {
        myUserKnownHostsFile = userKnownHostsFile;
    }

    public boolean isStringHostKeyChecking() {
        return myStringHostKeyChecking;
    }

    public void setStringHostKeyChecking(boolean stringHostKeyChecking) {
        myStringHostKeyChecking = stringHostKeyChecking;
    }

    public boolean isPasswordAuthentication() {
        return myPasswordAuthentication;
    }

    public void setPasswordAuthentication(boolean passwordAuthentication) {
        myPasswordAuthentication = passwordAuthentication;
    }

    public String getIdentityFilePath() {
        return myIdentityFilePath;
    }

    public void setIdentityFilePath(String identityFilePath) {
        myIdentityFilePath = identityFilePath;
    }

    public boolean isIdentitiesOnly() {
        return myIdentitiesOnly;
    }

    public void setIdentitiesOnly(boolean identitiesOnly) {
        myIdentitiesOnly = identitiesOnly;
    }

    public static VagrantSshConfig parse(List<String> data) {
        VagrantSshConfig result = new VagrantSshConfig();
        for (String line : data) {
            if (starts(line, "HostName")) {
                result.setHost(value(line));
            } else if (starts(line, "User ")) {
                result.setUser(value(line));
            } else if (starts(line, "Port")) {
                try {
                    result.setPort(value(line));
                } catch (Exception ex) {
                }
            } else if (starts(line, "UserKnownHostsFile")) {
                result.setUserKnownHostsFile(value(line));
            } else if (starts(line, "StrictHostKeyChecking")) {
                result.setStringHostKeyChecking("yes".equals(value(line)));
            } else if (starts(line, "PasswordAuthentication")) {
                result.setPasswordAuthentication("yes".equals(value(line)));
            } else if (starts(line, "IdentityFile")) {
                result.setIdentityFilePath(value(line));
            } else if (starts(line, "IdentitiesOnly")) {
                result.setIdentitiesOnly("yes".equals(value(line)));
            }
        }
        return result;
    }

    private static boolean starts(String line, String text) {
        // A prefix test, so any line starting with the key text matches, even when more letters
        // follow the key.
        return line.trim().startsWith(text);
    }

    /**
     * Returns the trimmed text after the first space, so a value containing spaces is kept whole;
     * a line with only a key, or a key separated by a tab alone, yields null, which the boolean
     * settings read as false.
     */
    @Nullable
    private static String value(String line) {
        line = line.trim();
        int ind = line.indexOf(" ");
        if (ind == -1) {
            return null;
        }
        return line.substring(ind + 1).trim();
    }
}
