/*
 * Before each test, logs a new phone number in, keeps its token, and stores a logged-in level-2
 * user in the shared settings so subclasses start as that user.
 */
package com.veldelia.hui.alliance;

import com.bridador.base.manager.SharedManager;
import com.veldelia.hui.alliance.utils.SPUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** A logged-in VIP user (level 2) for the tests of jobs that need one. */
public abstract class BillTestBase extends AppTestBase {

    protected String phone;
    protected String token;
    protected SharedManager s;

    @Before
    public void login() {
        // Nanoseconds mod 10^8, zero-padded to eight digits after 139, make an 11-digit number.
        phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        token = login(phone).get("token").getAsString();
        s = SharedManager.getInstance(RuntimeEnvironment.getApplication());
        s.putBoolean("IS_LOGIN", true);
        s.putInt("USER_LEVEL", 2);
        SPUtils.savePhone(phone);
    }
}
