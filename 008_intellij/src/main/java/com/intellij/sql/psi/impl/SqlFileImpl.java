/*
 * Models a SQL file and, from its top-level DDL statements, builds synthetic catalog and schema
 * elements that group definitions by qualified name and take part in name resolution. getDdl
 * collects the statements; calcCatalogs walks them, remembering the name parts of the latest USE
 * database statement, and passes each definition to addDefinitionToMap, which places it under a
 * catalog and schema keyed in a map. The catalog list and the list of DECLARE statements are
 * cached values that depend on this file and are also dropped in clearCaches. processDeclarations
 * offers catalogs, their schemas and the schema members to a scope processor, gated by the
 * dialect's import check. It then offers the DECLARE statements, but only for places inside this
 * file.
 */
package com.intellij.sql.psi.impl;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.Trinity;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlBlockElement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDeclareStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.sql.psi.SqlIfStatement;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.util.SqlIcons;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.CachedValueBase;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlFileImpl extends PsiFileBase implements SqlFile {
  /**
   * Catalog elements built by calcCatalogs; each holds its schemas, so this list is the root of
   * the whole synthetic tree.
   */
  private final CachedValue<List<CatalogElement>> myCatalogs;
  private final CachedValue<List<SqlDeclareStatement>> myDeclares;

  public SqlFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, SqlLanguage.getInstance());
    // The file itself is the dependency, so the value is recomputed after the file changes.
    myCatalogs = CachedValuesManager.getManager(getProject()).createCachedValue(new CachedValueProvider<List<CatalogElement>>() {
      @Override
      public Result<List<CatalogElement>> compute() {
        return CachedValueProvider.Result.create(calcCatalogs(), SqlFileImpl.this);
      }
    }, false);
    myDeclares = CachedValuesManager.getManager(getProject()).createCachedValue(new CachedValueProvider<List<SqlDeclareStatement>>() {
      @Override
      public Result<List<SqlDeclareStatement>> compute() {
        return CachedValueProvider.Result.create(calcDeclares(), SqlFileImpl.this);
      }
    }, false);
  }

  /**
   * Both cached values are cleared before the base caches so the next access rebuilds them from
   * the current tree.
   */
  @Override
  public void clearCaches() {
    ((CachedValueBase)myCatalogs).clear();
    ((CachedValueBase)myDeclares).clear();
    super.clearCaches();
  }

  @Override
  public List<SqlStatement> getDdl() {
    final List<SqlStatement> result = new ArrayList<SqlStatement>();
    // With a stub, only the direct child stubs are examined, and only those whose PSI is a
    // SqlStatement are kept.
    StubElement<?> stub = getStub();
    if (stub != null) {
      for (StubElement cur : stub.getChildrenStubs()) {
        PsiElement psi = cur.getPsi();
        if (psi instanceof SqlStatement) result.add((SqlStatement)psi);
      }
    } else {
      // Without a stub, the walk descends only into blocks and IF statements. Any other element is
      // neither collected (unless it is a stub-based statement) nor entered, so statements nested
      // elsewhere are not returned.
      acceptChildren(new PsiRecursiveElementWalkingVisitor() {
        @Override public void visitElement(PsiElement element) {
          if (element instanceof SqlBlockElement || element instanceof SqlIfStatement) {
            super.visitElement(element);
          } else if (element instanceof SqlStatement && element instanceof StubBasedPsiElement) {
            result.add((SqlStatement)element);
          }
        }
      });
    }

    return result;
  }

  private List<CatalogElement> calcCatalogs() {
    final THashMap<Trinity<DbElementType, String, String>, FakeDefinition> newMap = new THashMap<Trinity<DbElementType, String, String>, FakeDefinition>();

    // Holds the name parts of the most recent USE database reference, which act as a prefix for
    // every following definition's name.
    ArrayList<String> strings = new ArrayList<String>();
    for (SqlStatement ddl : getDdl()) {
      if (ddl instanceof SqlUseDatabaseStatement) {
        SqlReferenceExpression reference = ((SqlUseDatabaseStatement)ddl).getDbReference();
        if (reference != null) {
          // Cleared first so a new USE replaces the previous database rather than appending to it.
          strings.clear();
          SqlImplUtil.getReferenceNameParts(reference, strings);
        }
      } else if (ddl instanceof SqlDefinition) {
        addDefinitionToMap((SqlDefinition)ddl, newMap, strings);
      } else if (ddl instanceof SqlAlterTableStatement) {
        for (SqlAlterTableInstruction i : ((SqlAlterTableStatement)ddl).getAlterTableInstructions()) {
          // Definitions carried by ALTER TABLE instructions are registered just like top-level
          // ones, under the current USE prefix.
          for (SqlDefinition def : ((SqlAlterTableInstructionImpl)i).getDefinitions()) {
            addDefinitionToMap(def, newMap, strings);
          }
        }
      }
    }

    // Only catalogs are returned. Schema entries in the map are reachable through their catalog's
    // mySchemas list.
    return ContainerUtil.findAll(newMap.values(), CatalogElement.class);
  }

  private void addDefinitionToMap(SqlDefinition o,
                                   THashMap<Trinity<DbElementType, String, String>, FakeDefinition> newMap,
                                   ArrayList<String> strings) {
    DbElementType type = o.getDefinitionType();
    type.getParentType();
    SqlNameElement nameElement = o.getNameElement();
    // A definition without a name element is not registered anywhere.
    if (nameElement == null) return;

    // The definition's name parts are appended after the USE prefix and trimmed back afterwards,
    // so the prefix stays intact for the next definition.
    int initialSize = strings.size();
    SqlImplUtil.getReferenceNameParts(nameElement, strings);
    String catalog = "", schema = "";
    // A definition of type ANY is placed as if it were a table.
    DbElementType curType = type == SqlDbElementType.ANY ? DbElementType.TABLE : type;
    // walk name parts from the last one, climbing the type hierarchy to find schema and catalog names
    for (int curPartIdx = strings.size(); --curPartIdx > -1;) {
      if (curType == DbElementType.SCHEMA) schema = strings.get(curPartIdx);
      if (curType == DbElementType.CATALOG) catalog = strings.get(curPartIdx);
      curType = curType == null ? null : curType.getParentType();
    }
    strings.subList(initialSize, strings.size()).clear();

    // The schema slot is null in a catalog key. The type slot differs between the two kinds of
    // key, so a catalog and a schema with equal names never collide.
    Trinity<DbElementType, String, String> catalogKey = Trinity.create(DbElementType.CATALOG, catalog, null);
    CatalogElement catalogElement = (CatalogElement)newMap.get(catalogKey);
    if (catalogElement == null) {
      newMap.put(catalogKey, catalogElement = new CatalogElement(catalog));
    }

    // The catalog is part of the key, so equal schema names under different catalogs become
    // separate elements.
    Trinity<DbElementType, String, String> schemaKey = Trinity.create(DbElementType.SCHEMA, catalog, schema);
    SchemaElement schemaElement = (SchemaElement)newMap.get(schemaKey);
    if (schemaElement == null) {
      newMap.put(schemaKey, schemaElement = new SchemaElement(schema, catalogElement));
      // Schemas are listed in the order their first definition appears, which decides which one
      // CatalogElement.getTextOffset falls back to.
      catalogElement.mySchemas.add(schemaElement);
    }

    // A CATALOG or SCHEMA definition becomes a delegate of its synthetic element, supplying its
    // navigation offset and forwarded declarations. Any other definition becomes a member of its
    // schema.
    if (type == DbElementType.CATALOG){
      ((FakeDefinition)catalogElement).myDelegates.add(o);
    }
    else if (type == DbElementType.SCHEMA) {
      ((FakeDefinition)schemaElement).myDelegates.add(o);
    }
    else {
      schemaElement.myDefinitions.add(o);
    }
  }

  private List<SqlDeclareStatement> calcDeclares() {
    final ArrayList<SqlDeclareStatement> result = new ArrayList<SqlDeclareStatement>();
    // The processor returns true every time, so all top-level elements are visited and every
    // DECLARE statement among them is collected in order.
    SqlUtil.processTopLevelElements(this, false, new Processor<SqlElement>() {
      @Override
      public boolean process(SqlElement sqlElement) {
        if (sqlElement instanceof SqlDeclareStatement) result.add(((SqlDeclareStatement)sqlElement));
        return true;
      }
    });
    return result;
  }

  @NotNull
  @Override
  public FileType getFileType() {
    return SqlFileType.INSTANCE;
  }

  @Override
  public String toString() {
    return "SqlFile:" + getName();
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlFile(this);
  }

  @Override
  public void acceptChildren(SqlVisitor visitor) {
    SqlImplUtil.acceptChildren(this, visitor);
  }

  @Override
  public SqlLanguageDialect getSqlLanguage() {
    // A file whose language is already a dialect uses it directly. Otherwise the project mapping
    // is consulted, keyed by the original file's virtual file, or by null for a non-physical view.
    // The default dialect is used only when there is no mapping service.
    Language language = getLanguage();
    if (language instanceof SqlLanguageDialect) return ((SqlLanguageDialect)language);

    SqlDialectMappings dialectMappings = SqlDialectMappings.getInstance(getProject());
    FileViewProvider viewProvider = getOriginalFile().getViewProvider();
    return dialectMappings != null ? dialectMappings.getMapping(viewProvider.isPhysical() ? viewProvider.getVirtualFile() : null) : SqlDialectMappings.getDefaultSqlDialect();
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    PsiFile file = getOriginalFile();
    // A copy defers to the file it was made from, so resolution uses that file's cached catalogs
    // and declares.
    if (file != this) return file.processDeclarations(processor, state, lastParent, place);

    for (FakeDefinition element : myCatalogs.getValue()) {
      // A false result from any element stops processing and is passed straight back to the
      // caller.
      if (!processFakeDeclaration(element, processor, state, lastParent, place)) return false;
    }

    // DECLARE statements are visible only to places inside this file or a copy of it, while
    // catalogs are offered to any place.
    if (this == place.getContainingFile().getOriginalFile()) {
      for (SqlDeclareStatement declareStatement : myDeclares.getValue()) {
        if (!declareStatement.processDeclarations(processor, state, lastParent, place)) return false;
      }
    }
    return true;
  }

  private boolean processFakeDeclaration(FakeDefinition element, PsiScopeProcessor processor, ResolveState state,
                                         PsiElement lastParent, PsiElement place) {
    SqlLanguageDialect dialect = getSqlLanguage();
    // The element itself is always offered first. Its contents are offered only when the dialect
    // reports its qualified name as imported at the place. A stub-based lastParent stands in for
    // the place in that check.
    if (!processor.execute(element, state)) return false;

    String qName = SqlUtil.getQualifiedName(element);
    if (dialect.isImportedAtPlace(this, element.getDefinitionType(), qName,
                                  lastParent instanceof StubBasedPsiElement ? lastParent : place)) {
      if (!element.processDeclarations(processor, state, lastParent, place)) return false;
    }
    return true;
  }

  /**
   * Synthetic named element with no text of its own. Its parent is the file, myDelegates holds the
   * real definitions it stands for, and renaming changes only the stored name.
   */
  private abstract class FakeDefinition extends RenameableFakePsiElement implements SqlDefinition, SqlNameElement {
    private String myName;
    private final ArrayList<SqlDefinition> myDelegates = new ArrayList<SqlDefinition>();

    private FakeDefinition(PsiElement parent, String name) {
      super(parent);
      myName = name;
    }

    @Override
    public int getTextOffset() {
      // Navigation goes to the first real definition when there is one.
      return myDelegates.isEmpty() ? super.getTextOffset() : myDelegates.get(0).getTextOffset();
    }

    @NotNull
    @Override
    public String getName() {
      return myName;
    }

    @Override
    public FakeDefinition setName(@NonNls @NotNull String name) throws IncorrectOperationException {
      myName = name;
      return this;
    }

    @Override
    public PsiElement getParent() {
      return getContainingFile();
    }

    @Override
    public String getTypeName() {
      return getDefinitionType().getName();
    }

    @Override
    public Icon getIcon() {
      return SqlIcons.SQL_ICON;
    }

    @Override
    public void accept(SqlVisitor visitor) {
      visitor.visitSqlElement(this);
    }

    @Override
    public void acceptChildren(SqlVisitor visitor) {
      SqlImplUtil.acceptChildren(this, visitor);
    }

    @Override
    public SqlNameElement getNameElement() {
      return this;
    }

    @Nullable
    @Override
    public PsiElement getNameIdentifier() {
      return getNameElement();
    }

    @Override
    public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent,
                                       @NotNull PsiElement place) {
      // Lets each real definition contribute its own declarations, stopping at the first that
      // returns false.
      for (SqlDefinition delegate : myDelegates) {
        if (!delegate.processDeclarations(processor, state, lastParent, place)) return false;
      }
      return true;
    }
  }

  private class CatalogElement extends FakeDefinition {
    private final ArrayList<SchemaElement> mySchemas = new ArrayList<SchemaElement>();

    public CatalogElement(String name) {
      super(SqlFileImpl.this.getContainingFile(), name);
    }

    @Override
    public int getTextOffset() {
      int offset = super.getTextOffset();
      // When the catalog has no positive offset of its own, for example when it was only implied
      // by qualified names, it takes the offset of its first schema.
      if (offset > 0 || mySchemas.isEmpty()) return offset;
      return mySchemas.get(0).getTextOffset();
    }

    @NotNull
    @Override
    public DbElementType getDefinitionType() {
      return DbElementType.CATALOG;
    }

    @NotNull
    @Override
    public PsiElement[] getChildren() {
      return PsiUtilBase.toPsiElementArray(mySchemas);
    }

    @Override
    public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent,
                                       @NotNull PsiElement place) {
      // Schemas are passed through processFakeDeclaration, so each schema's members are offered
      // only when that schema is imported at the place.
      if (!super.processDeclarations(processor, state, lastParent, place)) return false;
      for (FakeDefinition element : mySchemas) {
        if (!processFakeDeclaration(element, processor, state, lastParent, place)) return false;
      }
      return true;
    }
  }

  private class SchemaElement extends FakeDefinition {
    private final CatalogElement myParent;
    private final ArrayList<SqlDefinition> myDefinitions = new ArrayList<SqlDefinition>();

    public SchemaElement(String name, CatalogElement parent) {
      super(parent.getContainingFile(), name);
      myParent = parent;
    }

    @Override
    public int getTextOffset() {
      int offset = super.getTextOffset();
      // Same fallback as the catalog, but to the first member definition.
      if (offset > 0 || myDefinitions.isEmpty()) return offset;
      return myDefinitions.get(0).getTextOffset();
    }

    @NotNull
    @Override
    public DbElementType getDefinitionType() {
      return DbElementType.SCHEMA;
    }

    @Override
    public PsiElement getParent() {
      // Makes the chain of parents run definition owner file, catalog, schema, matching how
      // getChildren exposes the tree.
      return myParent;
    }

    @NotNull
    @Override
    public PsiElement[] getChildren() {
      return PsiUtilBase.toPsiElementArray(myDefinitions);
    }

    @Override
    public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent,
                                       @NotNull PsiElement place) {
      if (!super.processDeclarations(processor, state, lastParent, place)) return false;
      for (SqlDefinition definition : myDefinitions) {
        // Member definitions are offered directly, with no further import check at this level.
        if (!processor.execute(definition, state)) return false;
      }
      return true;
    }
  }
}
