/*
 * Room migration for the 11 to 12 step that creates table_follow with an autoincrement id and
 * nullable userid, nickname and usernumber text columns.
 */
package com.bratetix.smack;

/**
 * 添加我的关注表的 数据库迁移类
 *
 */
class CreateFollowTableMigration extends androidx.room.migration.Migration {
    CreateFollowTableMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE table_follow ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 1," +
                "userid TEXT," +
                "nickname TEXT," +
                "usernumber TEXT)");
    }
}
