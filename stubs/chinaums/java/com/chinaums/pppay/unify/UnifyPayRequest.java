// Stand-in for ChinaUMS UnifyPayRequest: the payment channel and the channel's order data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
