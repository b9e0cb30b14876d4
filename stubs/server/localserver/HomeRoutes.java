// Part of the local stand-in server: the paths of the home screens.
package localserver;

class HomeRoutes {

    static void register(LocalServer server) {
    }
}
