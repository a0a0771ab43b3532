package com.ixvaria.ebangunion.parts;

import android.content.Intent;

import com.ixvaria.ebangunion.activity.ProjectInformationActivity;

import backend.Backend;
import host.Phone;

/** Engineer ws1 signed in, on the work order of one of the D orders (stubs/data/orders.json). */
final class Screens {

    static Phone login() {
        return Phone.launch().type("ui_input_user", "13800000001").type("ui_input_password", "abc123")
                .tap("ui_btn_login");
    }

    /** Opens the work order as the orders tab does. */
    static Phone workOrder(Phone phone, String orId) {
        phone.top().startActivity(new Intent(phone.top(), ProjectInformationActivity.class)
                .putExtra("orderId", orId).putExtra("flag", 0));
        return phone.settle();
    }

    static Phone workOrder(String orId) {
        return workOrder(login(), orId);
    }

    static String field(String orId, String name) {
        return Backend.find("orders", "orId", orId).get(name).toString();
    }
}
