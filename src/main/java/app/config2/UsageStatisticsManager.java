/*
 * Records how long and how often features are used and reports each record to the usage API as
 * soon as it is made. startFeature stores a start time per feature id, endFeature turns it into a
 * duration record (usageType 1) through recordUsage, and recordDuration builds a count record
 * (usageType 2) directly. Each record is handed to the single background thread through a
 * TaskDispatcher and is also sent at once by reportUsage, whose callback receives the same record
 * list. startFeature, endFeature and recordDuration do nothing when statistics are disabled.
 */
package app.config2;

import com.selviro.ai.data.request.UsageReportingRequest;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.database.entity.UsageRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.ApiClient;
import app.format.TextFormatter;
import app.task.SendTask;
import app.util3.AppUtils;
import app.util3.FileLogger;

/**
 * 使用统计管理器。
 * 记录功能使用时长与次数并上报。
 */
public final class UsageStatisticsManager {

    // 后台单线程处理使用记录。
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * reportUsage sends nothing while this is null.
     */
    public FeatureAiDatabase database;

    // 各功能的开始时间。
    public final HashMap startTimes = new HashMap();

    /** 记录一条功能使用时长。 */
    public final void recordUsage(int type, long count, Long startTime, long endTime) {
        FileLogger.logDebug("UsageStatisticsManager", "Feature " + type + " duration: " + count);
        UsageRecordEntity entity = new UsageRecordEntity();
        // The id joins the current time in milliseconds and a random number from 0 to 9999 with an
        // underscore, so two records made in the same millisecond differ only in that random part.
        entity.recordId = System.currentTimeMillis() + "_" + ((int) (Math.random() * 10000.0d));
        // 使用功能ID
        entity.featureId = type;
        // 1表示时长记录
        entity.usageType = 1;
        // 使用时长（毫秒）
        entity.value = count;
        // 记录开始时间
        entity.startTime = startTime;
        // 记录结束时间
        entity.endTime = endTime;
        // 0表示未上报
        entity.uploadStatus = 0;
        // 记录创建时间
        entity.createTime = System.currentTimeMillis();

        // 移除已记录的开始时间
        this.startTimes.remove(Integer.valueOf(type));

        // The entity is handed to the single background thread, so queued tasks run one at a time
        // in submission order.
        app.ai.dispatch.TaskDispatcher dispatcher =
                new app.ai.dispatch.TaskDispatcher(this, 14, entity);
        executor.execute(dispatcher);
        // reportUsage runs right away on the calling thread and does not wait for the queued task.
        reportUsage(entity);
    }

    /** 开始记录功能使用。 */
    public final void startFeature(int type) {
        if (!SendTask.isStatisticsEnabled()) {
            return;
        }
        Integer key = Integer.valueOf(type);
        // A second start for a feature already running is ignored and keeps the first start time;
        // recordUsage removes the entry, so the feature can be started again.
        if (this.startTimes.containsKey(key)) {
            FileLogger.logWarn("UsageStatisticsManager", "Feature " + type + " already started");
            return;
        }
        this.startTimes.put(key, System.currentTimeMillis());
    }

    /** 结束记录功能使用。 */
    public final void endFeature(int type) {
        if (!SendTask.isStatisticsEnabled()) {
            return;
        }
        // Example: started at 1000 ms and ended at 4500 ms gives a duration of 3500 ms, which
        // reportUsage sends as 3 seconds.
        Long startTime = (Long) this.startTimes.get(Integer.valueOf(type));
        // Without a matching start nothing is recorded or reported.
        if (startTime == null) {
            FileLogger.logWarn("UsageStatisticsManager", "Feature " + type + " not started");
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            recordUsage(type, currentTimeMillis - startTime.longValue(), startTime, currentTimeMillis);
        }
    }

    /** 记录功能使用次数。 */
    public final void recordDuration(int type, long count) {
        if (!SendTask.isStatisticsEnabled()) {
            return;
        }
        UsageRecordEntity entity = new UsageRecordEntity();
        entity.recordId = System.currentTimeMillis() + "_" + ((int) (Math.random() * 10000.0d));
        // 使用功能ID
        entity.featureId = type;
        // 2表示使用次数记录
        entity.usageType = 2;
        // 使用次数
        entity.value = count;
        // 0表示未上报
        entity.uploadStatus = 0;
        // 记录创建时间
        entity.createTime = System.currentTimeMillis();
        app.ai.dispatch.TaskDispatcher dispatcher =
                new app.ai.dispatch.TaskDispatcher(this, 14, entity);
        executor.execute(dispatcher);

        reportUsage(entity);
    }

    /** 上报使用记录。 */
    public final void reportUsage(UsageRecordEntity entity) {
        Object[] os = new Object[]{entity};
        ArrayList records = new ArrayList(os.length);
        Object e = os[0];
        // A null entity throws NullPointerException here, before any request is built.
        Objects.requireNonNull(e);
        records.add(e);
        List allRecords = Collections.unmodifiableList(records);
        // The list holds exactly one record, so only the database check can stop the report.
        if (!allRecords.isEmpty() && database != null) {
            AuthManager auth = LicenseManagerHolder.manager;
            String cid = auth.devModel;
            String bid = auth.devVersion;
            String pid = auth.devSerial;
            String mac = auth.deviceId;
            String license = auth.license;
            // Device identity and license fields are read from the shared AuthManager each time a
            // report is built.
            String packageName = AppUtils.appContext.getPackageName();

            UsageReportingRequest request = new UsageReportingRequest();
            request.setCid(cid);
            request.setBid(bid);
            request.setPid(pid);
            request.setMac(mac);
            request.setLicense(license);
            request.setPackage_name(packageName);
            request.setClient_type(Integer.parseInt("6"));

            ArrayList records2 = new ArrayList();
            for (UsageRecordEntity e2 : (List<UsageRecordEntity>) allRecords) {
                UsageReportingRequest.Record record = new UsageReportingRequest.Record();
                long type = e2.featureId;
                record.setRecord_uuid(e2.recordId);
                long startTime = e2.startTime;
                // When start or end is zero or negative, as may happen for count records from
                // recordDuration, which set neither, the creation time is used instead.
                if (startTime <= 0) {
                    startTime = e2.createTime;
                }
                long endTime = e2.endTime;
                if (endTime <= 0) {
                    endTime = e2.createTime;
                }
                // Times are sent as whole seconds by integer division; example: 4500 ms becomes
                // "4".
                record.setStart_time(String.valueOf(startTime / 1000));
                record.setEnd_time(String.valueOf(endTime / 1000));
                record.setCounting_type(TextFormatter.toCountingType(e2.usageType));
                long countValue = e2.value;
                // Only duration records are converted from milliseconds to seconds, so 3500
                // becomes 3; count values are sent unchanged.
                if (e2.usageType == 1) {
                    countValue /= 1000;
                }
                record.setCount_value(countValue);
                record.setType(type);
                record.setIs_abnormal_report(0);
                records2.add(record);
            }
            request.setRecords(records2);
            // The callback receives the same unmodifiable list that was sent.
            ApiClient.getApi().reportUsage(request).enqueue(new UsageReportCallback(this, allRecords));
        }
    }
}
