/*
 * Draws custom chat messages by reading the first element of each message as bytes, parsing them
 * as JSON into a SendMessageBean and inflating a card chosen by its message type. A "sendGoods"
 * message carries a second, nested JSON string with product fields, and tapping its card opens
 * product details for that goods id. "SysMsgCompanyApply" shows the message text and opens staff
 * management. Any other type shows the text with a button that does nothing. Cards are inflated
 * from the application context, while the screens they open are started from the activity passed
 * to the constructor.
 */
package com.renlevel.huayuancrm.ui.news;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.screen.common.utiles.ImageUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renlevel.huayuancrm.HuaYuanCrmApplication;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.live.bean.SendMessageBean;
import com.renlevel.huayuancrm.ui.my.StaffManageActivity;
import com.renlevel.huayuancrm.ui.news.evnet.ShopChatBean;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomMessageDraw implements IOnCustomMessageDrawListener {


    /** chatActivity is the chat screen the messages are drawn in. */
    public CustomMessageDraw(Activity chatActivity) {
        this.chatActivity = chatActivity;
    }

    /**
     * Used only by the click handlers to start activities; inflation does not use it.
     */
    Activity chatActivity;

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        // The payload is read from element 0 only, cast to the custom element type that carries
        // raw bytes.
        TIMCustomElem   elem = (TIMCustomElem) info.getTIMMessage().getElement(0);
        try {
            Log.d("TAG",new String(elem.getData())+"");
            // The bytes are decoded with the platform default charset. Malformed JSON throws
            // JsonSyntaxException, which is caught below, so the message then gets no content
            // view.
            SendMessageBean bean = new Gson().fromJson(new String(elem.getData()), SendMessageBean.class);
            // Gson returns null for empty input; a null bean or a null message type adds no view
            // at all.
            if (bean!=null){
                if (bean.getMessageType()!=null){
                    switch (bean.getMessageType()) {
                        case "sendGoods":
                            // Inflated with a null parent; the view is attached later by
                            // addMessageContentView, so layout parameters come from the message
                            // group.
                            View rootView = LayoutInflater.from(HuaYuanCrmApplication.getInstance()).inflate(R.layout.custom_message_shop2, null, false);
                            TextView intro =  rootView.findViewById(R.id.text_intro);
                            TextView price =  rootView.findViewById(R.id.price);
                             ImageView image =  rootView.findViewById(R.id.image);
                            image.getLayoutParams();

                            // For this type messageData holds a nested JSON string, which is
                            // parsed a second time into ShopChatBean.
                            String data = (String) bean.getMessageData();
                            ShopChatBean shopChatBean = new Gson().fromJson(data, ShopChatBean.class);
                            ImageUtil.setImageUrl(image,shopChatBean.getPhoto());
                            View btnCall = rootView.findViewById(R.id.call_phone);
                            intro.setText(shopChatBean.getName());
                            price.setText(shopChatBean.getPrice());
                            // The listener captures shopChatBean, so each card opens details for
                            // its own goods id.
                            btnCall.setOnClickListener(view -> {
                                ProductDetailsActivity.Companion.open(chatActivity,shopChatBean.getGoodsId());
                            });
                            // Each branch adds exactly one content view to the message group.
                            parent.addMessageContentView(rootView);

                            break;
                        case "SysMsgCompanyApply":
                            Log.d("TAG",bean.toString());
                            // Uses the custom_message_shop layout rather than shop2 and fills only
                            // the text, with no image or price.
                            View rootView2 = LayoutInflater.from(HuaYuanCrmApplication.getInstance()).inflate(R.layout.custom_message_shop, null, false);
                            TextView intro2 =  rootView2.findViewById(R.id.text_intro);

                            View btnCall2 = rootView2.findViewById(R.id.call_phone);
                            intro2.setText(bean.getMessageText());
                            btnCall2.setOnClickListener(view -> {
                                Log.d("TAG",bean.toString());
                                StaffManageActivity.Companion.open(chatActivity);

                            });
                            parent.addMessageContentView(rootView2);

                            break;
                        default:
                            // Same layout and text as the company-apply case, but the click
                            // listener is empty, so a tap triggers nothing.
                            View rootView3 = LayoutInflater.from(HuaYuanCrmApplication.getInstance()).inflate(R.layout.custom_message_shop, null, false);
                            TextView intro3 =  rootView3.findViewById(R.id.text_intro);

                            View btnCall3 = rootView3.findViewById(R.id.call_phone);
                            intro3.setText(bean.getMessageText());
                            btnCall3.setOnClickListener(view -> {
                            });
                            parent.addMessageContentView(rootView3);
                            break;
                    }
                }

            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    int width = 0;

}
