package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for miscellaneous ASE statements. Each rule returns true on a match and
 * leaves the input untouched on a plain mismatch, so a caller can try the next alternative.
 */
public class AseOtherParsing {
  // lock_table_statement
//  : ASE_LOCK ASE_TABLE table_reference ASE_IN (ASE_SHARE | ASE_EXCLUSIVE) ASE_MODE lock_table_statement_6
//  ;
  public static boolean lock_table_statement(PsiBuilder builder_, int level_) {
    // Every rule passes level_ + 1 to its children, so this guard sees the real nesting depth and
    // can stop runaway recursion.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement")) return false;
    // Cheap check of the first token before a marker and an error section are opened. Any input
    // not starting with LOCK fails here at no cost.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LOCK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 matches the pin below. Once LOCK TABLE is read, the statement is committed: later gaps
    // become errors inside the node, not a reason to back out.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_LOCK, AseTypes.ASE_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // result_ is last in each conjunction, so after a failed part the later parts are still parsed
    // while result_ stays false. A missing IN does not stop MODE and the wait option from being
    // read.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IN)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, lock_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MODE)) && result_;
    // This part always returns true, which is why it is not wrapped in report_error_ like the
    // parts before it.
    result_ = pinned_ && lock_table_statement_6(builder_, level_ + 1) && result_;
    // The marker is rolled back only when the keywords were not matched. A pinned but broken
    // statement still gets its node so the tree covers the text read.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_LOCK_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even with errors inside. In other_statement that ends the
    // alternative list, so no other rule gets to claim input that starts with LOCK TABLE.
    return result_ || pinned_;
  }

  // (ASE_SHARE | ASE_EXCLUSIVE)
  private static boolean lock_table_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHARE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXCLUSIVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // lock_table_statement_6_0?
  private static boolean lock_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_6")) return false;
    // The child's result is ignored on purpose: the clause is optional. On a mismatch the child
    // has already rolled back its own marker.
    lock_table_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // (ASE_WAIT NUMBER?) | ASE_NOWAIT
  private static boolean lock_table_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WAIT is tried before NOWAIT. WAIT alone, without a number, is enough to match.
    result_ = lock_table_statement_6_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOWAIT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_WAIT NUMBER?
  private static boolean lock_table_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WAIT);
    result_ = result_ && lock_table_statement_6_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NUMBER?
  private static boolean lock_table_statement_6_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_6_0_0_1")) return false;
    // The number is optional, so a missing number still counts as a match for WAIT.
    AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // mount_statement
//  : ASE_MOUNT ASE_DATABASE (ASE_ALL | database_mapping (COMMA database_mapping)*) ASE_FROM STRING_LITERAL
//    (ASE_USING device_mapping (COMMA device_mapping)*)? mount_statement_6
//  ;
  public static boolean mount_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_MOUNT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after MOUNT DATABASE, as in lock_table_statement. Parts that fail after this point
    // leave errors inside an ASE_MOUNT_STATEMENT node.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_MOUNT, AseTypes.ASE_DATABASE);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, mount_statement_2(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, mount_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && mount_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_MOUNT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ASE_ALL | database_mapping (COMMA database_mapping)*
  private static boolean mount_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is tried first. Only if it is absent is the list of database mappings parsed.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) result_ = mount_statement_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // database_mapping (COMMA database_mapping)*
  private static boolean mount_statement_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_mapping(builder_, level_ + 1);
    result_ = result_ && mount_statement_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA database_mapping)*
  private static boolean mount_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_2_1_1")) return false;
    // The offset check ends the loop if an iteration succeeds without consuming input, which would
    // otherwise loop forever. The guard call records that case.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!mount_statement_2_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "mount_statement_2_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always returns true and the first mapping alone
    // is enough.
    return true;
  }

  // COMMA database_mapping
  private static boolean mount_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && database_mapping(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASE_USING device_mapping (COMMA device_mapping)*)?
  private static boolean mount_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_5")) return false;
    mount_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ASE_USING device_mapping (COMMA device_mapping)*
  private static boolean mount_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USING);
    // USING must be followed by at least one device mapping. If the mapping is missing, the whole
    // clause rolls back, USING included, and parsing goes on at ASE_FROM's caller level.
    result_ = result_ && device_mapping(builder_, level_ + 1);
    result_ = result_ && mount_statement_5_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA device_mapping)*
  private static boolean mount_statement_5_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_5_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!mount_statement_5_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "mount_statement_5_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA device_mapping
  private static boolean mount_statement_5_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_5_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && device_mapping(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // mount_statement_6_0?
  private static boolean mount_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_6")) return false;
    mount_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH ASE_LISTONLY
  private static boolean mount_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With 0 as the pin, WITH not followed by LISTONLY matches nothing and the rollback below
    // returns WITH to the input.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_LISTONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // on_off
//  : ASE_ON|ASE_OFF
//  ;
  static boolean on_off(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "on_off")) return false;
    // Fast reject before a marker is made. This rule opens no error section and builds no node of
    // its own; the token is left in the parent.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_OFF) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // online_database_statement
//  : ASE_ONLINE ASE_DATABASE catalog_reference online_database_statement_3
//  ;
  public static boolean online_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "online_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ONLINE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ONLINE, AseTypes.ASE_DATABASE);
    pinned_ = result_; // pin = 2
    // The first part after the pin uses result_, which equals pinned_ at this point. The FOR
    // STANDBY_ACCESS tail is still tried after a bad catalog reference.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && online_database_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_ONLINE_DATABASE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // online_database_statement_3_0?
  private static boolean online_database_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "online_database_statement_3")) return false;
    online_database_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // ASE_FOR ASE_STANDBY_ACCESS
  private static boolean online_database_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "online_database_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required. FOR alone is rolled back and left for the caller.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_STANDBY_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // open_statement
//  : ASE_OPEN cursor_reference
//  ;
  public static boolean open_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_OPEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin is set only after the cursor reference. OPEN without a reference therefore rolls
    // back and returns false, unlike the rules above, and the caller may try other alternatives.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OPEN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_OPEN_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // other_statement
//  : begin_transaction_statement
//  | checkpoint_statement
//  | close_statement
//  | commit_statement
//  | connect_to_statement
//  | disconnect_statement
//  | dbcc_statement
//  | deallocate_locator_statement
//  | deallocate_cursor_statement
//  | delete_statistics_statement
//  | disk_init_statement
//  | disk_mirror_statement
//  | disk_refit_statement
//  | disk_reinit_statement
//  | disk_remirror_statement
//  | disk_resize_statement
//  | disk_unmirror_statement
//  | dump_database_statement
//  | dump_transaction_statement
//  | fetch_statement
//  | kill_statement
//  | load_database_statement
//  | load_transaction_statement
//  | lock_table_statement
//  | mount_statement
//  | unmount_statement
//  | online_database_statement
//  | open_statement
//  | prepare_transaction_statement
//  | print_statement
//  | quiesce_database_statement
//  | raiserror_statement
//  | readtext_statement
//  | reconfigure_statement
//  | reorg_statement
//  | rollback_trigger_statement
//  | rollback_statement
//  | save_transaction_statement
//  | set_statement
//  | setuser_statement
//  | shutdown_statement
//  | update_statistics_statement
//  | use_catalog_statement
//  | waitfor_statement
//  | writetext_statement
//  ;
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // Tries each statement rule in order and takes the first that returns true. Because a pinned
    // rule returns true once its leading keywords match, order decides the winner when two rules
    // can start alike. Reordering these lines can change which node is built.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    result_ = begin_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = checkpoint_statement(builder_, level_ + 1);
    if (!result_) result_ = close_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_to_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = dbcc_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_locator_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statistics_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_init_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_mirror_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_refit_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_reinit_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_remirror_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_resize_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_unmirror_statement(builder_, level_ + 1);
    if (!result_) result_ = dump_database_statement(builder_, level_ + 1);
    if (!result_) result_ = dump_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement(builder_, level_ + 1);
    if (!result_) result_ = kill_statement(builder_, level_ + 1);
    if (!result_) result_ = load_database_statement(builder_, level_ + 1);
    if (!result_) result_ = load_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = lock_table_statement(builder_, level_ + 1);
    if (!result_) result_ = mount_statement(builder_, level_ + 1);
    if (!result_) result_ = unmount_statement(builder_, level_ + 1);
    if (!result_) result_ = online_database_statement(builder_, level_ + 1);
    if (!result_) result_ = open_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = print_statement(builder_, level_ + 1);
    if (!result_) result_ = quiesce_database_statement(builder_, level_ + 1);
    if (!result_) result_ = raiserror_statement(builder_, level_ + 1);
    if (!result_) result_ = readtext_statement(builder_, level_ + 1);
    if (!result_) result_ = reconfigure_statement(builder_, level_ + 1);
    if (!result_) result_ = reorg_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = save_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = setuser_statement(builder_, level_ + 1);
    if (!result_) result_ = shutdown_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statistics_statement(builder_, level_ + 1);
    if (!result_) result_ = use_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = waitfor_statement(builder_, level_ + 1);
    if (!result_) result_ = writetext_statement(builder_, level_ + 1);
    // getLatestDoneMarker is only looked at after a match; on failure there is no node to reuse.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the matched rule already built a node at the same start offset whose type extends
    // ASE_OTHER_STATEMENT, the wrapper is dropped instead of nesting one statement node inside
    // another.
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // A match whose node does not extend ASE_OTHER_STATEMENT, or that built no node at this
      // offset, is wrapped in ASE_OTHER_STATEMENT.
      marker_.done(AseTypes.ASE_OTHER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // No pin here: false is passed, so a total mismatch returns false and leaves the input as it
    // was.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // partition_clause
//  : ASE_PARTITION partition_reference
//  ;
  static boolean partition_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after PARTITION alone. A missing partition reference is an error, but the rule still
    // returns true.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped, never done, even on success. The clause adds no node, and the
      // partition reference node sits directly in the parent.
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
