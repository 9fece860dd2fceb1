/*
 * Part of the backend stand-in (see BackendServer): the settings screens' requests. The root tool
 * list (REQUEST_XXMODULEDATA_LIST, module type 1, to /ModuleData.php) and the tools' apks; the
 * script font list (REQUEST_OCRLIB_LIST, to /XXTouchAssistEngine.php) and the font files, each
 * announced with the MD5 of the bytes served; feedback (cmd 1001 to /XXBaseAPI.php), kept as
 * received.
 */
package backend;

import com.protocol.data.FontInfo;
import com.protocol.message.FeedbackPacket;
import com.protocol.message.FeedbackReq;
import com.protocol.message.FeedbackResponse;
import com.protocol.message.FontListResult;
import com.protocol.message.ModuleDataListRequest;
import com.protocol.message.RootToolListResponse;
import com.protocol.message.ServerResponse;
import com.protocol.message.SoftData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SettingService {

    /** The module type of the root tools in REQUEST_XXMODULEDATA_LIST. */
    static final int MODULE_ROOT_TOOLS = 1;

    static final List<FeedbackReq> feedbacks = new ArrayList<>();
    /** Fonts whose served file no longer matches the MD5 the list gives for it. */
    static final Set<String> damagedFonts = new HashSet<>();

    static void register(BackendServer server) {
        server.on("/ModuleData.php", request -> rootTools(server, ModuleDataListRequest.parseFrom(request.decoded())));
        server.on("/XXTouchAssistEngine.php", request -> fonts(server, ModuleDataListRequest.parseFrom(request.decoded())));
        server.onPackets("/XXBaseAPI.php");
        server.onCmd(1001, request -> feedback(FeedbackPacket.parseFrom(request.getBody())));
        try {
            files(server);
        } catch (Exception e) {
            throw new IllegalStateException("stubs/backend/data.json: setting", e);
        }
    }

    /** The tools' apks and the font files, one path each. */
    private static void files(BackendServer server) throws Exception {
        JSONArray tools = server.data.getJSONObject("setting").getJSONArray("rootTools");
        for (int i = 0; i < tools.length(); i++) {
            String name = tools.getJSONObject(i).getString("package");
            server.on("/download/tools/" + name + ".apk", request -> new BackendServer.Reply(200,
                    "application/vnd.android.package-archive", ("apk " + name).getBytes(StandardCharsets.UTF_8)));
        }
        JSONArray fonts = server.data.getJSONObject("setting").getJSONArray("fonts");
        for (int i = 0; i < fonts.length(); i++) {
            JSONObject font = fonts.getJSONObject(i);
            server.on(fontPath(font), request -> new BackendServer.Reply(200, "application/octet-stream",
                    damagedFonts.contains(font.getString("fileName")) ? damaged(fontFile(font)) : fontFile(font)));
        }
    }

    /** The feedback the server received, oldest first. */
    public static List<FeedbackReq> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    /** From now on the font's file is served damaged: its MD5 is no longer the listed one. */
    public static void damageFont(String fileName) {
        damagedFonts.add(fileName);
    }

    /** The bytes the server serves for the font, as the list announces them. */
    public static byte[] fontFile(String fileName) throws Exception {
        JSONArray fonts = BackendServer.get().data.getJSONObject("setting").getJSONArray("fonts");
        for (int i = 0; i < fonts.length(); i++) {
            if (fonts.getJSONObject(i).getString("fileName").equals(fileName)) {
                return fontFile(fonts.getJSONObject(i));
            }
        }
        return null;
    }

    /** The page of root tools from the request's start index, at most count of them. */
    private static BackendServer.Reply rootTools(BackendServer server, ModuleDataListRequest request) throws Exception {
        RootToolListResponse.Builder reply = RootToolListResponse.newBuilder();
        if ("REQUEST_XXMODULEDATA_LIST".equals(request.getHeader().getCmd())
                && request.getModuleType() == MODULE_ROOT_TOOLS) {
            JSONArray tools = server.data.getJSONObject("setting").getJSONArray("rootTools");
            for (int i = request.getStartIndex(); i < Math.min(tools.length(), request.getStartIndex() + request.getCount()); i++) {
                JSONObject tool = tools.getJSONObject(i);
                String name = tool.getString("package");
                reply.addTool(SoftData.newBuilder().setApp(SoftData.App.newBuilder()
                        .setBase(SoftData.Base.newBuilder().setName(tool.getString("name")).setPackageName(name)
                                .setApk(SoftData.Apk.newBuilder().setUrl(server.url + "/download/tools/" + name + ".apk")
                                        .setSize(tool.getLong("size"))))
                        .setDescription(tool.getString("description"))
                        .setDownloadCount(tool.getLong("downloads"))
                        .setScore(tool.getInt("score"))
                        .setIcon(SoftData.Icon.newBuilder().setUrl(server.url + "/icons/" + name + ".png"))));
            }
        }
        return BackendServer.Reply.encoded(reply.build().toByteArray());
    }

    /** The page of script fonts, each with the url and the MD5 of the file the server serves. */
    private static BackendServer.Reply fonts(BackendServer server, ModuleDataListRequest request) throws Exception {
        FontListResult.Builder page = FontListResult.newBuilder();
        if ("REQUEST_OCRLIB_LIST".equals(request.getHeader().getCmd())) {
            JSONArray fonts = server.data.getJSONObject("setting").getJSONArray("fonts");
            for (int i = request.getStartIndex(); i < Math.min(fonts.length(), request.getStartIndex() + request.getCount()); i++) {
                JSONObject font = fonts.getJSONObject(i);
                page.addFont(FontInfo.newBuilder().setId(font.getInt("id")).setName(font.getString("name"))
                        .setFileName(font.getString("fileName")).setVersion(font.getString("version"))
                        .setUrl(server.url + fontPath(font)).setMd5(md5(fontFile(font))));
            }
        }
        page.setCount(page.getFontCount());
        return BackendServer.Reply.encoded(ServerResponse.newBuilder().setFontListResult(page).build().toByteArray());
    }

    private static FeedbackResponse feedback(FeedbackPacket packet) {
        synchronized (feedbacks) {
            feedbacks.add(packet.getFeedbackReq());
        }
        return FeedbackResponse.newBuilder().setResult(0).build();
    }

    private static String fontPath(JSONObject font) throws Exception {
        return "/ocr/" + font.getString("fileName") + ".traineddata";
    }

    /** A font file: its name and version over and over, 64 KB. */
    private static byte[] fontFile(JSONObject font) throws Exception {
        byte[] line = (font.getString("fileName") + " " + font.getString("version") + " traineddata\n")
                .getBytes(StandardCharsets.UTF_8);
        byte[] file = new byte[64 * 1024];
        for (int i = 0; i < file.length; i++) {
            file[i] = line[i % line.length];
        }
        return file;
    }

    private static byte[] damaged(byte[] file) {
        byte[] copy = file.clone();
        copy[copy.length / 2] ^= 0x55;
        return copy;
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
