// Stand-in for GreenDaoUpgradeHelper, which no registry serves: 升级时按 DAO 重建表并保留两边都有的列的数据。
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MigrationHelper {

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqLiteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        try {
            // Here each DAO's table is copied, rebuilt and refilled before the next one starts;
            // GreenDaoUpgradeHelper instead makes every temp table first, then drops and recreates
            // all the tables, and only then restores the data.
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                String table = (String) daoClass.getField("TABLENAME").get(null);
                String temp = table + "_TEMP";
                // 旧表存在时先复制到临时表
                Map<String, Boolean> oldColumns = columns(db, table);
                if (!oldColumns.isEmpty()) {
                    db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                    db.execSQL("CREATE TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
                }
                // 用 DAO 自己的建表语句删掉并重建
                daoClass.getMethod("dropTable", Database.class, boolean.class).invoke(null, db, true);
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
                if (oldColumns.isEmpty()) {
                    continue;
                }
                // 两边都有的列原样拷回，新增的非空列补 0
                List<String> into = new ArrayList<>();
                List<String> from = new ArrayList<>();
                for (Map.Entry<String, Boolean> column : columns(db, table).entrySet()) {
                    String name = "\"" + column.getKey() + "\"";
                    if (oldColumns.containsKey(column.getKey())) {
                        into.add(name);
                        from.add(name);
                    } else if (column.getValue()) {
                        into.add(name);
                        from.add("0");
                    }
                }
                if (!into.isEmpty()) {
                    db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", into) + ") SELECT " + TextUtils.join(",", from)
                            + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // 列名 -> 是否 NOT NULL；表不存在时为空
    private static Map<String, Boolean> columns(Database db, String table) {
        Map<String, Boolean> result = new HashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                result.put(cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getInt(cursor.getColumnIndex("notnull")) != 0);
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
