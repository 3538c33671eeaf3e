/*
 * Room migration for the 10 to 11 step that adds nine nullable text columns to table_chat: netimg,
 * price, intro, btnname, extraname, validtime, userpageid, dynamicid and productid. All of them
 * start null on existing rows. price and validtime are stored as text rather than numbers.
 */
package com.bratetix.smack;

/**
 * 添加商品字段的 数据库迁移类
 *
 */
class AddProductColumnsMigration extends androidx.room.migration.Migration {
    AddProductColumnsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  netimg TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  price TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  intro TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  btnname TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  extraname TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  validtime TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  userpageid TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  dynamicid TEXT");
        database.execSQL("ALTER TABLE table_chat ADD COLUMN  productid TEXT");
    }
}
