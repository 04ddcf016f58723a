package app.report;

import android.content.Context;
import android.os.Build;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the last ten lines read from the main thread's section of the ANR trace and reports them
 * once a line matches a known app's trace key. All state is static and is not reset by the shown
 * methods.
 */
public final class AnrTraceReporter {
    /**
     * Ring of ten lines. writeIndex is the next slot to overwrite, so once the ring has wrapped
     * the oldest line is at writeIndex.
     */
    public static String[] lineBuffer = new String[10];
    public static WeakReference<ClientCache> gClientRef;
    public static int writeIndex = 0;
    public static AppInfo2 matchedApp;
    public static WeakReference<ClientCache> hClientRef;
    public static boolean enabled = true;
    public static boolean matched = false;
    public static int matchedLines = 0;

    /**
     * Each device probe falls back to "" or -1 on failure, so one failing lookup does not drop the
     * report. Only types 0, 1 and 2 reach the upload.
     */
    public static void buildReport(Context context, AppInfo2 appInfo, int type, String className, String detail) {
        String timestamp;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // If formatting fails, timestamp is null and the text "null" goes into the report.
            timestamp = new SimpleDateFormat("yyyyMMdd HH:mm:ss:SSS", Locale.CHINA).format(new Date(currentTimeMillis));
        } catch (Throwable th) {
            th.printStackTrace();
            timestamp = null;
        }
        StringBuilder baseInfo = new StringBuilder();
        try {
            String sim;
            try {
                sim = PhoneInfo.getSimInfo(context);
            } catch (Throwable th2) {
                th2.printStackTrace();
                sim = "";
            }
            baseInfo.append("\"sim\":\"");
            baseInfo.append(sim);
            baseInfo.append("\",\"sdkversion\":\"");
            baseInfo.append(appInfo.getSdkVersion());
            baseInfo.append("\",\"product\":\"");
            baseInfo.append(appInfo.getProduct());
            baseInfo.append("\",\"ed\":\"");
            baseInfo.append(appInfo.getExtraData());
            baseInfo.append("\",\"nt\":\"");
            int networkType;
            try {
                networkType = PhoneInfo.getNetworkType(context);
            } catch (Throwable th3) {
                th3.printStackTrace();
                networkType = -1;
            }
            baseInfo.append(networkType);
            baseInfo.append("\",\"np\":\"");
            String carrierName;
            try {
                carrierName = PhoneInfo.getNetworkOperator(context);
            } catch (Throwable th3) {
                th3.printStackTrace();
                carrierName = "";
            }
            baseInfo.append(carrierName);
            baseInfo.append("\",\"mnc\":\"");
            try {
                // The operator code is read only below API 29. Characters 3 to 5 are taken as the
                // mnc, so "31026" gives "26", and codes shorter than five characters give "".
                carrierName = Build.VERSION.SDK_INT < 29 ? PhoneInfo.getOperatorCode(context) : "";
                baseInfo.append((carrierName == null || carrierName.length() < 5) ? "" : carrierName.substring(3, 5));
            } catch (Throwable th4) {
                th4.printStackTrace();
                baseInfo.append("");
            }
            baseInfo.append("\",\"ant\":\"");
            int activeNetworkType = -1;
            try {
                activeNetworkType = PhoneInfo.getActiveNetworkType(context);
            } catch (Throwable th4) {
                th4.printStackTrace();
            }
            baseInfo.append(activeNetworkType);
            baseInfo.append("\"");
        } catch (Throwable th5) {
            th5.printStackTrace();
        }
        String stringBuffer = baseInfo.toString();
        try {
            DeviceUtils.refresh(context);
        } catch (Throwable th6) {
            th6.printStackTrace();
        }
        String sb = new StringBuffer().append(stringBuffer).append(",").append("\"timestamp\":\"").append(timestamp).append("\",\"et\":\"").append(type).append("\",\"classname\":\"").append(className).append("\",").append("\"detail\":\"").append(detail).append("\"").toString();
        if (sb != null && !"".equals(sb)) {
            byte[] detailBytes = new byte[0];
            try {
                // The digest of the detail becomes the upload's first argument. If the conversion
                // fails, the digest is taken over an empty array, and if digesting fails, null is
                // passed.
                detailBytes = HashUtil.toBytes(detail);
            } catch (Throwable th7) {
                th7.printStackTrace();
            }
            String encodedDetail = null;
            try {
                encodedDetail = CryptoUtil.digest(detailBytes);
            } catch (Throwable th8) {
                th8.printStackTrace();
            }
            String urlLabel;
            // Each report type maps to a label: 1 gives "b", 2 gives "d" and 0 gives "c". Any
            // other type returns without uploading.
            if (type == 1) {
                urlLabel = "b";
            } else if (type == 2) {
                urlLabel = "d";
            } else if (type == 0) {
                urlLabel = "c";
            } else {
                return;
            }
            ResourceHolder resourceHolder = ResourceLoader.create();
            ResourceLoader.configure(context, resourceHolder, urlLabel, 1000, 40960, "1");
            if (resourceHolder.cipher == null) {
                // A default cipher is installed only when configure left none.
                resourceHolder.cipher = new Backoff(new Retrier(new Backoff(new Backoff(0), 2)), 1);
            }
            try {
                // Newlines become <br/> so a multi-line trace stays on one line inside its quoted
                // value.
                ReportUploader.upload(encodedDetail, CryptoUtil.stringToBytes(sb.replaceAll("\n", "<br/>")), resourceHolder);
            } catch (Throwable th9) {
                // upload failures are ignored
            }
        }
    }
    
    /**
     * Wraps at ten and overwrites the oldest line.
     */
    public static void appendLine(String line) {
        try {
            if (writeIndex > 9) {
                writeIndex = 0;
            }
            lineBuffer[writeIndex] = line;
            writeIndex++;
        } catch (Throwable th) {
            LogUtil.logError(th, "alg", "aDa");
        }
    }
    
    public static void collectAnrTrace(Context context) {
        List<AppInfo2> apps = AppInfoProvider.getAppInfos(context);
        if (apps == null || apps.size() == 0) {
            return;
        }
        String stackTrace = null;
        TraceReader traceReader = null;
        FileInputStream inputStream = null;
        
        try {
            // Fixed system path. If the file is absent there is nothing to report.
            File anrFile = new File("/data/anr/traces.txt");
            if (!anrFile.exists()) {
                return;
            }
            inputStream = new FileInputStream(anrFile);
            // Only the last 1024000 bytes are read, so reading may start in the middle of a line.
            int available = inputStream.available();
            if (available > 1024000) {
                inputStream.skip(available - 1024000);
            }
            boolean foundSection = false;
            traceReader = new TraceReader(inputStream, TraceConfig.charset);
            
            try {
                while (true) {
                    String line = traceReader.readLine().trim();
                    // A line containing "pid" opens a process section. Lines are skipped up to the
                    // "main" thread header, which becomes the first buffered line.
                    if (line.contains("pid")) {
                        while (!line.startsWith("\"main\"")) {
                            line = traceReader.readLine();
                        }
                        foundSection = true;
                    }
                    // The first blank line after the section starts ends the main thread's stack.
                    if (line.equals("") && foundSection) {
                        break;
                    }
                    if (foundSection) {
                        appendLine(line);
                        // The check runs before the increment, so the matching line plus six lines
                        // after it are buffered. That leaves room for three earlier lines in the
                        // ring.
                        if (matchedLines == 5) {
                            break;
                        }
                        if (!matched) {
                            // The first app whose trace key matches wins, and later lines are not
                            // matched again.
                            for (AppInfo2 app : apps) {
                                if (AppInfoProvider.matchesTrace(app.getTraceKey(), line)) {
                                    matched = true;
                                    matchedApp = app;
                                    break;
                                }
                            }
                        } else {
                            matchedLines++;
                        }
                    }
                }
            } catch (EOFException th) {
                // end of the trace file reached
            }
        } catch (FileNotFoundException e) {
            // the trace file could not be opened
        } catch (Throwable th) {
            LogUtil.logError(th, "alg", "getA");
        } finally {
            if (traceReader != null) {
                try {
                    traceReader.close();
                } catch (Throwable th2) {
                    LogUtil.logError(th2, "alg", "getA");
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th) {
                    LogUtil.logError(th, "alg", "getA");
                }
            }
        }
        // The ring is unrolled oldest first: slots writeIndex to 9, then 0 to writeIndex - 1.
        if (matched) {
            StringBuilder all = new StringBuilder();
            try {
                for (int i = writeIndex; i < 10 && i <= 9; i++) {
                    if (lineBuffer[i] != null) {
                        all.append(lineBuffer[i]);
                    }
                }
                for (int i = 0; i < writeIndex; i++) {
                    if (lineBuffer[i] != null) {
                        all.append(lineBuffer[i]);
                    }
                }
            } catch (Throwable th) {
                LogUtil.logError(th, "alg", "gLI");
            }
            stackTrace = all.toString();
        }
        // ANR traces are sent as type 2, which maps to label "d".
        if (stackTrace != null && !"".equals(stackTrace) && matchedApp != null) {
            buildReport(context, matchedApp, 2, "ANR", stackTrace);
        }
    }
    
    public static void uploadHKey(Context context) {
        // The client is held weakly, so it is rebuilt after being collected. 3600000 ms is one
        // hour.
        if (hClientRef == null || hClientRef.get() == null) {
            hClientRef = new WeakReference<>(new KeyCache(context, 3600000, "hKey", new HKeyFetcher(context)));
        }
        submitUpload(context, hClientRef.get(), "d");
    }
    
    public static boolean isEnabledApp(AppInfo2 app) {
        return app != null && app.enableFlag == 1;
    }
    
    public static void uploadGKey(Context context) {
        if (gClientRef == null || gClientRef.get() == null) {
            gClientRef = new WeakReference<>(new KeyCache(context, 3600000, "gKey", new HKeyFetcher(context)));
        }
        submitUpload(context, gClientRef.get(), "b");
    }
    
    /**
     * Runs on the shared executor. Locking on the class serializes uploads started for both keys.
     */
    public static void submitUpload(final Context context, final ClientCache client, final String type) {
        LogUtil.getExecutor().submit(new Runnable() {
            @Override
            public final void run() {
                try {
                    synchronized (AnrTraceReporter.class) {
                        ResourceHolder res = ResourceLoader.create();
                        ResourceLoader.configure(context, res, type, 1000, 40960, "1");
                        res.clientCache = client;
                        if (res.payloadRequest == null) {
                            // The request is built only when configure supplied none. The
                            // arguments fill the encoded template in the order given.
                            res.payloadRequest = new SignedRequest(new EncryptedPayloadBuilder(context, new DefaultRandom(), new Retrier(new Backoff(new Backoff(0), 2)), "EImtleSI2VqAgWzjdpRhehUBmvy9mXeDwpgQsg4efAaauXTe2HapwXELkWYSeh1gyIqQyhqMzMs6zEJMaKvzgNEZsLPTliXSzIK2kXnxmPOEsOAXmsRM1AWVsiZ4mHqftILPmZTHqrKL3LPEbkM1dSnoeFMRzBC=", DeviceUtils.getAppKey(context), PhoneInfo.getDeviceId(context), DeviceUtils.getPackageName(context), Build.MODEL, DeviceUtils.getAppName(context), DeviceUtils.getAppVersion(context), Build.VERSION.RELEASE));
                        }
                        // Upload interval of one hour.
                        res.interval = 3600000;
                        ReportUploader.uploadPending(res);
                    }
                } catch (Throwable th) {
                    LogUtil.logError(th, "lg", "pul");
                }
            }
        });
    }
}
