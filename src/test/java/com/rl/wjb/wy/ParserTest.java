/*
 * Unit tests of the JSON parsers for owner lists, order lists, order details and version checks,
 * run under Robolectric so the org.json classes behave as on a device. Every JSON text is written
 * with single quotes and turned into real JSON by q; fails checks that a parser rejects a text
 * with JSONException. Each test checks the fields read from a valid text, the defaults used when
 * optional keys are absent, and the inputs that must fail.
 */
package com.rl.wjb.wy;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.rl.wjb.wy.net.data.OwnerBean;
import com.rl.wjb.wy.net.data.WxBean;
import com.rl.wjb.wy.update.VersionData;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The parsers on JSON of the shapes they read. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    /**
     * Swaps every single quote for a double quote so JSON fits in Java strings without escapes;
     * for the same reason no test text can hold an apostrophe.
     */
    private static String q(String json) {
        return json.replace('\'', '"');
    }

    /**
     * Passes only on JSONException; a normal return fails with the JSON text as message, and any
     * other exception propagates and fails the test.
     */
    private static void fails(String json, Parser p) {
        try {
            p.parse(q(json));
            fail(json);
        } catch (JSONException expected) {
        }
    }

    /**
     * Functional interface whose method may throw the checked JSONException, so the static parsers
     * can be passed as method references, which the java.util.function types do not allow.
     */
    interface Parser {
        Object parse(String json) throws JSONException;
    }

    @Test
    public void ownerListReadsTheFirstInnerArrayAndFailsOnAMissingKey() throws Exception {
        String row = "{'name':'王','mobile':'139','userType':'1','updateTime':'t','status':2,'relationId':'r'}";
        // The rows sit in the first inner array under result.scommerce.WY_OWNER_LIST.list; the
        // second row is the first with only its name swapped.
        List<OwnerBean> owners = OwnerBean.parseListJson(q("{'result':{'scommerce':{'WY_OWNER_LIST':{'list':[["
                + row + "," + row.replace("王", "李") + "]]}}}}"));
        assertEquals(2, owners.size());
        OwnerBean o = owners.get(1);
        assertEquals("李 139 1 t 2 r", o.name + " " + o.mobile + " " + o.userType + " " + o.updateTime + " " + o.status + " " + o.relationId);
        // The second row has only a name, and the whole parse must fail instead of skipping that
        // row.
        fails("{'result':{'scommerce':{'WY_OWNER_LIST':{'list':[[" + row + ",{'name':'x'}]]}}}}", OwnerBean::parseListJson);
    }

    @Test
    public void orderListFillsTitles() throws Exception {
        // The second title has a null createTime; only the number of titles is checked for it.
        WxBean wb = WxBean.parseDataJson(q("{'flag':1,'resultObj':{'totalCount':2,'resultList':["
                + "{'id':'7','status':1,'createTime':1765210000000,'remark':'漏水','address':'7栋'},"
                + "{'id':'6','status':2,'createTime':null,'remark':'r','address':'a'}]}}"));
        WxBean.Title t = wb.titles.get(0);
        assertEquals("7 1 1765210000000 漏水 7栋", t.id + " " + t.status + " " + t.createTime + " " + t.remark + " " + t.address);
        assertEquals(2, wb.titles.size());
        // Neither flag nor totalCount is needed, and an empty resultList gives an empty title
        // list.
        assertTrue(WxBean.parseDataJson(q("{'resultObj':{'resultList':[]}}")).titles.isEmpty());
        // A title lacking its other keys makes the parse fail.
        fails("{'resultObj':{'resultList':[{'id':'1'}]}}", WxBean::parseDataJson);
    }

    /**
     * Template for a detail: WY is replaced by a wyUser member with its trailing comma, or by
     * nothing, and UP by the upload array.
     */
    private static final String DETAIL = "{'resultObj':{'resultList':[{'id':'3','remark':'门锁','address':'1栋',"
            + "'status':4,'updateTime':3,'createTime':1,'orderTime':2,'repairName':'张师傅','assess':4,"
            + "'assessContent':'好',WY'upload':UP}]}}";

    private static WxBean.Item detail(String wyUser, String upload) throws JSONException {
        return WxBean.parseDetailJson(q(DETAIL.replace("WY", wyUser).replace("UP", upload)));
    }

    @Test
    public void orderDetailReadsContactAndUploads() throws Exception {
        WxBean.Item i = detail("'wyUser':{'name':'赵','phone':'139'},",
                "[{'type':1,'url':'a'},{'type':2,'url':'v1'},{'type':1,'url':'b'},{'type':2,'url':'v2'}]");
        assertEquals("3 门锁 1栋 4 3 1 2 张师傅 4 好 赵 139", i.id + " " + i.remark + " " + i.address + " " + i.status + " "
                + i.updateTime + " " + i.createTime + " " + i.orderTime + " " + i.repairName + " " + i.assess + " "
                + i.assessContent + " " + i.name + " " + i.phone);
        // Type 1 uploads are images, each url followed by a comma, giving "a,b,"; of the type 2
        // videos only the last url, "v2", is kept.
        assertEquals("a,b,", i.imgUrl);
        assertEquals("v2", i.videoUrl);
        // A null and an absent wyUser both give the placeholder text for name and phone, and an
        // empty upload array leaves imgUrl null.
        for (String noUser : new String[] {"'wyUser':null,", ""}) {
            i = detail(noUser, "[]");
            assertEquals("暂无 暂无", i.name + " " + i.phone);
            assertNull(i.imgUrl);
        }
        // Dropping the upload key fails the parse, so upload is required while wyUser is not.
        fails(DETAIL.replace("WY", "").replace(",'upload':UP", ""), WxBean::parseDetailJson);
        // Unlike the order list, a detail with an empty resultList is rejected.
        fails("{'resultObj':{'resultList':[]}}", WxBean::parseDetailJson);
    }

    @Test
    public void versionReadsResultObjOnlyOnFlag1AndParcelsItsTexts() throws Exception {
        // With flag 1, isUpdate is 1, the title is a fixed text, downUrl comes from url and
        // content from remark.
        VersionData d = VersionData.parseJson(q("{'flag':1,'resultObj':{'versionCode':2,'url':'u','remark':'修复'}}"));
        assertEquals("1 发现新版本，请选择更新! u 修复", d.isUpdate + " " + d.title + " " + d.downUrl + " " + d.content);
        Parcel p = Parcel.obtain();
        d.writeToParcel(p, 0);
        // Rewinds the parcel to position 0 before reading, or CREATOR would read from where
        // writing ended.
        p.setDataPosition(0);
        VersionData c = VersionData.CREATOR.createFromParcel(p);
        assertEquals(d.title + d.content + d.downUrl, c.title + c.content + c.downUrl);
        // With flag 0, resultObj is not read: isUpdate is 0 and downUrl stays null.
        d = VersionData.parseJson(q("{'flag':0,'msg':'已经是最新的版本了'}"));
        assertEquals(0, d.isUpdate);
        assertNull(d.downUrl);
        // Flag 1 without resultObj fails.
        fails("{'flag':1}", VersionData::parseJson);
    }
}
