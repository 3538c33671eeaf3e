/*
 * Room migration for the 15 to 16 step that adds is_video to table_chat as a nullable text column,
 * not an integer flag.
 */
package com.bratetix.smack;

/**
 * 添加 is_video 字段的 数据库迁移类
 *
 */
class AddIsVideoColumnMigration extends androidx.room.migration.Migration {
    AddIsVideoColumnMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE table_chat ADD COLUMN is_video TEXT");
    }
}
