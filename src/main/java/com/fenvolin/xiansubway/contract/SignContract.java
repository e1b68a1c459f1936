/*
 * checkSignStatus ends in hasSignedJZB or unSignedJZB. The view supplies an activity through
 * getSelfActivity for the signing step.
 */
package com.fenvolin.xiansubway.contract;

import android.app.Activity;

/**
 * Authorising the rights-card pay channel: check whether it is signed, and sign it.
 */
public interface SignContract {

    interface SignContractView {
        void showLoading();

        void dismissLoading();

        Activity getSelfActivity();

        void hasSignedJZB();

        void unSignedJZB();
    }

    interface SignContractPresenter {
        void checkSignStatus();

        void sign();

        void detachView();
    }
}
