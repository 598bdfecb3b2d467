/*
 * Holds one month choice for a picker: a display name and an id, and the picker shows the name
 * returned by getPickerViewText.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class DataMonthBean implements IPickerViewData {

    public String appointmentName;
    public String appointmentId;

    public DataMonthBean(String monthName, String id) {
        appointmentName = monthName;
        appointmentId = id;
    }

    @Override
    public String getPickerViewText() {
        return this.appointmentName;
    }
}
