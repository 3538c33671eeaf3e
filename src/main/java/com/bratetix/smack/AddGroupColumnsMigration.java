/*
 * Room migration for the 3 to 4 step that adds the same four group columns to both
 * table_conversation and table_chat, so each row in either table can carry a conversation type and
 * group details. conver_type is 0 on existing rows, and the three text columns start null.
 */
package com.bratetix.smack;

/**
 * 为群组添加字段的 数据库迁移类
 *
 */
class AddGroupColumnsMigration extends androidx.room.migration.Migration {
    AddGroupColumnsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
    /*
    conver_type         会话类型
    groupname           群名称
    grouppic            群头像
    groupid             群id
    * */

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  conver_type INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  groupname TEXT");
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  grouppic TEXT");
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  groupid TEXT");

        database.execSQL("ALTER TABLE table_chat ADD COLUMN  conver_type INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  groupname TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  grouppic TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  groupid TEXT");
    }
}
