/*
 * Describes one furniture industry entry for a picker, which shows industryName; the two ids
 * travel alongside unchanged.
 */
package com.renlevel.huayuancrm.ui.shopData.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Description: 家具类型
 */
public class FurnitureStyle implements IPickerViewData {
    public String industryId ;
    public String industryName;
    public String furnitureId;
    @Override
    public String getPickerViewText() {
        return industryName;
    }
}
