/*
 * Checks that initDataReportManager starts DataReport with the host's key only once
 * setUseUmReport(true) is set, while static report state is reset around each test.
 */
package com.selviro.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.ResultKey;
import app.report.DataReport;

/** Usage reporting: the host switches it on with its app key before the report service starts. */
@RunWith(RobolectricTestRunner.class)
public class UsageReportTest {
    /**
     * This runs both before and after each test, so static report state from one test cannot leak
     * into the next one.
     */
    @Before
    @After
    public void reportingOff() {
        ResultKey.reportConfig.b = false;
        ResultKey.reportConfig.c = null;
        ResultKey.reportConfig.d = null;
        DataReport.appKey = null;
        DataReport.context = null;
        DataReport.mode = 0;
    }

    @Test
    public void reportServiceStartsWithTheHostsKeyOnlyWhenSwitchedOn() {
        Application app = RuntimeEnvironment.getApplication();
        // With a key set but reporting not switched on, no key reaches DataReport.
        FeatureAi.getInstance().setUmAppKey("5f1c0a").initDataReportManager(app);
        assertSame(app, ResultKey.reportConfig.d);
        assertNull(DataReport.appKey);

        // The same singleton is switched on and initialised again. The key given earlier is kept
        // and now reaches DataReport with mode 1 and the context.
        FeatureAi.getInstance().setUseUmReport(true).initDataReportManager(app);
        assertEquals("5f1c0a", DataReport.appKey);
        assertEquals(1, DataReport.mode);
        assertSame(app, DataReport.context);
    }
}
