/*
 * A plain data holder whose public fields carry a partner, user id, timestamp, signature and a
 * hongbao-user value, with a readable toString.
 */
package com.nk.huzhushe.fywechat.model.redpacket;

public class SignModel {
    public String partner;
    public String reg_hongbao_user;
    public String sign;
    public String timestamp;
    public String user_id;

    @Override
    public String toString() {
        // Lists the fields in a different order from their declaration, and a null field prints as
        // the text null inside its quotes.
        return "SignModel{" +
                "partner='" + partner + '\'' +
                ", user_id='" + user_id + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                ", reg_hongbao_user='" + reg_hongbao_user + '\'' +
                '}';
    }
}
