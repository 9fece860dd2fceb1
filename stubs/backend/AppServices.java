/*
 * Part of the backend stand-in (see BackendServer): puts each area's endpoints on the server.
 */
package backend;

final class AppServices {

    static void register(BackendServer server) {
        CommonService.register(server);
        SpiritService.register(server);
        SplashService.register(server);
        SettingService.register(server);
        AccountService.register(server);
        TaskService.register(server);
    }
}
