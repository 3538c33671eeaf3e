/*
 * Room migration for the 4 to 5 step. Both table_conversation and table_chat gain nullable lat,
 * lng and address text columns, and table_chat also gains reviewcount.
 */
package com.bratetix.smack;

/**
 * 添加位置信息字段的 数据库迁移类
 *
 */
class AddLocationColumnsMigration extends androidx.room.migration.Migration {
    AddLocationColumnsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
    /*
    * lat 纬度
      lng 经度
      address 地址
    * */

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  lat TEXT");
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  lng TEXT");
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  address TEXT");

        // reviewcount defaults to -1 rather than 0, so old rows read -1, not a zero count.
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  reviewcount INTEGER NOT NULL DEFAULT -1");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  lat TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  lng TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  address TEXT");
    }
}
