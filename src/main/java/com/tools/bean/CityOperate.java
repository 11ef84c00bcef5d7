package com.tools.bean;

import android.database.sqlite.SQLiteDatabase;

import com.tools.sqlite.SQLiteTable;

import unnamed.Logger;

/**
 * Seeds the Province table with 34 fixed rows: name, sequence number and category.
 */
public class CityOperate {
    private static final String TAG = CityOperate.class.getSimpleName();

    /**
     * Returns silently when db or cls is null. Existing rows are always lost, because the table is
     * dropped and rebuilt before the inserts.
     */
    public static void createProvince(SQLiteDatabase db, Class<?> cls){
        if (null == db || null == cls) {
            return;
        }
        SQLiteTable.getTableName(cls);
        // Dropping first lets a repeat call start from an empty table instead of duplicating rows.
        SQLiteTable.drop(db, cls);
        SQLiteTable.create(db, cls);

        // The inserts name Province directly and give three positional values, so the table built
        // from cls must be Province and have exactly three columns in this order.
        String[] str = new String[]{
                "INSERT INTO Province VALUES ('北京市', '1', '直辖市');",
                "INSERT INTO Province VALUES ('天津市', '2', '直辖市');",
                "INSERT INTO Province VALUES ('河北省', '3', '省份');",
                "INSERT INTO Province VALUES ('山西省', '4', '省份');",
                "INSERT INTO Province VALUES ('内蒙古自治区', '5', '自治区');",
                "INSERT INTO Province VALUES ('辽宁省', '6', '省份');",
                "INSERT INTO Province VALUES ('吉林省', '7', '省份');",
                "INSERT INTO Province VALUES ('黑龙江省', '8', '省份');",
                "INSERT INTO Province VALUES ('上海市', '9', '直辖市');",
                "INSERT INTO Province VALUES ('江苏省', '10', '省份');",
                "INSERT INTO Province VALUES ('浙江省', '11', '省份');",
                "INSERT INTO Province VALUES ('安徽省', '12', '省份');",
                "INSERT INTO Province VALUES ('福建省', '13', '省份');",
                "INSERT INTO Province VALUES ('江西省', '14', '省份');",
                "INSERT INTO Province VALUES ('山东省', '15', '省份');",
                "INSERT INTO Province VALUES ('河南省', '16', '省份');",
                "INSERT INTO Province VALUES ('湖北省', '17', '省份');",
                "INSERT INTO Province VALUES ('湖南省', '18', '省份');",
                "INSERT INTO Province VALUES ('广东省', '19', '省份');",
                "INSERT INTO Province VALUES ('海南省', '20', '省份');",
                "INSERT INTO Province VALUES ('广西壮族自治区', '21', '自治区');",
                "INSERT INTO Province VALUES ('甘肃省', '22', '省份');",
                "INSERT INTO Province VALUES ('陕西省', '23', '省份');",
                 "INSERT INTO Province VALUES ('新 疆维吾尔自治区', '24', '自治区');",
                 "INSERT INTO Province VALUES ('青海省', '25', '省份');",
                "INSERT INTO Province VALUES ('宁夏回族自治区', '26', '自治区');",
                 "INSERT INTO Province VALUES ('重庆市', '27', '直辖市');",
                 "INSERT INTO Province VALUES ('四川省', '28', '省份');",
                 "INSERT INTO Province VALUES ('贵州省', '29', '省份');",
                 "INSERT INTO Province VALUES ('云南省', '30', '省份');",
                 "INSERT INTO Province VALUES ('西藏自治区', '31', '自治区');",
                 "INSERT INTO Province VALUES ('台湾省', '32', '省份');",
                 "INSERT INTO Province VALUES ('澳门特别行政区', '33', '特别行政区');",
                 "INSERT INTO Province VALUES ('香港特别行政区', '34', '特别行政区');",
        };

        Logger.debug(TAG, "createProvince beginTransaction start");
        Logger.debug(TAG, "createProvince beginTransaction db.inTransaction():" + db.inTransaction());
        // One transaction commits all 34 inserts together instead of once per statement.
        db.beginTransaction();
        Logger.debug(TAG, "createProvince beginTransaction db.inTransaction():" + db.inTransaction());
        for (String strs:str) {
            db.execSQL(strs);
        }
        // Without this mark, endTransaction rolls back every insert.
        db.setTransactionSuccessful();
        db.endTransaction();
        Logger.debug(TAG, "createProvince beginTransaction end");
    }

}
