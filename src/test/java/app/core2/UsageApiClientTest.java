package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.stop;

import com.selviro.ai.data.UsageQuotaInfo;
import com.selviro.ai.data.request.UsageReportingRequest;
import com.selviro.ai.data.response.GrantTrialQuotaResponse;
import com.selviro.ai.data.response.UsageInfoResponse;
import com.selviro.ai.data.response.UserRegisteredResponse;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.AppServer;

// App does not compile yet; these jobs do not need it.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class UsageApiClientTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = freshServer();
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    @Test
    public void accountDeviceUsageAndReportsGoToTheConfiguredServer() throws Exception {
        UsageApiClient client = UsageApiClient.getInstance();

        UserRegisteredResponse first = client.register("86-13800000000#10001").execute().body();
        UserRegisteredResponse again = client.registerWithMobile("86-13800000000#10001", "86-13800000000")
                .execute().body();
        assertEquals(200, first.getCode());
        assertFalse(first.getData().getToken().isEmpty());
        assertEquals(first.getData().getToken(), again.getData().getToken());

        UsageReportingRequest report = new UsageReportingRequest();
        report.setMac("AA:BB:CC:DD:EE:FF");
        UsageReportingRequest.Record record = new UsageReportingRequest.Record();
        record.setRecord_uuid("r1");
        record.setType(1);
        record.setCount_value(42);
        report.setRecords(Collections.singletonList(record));
        assertEquals(200, client.api.reportUsage(report).execute().body().getCode());

        UsageInfoResponse usage = client.getDeviceUsage("cid", "bid", "pid", "AA:BB:CC:DD:EE:FF").execute().body();
        assertEquals("AA:BB:CC:DD:EE:FF", usage.getData().getDevice().getMac());
        assertEquals(42, usage.getData().getUsage().getDurationUsage());
        assertEquals(0, usage.getData().getBilling().getBillingModel());
        UsageQuotaInfo.Scope total = usage.getData().getQuota().getTotal();
        assertNotNull(total);
        assertEquals(0, total.getRemaining().getDuration());
    }

    @Test
    public void trialQuotaIsNotDelivered() throws Exception {
        GrantTrialQuotaResponse answer = UsageApiClient.getInstance()
                .requestTrialQuota("1", "cid", "bid", "pid", "AA:BB", "LIC", "bid", "pid", "buds", 0)
                .execute().body();
        assertFalse(answer.getData().isIs_delivered());
    }
}
