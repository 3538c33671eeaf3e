/*
 * Room migration for the 5 to 6 step that adds picid and picscreenshotid to table_chat as nullable
 * text, plus an isScreenshoted integer that starts at 0 on existing rows.
 */
package com.bratetix.smack;

/**
 * 添加位图id的 数据库迁移类
 *
 */
class AddPicColumnsMigration extends androidx.room.migration.Migration {
    AddPicColumnsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  picid TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  picscreenshotid TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  isScreenshoted INTEGER NOT NULL DEFAULT 0");
    }
}
