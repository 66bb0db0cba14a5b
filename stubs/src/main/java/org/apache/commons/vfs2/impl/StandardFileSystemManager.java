package org.apache.commons.vfs2.impl;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.provider.AbstractFileProvider;
import org.apache.commons.vfs2.provider.ftp.FtpFileProvider;
import org.apache.commons.vfs2.provider.ftps.FtpsFileProvider;
import org.apache.commons.vfs2.provider.local.DefaultLocalFileProvider;
import org.apache.commons.vfs2.provider.sftp.SftpFileProvider;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the file system library's configured manager (see stubs/README.md): the providers of "file", "ftp",
 * "ftps" and "sftp", then those the configuration names ({@code <provider class-name="..."><scheme name="..."/>}).
 */
public class StandardFileSystemManager extends DefaultFileSystemManager {
  private URL myConfiguration;

  public void setConfiguration(URL configuration) {
    myConfiguration = configuration;
  }

  @Override
  public void init() throws FileSystemException {
    // The library loads its default providers, many more schemes than these four, from its bundled
    // providers.xml; this stub registers only these.
    addProvider("file", new DefaultLocalFileProvider());
    addProvider("ftp", new FtpFileProvider());
    addProvider("ftps", new FtpsFileProvider());
    addProvider("sftp", new SftpFileProvider());
    if (myConfiguration != null) {
      try {
        InputStream in = myConfiguration.openStream();
        try {
          // Only provider elements and their scheme children are read here; other elements the
          // library understands, such as extension-map or mime-type-map, are ignored.
          NodeList providers = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("provider");
          for (int i = 0; i < providers.getLength(); i++) {
            Element provider = (Element)providers.item(i);
            Class<?> providerClass = Class.forName(provider.getAttribute("class-name"), true, Thread.currentThread().getContextClassLoader());
            AbstractFileProvider instance = (AbstractFileProvider)providerClass.getDeclaredConstructor().newInstance();
            NodeList schemes = provider.getElementsByTagName("scheme");
            for (int j = 0; j < schemes.getLength(); j++) {
              addProvider(((Element)schemes.item(j)).getAttribute("name"), instance);
            }
          }
        }
        finally {
          in.close();
        }
      }
      catch (Exception e) {
        throw new FileSystemException("vfs.impl/load-config.error", myConfiguration, e);
      }
    }
    super.init();
  }
}
