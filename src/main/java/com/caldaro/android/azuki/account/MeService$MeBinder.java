/*
 * Binder that holds the MeService given to its constructor, so a client bound in the same process
 * can call getService to reach that service directly.
 */
package com.caldaro.android.Azuki.Account;

import android.os.Binder;

import com.caldaro.android.azuki.account.MeService;

public class MeService$MeBinder extends Binder {

        final MeService service;
        public MeService$MeBinder(MeService service) {
            super();
            this.service = service;
        }

        public MeService getService() {
            return service;
        }
}
