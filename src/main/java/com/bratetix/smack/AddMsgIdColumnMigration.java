/*
 * Room migration for the 16 to 17 step that adds msg_id to table_chat as a non-null integer, 0 on
 * existing rows.
 */
package com.bratetix.smack;

/**
 * 为本地消息添加字段的 数据库迁移类
 *
 */
class AddMsgIdColumnMigration extends androidx.room.migration.Migration {
    AddMsgIdColumnMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE table_chat ADD COLUMN msg_id INTEGER NOT NULL DEFAULT 0");
    }
}
