/*
 * Fragment that shows one LivePageBean as a title, a time and a large image. The item comes
 * through the constructor and is also written to the arguments; initView reads it back from there
 * when the field is empty, as after recreation. If no item is found, the views keep their layout
 * defaults. The image is loaded by Glide as a bitmap and set on the ImageView by hand.
 */
package com.renlevel.huayuancrm.ui.home.headlines;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.screen.common.base.BasePresenterFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.live.bean.LivePageBean;

public class PostLineImgBigFragment extends BasePresenterFragment {
    LivePageBean item;

    /**
     * The item is also kept in the arguments, so a fragment recreated through the no-arg
     * constructor reads it back in initView.
     */
    public PostLineImgBigFragment(LivePageBean item) {
        this.item = item;
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        setArguments(args);
    }

    /**
     * The framework needs this constructor to recreate the fragment; item stays null until
     * initView reads the arguments.
     */
    public PostLineImgBigFragment() {
    }

    private ImageView img;
    private TextView tv_title;
    private TextView tv_time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_poster_line_img_big, container, false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The current activity scopes the Glide request below to that activity's lifecycle.
        AppCompatActivity mContext = getCurrentActivity();
        img = view.findViewById(R.id.img);
        tv_title = view.findViewById(R.id.tv_title);
        tv_time = view.findViewById(R.id.tv_time);
        // A field set by the constructor wins; the arguments are used only when it is null.
        if (item == null && getArguments() != null) {
            item = (LivePageBean) getArguments().getSerializable("item");
        }
        // Returning here leaves the title, time and image empty.
        if (item == null) {
            return;
        }
        tv_title.setText(item.name);
        tv_time.setText(item.createTime);

        RequestOptions options=new RequestOptions().centerInside();
        // A SimpleTarget built without a size asks Glide for the image at its original dimensions,
        // and Glide does not attach the request to the ImageView itself.
        Glide.with(mContext).asBitmap()
                .load(item.imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Glide delivers this on the main thread, so setting the bitmap here is
                        // allowed.
                        img.setImageBitmap(resource);
                    }
                });
    }
}
