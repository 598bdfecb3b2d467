/* Stand-in for the AMap search SDK (com.amap.api.services), whose answers come from AMap's server, unreachable here: the searches answer from the places a test registered (core.Places). */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/** Input tips: the registered places matching the keyword, answered on the main thread. */
public final class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public InputtipsQuery getQuery() {
        return query;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public List<Tip> requestInputtips() throws AMapException {
        if (query == null || query.getKeyword() == null || query.getKeyword().trim().isEmpty()) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        List<Tip> tips = new ArrayList<>();
        for (Places.Place p : Places.find(query.getKeyword().trim(), query.getCity())) {
            Tip tip = new Tip();
            tip.setName(p.name);
            tip.setDistrict(p.area());
            tip.setAddress(p.street + p.number);
            tip.setPostion(new LatLonPoint(p.latitude, p.longitude));
            tips.add(tip);
        }
        return tips;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener l = listener;
        // This stub runs the whole search inside the Runnable posted to the main thread. The real
        // SDK fetches tips from AMap's server, and Android does not allow network calls on the
        // main thread, so the real request cannot run there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    tips = requestInputtips();
                } catch (AMapException e) {
                    tips = new ArrayList<>();
                    code = 1101;
                }
                if (l != null) {
                    l.onGetInputtips(tips, code);
                }
            }
        });
    }
}
