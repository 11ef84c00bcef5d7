/*
 * Rebuilds two fixed lookup tables, Province and City, in an Android SQLite database that the
 * caller passes in already open. Both public methods take the same path: they do nothing if an
 * argument is null, drop and recreate the table described by the given class through SQLiteTable,
 * then run a hard-coded array of INSERT statements inside one transaction, with debug logging
 * before and after. The second value of a City row repeats the sequence number of a Province row.
 * The two methods share no state except the log tag, and neither checks whether the other has run,
 * so the caller decides the order of calls.
 */
package com.tools.bean;

import android.database.sqlite.SQLiteDatabase;

import com.tools.sqlite.SQLiteTable;

import unnamed.Logger;

/**
 * Seeds the Province table with 34 fixed rows: name, sequence number and category.
 * Builds and fills the City table from a list of SQL statements stored in the code.
 */
public class CityOperate {
    /**
     * Log tag set to the class's simple name, so every debug line from both methods carries the
     * same prefix and can be filtered together.
     */
    private static final String TAG = CityOperate.class.getSimpleName();

    /**
     * Returns nothing and reports no count. If an execSQL call throws, the exception leaves the
     * method after the finally block has ended the transaction without the success flag, so the
     * caller sees the exception and none of the inserts from this call remain.
     */
    public static void createProvince(SQLiteDatabase db, Class<?> cls){
        // A null database or null class turns the call into a silent no-op. The table is neither
        // dropped nor refilled, and the caller gets no sign that nothing happened.
        if (null == db || null == cls) {
            return;
        }
        SQLiteTable.getTableName(cls);
        // Drop and create run before beginTransaction, so the transaction below does not cover
        // them. If an insert later fails, whatever these two calls changed stays in place, unless
        // the caller holds an enclosing transaction that is then rolled back.
        SQLiteTable.drop(db, cls);
        // The statements below give three values and no column list, so SQLite accepts them only
        // if a table named Province with exactly three columns exists at that point. They
        // therefore depend on cls describing that table, because the SQL names Province literally.
        SQLiteTable.create(db, cls);

        // Sequence numbers run from 1 to 34 in listing order, with no gaps or repeats. City rows
        // point back to them by value: a City row whose second value is '3' belongs to the row
        // numbered '3' here. Every value is written as a quoted literal, so whether a number ends
        // up stored as text or as an integer depends on the column types the created table
        // declares.
        String[] sql = new String[]{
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
                 "INSERT INTO Province VALUES ('新疆维吾尔自治区', '24', '自治区');",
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

        // Marks the start of the seeding step in the log, so a later "end" line or its absence
        // shows whether the inserts finished.
        Logger.debug(TAG, "createProvince beginTransaction start");
        // Logged before beginTransaction, this value shows whether the caller already had a
        // transaction open on this connection. If it did, the transaction started below nests
        // inside the caller's.
        Logger.debug(TAG, "createProvince beginTransaction db.inTransaction():" + db.inTransaction());
        // Android transactions nest. An inner transaction that ends successfully commits only when
        // the outermost one also ends successfully, and a rollback of the outer one also discards
        // these rows.
        db.beginTransaction();
        // After beginTransaction this logs true. If the line above also logged true, this call
        // joined a transaction the caller had opened, and the commit happens only when the caller
        // ends it.
        Logger.debug(TAG, "createProvince beginTransaction db.inTransaction():" + db.inTransaction());
        // Running all 34 inserts in one transaction makes them land as a group: either all rows
        // are committed when endTransaction runs, or, after an exception, none are. It also avoids
        // one implicit transaction, and its disk sync, per statement.
        try {
            // The loop runs the statements in array order and stops at the first one that throws.
            // The remaining statements are not run, and the try block jumps straight to finally.
            for (String s:sql) {
                // execSQL runs one statement that returns no rows and throws SQLException on
                // error. Each value is written into the string itself rather than passed as a
                // bound argument.
                db.execSQL(s);
            }
            // The last step of the try block, so the flag is set only after all statements have
            // returned normally. If any execSQL threw, this line is skipped and endTransaction
            // rolls back. No further database work should sit between this call and
            // endTransaction.
            db.setTransactionSuccessful();
        } finally {
            // Placed in finally so the transaction is ended on both the success path and the
            // exception path. A transaction left open would keep the connection's lock held and
            // leave later calls inside it.
            db.endTransaction();
        }
        // Reached only on the normal path; an exception from the loop leaves the method before
        // this line. A start line without a matching end line in the log therefore points to a
        // failed seed.
        Logger.debug(TAG, "createProvince beginTransaction end");
    }

    /**
     * Follows the same steps as createProvince for the City table and its 371 rows. Here the null
     * check wraps the body in an if instead of returning early, so a null argument skips the drop,
     * the create and the inserts alike, again with no signal to the caller.
     */
    public static void createCity(SQLiteDatabase db, Class cls) {

        if (db != null && cls != null) {
            SQLiteTable.getTableName(cls);
            // As in createProvince, drop and create run outside the transaction below. If an
            // insert fails, the table these calls produced stays in place without the rows from
            // this call.
            SQLiteTable.drop(db, cls);
            // Every statement names City literally and supplies three values, so the inserts
            // succeed only if cls maps to a table called City with exactly three columns.
            SQLiteTable.create(db, cls);

            // Each row holds a name, the sequence number of a Province row and a running number
            // from 1 to 371 in listing order. Rows come in groups by province number, but the
            // groups are not in province order. Rows with province numbers 1, 2, 9 and 27 come
            // first, and province 5 comes near the end, so ordering by the third value does not
            // order by province. For example, the row with third value '6' has province '3',
            // matching the third Province row. The rows numbered 370 and 371 are the only City
            // rows for provinces 33 and 34.
            String[] sql = {

                    "INSERT INTO City VALUES ('北京市', '1', '1');",
                    "INSERT INTO City VALUES ('天津市', '2', '2');",
                    "INSERT INTO City VALUES ('上海市', '9', '3');",
                    "INSERT INTO City VALUES ('重庆市', '27', '4');",
                    "INSERT INTO City VALUES ('邯郸市', '3', '5');",
                    "INSERT INTO City VALUES ('石家庄市', '3', '6');",
                    "INSERT INTO City VALUES ('保定市', '3', '7');",
                    "INSERT INTO City VALUES ('张家口市', '3', '8');",
                    "INSERT INTO City VALUES ('承德市', '3', '9');",
                    "INSERT INTO City VALUES ('唐山市', '3', '10');",
                    "INSERT INTO City VALUES ('廊坊市', '3', '11');",
                    "INSERT INTO City VALUES ('沧州市', '3', '12');",
                    "INSERT INTO City VALUES ('衡水市', '3', '13');",
                    "INSERT INTO City VALUES ('邢台市', '3', '14');",
                    "INSERT INTO City VALUES ('秦皇岛市', '3', '15');",
                    "INSERT INTO City VALUES ('朔州市', '4', '16');",
                    "INSERT INTO City VALUES ('忻州市', '4', '17');",
                    "INSERT INTO City VALUES ('太原市', '4', '18');",
                    "INSERT INTO City VALUES ('大同市', '4', '19');",
                    "INSERT INTO City VALUES ('阳泉市', '4', '20');",
                    "INSERT INTO City VALUES ('晋中市', '4', '21');",
                    "INSERT INTO City VALUES ('长治市', '4', '22');",
                    "INSERT INTO City VALUES ('晋城市', '4', '23');",
                    "INSERT INTO City VALUES ('临汾市', '4', '24');",
                    "INSERT INTO City VALUES ('吕梁市', '4', '25');",
                    "INSERT INTO City VALUES ('运城市', '4', '26');",
                    "INSERT INTO City VALUES ('沈阳市', '6', '27');",
                    "INSERT INTO City VALUES ('铁岭市', '6', '28');",
                    "INSERT INTO City VALUES ('大连市', '6', '29');",
                    "INSERT INTO City VALUES ('鞍山市', '6', '30');",
                    "INSERT INTO City VALUES ('抚顺市', '6', '31');",
                    "INSERT INTO City VALUES ('本溪市', '6', '32');",
                    "INSERT INTO City VALUES ('丹东市', '6', '33');",
                    "INSERT INTO City VALUES ('锦州市', '6', '34');",
                    "INSERT INTO City VALUES ('营口市', '6', '35');",
                    "INSERT INTO City VALUES ('阜新市', '6', '36');",
                    "INSERT INTO City VALUES ('辽阳市', '6', '37');",
                    "INSERT INTO City VALUES ('朝阳市', '6', '38');",
                    "INSERT INTO City VALUES ('盘锦市', '6', '39');",
                    "INSERT INTO City VALUES ('葫芦岛市', '6', '40');",
                    "INSERT INTO City VALUES ('长春市', '7', '41');",
                    "INSERT INTO City VALUES ('吉林市', '7', '42');",
                    "INSERT INTO City VALUES ('延边朝鲜族自治州', '7', '43');",
                    "INSERT INTO City VALUES ('四平市', '7', '44');",
                    "INSERT INTO City VALUES ('通化市', '7', '45');",
                    "INSERT INTO City VALUES ('白城市', '7', '46');",
                    "INSERT INTO City VALUES ('辽源市', '7', '47');",
                    "INSERT INTO City VALUES ('松原市', '7', '48');",
                    "INSERT INTO City VALUES ('白山市', '7', '49');",
                    "INSERT INTO City VALUES ('哈尔滨市', '8', '50');",
                    "INSERT INTO City VALUES ('齐齐哈尔市', '8', '51');",
                    "INSERT INTO City VALUES ('鸡西市', '8', '52');",
                    "INSERT INTO City VALUES ('牡丹江市', '8', '53');",
                    "INSERT INTO City VALUES ('七台河市', '8', '54');",
                    "INSERT INTO City VALUES ('佳木斯市', '8', '55');",
                    "INSERT INTO City VALUES ('鹤岗市', '8', '56');",
                    "INSERT INTO City VALUES ('双鸭山市', '8', '57');",
                    "INSERT INTO City VALUES ('绥化市', '8', '58');",
                    "INSERT INTO City VALUES ('黑河市', '8', '59');",
                    "INSERT INTO City VALUES ('大兴安岭地区', '8', '60');",
                    "INSERT INTO City VALUES ('伊春市', '8', '61');",
                    "INSERT INTO City VALUES ('大庆市', '8', '62');",
                    "INSERT INTO City VALUES ('南京市', '10', '63');",
                    "INSERT INTO City VALUES ('无锡市', '10', '64');",
                    "INSERT INTO City VALUES ('镇江市', '10', '65');",
                    "INSERT INTO City VALUES ('苏州市', '10', '66');",
                    "INSERT INTO City VALUES ('南通市', '10', '67');",
                    "INSERT INTO City VALUES ('扬州市', '10', '68');",
                    "INSERT INTO City VALUES ('盐城市', '10', '69');",
                    "INSERT INTO City VALUES ('徐州市', '10', '70');",
                    "INSERT INTO City VALUES ('淮安市', '10', '71');",
                    "INSERT INTO City VALUES ('连云港市', '10', '72');",
                    "INSERT INTO City VALUES ('常州市', '10', '73');",
                    "INSERT INTO City VALUES ('泰州市', '10', '74');",
                    "INSERT INTO City VALUES ('宿迁市', '10', '75');",
                    "INSERT INTO City VALUES ('舟山市', '11', '76');",
                    "INSERT INTO City VALUES ('衢州市', '11', '77');",
                    "INSERT INTO City VALUES ('杭州市', '11', '78');",
                    "INSERT INTO City VALUES ('湖州市', '11', '79');",
                    "INSERT INTO City VALUES ('嘉兴市', '11', '80');",
                    "INSERT INTO City VALUES ('宁波市', '11', '81');",
                    "INSERT INTO City VALUES ('绍兴市', '11', '82');",
                    "INSERT INTO City VALUES ('温州市', '11', '83');",
                    "INSERT INTO City VALUES ('丽水市', '11', '84');",
                    "INSERT INTO City VALUES ('金华市', '11', '85');",
                    "INSERT INTO City VALUES ('台州市', '11', '86');",
                    "INSERT INTO City VALUES ('合肥市', '12', '87');",
                    "INSERT INTO City VALUES ('芜湖市', '12', '88');",
                    "INSERT INTO City VALUES ('蚌埠市', '12', '89');",
                    "INSERT INTO City VALUES ('淮南市', '12', '90');",
                    "INSERT INTO City VALUES ('马鞍山市', '12', '91');",
                    "INSERT INTO City VALUES ('淮北市', '12', '92');",
                    "INSERT INTO City VALUES ('铜陵市', '12', '93');",
                    "INSERT INTO City VALUES ('安庆市', '12', '94');",
                    "INSERT INTO City VALUES ('黄山市', '12', '95');",
                    "INSERT INTO City VALUES ('滁州市', '12', '96');",
                    "INSERT INTO City VALUES ('阜阳市', '12', '97');",
                    "INSERT INTO City VALUES ('宿州市', '12', '98');",
                    "INSERT INTO City VALUES ('巢湖市', '12', '99');",
                    "INSERT INTO City VALUES ('六安市', '12', '100');",
                    "INSERT INTO City VALUES ('亳州市', '12', '101');",
                    "INSERT INTO City VALUES ('池州市', '12', '102');",
                    "INSERT INTO City VALUES ('宣城市', '12', '103');",
                    "INSERT INTO City VALUES ('福州市', '13', '104');",
                    "INSERT INTO City VALUES ('厦门市', '13', '105');",
                    "INSERT INTO City VALUES ('宁德市', '13', '106');",
                    "INSERT INTO City VALUES ('莆田市', '13', '107');",
                    "INSERT INTO City VALUES ('泉州市', '13', '108');",
                    "INSERT INTO City VALUES ('漳州市', '13', '109');",
                    "INSERT INTO City VALUES ('龙岩市', '13', '110');",
                    "INSERT INTO City VALUES ('三明市', '13', '111');",
                    "INSERT INTO City VALUES ('南平市', '13', '112');",
                    "INSERT INTO City VALUES ('鹰潭市', '14', '113');",
                    "INSERT INTO City VALUES ('新余市', '14', '114');",
                    "INSERT INTO City VALUES ('南昌市', '14', '115');",
                    "INSERT INTO City VALUES ('九江市', '14', '116');",
                    "INSERT INTO City VALUES ('上饶市', '14', '117');",
                    "INSERT INTO City VALUES ('抚州市', '14', '118');",
                    "INSERT INTO City VALUES ('宜春市', '14', '119');",
                    "INSERT INTO City VALUES ('吉安市', '14', '120');",
                    "INSERT INTO City VALUES ('赣州市', '14', '121');",
                    "INSERT INTO City VALUES ('景德镇市', '14', '122');",
                    "INSERT INTO City VALUES ('萍乡市', '14', '123');",
                    "INSERT INTO City VALUES ('菏泽市', '15', '124');",
                    "INSERT INTO City VALUES ('济南市', '15', '125');",
                    "INSERT INTO City VALUES ('青岛市', '15', '126');",
                    "INSERT INTO City VALUES ('淄博市', '15', '127');",
                    "INSERT INTO City VALUES ('德州市', '15', '128');",
                    "INSERT INTO City VALUES ('烟台市', '15', '129');",
                    "INSERT INTO City VALUES ('潍坊市', '15', '130');",
                    "INSERT INTO City VALUES ('济宁市', '15', '131');",
                    "INSERT INTO City VALUES ('泰安市', '15', '132');",
                    "INSERT INTO City VALUES ('临沂市', '15', '133');",
                    "INSERT INTO City VALUES ('滨州市', '15', '134');",
                    "INSERT INTO City VALUES ('东营市', '15', '135');",
                    "INSERT INTO City VALUES ('威海市', '15', '136');",
                    "INSERT INTO City VALUES ('枣庄市', '15', '137');",
                    "INSERT INTO City VALUES ('日照市', '15', '138');",
                    "INSERT INTO City VALUES ('莱芜市', '15', '139');",
                    "INSERT INTO City VALUES ('聊城市', '15', '140');",
                    "INSERT INTO City VALUES ('商丘市', '16', '141');",
                    "INSERT INTO City VALUES ('郑州市', '16', '142');",
                    "INSERT INTO City VALUES ('安阳市', '16', '143');",
                    "INSERT INTO City VALUES ('新乡市', '16', '144');",
                    "INSERT INTO City VALUES ('许昌市', '16', '145');",
                    "INSERT INTO City VALUES ('平顶山市', '16', '146');",
                    "INSERT INTO City VALUES ('信阳市', '16', '147');",
                    "INSERT INTO City VALUES ('南阳市', '16', '148');",
                    "INSERT INTO City VALUES ('开封市', '16', '149');",
                    "INSERT INTO City VALUES ('洛阳市', '16', '150');",
                    "INSERT INTO City VALUES ('济源市', '16', '151');",
                    "INSERT INTO City VALUES ('焦作市', '16', '152');",
                    "INSERT INTO City VALUES ('鹤壁市', '16', '153');",
                    "INSERT INTO City VALUES ('濮阳市', '16', '154');",
                    "INSERT INTO City VALUES ('周口市', '16', '155');",
                    "INSERT INTO City VALUES ('漯河市', '16', '156');",
                    "INSERT INTO City VALUES ('驻马店市', '16', '157');",
                    "INSERT INTO City VALUES ('三门峡市', '16', '158');",
                    "INSERT INTO City VALUES ('武汉市', '17', '159');",
                    "INSERT INTO City VALUES ('襄阳市', '17', '160');",
                    "INSERT INTO City VALUES ('鄂州市', '17', '161');",
                    "INSERT INTO City VALUES ('孝感市', '17', '162');",
                    "INSERT INTO City VALUES ('黄冈市', '17', '163');",
                    "INSERT INTO City VALUES ('黄石市', '17', '164');",
                    "INSERT INTO City VALUES ('咸宁市', '17', '165');",
                    "INSERT INTO City VALUES ('荆州市', '17', '166');",
                    "INSERT INTO City VALUES ('宜昌市', '17', '167');",
                    "INSERT INTO City VALUES ('恩施土家族苗族自治州', '17', '168');",
                    "INSERT INTO City VALUES ('神农架林区', '17', '169');",
                    "INSERT INTO City VALUES ('十堰市', '17', '170');",
                    "INSERT INTO City VALUES ('随州市', '17', '171');",
                    "INSERT INTO City VALUES ('荆门市', '17', '172');",
                    "INSERT INTO City VALUES ('仙桃市', '17', '173');",
                    "INSERT INTO City VALUES ('天门市', '17', '174');",
                    "INSERT INTO City VALUES ('潜江市', '17', '175');",
                    "INSERT INTO City VALUES ('岳阳市', '18', '176');",
                    "INSERT INTO City VALUES ('长沙市', '18', '177');",
                    "INSERT INTO City VALUES ('湘潭市', '18', '178');",
                    "INSERT INTO City VALUES ('株洲市', '18', '179');",
                    "INSERT INTO City VALUES ('衡阳市', '18', '180');",
                    "INSERT INTO City VALUES ('郴州市', '18', '181');",
                    "INSERT INTO City VALUES ('常德市', '18', '182');",
                    "INSERT INTO City VALUES ('益阳市', '18', '183');",
                    "INSERT INTO City VALUES ('娄底市', '18', '184');",
                    "INSERT INTO City VALUES ('邵阳市', '18', '185');",
                    "INSERT INTO City VALUES ('湘西土家族苗族自治州', '18', '186');",
                    "INSERT INTO City VALUES ('张家界市', '18', '187');",
                    "INSERT INTO City VALUES ('怀化市', '18', '188');",
                    "INSERT INTO City VALUES ('永州市', '18', '189');",
                    "INSERT INTO City VALUES ('广州市', '19', '190');",
                    "INSERT INTO City VALUES ('汕尾市', '19', '191');",
                    "INSERT INTO City VALUES ('阳江市', '19', '192');",
                    "INSERT INTO City VALUES ('揭阳市', '19', '193');",
                    "INSERT INTO City VALUES ('茂名市', '19', '194');",
                    "INSERT INTO City VALUES ('惠州市', '19', '195');",
                    "INSERT INTO City VALUES ('江门市', '19', '196');",
                    "INSERT INTO City VALUES ('韶关市', '19', '197');",
                    "INSERT INTO City VALUES ('梅州市', '19', '198');",
                    "INSERT INTO City VALUES ('汕头市', '19', '199');",
                    "INSERT INTO City VALUES ('深圳市', '19', '200');",
                    "INSERT INTO City VALUES ('珠海市', '19', '201');",
                    "INSERT INTO City VALUES ('佛山市', '19', '202');",
                    "INSERT INTO City VALUES ('肇庆市', '19', '203');",
                    "INSERT INTO City VALUES ('湛江市', '19', '204');",
                    "INSERT INTO City VALUES ('中山市', '19', '205');",
                    "INSERT INTO City VALUES ('河源市', '19', '206');",
                    "INSERT INTO City VALUES ('清远市', '19', '207');",
                    "INSERT INTO City VALUES ('云浮市', '19', '208');",
                    "INSERT INTO City VALUES ('潮州市', '19', '209');",
                    "INSERT INTO City VALUES ('东莞市', '19', '210');",
                    "INSERT INTO City VALUES ('兰州市', '22', '211');",
                    "INSERT INTO City VALUES ('金昌市', '22', '212');",
                    "INSERT INTO City VALUES ('白银市', '22', '213');",
                    "INSERT INTO City VALUES ('天水市', '22', '214');",
                    "INSERT INTO City VALUES ('嘉峪关市', '22', '215');",
                    "INSERT INTO City VALUES ('武威市', '22', '216');",
                    "INSERT INTO City VALUES ('张掖市', '22', '217');",
                    "INSERT INTO City VALUES ('平凉市', '22', '218');",
                    "INSERT INTO City VALUES ('酒泉市', '22', '219');",
                    "INSERT INTO City VALUES ('庆阳市', '22', '220');",
                    "INSERT INTO City VALUES ('定西市', '22', '221');",
                    "INSERT INTO City VALUES ('陇南市', '22', '222');",
                    "INSERT INTO City VALUES ('临夏回族自治州', '22', '223');",
                    "INSERT INTO City VALUES ('甘南藏族自治州', '22', '224');",
                    "INSERT INTO City VALUES ('成都市', '28', '225');",
                    "INSERT INTO City VALUES ('攀枝花市', '28', '226');",
                    "INSERT INTO City VALUES ('自贡市', '28', '227');",
                    "INSERT INTO City VALUES ('绵阳市', '28', '228');",
                    "INSERT INTO City VALUES ('南充市', '28', '229');",
                    "INSERT INTO City VALUES ('达州市', '28', '230');",
                    "INSERT INTO City VALUES ('遂宁市', '28', '231');",
                    "INSERT INTO City VALUES ('广安市', '28', '232');",
                    "INSERT INTO City VALUES ('巴中市', '28', '233');",
                    "INSERT INTO City VALUES ('泸州市', '28', '234');",
                    "INSERT INTO City VALUES ('宜宾市', '28', '235');",
                    "INSERT INTO City VALUES ('资阳市', '28', '236');",
                    "INSERT INTO City VALUES ('内江市', '28', '237');",
                    "INSERT INTO City VALUES ('乐山市', '28', '238');",
                    "INSERT INTO City VALUES ('眉山市', '28', '239');",
                    "INSERT INTO City VALUES ('凉山彝族自治州', '28', '240');",
                    "INSERT INTO City VALUES ('雅安市', '28', '241');",
                    "INSERT INTO City VALUES ('甘孜藏族自治州', '28', '242');",
                    "INSERT INTO City VALUES ('阿坝藏族羌族自治州', '28', '243');",
                    "INSERT INTO City VALUES ('德阳市', '28', '244');",
                    "INSERT INTO City VALUES ('广元市', '28', '245');",
                    "INSERT INTO City VALUES ('贵阳市', '29', '246');",
                    "INSERT INTO City VALUES ('遵义市', '29', '247');",
                    "INSERT INTO City VALUES ('安顺市', '29', '248');",
                    "INSERT INTO City VALUES ('黔南布依族苗族自治州', '29', '249');",
                    "INSERT INTO City VALUES ('黔东南苗族侗族自治州', '29', '250');",
                    "INSERT INTO City VALUES ('铜仁地区', '29', '251');",
                    "INSERT INTO City VALUES ('毕节地区', '29', '252');",
                    "INSERT INTO City VALUES ('六盘水市', '29', '253');",
                    "INSERT INTO City VALUES ('黔西南布依族苗族自治州', '29', '254');",
                    "INSERT INTO City VALUES ('海口市', '20', '255');",
                    "INSERT INTO City VALUES ('三亚市', '20', '256');",
                    "INSERT INTO City VALUES ('五指山市', '20', '257');",
                    "INSERT INTO City VALUES ('琼海市', '20', '258');",
                    "INSERT INTO City VALUES ('儋州市', '20', '259');",
                    "INSERT INTO City VALUES ('文昌市', '20', '260');",
                    "INSERT INTO City VALUES ('万宁市', '20', '261');",
                    "INSERT INTO City VALUES ('东方市', '20', '262');",
                    "INSERT INTO City VALUES ('澄迈县', '20', '263');",
                    "INSERT INTO City VALUES ('定安县', '20', '264');",
                    "INSERT INTO City VALUES ('屯昌县', '20', '265');",
                    "INSERT INTO City VALUES ('临高县', '20', '266');",
                    "INSERT INTO City VALUES ('白沙黎族自治县', '20', '267');",
                    "INSERT INTO City VALUES ('昌江黎族自治县', '20', '268');",
                    "INSERT INTO City VALUES ('乐东黎族自治县', '20', '269');",
                    "INSERT INTO City VALUES ('陵水黎族自治县', '20', '270');",
                    "INSERT INTO City VALUES ('保亭黎族苗族自治县', '20', '271');",
                    "INSERT INTO City VALUES ('琼中黎族苗族自治县', '20', '272');",
                    "INSERT INTO City VALUES ('西双版纳傣族自治州', '30', '273');",
                    "INSERT INTO City VALUES ('德宏傣族景颇族自治州', '30', '274');",
                    "INSERT INTO City VALUES ('昭通市', '30', '275');",
                    "INSERT INTO City VALUES ('昆明市', '30', '276');",
                    "INSERT INTO City VALUES ('大理白族自治州', '30', '277');",
                    "INSERT INTO City VALUES ('红河哈尼族彝族自治州', '30', '278');",
                    "INSERT INTO City VALUES ('曲靖市', '30', '279');",
                    "INSERT INTO City VALUES ('保山市', '30', '280');",
                    "INSERT INTO City VALUES ('文山壮族苗族自治州', '30', '281');",
                    "INSERT INTO City VALUES ('玉溪市', '30', '282');",
                    "INSERT INTO City VALUES ('楚雄彝族自治州', '30', '283');",
                    "INSERT INTO City VALUES ('普洱市', '30', '284');",
                    "INSERT INTO City VALUES ('临沧市', '30', '285');",
                    "INSERT INTO City VALUES ('怒江傈傈族自治州', '30', '286');",
                    "INSERT INTO City VALUES ('迪庆藏族自治州', '30', '287');",
                    "INSERT INTO City VALUES ('丽江市', '30', '288');",
                    "INSERT INTO City VALUES ('海北藏族自治州', '25', '289');",
                    "INSERT INTO City VALUES ('西宁市', '25', '290');",
                    "INSERT INTO City VALUES ('海东地区', '25', '291');",
                    "INSERT INTO City VALUES ('黄南藏族自治州', '25', '292');",
                    "INSERT INTO City VALUES ('海南藏族自治州', '25', '293');",
                    "INSERT INTO City VALUES ('果洛藏族自治州', '25', '294');",
                    "INSERT INTO City VALUES ('玉树藏族自治州', '25', '295');",
                    "INSERT INTO City VALUES ('海西蒙古族藏族自治州', '25', '296');",
                    "INSERT INTO City VALUES ('西安市', '23', '297');",
                    "INSERT INTO City VALUES ('咸阳市', '23', '298');",
                    "INSERT INTO City VALUES ('延安市', '23', '299');",
                    "INSERT INTO City VALUES ('榆林市', '23', '300');",
                    "INSERT INTO City VALUES ('渭南市', '23', '301');",
                    "INSERT INTO City VALUES ('商洛市', '23', '302');",
                    "INSERT INTO City VALUES ('安康市', '23', '303');",
                    "INSERT INTO City VALUES ('汉中市', '23', '304');",
                    "INSERT INTO City VALUES ('宝鸡市', '23', '305');",
                    "INSERT INTO City VALUES ('铜川市', '23', '306');",
                    "INSERT INTO City VALUES ('防城港市', '21', '307');",
                    "INSERT INTO City VALUES ('南宁市', '21', '308');",
                    "INSERT INTO City VALUES ('崇左市', '21', '309');",
                    "INSERT INTO City VALUES ('来宾市', '21', '310');",
                    "INSERT INTO City VALUES ('柳州市', '21', '311');",
                    "INSERT INTO City VALUES ('桂林市', '21', '312');",
                    "INSERT INTO City VALUES ('梧州市', '21', '313');",
                    "INSERT INTO City VALUES ('贺州市', '21', '314');",
                    "INSERT INTO City VALUES ('贵港市', '21', '315');",
                    "INSERT INTO City VALUES ('玉林市', '21', '316');",
                    "INSERT INTO City VALUES ('百色市', '21', '317');",
                    "INSERT INTO City VALUES ('钦州市', '21', '318');",
                    "INSERT INTO City VALUES ('河池市', '21', '319');",
                    "INSERT INTO City VALUES ('北海市', '21', '320');",
                    "INSERT INTO City VALUES ('拉萨市', '31', '321');",
                    "INSERT INTO City VALUES ('日喀则地区', '31', '322');",
                    "INSERT INTO City VALUES ('山南地区', '31', '323');",
                    "INSERT INTO City VALUES ('林芝地区', '31', '324');",
                    "INSERT INTO City VALUES ('昌都地区', '31', '325');",
                    "INSERT INTO City VALUES ('那曲地区', '31', '326');",
                    "INSERT INTO City VALUES ('阿里地区', '31', '327');",
                    "INSERT INTO City VALUES ('银川市', '26', '328');",
                    "INSERT INTO City VALUES ('石嘴山市', '26', '329');",
                    "INSERT INTO City VALUES ('吴忠市', '26', '330');",
                    "INSERT INTO City VALUES ('固原市', '26', '331');",
                    "INSERT INTO City VALUES ('中卫市', '26', '332');",
                    "INSERT INTO City VALUES ('塔城地区', '24', '333');",
                    "INSERT INTO City VALUES ('哈密地区', '24', '334');",
                    "INSERT INTO City VALUES ('和田地区', '24', '335');",
                    "INSERT INTO City VALUES ('阿勒泰地区', '24', '336');",
                    "INSERT INTO City VALUES ('克孜勒苏柯尔克孜自治州', '24', '337');",
                    "INSERT INTO City VALUES ('博尔塔拉蒙古自治州', '24', '338');",
                    "INSERT INTO City VALUES ('克拉玛依市', '24', '339');",
                    "INSERT INTO City VALUES ('乌鲁木齐市', '24', '340');",
                    "INSERT INTO City VALUES ('石河子市', '24', '341');",
                    "INSERT INTO City VALUES ('昌吉回族自治州', '24', '342');",
                    "INSERT INTO City VALUES ('五家渠市', '24', '343');",
                    "INSERT INTO City VALUES ('吐鲁番地区', '24', '344');",
                    "INSERT INTO City VALUES ('巴音郭楞蒙古自治州', '24', '345');",
                    "INSERT INTO City VALUES ('阿克苏地区', '24', '346');",
                    "INSERT INTO City VALUES ('阿拉尔市', '24', '347');",
                    "INSERT INTO City VALUES ('喀什地区', '24', '348');",
                    "INSERT INTO City VALUES ('图木舒克市', '24', '349');",
                    "INSERT INTO City VALUES ('伊犁哈萨克自治州', '24', '350');",
                    "INSERT INTO City VALUES ('呼伦贝尔市', '5', '351');",
                    "INSERT INTO City VALUES ('呼和浩特市', '5', '352');",
                    "INSERT INTO City VALUES ('包头市', '5', '353');",
                    "INSERT INTO City VALUES ('乌海市', '5', '354');",
                    "INSERT INTO City VALUES ('乌兰察布市', '5', '355');",
                    "INSERT INTO City VALUES ('通辽市', '5', '356');",
                    "INSERT INTO City VALUES ('赤峰市', '5', '357');",
                    "INSERT INTO City VALUES ('鄂尔多斯市', '5', '358');",
                    "INSERT INTO City VALUES ('巴彦淖尔市', '5', '359');",
                    "INSERT INTO City VALUES ('锡林郭勒盟', '5', '360');",
                    "INSERT INTO City VALUES ('兴安盟', '5', '361');",
                    "INSERT INTO City VALUES ('阿拉善盟', '5', '362');",
                    "INSERT INTO City VALUES ('台北市', '32', '363');",
                    "INSERT INTO City VALUES ('高雄市', '32', '364');",
                    "INSERT INTO City VALUES ('基隆市', '32', '365');",
                    "INSERT INTO City VALUES ('台中市', '32', '366');",
                    "INSERT INTO City VALUES ('台南市', '32', '367');",
                    "INSERT INTO City VALUES ('新竹市', '32', '368');",
                    "INSERT INTO City VALUES ('嘉义市', '32', '369');",
                    "INSERT INTO City VALUES ('澳门特别行政区', '33', '370');",
                    "INSERT INTO City VALUES ('香港特别行政区', '34', '371');",

            };

            // As in createProvince, this marks the start of the seeding step so a failed run can
            // be spotted by a missing end line.
            Logger.debug(TAG, "createCity beginTransaction start");
            // The first inTransaction value shows whether a caller's transaction is already open.
            // That decides whether the City rows are committed when this method ends the
            // transaction or only when the caller ends its own.
            Logger.debug(TAG, "createCity beginTransaction db.inTransaction():" + db.inTransaction());
            // All 371 inserts share this one transaction, so a failure on any statement also
            // discards every City row inserted before it in this call.
            db.beginTransaction();
            // Logs true once the transaction is active. Read together with the line before, it
            // separates a fresh transaction from one nested inside the caller's.
            Logger.debug(TAG, "createCity beginTransaction db.inTransaction():" + db.inTransaction());
            try {
                // Statements run in array order, and that order sets the insertion order of the
                // rows. An exception stops the loop at the failing statement, so
                // setTransactionSuccessful is never reached.
                for (String s : sql) {
                    // Each call parses and runs one literal statement with no bound arguments, and
                    // returns nothing. A failure, such as a column-count mismatch or a violated
                    // constraint the table may declare, arrives as an SQLException.
                    db.execSQL(s);
                }
                // The last statement inside try, so the flag is set only after all 371 inserts
                // have returned without throwing.
                db.setTransactionSuccessful();
            } finally {
                // This closes the transaction opened above, also when an insert throws. It commits only
                // because setTransactionSuccessful was called first, and only if no enclosing
                // transaction later rolls back.
                db.endTransaction();
            }
            // Written only when every insert succeeded. Because it sits after the try and finally,
            // a thrown exception skips it and leaves the method with the transaction already
            // ended.
            Logger.debug(TAG, "createCity beginTransaction end");

        }
    }

}
