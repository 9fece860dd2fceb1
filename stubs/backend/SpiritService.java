/*
 * Part of the backend stand-in (see BackendServer): the script's config (cmd 1902) and the script
 * info with the user's licence for it (cmd 1903). As the licence server it always answers that
 * nothing is bought: not free, no paid or trial time, still on sale.
 */
package backend;

import com.protocol.message.ScriptInfo;
import com.protocol.message.SpiritConfig;
import com.protocol.message.SpiritQuery;
import com.protocol.model.Resolution;

import org.json.JSONArray;
import org.json.JSONObject;

final class SpiritService {

    static void register(BackendServer server) {
        server.onPackets("/xx_app_init.php");
        server.onPackets("/XXTouchAssistData.php");
        server.onCmd(1902, request -> config(server.data.getJSONObject("script"),
                SpiritQuery.parseFrom(request.getBody())));
        server.onCmd(1903, request -> info(server, SpiritQuery.parseFrom(request.getBody())));
    }

    /**
     * The query is parsed but never read, so every caller gets the same config for the one script
     * in the data file, and that script is never forbidden.
     */
    private static SpiritConfig config(JSONObject script, SpiritQuery query) throws Exception {
        return SpiritConfig.newBuilder()
                .setScriptId(script.getInt("id"))
                .setAuthorDescription(script.getString("authorDescription"))
                .setTaskEntranceShow(script.getBoolean("taskEntranceShow"))
                .setScriptLogOpen(script.getBoolean("scriptLogOpen"))
                .setSpiritForbidden(false)
                .build();
    }

    /**
     * As in config, the query is not read here either, so every user gets the same info and the
     * same unbought licence.
     */
    private static ScriptInfo info(BackendServer server, SpiritQuery query) throws Exception {
        JSONObject script = server.data.getJSONObject("script");
        ScriptInfo.Builder info = ScriptInfo.newBuilder()
                .setTouchProductId(script.getInt("id"))
                .setScriptId(String.valueOf(script.getInt("id")))
                .setTitle(script.getString("title"))
                .setName(script.getString("title"))
                .setShortDesc(script.getString("description"))
                .setDescription(script.getString("description"))
                .setVersion(script.getString("version"))
                .setUpdateContent(script.getString("updateContent"))
                .setUpdateTime(script.getLong("updateTime"))
                .setVersionInfo(ScriptInfo.VersionInfo.newBuilder().setVersionName(script.getString("version")))
                .setAuthor(ScriptInfo.Author.newBuilder().setName(script.getString("author"))
                        .setNickName(script.getString("author")))
                .setDeveloperQq(script.getString("developerQq"))
                .setQq(script.getString("developerQq"))
                .setTouchAssistQqGroup(script.getString("qqGroup"))
                .setQqGroup(script.getString("qqGroup"))
                .setAppName(script.getString("game"))
                .setPkgName(script.getString("gamePackage"))
                .setGuideUrl(server.url + "/guide.html?script=" + script.getInt("id"))
                .setBuyUrl(server.url + "/buy.html?script=" + script.getInt("id"))
                // The licence: nothing bought, no trial, on sale.
                .setIsFree(0)
                .setLifeState(0)
                .setUseState(0)
                .setValidTime(0)
                .setTrialTime(0)
                .setDayTrialTime(0)
                .setRunTimestamp(0);
        JSONArray resolutions = script.getJSONArray("resolutions");
        for (int i = 0; i < resolutions.length(); i++) {
            String[] size = resolutions.getString(i).split("x");
            info.addResolutionRatio(Resolution.newBuilder().setWidth(Integer.parseInt(size[0]))
                    .setHeight(Integer.parseInt(size[1])));
        }
        return info.build();
    }
}
