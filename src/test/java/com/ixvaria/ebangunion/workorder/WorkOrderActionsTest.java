/*
 * Exercises the actions on an open work order, one screen at a time: another time, giving up the
 * service, and asking for an added price. Each test starts the action screen directly with
 * Work.open and the shared B2001 extras. It fills in the form through Phone and then reads the
 * result from the backend store with Work.field. Validation is checked by the toast that lastToast
 * returns after an incomplete or oversized submission, and by the stored state staying unchanged.
 */
package com.ixvaria.ebangunion.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.DetailOrderActivty;
import com.ixvaria.ebangunion.activity.MainActivity;
import com.ixvaria.ebangunion.activity.OtherTimeActivity;
import com.ixvaria.ebangunion.activity.QuitServiceActivity;
import backend.Backend;
import host.Phone;
import java.util.Calendar;
import java.util.Iterator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderActionsTest {

    private static final Intent B2001 = new Intent().putExtra("orderId", "B2001").putExtra("warranty", 1);

    @Test
    public void anotherTimeIsKeptWithItsReason() {
        // The chosen day is two days from now, built with Calendar, so it stays in the future
        // whenever the test runs.
        Phone phone = Work.open(Work.login(), OtherTimeActivity.class, B2001).tap("txt_backtime");
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.choose_date))
                .updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        phone.tap("choose_submit").tap("confirm_othertime");
        // Confirming with a date but no reason chosen leaves the order untouched and only shows
        // this prompt.
        assertEquals("请选择另约原因", phone.lastToast());

        // Spinner item 2 is stored as otherTimeReason, while the typed note is kept separately and
        // shows only on the detail screen below.
        phone.pick("other_reason", 2).type("edt_other_hint", "客户出差").tap("confirm_othertime");
        // Month is Calendar's zero-based value plus one, without padding, and no half day was
        // pulled, so the morning one is stored.
        assertEquals(later.get(Calendar.YEAR) + "-" + (later.get(Calendar.MONTH) + 1) + "-"
                + later.get(Calendar.DAY_OF_MONTH) + " 上午", Work.field("B2001", "agreeTime"));
        assertEquals("配件未到", Work.field("B2001", "otherTimeReason"));
        assertEquals(MainActivity.class, phone.top().getClass());
        // Status 7 is passed to DetailOrderActivty so that it shows the order with its
        // another-time reason and note.
        String detail = Work.open(phone, DetailOrderActivty.class, new Intent(B2001).putExtra("status", 7)).screen();
        assertTrue(detail.contains("配件未到") && detail.contains("客户出差"));
    }

    @Test
    public void aPastDayAfterALaterOneShowsTheDayThePickerShows() {
        Phone phone = Work.open(Work.login(), OtherTimeActivity.class, B2001).tap("txt_backtime");
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.choose_date);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        picker.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        // A past day set after a valid later one; the expected text is whatever the picker then
        // reports, whether it took the past day or kept the later one.
        picker.updateDate(2020, 0, 1);
        String shown = picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
        // The trailing space in the expected line is there because the half-day text follows the
        // date on the same line.
        assertTrue(phone.screen(), phone.tap("choose_submit").screen().contains("[txt_backtime] " + shown + " "));
    }

    @Test
    public void givingUpServiceTakesTheOrderAwayWithAnEmptyRunFeeWithinTheMaximum() {
        Phone phone = Work.open(Work.login(), QuitServiceActivity.class, B2001);
        // Sixty is above the maximum named in the toast, so the order keeps state "0" and the next
        // entry is typed into the same form.
        phone.pick("sp_othertime_reason", 1).type("edt_quit_reason", "客户不在家").tap("empty_txt")
                .type("edt_jiajia", "60").tap("comfirm_quit");
        assertEquals("最大申请金额为50.0元", phone.lastToast());
        assertEquals("0", Work.field("B2001", "state"));

        phone.type("edt_jiajia", "40").tap("comfirm_quit");
        assertEquals("gone", Work.field("B2001", "state"));
        // The stored fields join to the spinner's item 1, the typed remark and the accepted fee,
        // which is read back as the string "40.0".
        assertEquals("不在服务区域 客户不在家 40.0", Work.field("B2001", "reason") + " "
                + Work.field("B2001", "remarks") + " " + Work.field("B2001", "emptyFee"));
    }

    @Test
    public void anEmptyReasonListKeepsThePrompt() {
        Phone phone = Work.login();
        // Iterator.remove is used to drop every type "2" reason row while walking the stored list;
        // the removal happens after sign-in and before the screen asks for its reasons.
        for (Iterator<JsonElement> rows = Backend.list("reasonLists").iterator(); rows.hasNext(); ) {
            if (rows.next().getAsJsonObject().get("type").getAsString().equals("2")) {
                rows.remove();
            }
        }
        Work.open(phone, QuitServiceActivity.class, B2001).tap("comfirm_quit");
        // With no reasons loaded, the spinner still holds one item, its prompt, and confirming
        // shows the choose-a-reason toast.
        assertEquals(1, ((Spinner) phone.top().findViewById(R.id.sp_othertime_reason)).getAdapter().getCount());
        assertEquals("请选择放弃原因", phone.lastToast());
    }

    @Test
    public void anAddedPriceIsAppliedForAndItsStatusShows() {
        // imgbtn_addprice starts the reason screen; row 1 is the reason and 90 is the amount
        // applied for.
        Phone phone = WorkOrderTest.workOrder(Work.login(), "B2001", 0).tap("imgbtn_addprice");
        phone.row("lv_singlereason", 1).type("edt_add_reason", "90").tap("btn_confirm");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertEquals("1", Work.field("B2001", "ifAdd"));

        // Reopening the order shows the application under review with its reason, disables a
        // second application and blocks completion until the review ends.
        phone = WorkOrderTest.workOrder(phone, "B2001", 0);
        assertTrue(phone.screen(), phone.screen().contains("审核中") && phone.screen().contains("维修难度大"));
        assertFalse(phone.top().findViewById(R.id.imgbtn_addprice).isEnabled());
        assertEquals("审核完毕方可完工！", phone.tap("imgbtn_complete").lastToast());
        assertTrue(phone.screen(), phone.tap("txt_addprice").screen().contains("￥90.0元"));
    }
}
