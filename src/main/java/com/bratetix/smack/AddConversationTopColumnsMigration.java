/*
 * Room migration that adds seven columns to table_conversation; XmppDatabaseHolder applies it as
 * the 14 to 15 step. Every integer column is NOT NULL DEFAULT 0, so existing rows get a value, and
 * announcement is nullable text.
 */
package com.bratetix.smack;

/**
 * 添加会话置顶等字段的 数据库迁移类
 *
 */
class AddConversationTopColumnsMigration extends androidx.room.migration.Migration {
    AddConversationTopColumnsMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // SQLite needs a non-null default when adding a NOT NULL column, so the DEFAULT 0 cannot
        // be dropped.
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  is_top INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  is_ignore INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  is_top_time INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  announcement TEXT");
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  announcement_time INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  is_todo INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE table_conversation ADD COLUMN  is_forbidden_words INTEGER NOT NULL DEFAULT 0");
    }
}
