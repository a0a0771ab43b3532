/*
 * Tests the profile form and the repair prices reached from the self tab. The first test fills and
 * saves the form, then reopens it to check the name, city, district and both lists. The pickers
 * are driven by row taps, and by Self.tick for check rows. Another test taps picker rows before
 * their lists arrive and checks that the late loads are handled. The rest cover a profile opened
 * offline, a blank name, and loading, saving and requiring repair prices.
 */
package com.ixvaria.ebangunion.profile;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.MaintenancePrice;
import com.ixvaria.ebangunion.activity.PerfectInfo;
import com.ixvaria.ebangunion.activity.RepairPriceActivity;
import com.ixvaria.ebangunion.workorder.Work;
import host.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile (PerfectInfo with its area and scope pickers) and the repair prices. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void savedProfileIsWhatTheNextLoadShows() {
        Phone phone = Self.open("tab_perfectinfo").type("perfect_name", "李师傅");
        phone.tap("choose_province").row("lv_areas", 1);          // 北京市: the city and district go
        phone.tap("choose_area");
        // Picking a new province clears the city, so asking for a district first asks for a city.
        assertEquals("请先选择城市", phone.lastToast());
        phone.tap("choose_city").row("lv_areas", 0).tap("choose_area").row("lv_areas", 1);
        phone.tap("add_areas").row("lv_areas", 1).row("lv_areas", 0);
        Self.tick(phone, R.id.lv_areas, 1).tap("btn_confirm");    // 朝阳区
        phone.tap("add_services").row("lv_product", 1);
        Self.tick(phone, R.id.lv_product, 1).tap("btn_confirm");  // 热水器
        // A successful submit leads on to RepairPriceActivity.
        phone.tap("btn_register");
        assertEquals("提交成功", phone.lastToast());
        assertEquals(RepairPriceActivity.class, phone.top().getClass());

        // Two backs return to the self tab, and opening the profile again shows what was saved.
        phone.back().back().tap("tab_perfectinfo");
        assertEquals("李师傅", text(phone, R.id.perfect_name));
        assertEquals("北京市 海淀区", text(phone, R.id.choose_city) + " " + text(phone, R.id.choose_area));
        assertEquals(2, ((ListView) phone.top().findViewById(R.id.list_areas)).getCount());
        assertEquals(2, ((ListView) phone.top().findViewById(R.id.list_services)).getCount());
    }

    @Test
    public void pickersPassOverTapsBeforeTheirListsCome() {
        Phone phone = Self.open("tab_perfectinfo").tap("add_areas");
        ListView areas = phone.top().findViewById(R.id.lv_areas);
        areas.performItemClick(null, 0, 0);                         // 广东省, then 北京市 before the cities come
        areas.performItemClick(null, 1, 1);
        // The list shows 深圳市 first, Guangdong's cities, so the second tap made before they arrived
        // did not replace them.
        assertEquals("深圳市", phone.settle().top().<ListView>findViewById(R.id.lv_areas).getAdapter().getItem(0));
        areas.performItemClick(null, 0, 0);                         // 深圳市, then 确定 before its areas come
        // Confirming before the districts arrive still closes the picker back to PerfectInfo, and
        // the area list then holds one entry.
        phone.top().findViewById(R.id.btn_confirm).performClick();
        assertEquals(PerfectInfo.class, phone.settle().top().getClass());
        assertEquals(1, ((ListView) phone.top().findViewById(R.id.list_areas)).getCount());

        ListView products = phone.tap("add_services").top().findViewById(R.id.lv_product);
        products.performItemClick(null, 0, 0);                      // 家用电器, then 厨卫电器 before its types come
        products.performItemClick(null, 1, 1);
        assertEquals(4, phone.settle().top().<ListView>findViewById(R.id.lv_product).getCount());   // 全选 and 3 types
    }

    @Test
    public void profileOpenedOfflineIsFilledAndSavedOnceTheNetworkIsBack() {
        // The profile is opened once, then reopened with the network off, and the network is
        // turned back on before any picking.
        Phone phone = Self.open("tab_perfectinfo").back();
        Work.network(false);
        phone.tap("tab_perfectinfo");
        Work.network(true);
        phone.tap("add_areas").row("lv_areas", 0).row("lv_areas", 0);
        Self.tick(phone, R.id.lv_areas, 1).tap("btn_confirm");      // 南山区
        phone.tap("add_services").row("lv_product", 0);
        Self.tick(phone, R.id.lv_product, 1).tap("btn_confirm");    // 空调
        // The fields are typed and cb1 ticked by hand before submitting; the submit must succeed.
        phone.type("perfect_name", "李师傅").type("detail_address", "科技园路2号").type("perfect_nickname", "李工")
                .type("edt_homefee", "30").check("cb1").tap("btn_register");
        assertEquals("提交成功", phone.lastToast());
    }

    @Test
    public void requiredFieldsAreRefused() {
        // A name of one space counts as empty.
        Phone phone = Self.open("tab_perfectinfo").type("perfect_name", " ").tap("btn_register");
        assertEquals("请输入姓名", phone.lastToast());
    }

    @Test
    public void pricesAreLoadedChangedAndSaved() {
        // Submitting the seeded profile as it is opens the price list directly.
        Phone phone = Self.open("tab_perfectinfo").tap("btn_register").row("lv_repairprices", 0)
                .row("lv_selectcategory", 0);                       // 空调, 挂机
        assertEquals("120", text(phone, R.id.external_price));
        // After saving, the same category is picked again and must show 150, so the new value is
        // read back.
        phone.type("external_price", "150").tap("btn_confirm");
        assertEquals("保存成功", phone.lastToast());
        phone.row("lv_selectcategory", 0);
        assertEquals("150", text(phone, R.id.external_price));

        // An empty honai_price is refused with a toast, and the screen stays on MaintenancePrice.
        phone.type("honai_price", "").tap("btn_confirm");
        assertEquals("请先维护维修价格", phone.lastToast());
        assertEquals(MaintenancePrice.class, phone.top().getClass());
    }

    /**
     * Reads the text of the TextView with the given id on the top screen.
     */
    private static String text(Phone phone, int id) {
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }
}
