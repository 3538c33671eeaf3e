/*
 * Room migration that adds a nullable flutter_url text column to table_chat. XmppDatabaseHolder
 * registers it as the 17 to 18 step, the last in its chain.
 */
package com.bratetix.smack;

/**
 * 为本地消息添加字段的 数据库迁移类
 *
 */
class AddFlutterUrlColumnMigration extends androidx.room.migration.Migration {
    AddFlutterUrlColumnMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE table_chat ADD COLUMN flutter_url TEXT");
    }
}
