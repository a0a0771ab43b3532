/*
 * Opens screens that are reached only by intent: the order list, order detail, order tracking,
 * completion marks and the add-part form. `open` logs engineer 13800000001 in first, then starts
 * the screen from the top activity with the extras it reads. The list tests check paging against
 * the `Backend` store: one header row plus pages of 20. They also check offline pulls under
 * `Work.network`. Two race a pull reply against tab switches by holding the `Backend` class lock.
 * The other tests check each form's checks in order, and then the records they leave in the store
 * or on later screens.
 */
package com.ixvaria.ebangunion.myorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.AddParts;
import com.ixvaria.ebangunion.activity.ChangeMarksActivity;
import com.ixvaria.ebangunion.activity.DetailOrderActivty;
import com.ixvaria.ebangunion.activity.MyOrderListActivity;
import com.ixvaria.ebangunion.activity.OrderStatusActivity;
import com.ixvaria.ebangunion.workorder.Work;

import backend.Backend;
import host.Phone;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens that no screen of the app starts: each is started with the intent that it reads. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /** Signs engineer ws1 in, then starts the screen with its intent. */
    private static Phone open(Intent intent) {
        Phone phone = Phone.launch().type("ui_input_user", "13800000001").type("ui_input_password", "abc123")
                .tap("ui_btn_login");
        // The new screen is started from the logged-in top activity, so it runs with the session
        // login just made.
        phone.top().startActivity(intent);
        // Settling lets the started screen come to the top and finish its first load before the
        // test reads it.
        return phone.settle();
    }

    private static Intent screen(Class<?> type) {
        // Names the component by the app's package and the class name, so any activity class of
        // the app can be opened.
        return new Intent().setClassName("com.ixvaria.ebangunion", type.getName());
    }

    @Test
    public void myOrdersByTabPagedAndOpened() {
        Phone phone = open(screen(MyOrderListActivity.class));
        // The first tab lists E4022 but not E4001, which belongs to another tab.
        assertTrue(phone.screen().contains("E4022"));
        assertFalse(phone.screen().contains("E4001"));
        // Row 8 opens that order's screen, which shows E4022 in the 已接单 state.
        phone.row("ui_refresh_list_view", 8);
        assertTrue(phone.screen().contains("订单号：E4022") && phone.screen().contains("维修信息(已接单)"));
        phone.back().check("ui_btn_finish");
        ListView list = ((PullToRefreshListView) phone.top().findViewById(R.id.ui_refresh_list_view)).getRefreshableView();
        // One header row plus a first page of 20 finished orders.
        assertEquals(1 + 20, list.getCount());
        // Scrolled to the end, a pull up adds the next page.
        list.setSelection(list.getCount() - 1);
        phone.settle().pull("ui_refresh_list_view", false);
        // The second page adds only 2 rows, so the finished tab holds 22 orders.
        assertEquals(1 + 22, list.getCount());
        assertTrue(phone.screen().contains("E4021"));
        list.setSelection(list.getCount() - 1);
        phone.settle().pull("ui_refresh_list_view", false);
        // A third pull up finds nothing, shows the toast and leaves the count at 1 + 22.
        assertEquals("没有更多数据了", phone.lastToast());
        assertEquals(1 + 22, list.getCount());
        // Back at the top (the first drag brings the header row into view), a pull down reloads page 1.
        list.setSelection(0);
        phone.settle().pull("ui_refresh_list_view", true).pull("ui_refresh_list_view", true);
        // The reload replaces both pages with page 1 alone, back to 1 + 20.
        assertEquals(1 + 20, list.getCount());
        phone.row("ui_refresh_list_view", 2);
        // Tapping a list row opens that order's detail screen.
        assertTrue(phone.top() instanceof DetailOrderActivty);
        assertTrue(phone.screen().contains("订单号：E4001"));
        phone.back().check("ui_btn_account");
        assertTrue(phone.screen().contains("E4023"));
        // The account tab shows E4023 and drops the finished tab's E4022.
        assertFalse(phone.screen().contains("E4022"));
    }

    @Test
    public void myOrdersOfflineKeepTheirPageAndRefreshAgain() {
        Phone phone = Phone.launch().type("ui_input_user", "13800000001").type("ui_input_password", "abc123")
                .tap("ui_btn_login");
        // The network is off before the list starts, so its very first load fails.
        Work.network(false);
        phone.top().startActivity(screen(MyOrderListActivity.class));
        assertEquals("网络不可用，点击设置网络", phone.settle().lastToast());
        PullToRefreshListView refresh = phone.top().findViewById(R.id.ui_refresh_list_view);
        ListView list = refresh.getRefreshableView();
        Work.network(true);
        // Back online, a pull down loads the list.
        assertTrue(phone.pull("ui_refresh_list_view", true).screen().contains("E4022"));
        // The refresh header must hide again once the reload is done.
        assertFalse(refresh.isHeaderShown());
        phone.check("ui_btn_finish");
        list.setSelection(list.getCount() - 1);
        Work.network(false);
        phone.settle().pull("ui_refresh_list_view", false);
        // The failed pull up must not count as a page that was loaded.
        assertEquals("网络不可用，点击设置网络", phone.lastToast());
        Work.network(true);
        phone.pull("ui_refresh_list_view", false);
        // The next pull up after going back online loads page 2, giving 1 + 22, so the failed
        // attempt did not move the page number on.
        assertEquals(1 + 22, list.getCount());
        // Offline, a pull down still drops the old rows, and the list shows it has none.
        list.setSelection(0);
        Work.network(false);
        phone.settle().pull("ui_refresh_list_view", true).pull("ui_refresh_list_view", true);
        // The offline reload empties the list and shows the empty-list text instead of the old
        // rows.
        assertTrue(phone.screen().contains("暂无订单"));
    }

    @Test
    public void aTabShowsOnlyItsOwnOrdersWhenAnEarlierPullIsStillLoading() {
        Phone phone = open(screen(MyOrderListActivity.class)).check("ui_btn_finish");
        ListView list = ((PullToRefreshListView) phone.top().findViewById(R.id.ui_refresh_list_view)).getRefreshableView();
        list.setSelection(list.getCount() - 1);
        // The store answers the pull up only after the user has switched to the pending tab.
        synchronized (Backend.class) {
            phone.settle().pull("ui_refresh_list_view", false);
            // Switches to the pending tab while the finished tab's page-2 reply is still held
            // back.
            phone.top().findViewById(R.id.ui_btn_not).performClick();
        }
        phone.settle();
        // One header row plus the pending tab's 8 orders: the late finished-tab page was not
        // appended.
        assertEquals(1 + 8, list.getCount());
        assertTrue(phone.screen().contains("E4022") && !phone.screen().contains("E4021"));
        // and back to the first tab before the reply comes: only its first page shows
        phone.check("ui_btn_finish");
        // The first tab's count after its own reload is the baseline for the second race.
        int firstPage = list.getCount();
        list.setSelection(list.getCount() - 1);
        synchronized (Backend.class) {
            phone.settle().pull("ui_refresh_list_view", false);
            phone.top().findViewById(R.id.ui_btn_not).performClick();
            // Leaving and returning to the same tab before the reply must still discard that
            // earlier reply.
            phone.top().findViewById(R.id.ui_btn_finish).performClick();
        }
        phone.settle();
        // The stale page-2 reply is dropped even though its tab is showing again.
        assertEquals(firstPage, list.getCount());
    }

    @Test
    public void detailConfirmsOfflinePayment() {
        // `status` 1 is the extra this detail screen is opened with for a finished order; E4001 is
        // unpaid cash.
        Phone phone = open(screen(DetailOrderActivty.class).putExtra("orderId", "E4001").putExtra("status", 1));
        String shown = phone.screen();
        assertTrue(shown.contains("维修信息(已完工)") && shown.contains("更换配件名称：启动电容 CBB61"));
        assertTrue(shown.contains("现金线下支付") && shown.contains("未支付") && shown.contains("￥150元"));
        // Confirming payment closes the detail screen and writes `payStatus` 1 to the store.
        phone.tap("btn_confirmPay");
        assertEquals("收款确认成功!", phone.lastToast());
        assertFalse(phone.top() instanceof DetailOrderActivty);
        assertEquals(1, Backend.find("orders", "orId", "E4001").get("payStatus").getAsInt());
        phone.top().startActivity(screen(MyOrderListActivity.class));
        // The confirmed order is still listed under the finished tab.
        assertTrue(phone.settle().check("ui_btn_finish").screen().contains("E4001"));
    }

    @Test
    public void detailShowsEachStateAndConfirmsOnlyUnpaidOffline() {
        Phone phone = open(screen(DetailOrderActivty.class).putExtra("orderId", "E4002").putExtra("status", 1));
        String shown = phone.screen();
        assertTrue(shown.contains("微信支付") && shown.contains("已支付") && shown.contains("空调清洗"));
        // E4002 is already paid by WeChat, so the confirm-payment button is gone.
        assertEquals(View.GONE, phone.top().findViewById(R.id.btn_confirmPay).getVisibility());
        phone.back();
        phone.top().startActivity(screen(DetailOrderActivty.class).putExtra("orderId", "E4023").putExtra("status", 2));
        shown = phone.settle().screen();
        // E4023 opened with `status` 2 shows the abandoned state with both the cancel reason and
        // the remark.
        assertTrue(shown.contains("维修信息(放弃服务)") && shown.contains("客户取消服务") && shown.contains("客户已自行修好"));
    }

    @Test
    public void trackingShowsHistoryAndAddsRemark() {
        Phone phone = open(screen(OrderStatusActivity.class).putExtra("orderId", "E4001"));
        String shown = phone.screen();
        assertTrue(shown.contains("配件发送") && shown.contains("顺丰速运 SF1000200030") && shown.contains("已完工"));
        // The history rows for E4001 fill the container with exactly this many child views.
        assertEquals(3 + 2, ((ViewGroup) phone.top().findViewById(R.id.add_orderstatus)).getChildCount());
        int entries = Backend.list("logistics").size();
        // A remark of only spaces is refused, and no logistics entry is added.
        phone.type("orderstatus_edit", "   ").tap("confirm_orderstatus");
        assertEquals("请输入备注信息", phone.lastToast());
        assertEquals(entries, Backend.list("logistics").size());
        // A remark with spaces around its text is accepted and closes the tracking screen.
        phone.type("orderstatus_edit", " 已电话回访 ").tap("confirm_orderstatus");
        assertFalse(phone.top() instanceof OrderStatusActivity);
        phone.top().startActivity(screen(OrderStatusActivity.class).putExtra("orderId", "E4001"));
        assertTrue(phone.settle().screen().contains("已电话回访"));
    }

    @Test
    public void changeMarksCompletesOrder() {
        // The screen gets its choices from the intent: breakdown types and solutions as JSON text,
        // with BD2 (漏水) preselected.
        Phone phone = open(screen(ChangeMarksActivity.class).putExtra("orderId", "E4022").putExtra("bdId", "BD2")
                .putExtra("breakdownType", "漏水").putExtra("SubscribeType", 0)
                .putExtra("breakdownTypeList", "[{\"bd_id\":\"BD1\",\"break_describe\":\"不制冷\"},"
                        + "{\"bd_id\":\"BD2\",\"break_describe\":\"漏水\"}]")
                .putExtra("solutionList", "[{\"pt_id\":\"PT1\",\"price\":50,\"solution_name\":\"清洗\","
                        + "\"product_breakdown_solution_id\":\"S1\"},{\"pt_id\":\"PT1\",\"price\":80,"
                        + "\"solution_name\":\"更换排水管\",\"product_breakdown_solution_id\":\"S3\"}]"));
        Activity marks = phone.top();
        phone.tap("confirm_complete");
        // The checks run in order: the solution first.
        assertEquals("请选择解决方案", phone.lastToast());
        // Picker index 2 lands on the second listed solution, S3 更换排水管 at 80, which the detail
        // screen later shows as ￥80.0元.
        phone.pick("ui_text_solution1", 2).tap("confirm_complete");
        // With a solution chosen, the missing QR code is the next refusal.
        assertEquals("请扫描二维码", phone.lastToast());
        // The QR code is entered by hand in the dialog that the scan button opens.
        phone.tap("btn_QRcode").type("请输入二维码内容", "QR-E4022").tap("确定");
        assertTrue(phone.screen().contains("输入框: QR-E4022"));
        phone.type("custom_edittext", "已修复").tap("confirm_complete");
        // Completion sets `RESULT_OK` on the marks screen captured before the tap.
        assertEquals(Activity.RESULT_OK, shadowOf(marks).getResultCode());
        // The order's state in the store becomes "1".
        assertEquals("1", Backend.find("orders", "orId", "E4022").get("state").getAsString());
        String completion = Backend.find("completions", "orId", "E4022").toString();
        assertTrue(completion.contains("QR-E4022") && completion.contains("更换排水管"));
        // The completion date is expected in yyyy-MM-dd form on both the tracking and the detail
        // screens.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        phone.top().startActivity(screen(OrderStatusActivity.class).putExtra("orderId", "E4022"));
        assertTrue(phone.settle().screen().contains(today));
        phone.top().startActivity(screen(DetailOrderActivty.class).putExtra("orderId", "E4022").putExtra("status", 1));
        String detail = phone.settle().screen();
        assertTrue(detail.contains(today) && detail.contains("更换排水管") && detail.contains("已修复") && detail.contains("￥80.0元"));
    }

    @Test
    public void addPartsReturnsFormattedPart() {
        // `tag` 1 and `ptId` PT1 load the part names for product type PT1 into the picker.
        Phone phone = open(screen(AddParts.class).putExtra("tag", 1).putExtra("ptId", "PT1"));
        Activity addParts = phone.top();
        // The picker's first entry is the placeholder prompt, so index 2 is 启动电容.
        assertTrue(phone.screen().contains("0 更换配件名称, 1 压缩机, 2 启动电容, 3 室外风机]"));
        phone.pick("devices_type2", 2).type("parts_model", "CBB61");
        // Zero, a value above 100000 and exponent notation are each refused with the same toast.
        for (String price : new String[] {"0", "100001", "1e3"}) {
            phone.type("parts_price", price).tap("confirm_add");
            assertEquals("配件价格必须为0~10万的整数", phone.lastToast());
        }
        phone.type("parts_price", "25.5").tap("confirm_add");
        assertEquals(Activity.RESULT_OK, shadowOf(addParts).getResultCode());
        // The result joins name, model and price, each followed by " ," except the last.
        assertEquals("启动电容 ,CBB61 ,25.5", shadowOf(addParts).getResultIntent().getStringExtra(AddParts.ADDPARTS_RESULT));
    }
}
