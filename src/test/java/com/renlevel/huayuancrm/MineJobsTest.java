package com.renlevel.huayuancrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.renlevel.huayu.MyAddressActivity;
import com.renlevel.huayuancrm.server.ReplacementServer;
import com.renlevel.huayuancrm.ui.my.AddMyAddressActivity;
import com.renlevel.huayuancrm.ui.my.SettingActivity;
import com.renlevel.huayuancrm.ui.my.SubmitActivity;
import com.renlevel.huayuancrm.ui.my.bean.AddressListBean;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs of the my tab, settings, certification, profile, follows, addresses and points. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private ReplacementServer server;
    private ReplacementServer.Account me;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        me = AppHost.signIn(server, "13800000010");
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the "sure" button of the dialog on top. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_sure).performClick();
        AppHost.idle();
    }

    /** The row views of a RecyclerView after its data arrived. */
    private static RecyclerView rows(Activity activity, int id, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        AppHost.waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private Activity addAddress(Activity list, String name, String phone) throws Exception {
        list.findViewById(R.id.top_right_text).performClick();
        Activity add = AppHost.next(list);
        type(add, R.id.receiveName, name);
        type(add, R.id.receivePhone, phone);
        type(add, R.id.detailedAddress, name + "的家");
        add.findViewById(R.id.top_right_text).performClick();
        return add;
    }

    @Test
    public void addressesAreAddedListedMadeDefaultDeletedAndPickedForCheckout() throws Exception {
        Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.lin_my_address).performClick();
        Activity list = AppHost.next(settings);
        assertEquals(MyAddressActivity.class, list.getClass());

        Activity bad = addAddress(list, "张三", "123");
        AppHost.waitFor("the refusal", () -> "请输入正确的手机号".equals(AppHost.lastToast()));
        assertFalse(bad.isFinishing());
        Activity first = addAddress(list, "张三", "13900000001");
        AppHost.waitFor("the first save", first::isFinishing);
        Activity second = addAddress(list, "李四", "13900000002");
        AppHost.waitFor("the second save", second::isFinishing);

        list = AppHost.start(new Intent(settings, MyAddressActivity.class).putExtra("type", ""));
        RecyclerView rows = rows(list, R.id.recyclerview, 2);
        assertEquals("默认地址", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_defaultFlag)).getText().toString());
        assertEquals("李四", ((TextView) rows.getChildAt(1).findViewById(R.id.receiveName)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.tv_defaultFlag).performClick();
        AppHost.waitFor("the new default", () -> Integer.valueOf(1).equals(server.mine.addressesOf(me.userId).get(1).get("defaultFlag")));
        assertEquals(0, server.mine.addressesOf(me.userId).get(0).get("defaultFlag"));

        rows(list, R.id.recyclerview, 2).getChildAt(0).findViewById(R.id.tv_del).performClick();
        confirm();
        rows(list, R.id.recyclerview, 1);
        assertEquals("李四", server.mine.addressesOf(me.userId).get(0).get("receiveName"));

        Activity picker = AppHost.start(new Intent(settings, MyAddressActivity.class).putExtra("type", "submit"));
        rows(picker, R.id.recyclerview, 1).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(206, shadowOf(picker).getResultCode());
        AddressListBean.ListBean picked = (AddressListBean.ListBean) shadowOf(picker).getResultIntent().getSerializableExtra("address");
        assertEquals("李四", picked.getReceiveName());
    }
}
