/*
 * Room migration for the 6 to 7 step that adds three nullable text columns to table_chat:
 * ticket_id, roomnumber and valied.
 */
package com.bratetix.smack;

/**
 * 添加ticket字段的 数据库迁移类
 *
 */
class AddTicketColumnsMigration extends androidx.room.migration.Migration {
    AddTicketColumnsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // No defaults are given, so existing rows read null in all three columns.
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  ticket_id TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  roomnumber TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  valied TEXT");
    }
}
