package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Oracle DDL parser. This part holds the parsing rules for DROP statements,
 * from DROP DIMENSION through DROP MATERIALIZED VIEW LOG.
 */
public class OraDdlParsing {

  // drop_dimension_statement: DROP DIMENSION reference;
  public static boolean drop_dimension_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_dimension_statement")) {
          return false;
      }
      // This cheap lookahead check runs before any marker or error section is opened, so a
      // non-DROP token costs nothing.
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_DIMENSION);
      // Once DROP and the object keyword have matched, the rule is committed. A failure after this
      // point still yields this statement's node instead of a rollback.
      pinned_ = result_;
      result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);
      // Rollback happens only when even the leading keywords failed. Example: "DROP DIMENSION"
      // with no name leaves pinned_ true and result_ false, so the node is still completed.
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_DIMENSION_STATEMENT);
      }
      // The error section opened above is closed on every path. An early return added between the
      // two calls would leave it unbalanced.
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      // A pinned but incomplete statement reports success. Callers then take it as this statement
      // and do not try other alternatives on the same tokens.
      return result_ || pinned_;
  }

  // drop_directory_statement: DROP DIRECTORY reference;
  public static boolean drop_directory_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_directory_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_DIRECTORY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_DROP_DIRECTORY_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_java_statement: DROP JAVA (SOURCE|CLASS|RESOURCE) object_name;
  public static boolean drop_java_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_java_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_JAVA);
      pinned_ = result_;
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_java_statement_2(builder_, level_ + 1));
      // Order matters: object_name runs before result_ is tested, so the name is still parsed
      // after a bad or missing SOURCE/CLASS/RESOURCE. Writing "result_ && object_name" would skip
      // it and leave the rest of the statement unparsed.
      result_ = pinned_ && OraPlParsing.object_name(builder_, level_ + 1) && result_;
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_JAVA_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // (SOURCE|CLASS|RESOURCE)
  private static boolean drop_java_statement_2(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_java_statement_2")) {
          return false;
      }
      boolean result_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      // The three keywords are tried in turn, and the first match wins. The group fails only if
      // none of them is next.
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SOURCE);
      if (!result_) {
          result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLASS);
      }
      if (!result_) {
          result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESOURCE);
      }
      if (!result_) {
          marker_.rollbackTo();
      } else {
          marker_.drop();
      }
      return result_;
  }

  // drop_library_statement: DROP LIBRARY reference;
  public static boolean drop_library_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_library_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_LIBRARY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_DROP_LIBRARY_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_materialized_view_log_statement: DROP MATERIALIZED VIEW LOG ON table_reference;
  public static boolean drop_materialized_view_log_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_materialized_view_log_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
      // The pin comes only after the whole keyword run DROP MATERIALIZED VIEW LOG ON, unlike the
      // other rules. So "DROP MATERIALIZED VIEW x" rolls back here and other DROP rules can still
      // try the same tokens.
      result_ = result_ && drop_materialized_view_log_statement_1(builder_, level_ + 1);
      pinned_ = result_;
      // The pin already holds at this point, so a missing table reference still produces the
      // statement node.
      result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_MATERIALIZED_VIEW_LOG_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // MATERIALIZED VIEW LOG ON
  private static boolean drop_materialized_view_log_statement_1(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_materialized_view_log_statement_1")) {
          return false;
      }
      boolean result_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      // A pin of 0 makes this all or nothing. For example, MATERIALIZED VIEW followed by a name
      // instead of LOG fails the whole group, and the marker below restores the position.
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MATERIALIZED, OraTypes.ORA_VIEW, OraTypes.ORA_LOG, OraTypes.ORA_ON);
      if (!result_) {
          marker_.rollbackTo();
      } else {
          marker_.drop();
      }
      return result_;
  }

  // drop_diskgroup_statement: DROP DISKGROUP reference (FORCE INCLUDING CONTENTS | (INCLUDING | EXCLUDING) CONTENTS)?;
  public static boolean drop_diskgroup_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_DISKGROUP);
      pinned_ = result_;
      // report_error_ records a missing name but lets parsing go on to the optional clause, so the
      // trailing keywords still land inside the statement node.
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE));
      // Same ordering rule as in DROP JAVA: the optional clause is parsed even if the name failed,
      // because result_ is tested last.
      result_ = pinned_ && drop_diskgroup_statement_3(builder_, level_ + 1) && result_;
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_DISKGROUP_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // (FORCE INCLUDING CONTENTS | (INCLUDING | EXCLUDING) CONTENTS)?
  private static boolean drop_diskgroup_statement_3(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement_3")) {
          return false;
      }
      // The clause is optional. Its result is ignored, and the method always returns true once
      // past the guard, so a statement without it still matches.
      drop_diskgroup_statement_3_0(builder_, level_ + 1);
      return true;
  }

  // FORCE INCLUDING CONTENTS | (INCLUDING | EXCLUDING) CONTENTS
  private static boolean drop_diskgroup_statement_3_0(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0")) {
          return false;
      }
      boolean result_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      // Each alternative restores the position when it fails, so the second alternative starts at
      // the same token as the first.
      result_ = drop_diskgroup_statement_3_0_0(builder_, level_ + 1);
      if (!result_) {
          result_ = drop_diskgroup_statement_3_0_1(builder_, level_ + 1);
      }
      if (!result_) {
          marker_.rollbackTo();
      } else {
          marker_.drop();
      }
      return result_;
  }

  // FORCE INCLUDING CONTENTS
  private static boolean drop_diskgroup_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_FORCE, OraTypes.ORA_INCLUDING, OraTypes.ORA_CONTENTS);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (INCLUDING | EXCLUDING) CONTENTS
  private static boolean drop_diskgroup_statement_3_0_1(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_1")) {
          return false;
      }
      boolean result_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      result_ = drop_diskgroup_statement_3_0_1_0(builder_, level_ + 1);
      // CONTENTS is required after INCLUDING or EXCLUDING. If it is missing, the rollback below
      // also gives back the consumed INCLUDING/EXCLUDING, so the whole clause counts as absent.
      result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CONTENTS);
      if (!result_) {
          marker_.rollbackTo();
      } else {
          marker_.drop();
      }
      return result_;
  }

  // INCLUDING | EXCLUDING
  private static boolean drop_diskgroup_statement_3_0_1_0(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_1_0")) {
          return false;
      }
      boolean result_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INCLUDING);
      if (!result_) {
          result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXCLUDING);
      }
      if (!result_) {
          marker_.rollbackTo();
      } else {
          marker_.drop();
      }
      return result_;
  }

  // drop_edition_statement: DROP EDITION reference (CASCADE)?;
  public static boolean drop_edition_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_edition_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_EDITION);
      pinned_ = result_;
      // The edition name is reported when missing, yet CASCADE is still looked for, which keeps
      // the statement node spanning it.
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE));
      // The optional CASCADE is evaluated before result_, so it is consumed even after a name
      // error.
      result_ = pinned_ && drop_edition_statement_3(builder_, level_ + 1) && result_;
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_EDITION_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // (CASCADE)?
  private static boolean drop_edition_statement_3(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_edition_statement_3")) {
          return false;
      }
      // CASCADE is optional, so the result is ignored and the rule never fails past the guard.
      SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CASCADE);
      return true;
  }

  // drop_flashback_archive_statement: DROP FLASHBACK ARCHIVE reference;
  public static boolean drop_flashback_archive_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_flashback_archive_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      // Three tokens with a pin of 2, so DROP FLASHBACK already commits to this rule. A missing
      // ARCHIVE then gives an error inside this statement rather than a rollback.
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_FLASHBACK, OraTypes.ORA_ARCHIVE);
      pinned_ = result_;
      result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FLASHBACK_ARCHIVE_REFERENCE);
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_FLASHBACK_ARCHIVE_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // drop_function_statement : DROP FUNCTION reference;
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_FUNCTION);
    pinned_ = result_;
    // The function name is parsed as a plain reference with no report_error_ wrapper. A missing
    // name still keeps the node because the rule is already pinned.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_DROP_FUNCTION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_index_statement
  //   : DROP INDEX reference 'FORCE'?
  //   ;
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_INDEX);
      pinned_ = result_;
      // A missing index name is reported, and parsing goes on to the optional FORCE.
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
      // FORCE is tried even when the name failed, because result_ is checked last.
      result_ = pinned_ && drop_index_statement_3(builder_, level_ + 1) && result_;
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_INDEX_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // 'FORCE'?
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement_3")) {
          return false;
      }
      // FORCE is optional, and its absence does not fail the statement.
      SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
      return true;
  }

  // drop_indextype_statement
  //   : DROP INDEXTYPE reference 'FORCE'?
  //   ;
  public static boolean drop_indextype_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_indextype_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_INDEXTYPE);
      pinned_ = result_;
      // As with DROP INDEX, a missing indextype name is reported and FORCE is still looked for.
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE));
      result_ = pinned_ && drop_indextype_statement_3(builder_, level_ + 1) && result_;
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_INDEXTYPE_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // 'FORCE'?
  private static boolean drop_indextype_statement_3(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_indextype_statement_3")) {
          return false;
      }
      // FORCE is optional here too, and the method returns true whether or not it is present.
      SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
      return true;
  }

}
