/*
 * Holds the delivery address list returned by the server, one ListBean per address with receiver,
 * location, coordinates and city. The address objects are Serializable, so a screen can hand a
 * picked address to another screen whole.
 */
package com.renlevel.huayuancrm.ui.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of addressList(): the user's delivery addresses.
 */
public class AddressListBean {
    /**
     * Null until set, so callers must check it before looping.
     */
    private List<ListBean> addressList;

    public List<ListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<ListBean> addressList) {
        this.addressList = addressList;
    }

    /**
     * One address; passed whole between screens in intent extras.
     */
    public static class ListBean implements Serializable {
        private String addressId;
        private String receiveName;
        private String receivePhone;
        private String detailedAddress;
        private String locationAddress;
        /**
         * An int flag; this class gives its values no meaning.
         */
        private int defaultFlag;
        /**
         * Coordinates are kept as text, so any caller doing arithmetic with them has to parse them
         * first.
         */
        private String latitude;
        private String longitude;
        private String cityName;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public void setLocationAddress(String locationAddress) {
            this.locationAddress = locationAddress;
        }

        public int getDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(int defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
