/*
 * Holds a single flag, false unless set, read and written through the public field or its accessor
 * pair.
 */
package com.cyneto.service.models.getVposByBin;

public class VposListBkmModel {

    public boolean siteBkmExpress;


    public boolean isSiteBkmExpress() {
        return siteBkmExpress;
    }

    public void setSiteBkmExpress(boolean siteBkmExpress) {
        this.siteBkmExpress = siteBkmExpress;
    }

}
