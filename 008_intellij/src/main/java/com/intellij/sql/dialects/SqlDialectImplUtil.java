/*
 * Gathers helpers shared by the SQL dialects. They load a dialect's help text from a zip found by
 * walking its class hierarchy, collect keywords from function definitions, and build token sets
 * from a class's public static element-type fields. They also check whether a name is imported or
 * matches a connection user. Import checks rely on a per-file cache filled once by a
 * caller-supplied provider, and on placeBefore to keep only imports that appear earlier than the
 * place asked about. hasUserNameMatchingSchema reads data sources through SqlDataSourceMappings.
 */
package com.intellij.sql.dialects;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlFile;
import com.intellij.util.PairConsumer;
import com.intellij.util.PairProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDialectImplUtil {
  public static Logger LOG = Logger.getInstance("com.intellij.sql.dialects.DialectSupport");

  private SqlDialectImplUtil() {

  }
  
  @NotNull
  public static String getDialectHelpResource(Class dialectClass, @NonNls final String name) {
    String resourceName = null;
    InputStream zipIs = null;
    for (Class c = dialectClass; c != null; c = c.getSuperclass()){
      String specificResourceName = "help/" + getSqlDialectName(c) + "-help.zip";
      ClassLoader loader = c.getClassLoader();
      zipIs = loader == null ? null : loader.getResourceAsStream(specificResourceName);
      // resourceName keeps the first, most specific name tried unless a later class's zip is
      // found, so the not-found message names the subclass's zip. Example: for MysqlDialect with
      // no zip anywhere, the message cites help/mysql-help.zip.
      resourceName = zipIs == null && resourceName != null ? resourceName : specificResourceName;
      if (zipIs != null) break;
    }

    if (zipIs == null) {
      String s = SqlMessages.message("help.file.0.not.found", resourceName);
      if (s != null) return s;
    } else {
      try {
        String text = loadFileFromZip(zipIs, name);
        String s = text != null ? text : SqlMessages.message("help.file.0.not.found", resourceName + "!/" + name);
        if (s != null) return s;
      } catch (IOException e) {
        LOG.warn(e);
        // On a read error the message cites the entry name and appends the exception message.
        String s = SqlMessages.message("help.file.0.not.found", name) + "\n" + e.getMessage();
        if (s != null) return s;
      }
    }

    throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/SqlDialectImplUtil.getDialectHelpResource must not return null");
  }

  @Nullable
  public static String loadFileFromZip(InputStream stream, @NonNls String fileName) throws IOException {
    if (stream == null) return null;
    ZipInputStream zip = null;
    try {
      zip = new ZipInputStream(stream);
      ZipEntry zipEntry = zip.getNextEntry();
      while (zipEntry != null) {
        if (zipEntry.getName().equalsIgnoreCase(fileName)) {
          return new String(FileUtil.adaptiveLoadText(new InputStreamReader(zip)));
        }
        zipEntry = zip.getNextEntry();
      }
      return null;
    } finally {
      if (zip != null) {
        zip.close();
      }
    }
  }


  /**
   * Adds to keywords every keyword named in any prototype of the definitions, including those
   * nested in parameter blocks, and returns the same set.
   */
  public static Set<String> getAllKeywordsFromDefinition(Collection<SqlFunctionDefinition> definitions, final Set<String> keywords) {
    for (final SqlFunctionDefinition definition : definitions) {
      for (final SqlFunctionDefinition.Prototype prototype : definition.getPrototypes()) {
        getAllKeywordsFromDefinition(prototype, keywords);
      }
    }
    return keywords;
  }

  /**
   * Recurses into nested parameter blocks and skips parameters of other kinds.
   */
  public static void getAllKeywordsFromDefinition(SqlFunctionDefinition.ParameterBlock block, final Set<String> keywords) {
    for (SqlFunctionDefinition.Parameter parameter : block.getParams()) {
      if (parameter instanceof SqlFunctionDefinition.Keyword) {
        keywords.add(((SqlFunctionDefinition.Keyword)parameter).getName());
      } else if (parameter instanceof SqlFunctionDefinition.ParameterBlock) {
        getAllKeywordsFromDefinition((SqlFunctionDefinition.ParameterBlock)parameter, keywords);
      }
    }
  }


  /**
   * Collects every IElementType held in a public static field of clazz whose name fully matches
   * patternStr; an empty or null pattern takes all of them.
   */
  public static TokenSet createTokenSet(Class clazz, @NonNls String patternStr) {
    final ArrayList<IElementType> types = new ArrayList<IElementType>();
    final Pattern pattern = StringUtil.isEmpty(patternStr) ? null : Pattern.compile(patternStr);
    processStaticFields(clazz, new PairProcessor<Field, Object>() {
      public boolean process(Field field, Object o) {
        if (o instanceof IElementType && (pattern == null || pattern.matcher(field.getName()).matches())) {
          types.add((IElementType)o);
        }
        return true;
      }
    });
    return TokenSet.create(types.toArray(new IElementType[types.size()]));
  }

  /**
   * Passes each public field of clazz, inherited ones included, and its static value to processor.
   * Returns false only if processor stops the walk. Any exception while reading a field is logged
   * and ends the walk with true.
   */
  public static boolean processStaticFields(Class clazz, PairProcessor<Field, Object> processor) {
    try {
      for (Field field : clazz.getFields()) {
        Object value = field.get(null);
        if (!processor.process(field, value)) return false;
      }
    } catch (Exception e) {
      LOG.error(e);
    }
    return true;
  }

  /**
   * Takes the simple class name up to the first Dialect, lower-cased.
   * com.intellij.sql.dialects.mysql.MysqlDialect becomes mysql, and a class without Dialect keeps
   * its whole simple name, such as object for Object.
   */
  private static String getSqlDialectName(Class dialectClass) {
    String className = dialectClass.getName();
    int endIndex = className.indexOf("Dialect");
    return className.substring(className.lastIndexOf('.')+1, endIndex > -1 ? endIndex : className.length()).toLowerCase();
  }




  /**
   * True if the file's import infos hold qName, compared ignoring case, at a place before place. A
   * null place accepts an import anywhere in the file.
   */
  public static boolean checkFileImports(SqlFile sqlFile, String qName, @Nullable PsiElement place, PairConsumer<SqlFile, PairConsumer<String, PsiElement>> provider) {
    Collection<ImportInfo> infoCollection = getImportInfos(sqlFile, provider);
    for (ImportInfo importInfo : infoCollection) {
      if (placeBefore(importInfo.place, place) && Comparing.strEqual(qName, importInfo.name, false)) {
        return true;
      }
    }

    return false;
  }

  // Orders by stub tree position when both elements have stubs, otherwise by text offset.
  private static boolean placeBefore(PsiElement p1, PsiElement p2) {
    // A missing element on either side counts as before.
    if (p1 == null || p2 == null) return true;
    if (p1 instanceof StubBasedPsiElement && p2 instanceof StubBasedPsiElement) {
      StubElement s1 = (StubElement)((StubBasedPsiElement)p1).getStub();
      StubElement s2 = (StubElement)((StubBasedPsiElement)p2).getStub();
      if (s1 != null && s2 != null) {
        ArrayList<StubElement> parents1 = new ArrayList<StubElement>();
        // parents1 holds s1 and its ancestors, with s1 at index zero.
        for (StubElement e = s1; e != null; e = e.getParentStub()) parents1.add(e);

        StubElement e = s2;
        StubElement prevE = null;
        while (e != null) {
          // s1 equal to s2 or an ancestor of it counts as before.
          if (e == s1) return true;
          int idx = parents1.indexOf(e);
          if (idx == -1) {
            prevE = e;
            e = e.getParentStub();
            continue;
          }
          else if (idx == 0 || prevE == null) return true;
          else {
            // e is the nearest common ancestor, and prev1 and prevE are its children on the paths
            // to s1 and s2. Whichever comes first among e's child stubs decides the order.
            StubElement prev1 = parents1.get(idx-1);
            List<StubElement> list = e.getChildrenStubs();
            for (StubElement element : list) {
              if (element == prev1) return true;
              if (element == prevE) return false;
            }
            throw new AssertionError();
          }
        }
      }
    }

    // Equal start offsets give false.
    return p1.getTextRange().getStartOffset() < p2.getTextRange().getStartOffset();
  }

  /**
   * One imported name and the element where it was found.
   */
  private static class ImportInfo {
    final String name;
    final PsiElement place;

    private ImportInfo(String name, PsiElement place) {
      this.name = name;
      this.place = place;
    }
  }

  private static final Key<CachedValue<Collection<ImportInfo>>> IMPORT_INFOS_KEY = Key.create("IMPORT_INFOS_KEY");

  /**
   * Cached per file. The provider given on the first call for a file fills the list, and later
   * calls reuse that cached value whatever provider they pass. The list is recomputed when the
   * file or the database facade changes.
   */
  private static Collection<ImportInfo> getImportInfos(final SqlFile sqlFile, final PairConsumer<SqlFile, PairConsumer<String, PsiElement>> provider) {
    CachedValue<Collection<ImportInfo>> value = sqlFile.getUserData(IMPORT_INFOS_KEY);
    if (value == null) {
      sqlFile.putUserData(IMPORT_INFOS_KEY, value = CachedValuesManager.getManager(sqlFile.getProject()).createCachedValue(
        new CachedValueProvider<Collection<ImportInfo>>() {
          public Result<Collection<ImportInfo>> compute() {
            final ArrayList<ImportInfo> result = new ArrayList<ImportInfo>();
            provider.consume(sqlFile, new PairConsumer<String, PsiElement>() {
              public void consume(String name, PsiElement place) {
                result.add(new ImportInfo(name, place));
              }
            });

            return new Result<Collection<ImportInfo>>(result, sqlFile, DbPsiFacade.getInstance(sqlFile.getProject()));
          }
        }, false));
    }

    return value.getValue();
  }


  /**
   * True if any of the file's data sources is a connection whose URL starts with urlPrefix and
   * whose user name equals qName ignoring case. Connections with an empty URL are skipped.
   */
  public static boolean hasUserNameMatchingSchema(final SqlFile sqlFile, String qName, String urlPrefix) {
    for (DbDataSourceElement element : SqlDataSourceMappings.getInstance(sqlFile.getProject()).getDataSources(sqlFile)) {
      if (element.getDelegate() instanceof DatabaseConnectionInfo) {
        DatabaseConnectionInfo info = (DatabaseConnectionInfo)element.getDelegate();
        String url = info.getUrl();
        if (!StringUtil.isEmpty(url) && url.startsWith(urlPrefix) && Comparing.strEqual(qName, info.getUsername(), false)) {
          return true;
        }
      }
    }

    return false;
  }

}
