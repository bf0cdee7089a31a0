/*
 * Runs MyGoodsListActivity alone for order ORD1003 and checks the selection limits the job tests
 * leave out: a tick needs a quantity first, the plus button stops at the stock, and a ticked
 * quantity that breaks the 3000 budget is cut back. Each test starts its own stub server and
 * stored login, and reuses GiftJobsTest's choose and dialogText helpers.
 */
package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.idleUntil;
import static com.obbetia.user.AppTestSupport.startServer;
import static com.obbetia.user.AppTestSupport.storeLogin;
import static com.obbetia.user.jobs.GiftJobsTest.choose;
import static com.obbetia.user.jobs.GiftJobsTest.dialogText;
import static com.obbetia.user.jobs.GiftJobsTest.intent;
import static com.obbetia.user.AppTestSupport.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obbetia.stub.StubServer;
import com.obbetia.user.R;
import com.obbetia.user.ui.my.MyGoodsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules of choosing appliances that the job tests do not take: a quantity before ticking, and
 * the stock as the ceiling of a quantity, and the budget as the ceiling of a ticked quantity.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftRulesTest {

    /**
     * A fresh stub server for each test; stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts and the login is stored before the goods list is built, since that
        // screen loads its goods as it is set up.
        server = startServer();
        storeLogin();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void goodsNeedAQuantityWithinStock() throws Exception {
        MyGoodsListActivity goods = Robolectric.buildActivity(MyGoodsListActivity.class,
                intent(MyGoodsListActivity.class).putExtra("orderGuid", "ORD1003")).setup().get();
        // The first page holds ten goods; rows 7 and 9 below are on that page.
        idleUntil(() -> goods.goodsList.size() == 10);

        // the blender (row 7) has one left in stock
        layOut(goods.recyclerView);
        // Ticking with quantity 0 is refused with a toast and leaves the row unticked.
        goods.recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.select).performClick();
        assertEquals("请先选择家电数量", ShadowToast.getTextOfLatestToast());
        assertFalse(goods.goodsList.get(7).isSelect);
        // Stock 1: the first plus tap takes it to 1 and the second hits the stock limit, shown in
        // the dialog.
        choose(goods.recyclerView, 7, 2);
        assertEquals("您所选家电已达最大库存", dialogText(ShadowDialog.getLatestDialog()));
        // The quantity stays at the stock of 1 and the tick still applies, so the blender's 400 is
        // counted.
        assertEquals(1, goods.goodsList.get(7).selectNum);
        assertTrue(goods.goodsList.get(7).isSelect);
        assertEquals("400.0元", goods.tvSelectPrice.getText().toString());
    }

    @Test
    public void aTickedQuantityOverTheBudgetIsCutBackWithinIt() {
        MyGoodsListActivity goods = Robolectric.buildActivity(MyGoodsListActivity.class,
                intent(MyGoodsListActivity.class).putExtra("orderGuid", "ORD1003")).setup().get();
        idleUntil(() -> goods.goodsList.size() == 10);

        // five air purifiers of 900 (the last row of the page) against a budget of 3000
        choose(goods.recyclerView, 9, 5);
        assertEquals("所选超出您的装机容量，请选择其它家电", dialogText(ShadowDialog.getLatestDialog()));
        assertEquals(3, goods.goodsList.get(9).selectNum);
        assertEquals("2700.0元", goods.tvSelectPrice.getText().toString());
        assertEquals("已选3件  共计：", goods.tvSelectNum.getText().toString());
    }
}
