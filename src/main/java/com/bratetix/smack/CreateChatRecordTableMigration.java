/*
 * Room migration for the 9 to 10 step that creates table_chatrecord with an autoincrement id plus
 * lastmsg_time and type integers that default to 0.
 */
package com.bratetix.smack;

/**
 * 添加聊天记录表的 数据库迁移类
 *
 */
class CreateChatRecordTableMigration extends androidx.room.migration.Migration {
    CreateChatRecordTableMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // There is no IF NOT EXISTS, so this relies on Room running it only during the upgrade
        // from version 9.
        database.execSQL("CREATE TABLE table_chatrecord ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 1," +
                "lastmsg_time INTEGER NOT NULL DEFAULT 0," +
                "type INTEGER NOT NULL DEFAULT 0)");
    }
}
