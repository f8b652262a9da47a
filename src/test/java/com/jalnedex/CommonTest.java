/*
 * Checks Common's static address and flag getters. RUN_MODE 0 gives the plain-HTTP test host for
 * every address and a code mode of 0, while RUN_MODE 1 gives the HTTPS release host. Ad and module
 * flags fall back to their DEFAULT_ constants unless positive.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class CommonTest {

    /**
     * Common's fields are static and shared by every test in the JVM, so each test puts back the
     * values the other test classes also reset to.
     */
    @After
    public void reset() {
        Common.RUN_MODE = 1;
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
    }

    @Test
    public void runModePicksTestOrReleaseAddresses() {
        Common.RUN_MODE = 0;
        assertEquals(0, Common.getCodeMode());
        assertEquals("http://test.studio.example/api/get_tp_user_info", Common.getLoginAddr());
        assertEquals("http://test.studio.example/api/get_notice", Common.getNoticeAddr());
        assertEquals("http://test.studio.example/api/event", Common.getExceptionAddr());
        assertEquals("http://test.studio.example/api/pay_tp_cb", Common.getCallBackUrl());
        Common.RUN_MODE = 1;
        assertEquals("https://game.studio.example/api/get_tp_user_info", Common.getLoginAddr());
        assertEquals("https://game.studio.example/api/get_notice", Common.getNoticeAddr());
        assertEquals("https://game.studio.example/api/event", Common.getExceptionAddr());
        assertEquals("https://game.studio.example/api/pay_tp_cb", Common.getCallBackUrl());
    }

    @Test
    public void flagsFallBackToDefaultsUnlessPositive() {
        // Both -1 and 0 count as unset. With AD_FLAG = 0, getAdFlag() returns DEFAULT_AD_FLAG, not
        // 0.
        for (int unset : new int[] {-1, 0}) {
            Common.AD_FLAG = unset;
            Common.MODULE_FLAG = unset;
            assertEquals(Common.DEFAULT_AD_FLAG, Common.getAdFlag());
            assertEquals(Common.DEFAULT_MODULE_FLAG, Common.getModuleFlag());
        }
        // Any positive value is returned as it is, so 2 comes back as 2 from both getters.
        Common.AD_FLAG = 2;
        Common.MODULE_FLAG = 2;
        assertEquals(2, Common.getAdFlag());
        assertEquals(2, Common.getModuleFlag());
    }
}
