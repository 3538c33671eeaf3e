/*
 * Room migration for the 8 to 9 step that adds an issend integer to table_conversation, set to 0
 * on every existing row.
 */
package com.bratetix.smack;

/**
 * 添加issend字段的 数据库迁移类
 *
 */
class AddIssendColumnMigration extends androidx.room.migration.Migration {
    AddIssendColumnMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  issend INTEGER NOT NULL DEFAULT 0");
    }
}
