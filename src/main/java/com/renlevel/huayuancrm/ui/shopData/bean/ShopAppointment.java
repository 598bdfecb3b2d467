/*
 * One appointment time slot for a picker, showing appointmentName; it has the same two fields as
 * DataMonthBean but no constructor, so they are assigned directly.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class ShopAppointment implements IPickerViewData {


    public String appointmentName;
    public String appointmentId;

    @Override
    public String getPickerViewText() {
        return appointmentName;
    }


    /**
     * data : [{"appointmentName":"10-12点","appointmentId":"1375"},{"appointmentName":"12-14点","appointmentId":"1376"},{"appointmentName":"15-17点","appointmentId":"1377"},{"appointmentName":"17-19点","appointmentId":"1378"}]
     */

}
