/*
 * Part of the backend stand-in (see BackendServer): app update, data report, server time and the
 * apk download.
 */
package backend;

import com.proto.model.DataReportRequest;
import com.proto.model.UpdateInfo;
import com.proto.model.UpdateInfoRequest;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public final class CommonService {

    /** How many report events reached the server. */
    static final AtomicInteger reportedEvents = new AtomicInteger();

    static void register(BackendServer server) {
        server.on("/update.php", request -> update(server, UpdateInfoRequest.parseFrom(request.decoded())));
        BackendServer.Endpoint report = request -> report(DataReportRequest.parseFrom(request.decoded()));
        server.on("/xxdatareport.php", report);
        server.on("/gpapp/gpdatareport.php", report);
        server.on("/time.php", request -> BackendServer.Reply.text(String.valueOf(System.currentTimeMillis() / 1000)));
        server.on("/download/spirit.apk", request -> new BackendServer.Reply(200,
                "application/vnd.android.package-archive", apk(server)));
    }

    public static int reportedEvents() {
        return reportedEvents.get();
    }

    /** Offers a new version from now on (the data file's offer is the version in use). */
    public static void offerUpdate(String version, int control) throws Exception {
        JSONObject update = BackendServer.get().data.getJSONObject("update");
        update.put("version", version);
        update.put("control", control);
    }

    /**
     * The update the server offers: its version, with its control (101 optional, 102, 103 forced),
     * to an app whose version is below it; control 0 (nothing to do) to the others.
     */
    private static BackendServer.Reply update(BackendServer server, UpdateInfoRequest request) throws Exception {
        JSONObject update = server.data.getJSONObject("update");
        boolean older = compare(request.getUserInfo().getAppVersion(), update.getString("version")) < 0;
        int control = older ? update.getInt("control") : 0;
        // The settings screen and the update page read the control as the result code.
        UpdateInfo info = UpdateInfo.newBuilder()
                .setResult(UpdateInfo.Result.newBuilder().setCode(control))
                .setUpdateControl(UpdateInfo.UpdateControl.newBuilder().setValue(control))
                .setVersion(update.getString("version"))
                .setVersionCode(update.getInt("versionCode"))
                .setDescription(update.getString("description"))
                .setUpdateDesc(update.getString("description"))
                .setApk(UpdateInfo.Apk.newBuilder().setId(String.valueOf(request.getScriptId()))
                        .setUrl(server.url + "/download/spirit.apk"))
                .setPackageInfo(UpdateInfo.PackageInfo.newBuilder()
                        .setChecksum(com.garrofen.utils.Md5Util.md5(new String(apk(server))))
                        .setInstallUrl(server.url + "/download/spirit.apk"))
                .build();
        return BackendServer.Reply.encoded(info.toByteArray());
    }

    /** Counts the events; "1" tells the app they are stored. */
    private static BackendServer.Reply report(DataReportRequest request) {
        reportedEvents.addAndGet(request.getEventCount() + request.getEventExCount());
        return BackendServer.Reply.text("1");
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static byte[] apk(BackendServer server) throws Exception {
        return ("spirit " + server.data.getJSONObject("update").getString("version")).getBytes();
    }
}
