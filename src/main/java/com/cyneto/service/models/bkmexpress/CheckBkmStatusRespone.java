/*
 * Carries a single boolean flag, siteBkmExpress, and the nested Response extends ErrorModel to
 * hold one instance as its result. The flag defaults to false, so a result whose flag was never
 * set reads the same as an explicit false.
 */
package com.cyneto.service.models.bkmexpress;

import com.cyneto.models.error.ErrorModel;

public class CheckBkmStatusRespone {

    public boolean siteBkmExpress;

    public boolean isSiteBkmExpress() {
        return siteBkmExpress;
    }

    public void setSiteBkmExpress(boolean siteBkmExpress) {
        this.siteBkmExpress = siteBkmExpress;
    }

    public static class Response extends ErrorModel{

        public CheckBkmStatusRespone result;

        public CheckBkmStatusRespone getResult() {
            return result;
        }

        public void setResult(CheckBkmStatusRespone result) {
            this.result = result;
        }
    }
}
