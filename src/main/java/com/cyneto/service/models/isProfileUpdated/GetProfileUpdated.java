/*
 * Couples a profile-updated flag with a WsUserModel and nests both as result in Response, an
 * ErrorModel subclass.
 */
package com.cyneto.service.models.isProfileUpdated;

import com.cyneto.models.error.ErrorModel;

public class GetProfileUpdated {
    /**
     * Reads false until set. Nothing here ties the flag to whether userProfile is null, so the two
     * can disagree.
     */
    public boolean    isProfileUpdated;
    public WsUserModel userProfile;

    public boolean getIsProfileUpdated() {
        return isProfileUpdated;
    }

    public WsUserModel getUserProfile() {
        return userProfile;
    }

    public void setIsProfileUpdated(boolean isProfileUpdated) {
        this.isProfileUpdated = isProfileUpdated;
    }

    public void setUserProfile(WsUserModel userProfile) {
        this.userProfile = userProfile;
    }

    public static class Response extends ErrorModel {
        public GetProfileUpdated result;

        public GetProfileUpdated getResult() {
            return result;
        }

        public void setResult(GetProfileUpdated result) {
            this.result = result;
        }
    }
}
