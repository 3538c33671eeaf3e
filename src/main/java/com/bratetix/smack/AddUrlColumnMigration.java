/*
 * Room migration for the 13 to 14 step that adds a nullable url text column to table_chat,
 * separate from the fileurl column added at 7 to 8.
 */
package com.bratetix.smack;

/**
 * 添加url字段的 数据库迁移类
 *
 */
class AddUrlColumnMigration extends androidx.room.migration.Migration {
    AddUrlColumnMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  url TEXT");
    }
}
