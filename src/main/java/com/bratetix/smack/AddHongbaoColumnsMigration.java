/*
 * Room migration for the 12 to 13 step that adds five hongbao columns to table_chat. Money, id,
 * count and words are nullable text, so amounts are stored as strings. Only hongbao_status is an
 * integer, and it is 0 on existing rows.
 */
package com.bratetix.smack;

/**
 * 添加红包字段的 数据库迁移类
 *
 */
class AddHongbaoColumnsMigration extends androidx.room.migration.Migration {
    AddHongbaoColumnsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  hongbao_money TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  hongbao_id TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  hongbao_num TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  hongbao_words TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  hongbao_status INTEGER NOT NULL DEFAULT 0");
    }
}
