/*
 * Robolectric tests of the shop screens against the stub server from StubTest. Each test opens a
 * home, category, list or details activity with intent extras, waits for adapters filled from
 * server replies, then clicks rows and buttons. It checks visible text, toasts, the next started
 * activity and the cart DAO held on AppApplication. logIn resets the saved user and the cart state
 * kept on the application object before every test, so `app.dao.find` sees only what the running
 * test added. Some helpers measure and lay out views at fixed sizes by hand, so that RecyclerView
 * creates view holders and the pull layout finds its grid scrolled to the end.
 */
package com.ls.smart.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.Screens;
import com.ls.smart.StubTest;
import com.ls.smart.db.dao.ShoppingCartDataDao;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.stub.Reply;
import com.ls.smart.stub.Route;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.MainActivity;
import com.ls.smart.ui.mainpage.FamilyCenter.decorate.DecorateDetailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ConfirmOrderActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ECategoryFragment;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ESupermarketActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshDailyCuxiaoListActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshDailyShangPinListActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshGoodsDeatailssActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.FreshShopActivitys;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.ProductDetailsActivity;
import com.ls.smart.ui.mainpage.FreshDailyNecessities.SearchResultActivity;
import com.ls.smart.ui.shopeFenLei.CategoryFragment;
import com.ls.smart.utils.UserInfoDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-supermarket, categories, goods lists, goods details and search. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends StubTest {
    /**
     * Application context used to save the user and to build the cart DAO.
     */
    private final Context ctx = RuntimeEnvironment.application;
    private AppApplication app;

    /** Logged in as login leaves it, with an empty cart. */
    @Before
    public void logIn() {
        UserInfo.userName = "1001";
        // Saves the user id and phone through UserInfoDB as a login would, so screens that read
        // the saved user see one.
        UserInfoDB.save(ctx, "userId", "1001");
        UserInfoDB.saveUserInfo("13800000001", ctx);
        app = AppApplication.application;
        (app.dao = new ShoppingCartDataDao(ctx)).deleteAll();
        // The application's in-memory lists are cleared as well, so the cart screen starts with no
        // leftover rows.
        app.list.clear();
        app.cbList.clear();
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // setClass makes the intent target c while keeping its extras.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.application, c)).setup().get();
    }

    /**
     * Builds an intent from key/value pairs, e.g. with("cat_id", "81"); an odd number of strings
     * reads past the array's end.
     */
    private static Intent with(String... kv) {
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    private static void clickRow(AdapterView<?> list, int row) {
        // Waits until the adapter exists and has more than `row` rows, because rows come from an
        // asynchronous reply.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // Passes a row view freshly made by the adapter, with position and id both set to `row`.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Drags up on a pull-to-refresh layout whose grid shows every row, so it stands at its bottom. */
    private static void pullUp(View pull) {
        // The grid is the pull layout's first child.
        View grid = ((ViewGroup) pull).getChildAt(0);
        // The height of 20000 is large enough to hold every row, so the grid counts as scrolled to
        // its end.
        grid.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        // Presses at y=800 and lifts at y=100 50 ms later: a 700-pixel drag upward, the gesture
        // that loads the next page.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 800, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** A laid-out item of a RecyclerView. */
    private static View item(RecyclerView rv, int pos) {
        // Waits until the adapter holds more than `pos` items.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        // AT_MOST lets the RecyclerView take only the height of its content, and the layout call
        // then creates the view holders.
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // findViewHolderForAdapterPosition returns null for a position that was not laid out,
        // which fails here with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static View fragmentView(FragmentActivity a, Class<?> c) {
        // Returns the view of the first fragment of class c; an AssertionError means no such
        // fragment is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        throw new AssertionError(c + " not shown");
    }

    private static void tab(Activity a, int i) {
        ((ViewGroup) a.findViewById(R.id.ll_bottom_tabs)).getChildAt(i).performClick();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void orderWhenReady(Activity details, int button) {
        // The details button's listener is set only after the goods reply, so the click waits for
        // it.
        waitFor(() -> details.findViewById(button).hasOnClickListeners());
        details.findViewById(button).performClick();
    }

    @Test
    public void supermarketHomePromotionsAddToCartAndCartTabSettles() {
        ESupermarketActivity home = open(ESupermarketActivity.class, new Intent());
        GridView promos = home.findViewById(R.id.gv_flowers);
        waitFor(() -> promos.getAdapter() != null && ((ViewPager) home.findViewById(R.id.vp)).getAdapter() != null);
        // The home grid holds 11 promotions.
        assertEquals(11, promos.getAdapter().getCount());
        assertTrue(Screens.visibleText(home).contains("舟山带鱼"));
        clickRow(promos, 0);
        FreshGoodsDeatailsActivity details = Screens.next(home, FreshGoodsDeatailsActivity.class);
        orderWhenReady(details, R.id.btn_advance_order);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // Adding promotion 0 stores goods 206 in the cart with quantity 1.
        assertEquals(1, app.dao.find("206").goods_num);
        // A new home screen is opened so its cart tab is built from the cart that now holds the
        // item.
        ESupermarketActivity shop = open(ESupermarketActivity.class, new Intent());
        tab(shop, 1);
        String text = Screens.visibleText(shop);
        // The cart tab shows one item and a total of 26.80, and settling starts
        // ConfirmOrderActivity.
        assertTrue(text, text.contains("购物车(1)") && text.contains("26.80"));
        shop.findViewById(R.id.cart_btn_settlement).performClick();
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supermarketCategoryTabOpensThirdLevelGoods() {
        ESupermarketActivity shop = open(ESupermarketActivity.class, new Intent());
        tab(shop, 2);
        View tab = fragmentView(shop, ECategoryFragment.class);
        ListView first = tab.findViewById(R.id.lv), right = tab.findViewById(R.id.listview);
        waitFor(() -> right.getAdapter() != null);
        // 13 first-level categories; clicking row 1 refreshes the right list until its first entry
        // is the fruit group.
        assertEquals(13, first.getAdapter().getCount());
        clickRow(first, 1);
        waitFor(() -> right.getAdapter().getItem(0).toString().contains("水果"));
        // The third-level tiles are a grid inside a right-hand row; its 3 tiles each open a goods
        // list.
        GridView tiles = right.getAdapter().getView(0, null, right).findViewById(R.id.gv);
        assertEquals(3, tiles.getAdapter().getCount());
        clickRow(tiles, 0);
        RecyclerView goods = Screens.next(shop, FreshShopActivitys.class).findViewById(R.id.rcy_view);
        assertEquals("红富士苹果", text(item(goods, 0), R.id.tv_goods_title));
    }

    @Test
    public void categoriesTabTilesSearchOrOpenServices() {
        MainActivity main = open(MainActivity.class, new Intent());
        tab(main, 1);
        View tab = fragmentView(main, CategoryFragment.class);
        ListView rows = tab.findViewById(R.id.lv);
        GridView tiles = tab.findViewById(R.id.gv);
        waitFor(() -> tiles.getAdapter() != null);
        clickRow(rows, 8);
        // Row 8's tiles number 2, and tile 0 opens a search whose fifth result is the cake.
        waitFor(() -> tiles.getAdapter().getCount() == 2);
        clickRow(tiles, 0);
        RecyclerView rv = Screens.next(main, SearchResultActivity.class).findViewById(R.id.rcy_view);
        assertEquals("水果蛋糕", text(item(rv, 4), R.id.tv_goods_title)); // after 4 fruits
        // Keeps the old adapter so the next wait can tell when row 4 has replaced it.
        Object fruits = tiles.getAdapter();
        clickRow(rows, 4);
        waitFor(() -> tiles.getAdapter() != fruits && tiles.getAdapter().getCount() == 2); // row 4's own tiles
        clickRow(tiles, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DecorateDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tile 0 of row 4 opens a service's details with goods id "850" rather than a goods list.
        assertEquals("850", next.getStringExtra("goodsId"));
    }

    @Test
    public void goodsListPagesFromLastIdAndSortsByPrice() {
        FreshShopActivitys list = open(FreshShopActivitys.class, with("cat_id", "81"));
        RecyclerView rv = list.findViewById(R.id.rcy_view);
        // Two rounds, n = 4 then 6: laying out item n - 3 (1, then 3) shows the end of the list,
        // and going idle loads the next page, which grows the count to n.
        for (int n = 4; n <= 6; n += 2) {
            item(rv, n - 3); // laid out whole: its end is in view
            rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            final int want = n;
            waitFor(() -> rv.getAdapter().getItemCount() == want);
        }
        // After both pages the sixth item (index 5) is the grape.
        assertEquals("巨峰葡萄", text(item(rv, 5), R.id.tv_goods_title));
        list.findViewById(R.id.cb_price).performClick();
        // Sorting by price reloads the list with 2 items, cheapest first.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("本地土豆", text(item(rv, 0), R.id.tv_goods_title));
        // The cart icon on a list row adds goods 205 straight to the cart.
        item(rv, 0).findViewById(R.id.iv_shopping_cart).performClick();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertNotNull(app.dao.find("205"));
    }

    @Test
    public void promotionListMoreContinuesAfterLastGoods() {
        FreshDailyCuxiaoListActivity list = open(FreshDailyCuxiaoListActivity.class, new Intent());
        GridView grid = list.findViewById(R.id.gv_goods_list);
        waitFor(() -> grid.getAdapter() != null);
        // First page: 10 promotions; "more" adds the 11th, and a second "more" finds no further
        // goods and changes its label.
        assertEquals(10, grid.getAdapter().getCount());
        TextView more = list.findViewById(R.id.btn_more);
        more.performClick();
        waitFor(() -> grid.getAdapter().getCount() == 11);
        more.performClick();
        waitFor(() -> more.getText().toString().equals("已经到底了"));
        clickRow(grid, 10);
        // Row 10, the one that was added, opens goods 244.
        assertEquals("244", shadowOf(list).getNextStartedActivity().getStringExtra("goods_id"));
    }

    @Test
    public void pullUpAsksAgainAfterAFailedPage() throws Exception {
        // Both goods-list screens are checked the same way.
        for (Class<? extends Activity> c : Arrays.asList(FreshDailyCuxiaoListActivity.class, FreshDailyShangPinListActivity.class)) {
            Activity list = open(c, new Intent());
            GridView grid = list.findViewById(R.id.gv_goods_list);
            waitFor(() -> grid.getAdapter() != null);
            View pull = list.findViewById(R.id.pl_refresh);
            AtomicInteger asked = new AtomicInteger();
            Route[] page = new Route[1];
            // The first request to the list path answers with a failure reply; later requests go
            // to page[0], the Route returned by server.route. The array lets the lambda read a
            // value assigned after the lambda is created.
            page[0] = server.route("/order_meal/list", q -> asked.incrementAndGet() == 1 ? Reply.fail("服务器繁忙") : page[0].handle(q));
            // Clears earlier toasts so that only this failure can end the next wait.
            ShadowToast.reset();
            try {
                pullUp(pull);
                waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
                pullUp(pull);
                // A second pull must send a new request after the failed one, so the count reaches
                // 2.
                waitFor(() -> asked.get() == 2);
            } finally {
                // Puts the Route in page[0] back on the path, even when a wait fails.
                server.route("/order_meal/list", page[0]);
            }
        }
    }

    @Test
    public void pointsGoodsDetailsShowPointsAndGoToCart() {
        ProductDetailsActivity details = open(ProductDetailsActivity.class, with("cat_id", "75", "goods_id", "215",
                "shop_price", "0.00", "market_price", "89.00", "goods_name", "保温杯", "goods_number", "20", "integral", "800"));
        assertEquals("800积分", ((TextView) details.findViewById(R.id.tv_price)).getText().toString());
        details.findViewById(R.id.btn_add_cart).performClick();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(800, app.dao.find("215").integral);
    }

    @Test
    public void searchByNameShowsMatchesOrNothing() {
        SearchResultActivity search = open(SearchResultActivity.class, new Intent());
        EditText box = search.findViewById(R.id.et_search);
        // Searching with an empty box must only toast.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        box.setText("葡萄");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView rv = search.findViewById(R.id.rcy_view);
        item(rv, 0).findViewById(R.id.iv_goods).performClick();
        // "葡萄" matches one goods item; its image opens details, which add goods 217 with quantity
        // 1.
        assertEquals(1, rv.getAdapter().getItemCount());
        FreshGoodsDeatailssActivity details = Screens.next(search, FreshGoodsDeatailssActivity.class);
        orderWhenReady(details, R.id.btn_advance_order);
        assertEquals(1, app.dao.find("217").goods_num);
        box.setText("榴莲");
        search.findViewById(R.id.btn_search).performClick();
        // "榴莲" matches nothing, which empties the list and shows the empty label.
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void detailsRefuseUnknownGoodsEmptyStockAndGuests() {
        // An unknown goods id (9999 with type 3) gets the "not found" toast.
        open(FreshGoodsDeatailsActivity.class, new Intent().putExtra("goods_id", "9999").putExtra("type", 3));
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        Intent soldOut = with("goods_id", "211", "shop_price", "12.90", "market_price", "15.90", "goods_name", "洗洁精", "goods_number", "0");
        FreshGoodsDeatailssActivity details = open(FreshGoodsDeatailssActivity.class, soldOut);
        // goods_number "0" makes the add refuse with the stock toast, and goods 211 never reaches
        // the cart.
        orderWhenReady(details, R.id.btn_advance_order);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(app.dao.find("211"));
        // An empty user name counts as a guest, and the same button then opens the login screen.
        UserInfo.userName = "";
        details.findViewById(R.id.btn_advance_order).performClick();
        Screens.next(details, UserLoginActivity.class);
    }
}
