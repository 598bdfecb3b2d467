// Stand-in for HMS HmsMessaging: push cannot be turned on without HMS Core, so the task fails.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {
    /** Status code for "HMS Core is not available on this device". */
    public static final int HMS_NOT_AVAILABLE = 907135000;

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return Tasks.fromException(new ApiException(HMS_NOT_AVAILABLE, "HMS Core is not available"));
    }
}
