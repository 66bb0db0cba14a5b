package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.sybase.AseElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {

  // ON device_ref opt_size_clause (',' device_ref opt_size_clause)*
  private static boolean create_archive_database_statement_4_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false past the depth limit, which makes this rule fail instead of
    // recursing further.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && create_archive_database_statement_4_0_3(builder_, level_ + 1);
    // If any part fails, including the first device reference, the ON already consumed is rolled
    // back and the whole list is absent.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' device_ref opt_size_clause)*
  private static boolean create_archive_database_statement_4_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // This loop repeats the comma group until it fails. It stops early if an iteration succeeds
    // without moving the offset, which would otherwise loop forever.
    while (true) {
      if (create_archive_database_statement_4_0_3_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // The offset is unchanged after a successful iteration, so the element matched empty
        // input. The guard reports this and the loop ends.
        if (offset_ == next_offset_) {
          AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_archive_database_statement_4_0_3");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ',' device_ref opt_size_clause
  private static boolean create_archive_database_statement_4_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    // A trailing comma without a device reference rolls the comma back, which ends the repetition
    // in the caller.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE database_flag* DATABASE catalog_ref database_option*
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) return false;
    // This cheap check on the first token skips creating a marker and error section when the
    // statement cannot start here.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error section is opened before any token is consumed. exitErrorRecordingSection uses
    // result_ and pinned_ to decide how errors are reported for this statement.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CREATE);
    result_ = result_ && create_database_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    pinned_ = result_;
    result_ = result_ && create_database_statement_3(builder_, level_ + 1);
    // Once the catalog reference has parsed, pinned_ is true. The marker is then completed even if
    // an option fails, so partial input still forms a create-database node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_DATABASE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement returns true even when its tail failed, so callers accept it rather than
    // backtracking to try other statements.
    return result_ || pinned_;
  }

  // database_flag* DATABASE
  private static boolean create_database_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_database_statement_1_0(builder_, level_ + 1);
    // Any number of flags may come first, but DATABASE is required. Without it the flags are
    // rolled back.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_DATABASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // database_flag*
  private static boolean create_database_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1_0")) return false;
    int offset_ = builder_.getCurrentOffset();
    // This loop works like the comma loop above. Zero flags is allowed, since the method returns
    // true when the first attempt fails.
    while (true) {
      if (database_flag(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_statement_1_0");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // database_option*
  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Options are optional, and zero options returns true. The guard against empty matches
    // prevents a non-consuming option from looping forever.
    while (true) {
      if (database_option(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_statement_3");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // CREATE DEFAULT default_ref AS expression
  public static boolean create_default_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_default_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and DEFAULT are consumed together. The statement pins only after the default
    // reference, so CREATE DEFAULT alone still rolls back for other statements to try.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_CREATE, ASE_DEFAULT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_DEFAULT_REFERENCE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_AS));
    // AS is checked through report_error_, so a missing AS is reported while parsing continues;
    // because the statement is pinned, the expression is still parsed and the node still closes.
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_DEFAULT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE ENCRYPTION KEY followed by one of three key forms
  public static boolean create_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement is not pinned anywhere, so CREATE ENCRYPTION KEY without a valid key form
    // leaves no node and consumes nothing.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_CREATE, ASE_ENCRYPTION, ASE_KEY);
    result_ = result_ && create_encryption_key_statement_3(builder_, level_ + 1);
    // pinned_ is never set here. The whole statement rolls back unless one of the three key forms
    // matches.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_ENCRYPTION_KEY_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // master key form | system key form | plain key form
  private static boolean create_encryption_key_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement_3_1(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [DUAL] &master key_ref [FOR AES] with_passwd_clause
  private static boolean create_encryption_key_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && create_encryption_key_statement_3_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_0_3(builder_, level_ + 1);
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [DUAL]
  private static boolean create_encryption_key_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0")) return false;
    // DUAL is optional; this method always returns true whether or not DUAL is present.
    AseGeneratedParserUtil.consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // lookahead for "master" without consuming it
  private static boolean create_encryption_key_statement_3_0_1(PsiBuilder builder_, int level_) {
    // Succeeds only when the next token is the word master. Because the DUAL before it was
    // consumed by the caller's marker, a failed check rolls DUAL back too.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is a lookahead: the token is matched and then always rolled back, so nothing is
    // consumed. "master" is matched by its text, not by a token type.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "master");
    // rollbackTo runs whether or not the match succeeded, so this check never moves the builder.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // [FOR AES]
  private static boolean create_encryption_key_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_3")) return false;
    // FOR AES is optional. A lone FOR without AES is rolled back by the inner marker and left
    // unconsumed.
    create_encryption_key_statement_3_0_3_0(builder_, level_ + 1);
    return true;
  }

  // FOR AES
  private static boolean create_encryption_key_statement_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_FOR, ASE_AES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &(syb_extpasswdkey | syb_syscommkey) key_ref [with_static_master_key]
  private static boolean create_encryption_key_statement_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // lookahead for a system key name without consuming it
  private static boolean create_encryption_key_statement_3_1_0(PsiBuilder builder_, int level_) {
    // This predicate picks the system-key form from the key name without consuming it. The same
    // name is then parsed again as the key reference.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = create_encryption_key_statement_3_1_0_0(builder_, level_ + 1);
    // The marker rolls back in both outcomes, so only the boolean result of the check remains.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // syb_extpasswdkey | syb_syscommkey
  private static boolean create_encryption_key_statement_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_extpasswdkey");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_syscommkey");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [with_static_master_key]
  private static boolean create_encryption_key_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_2")) return false;
    // The trailing clause is optional, so the system-key form succeeds with just the key name.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // key_ref encryption_key_option*
  private static boolean create_encryption_key_statement_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // encryption_key_option*
  private static boolean create_encryption_key_statement_3_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero options is valid here, so a bare key reference is accepted as the plain key form.
    while (true) {
      if (encryption_key_option(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_encryption_key_statement_3_2_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // CREATE EXISTING TABLE table_ref table_element_list [ON identifier] [[EXTERNAL kind] AT pathname] [column_delimiter_clause]
  public static boolean create_existing_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning happens after the table reference. Before that point, another CREATE statement can
    // still be tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_CREATE, ASE_EXISTING, ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // After the pin, each remaining clause is attempted even if an earlier one failed. Every
    // failure is reported, and result_ stays false if any of them failed.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_6(builder_, level_ + 1)) && result_;
    // Nothing is reported for the delimiter clause. Its wrapper always returns true, so it can
    // only fail through the recursion guard.
    result_ = pinned_ && create_existing_table_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_EXISTING_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ON identifier]
  private static boolean create_existing_table_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5")) return false;
    // The ON group is optional. ON without a following identifier is rolled back and the wrapper
    // still returns true.
    create_existing_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ON identifier
  private static boolean create_existing_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [[EXTERNAL kind] AT pathname]
  private static boolean create_existing_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6")) return false;
    // The whole location clause is optional, and this wrapper never fails apart from the recursion
    // guard.
    create_existing_table_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // [EXTERNAL kind] AT pathname
  private static boolean create_existing_table_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXTERNAL kind is optional, but AT is required. Without AT, an EXTERNAL already consumed is
    // rolled back together with the rest.
    result_ = create_existing_table_statement_6_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [EXTERNAL kind]
  private static boolean create_existing_table_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0")) return false;
    create_existing_table_statement_6_0_0_0(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL kind
  private static boolean create_existing_table_statement_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXTERNAL must be followed by one of the five kinds, or this group rolls back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXTERNAL);
    result_ = result_ && create_existing_table_statement_6_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE | PROCEDURE | FILE | NON_TRANSACTIONAL | TRANSACTIONAL
  private static boolean create_existing_table_statement_6_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The kinds are tried in order and the first one that matches wins. Each is a distinct single
    // token, so the order does not change what is accepted.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FILE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NON_TRANSACTIONAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TRANSACTIONAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [column_delimiter_clause]
  private static boolean create_existing_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_7")) return false;
    AseDmlParsing.column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

}
