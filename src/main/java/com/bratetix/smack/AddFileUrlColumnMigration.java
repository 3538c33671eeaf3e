/*
 * Room migration that adds a nullable fileurl text column to table_chat; XmppDatabaseHolder uses
 * it for the 7 to 8 step.
 */
package com.bratetix.smack;

/**
 * 添加fileurl字段的 数据库迁移类
 *
 */
class AddFileUrlColumnMigration extends androidx.room.migration.Migration {
    AddFileUrlColumnMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  fileurl TEXT");
    }
}
