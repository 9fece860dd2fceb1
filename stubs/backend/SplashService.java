/*
 * Part of the backend stand-in (see BackendServer): the splash ads (cmd 1901, a CustomResponse
 * with the ads from the request's offset on) and the market banners the ads lead to
 * (REQUEST_GAME_MARKET_Banner_DATA, a BannerResponse), with the ad images.
 */
package backend;

import com.proto.message.BannerResponse;
import com.proto.model.AdRequest;
import com.proto.model.BannerDataRequest;
import com.protocol.message.AdInfo;
import com.protocol.message.Banner;
import com.protocol.message.CustomResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

public final class SplashService {

    /** Whether the server hands out its ads; a test switches them off to see the start without one. */
    private static volatile boolean adsOn = true;

    static void register(BackendServer server) {
        server.onPackets("/XXAD.php");
        server.onCmd(1901, request -> ads(server, AdRequest.parseFrom(request.getBody())));
        server.on("/TwoDimensionCode.php", request -> banner(server, BannerDataRequest.parseFrom(request.decoded())));
        server.on("/ads/splash.png", request -> new BackendServer.Reply(200, "image/png", image()));
    }

    public static void setAdsOn(boolean on) {
        adsOn = on;
    }

    /** At most count ads, from offset on. */
    private static CustomResponse ads(BackendServer server, AdRequest request) throws Exception {
        CustomResponse.Builder response = CustomResponse.newBuilder();
        JSONArray ads = server.data.getJSONObject("splash").getJSONArray("ads");
        // With ads switched off the loop never runs, so the reply is an empty CustomResponse
        // rather than an error.
        for (int i = request.getOffset(); adsOn && i < ads.length() && i < request.getOffset() + request.getCount(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            response.addAd(AdInfo.newBuilder()
                    .setAdClickControl(ad.getInt("clickControl"))
                    .setBannerId(ad.getInt("bannerId"))
                    .setShowSeconds(ad.getInt("showSeconds"))
                    .setSkipFlag(ad.getInt("skipFlag"))
                    .setTitle(ad.getString("title"))
                    .setUrl(ad.getString("url"))
                    .setImageUrl(server.url + ad.getString("image")));
        }
        return response.build();
    }

    /** The banner whose id the request names (its type); result 1 and no banner for an unknown id. */
    private static BackendServer.Reply banner(BackendServer server, BannerDataRequest request) throws Exception {
        BannerResponse.Builder response = BannerResponse.newBuilder().setResult(1);
        JSONArray banners = server.data.getJSONObject("splash").getJSONArray("banners");
        for (int i = 0; i < banners.length(); i++) {
            JSONObject banner = banners.getJSONObject(i);
            if (banner.getInt("id") == request.getType()) {
                response.setResult(0).setBanner(Banner.newBuilder()
                        .setBannerId(banner.getInt("id"))
                        .setDataType(Banner.DataType.newBuilder().setValue(banner.getInt("dataType")))
                        .setTitle(banner.getString("title"))
                        .setUrl(server.url + banner.getString("page")));
            }
        }
        return BackendServer.Reply.encoded(response.build().toByteArray());
    }

    /** A plain picture in the splash's proportions. */
    private static byte[] image() throws Exception {
        // The picture is drawn here rather than read from a file, so every ad's image URL gets the
        // same 72 by 128 gradient.
        BufferedImage image = new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, 0x3399ff - y * 0x100);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
